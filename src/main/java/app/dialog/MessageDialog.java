/*
 * Title-less dialog that shows a builder's title and message with a submit button, binding its
 * views by hand from the inflated layout. The constructor looks up the submit button, the included
 * title bar and the message text in that order, and fails fast naming the first one missing.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.ClickDispatcher;
import app.base.ClickHandler;
import app.databinding.ActionRow;
import app.databinding.TitleBarBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrilor.melrozo.R;

public final class MessageDialog extends Dialog
{
	public static final int NO_OPTION = 0;
	
	public static final class Builder {
		public Context	context;
		public String title = "";
		public String message = "";
		public View.OnClickListener clickListener = null;
		
		public Builder(Context ctx) {
			this.context = ctx;
		}
	}
	
	public Builder builder;
	public ActionRow binding;
	
	public MessageDialog(Context ctx, Builder builder) {
		super(ctx);
		binding = null;
		this.builder = null;
		// Feature 1 is Window.FEATURE_NO_TITLE; it has to be requested before setContentView.
		this.requestWindowFeature(1);
		this.builder = builder;
		View view = LayoutInflater.from(ctx).inflate(R.layout.custom_dialog2_main, null, false);
		// missingId is moved to each next lookup before that lookup runs, so on failure it holds
		// the ID of the first view not found, e.g. txtMessage when the button and title bar both
		// exist.
		int missingId = R.id.btnSubmit;
		Button button = (Button) ViewBindings.findChildViewById(view, R.id.btnSubmit);
		if(button != null) {
			missingId = R.id.include1;
			View includeView = ViewBindings.findChildViewById(view, R.id.include1);
			if(includeView != null) {
				TitleBarBinding titleBinding = TitleBarBinding.bind(includeView);
				TextView messageView = (TextView) ViewBindings.findChildViewById(view, R.id.txtMessage);
				if(messageView != null) {
					LinearLayout linearLayout = (LinearLayout) view;
					binding = new ActionRow(linearLayout, button, titleBinding, messageView);
					// -2 is WRAP_CONTENT for both dimensions, so the dialog sizes to its content.
					linearLayout.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
					this.setContentView(linearLayout);
					
					binding.inlineEdit.backView.setOnClickListener(new ClickHandler(4, this));
					binding.inlineEdit.titleText.setText(this.builder.title);
					binding.label.setText(this.builder.message);
					binding.button.setOnClickListener(new ClickDispatcher(3, this));
					
					this.setCancelable(true);
					this.setCanceledOnTouchOutside(true);
					return;
				}
				missingId = R.id.txtMessage;
			}
		}
		String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
