/*
 * Modal progress dialog with a spinning ring, an optional title and message, and a cancel button
 * shown only when a cancel listener is set. onCreate binds the views and sets up the ring;
 * attaching to the window starts the animation, and detaching stops it and clears the message.
 * Pressing cancel dismisses first, then calls the listener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.ClickDispatcher;
import app.main.MainActivity;
import com.ixrilor.melrozo.R;

public final class LoadingDialog extends Dialog implements View.OnClickListener
{
	public ImageView progressImage;
	public TextView titleView;
	public TextView contentView;
	public View splitView;
	public Button cancelButton;
	public String title;
	public String message;
	public ProgressDrawable progressDrawable;
	public DialogInterface.OnCancelListener cancelListener;

	public LoadingDialog(MainActivity activity)
	{
		super(activity, R.style.MyDialog);
	}

	@Override
	public final void dismiss()
	{
		// dismiss hides the cancel row, and onCreate runs once per dialog, so on a later show the
		// row stays hidden until setOnCancelListener is called again with a non-null listener.
		if(splitView != null) {
			splitView.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
		}
		super.dismiss();
	}

	@Override
	public final void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		if(title != null)
			titleView.setText(title);
		if(message != null)
			contentView.setText(message);
		progressDrawable.start();
	}

	@Override public final void onClick(View view) {
		this.dismiss();
		if(cancelListener != null)
			cancelListener.onCancel(this);
	}

	@Override
	public final void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.progress_dialog_layout);
		// Neither back nor outside taps close the dialog; it ends only through dismiss or the
		// cancel button.
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		progressImage = (ImageView)findViewById(R.id.igProgress);
		titleView = (TextView)findViewById(R.id.tvTitle);
		contentView = (TextView)findViewById(R.id.tvContent);
		splitView = findViewById(R.id.v_split);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		progressDrawable = new ProgressDrawable(getContext(), progressImage);
		// A single-color array keeps the ring one solid color, drawn at full alpha 255.
		int[] colors = new int[1];
		colors[0] = getContext().getResources().getColor(R.color.blue_main);
		ProgressDrawable.Ring cir = progressDrawable.ring;
		cir.colors = colors;
		cir.colorIndex = 0;
		progressDrawable.ring.alpha = 255;
		progressDrawable.applySize(0);
		progressImage.setImageDrawable(progressDrawable);
		// A listener set before onCreate finds splitView still null in setOnCancelListener, so the
		// row is revealed here instead.
		if(cancelListener != null && splitView != null) {
			splitView.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.VISIBLE);
		}
		cancelButton.setOnClickListener(new ClickDispatcher(5, this));
	}

	@Override
	public final void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		contentView.setText("");
		progressDrawable.stop();
	}

	@Override
	public final void onStart()
	{
		super.onStart();
		if(title != null && !title.isEmpty())
			titleView.setText(title);
		if(message != null)
			contentView.setText(message);
	}

	@Override public final void setOnCancelListener(DialogInterface.OnCancelListener listener) {
		if(listener != null && splitView != null) {
			splitView.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.VISIBLE);
		}
		cancelListener = listener;
	}
}
