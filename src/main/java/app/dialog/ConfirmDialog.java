/*
 * A reusable yes/no dialog on the shared dialog layout. Callers create it, assign the text fields
 * and the listener, then call show. onCreate uses okText and cancelText to label or hide the
 * buttons and caches the title and content views. onAttachedToWindow runs after that and fills
 * those views from titleText and contentText. Assign the text fields before show, because these
 * methods do not apply later assignments. The listener is read at each click.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrilor.melrozo.R;

/**
 * Confirm dialog whose text fields are set before show; views are looked up in onCreate and filled
 * when attached to the window.
 */
public final class ConfirmDialog extends AlertDialog implements View.OnClickListener {


    public interface ConfirmListener {
        void onConfirm(boolean ok);
    }


    /**
     * These are plain public fields with no setters; only onCreate and onAttachedToWindow read
     * them.
     */
    public String cancelText;
    public String okText;
    public String titleText;
    public String contentText;
    public RelativeLayout closeView;
    public Button okButton, cancelButton;
    /**
     * These stay null until onCreate looks them up.
     */
    public TextView titleView, contentView;
    public ConfirmListener listener;

    /**
     * Holds the settings a dialog would take: message, title, button labels, cancelability and the
     * two listeners. cancelable defaults to true.
     */
    public static final class Builder {


        public String message;

        public String title;

        public String okText, cancelText;

        public boolean cancelable = true;

        public Context context;

        public ConfirmListener listener;

        public DialogInterface.OnCancelListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }




    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Title and content views exist only after onCreate, so text is applied here rather than
        // in setters; a null field keeps the layout's text.
        if (this.titleText != null) {
            this.titleView.setText(this.titleText);
        }
        if (this.contentText != null) {
            this.contentView.setText(this.contentText);
        }
    }

    public ConfirmDialog(Context context) {
        super(context, R.style.MyDialog);
    }


    @Override
    public void onClick(View v) {
        if (this.listener != null) {
            // Any click other than the OK button, including the close area and cancel, reports
            // false before dismissing.
            this.listener.onConfirm(v.getId() == R.id.btnOK);
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout);
        // The back key and a touch outside dismiss the dialog without going through onClick, so
        // the listener gets no result. Only an OnCancelListener hears of these dismissals.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.okButton = (Button) findViewById(R.id.btnOK);
        this.cancelButton = (Button) findViewById(R.id.btnCancel);
        this.closeView = (RelativeLayout) findViewById(R.id.iv_close);

        // A null or empty okText keeps the layout's own button label.
        if (this.okText != null && !this.okText.isEmpty()) {
            this.okButton.setText(this.okText);
        }
        // Cancel is shown only for a non-empty label other than "取消"; null, empty or exactly that
        // label hides the button.
        if (this.cancelText != null && !this.cancelText.isEmpty() && !this.cancelText.equals("取消")) {
            this.cancelButton.setText(this.cancelText);
        } else {
            // GONE also removes the button's space from the layout, not just its drawing.
            this.cancelButton.setVisibility(View.GONE);
        }
        this.cancelButton.setOnClickListener(this);
        this.okButton.setOnClickListener(this);
        this.closeView.setOnClickListener(this);
        // Looked up after the listeners are set, but onAttachedToWindow relies on these being
        // non-null, so onCreate must run before attach.
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.contentView = (TextView) findViewById(R.id.tvContent);
    }


}
