/*
 * Cancelable message dialog. Title and content set before show are copied into the views when the
 * window attaches, and the close control, back or an outside touch dismisses it.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrilor.melrozo.R;

public final class MessageDialog2 extends Dialog implements View.OnClickListener {
    public TextView titleView, contentView;
    public String contentText;
    /**
     * Defaults to an empty string, so attaching clears the title unless a caller sets one. A null
     * contentText leaves the layout's own text.
     */
    public String titleText ="";
    public MessageDialog2(Activity context) {
        super(context, R.style.MyDialog);
    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.titleText != null) {
            this.titleView.setText(this.titleText);
        }
        if (this.contentText != null) {
            this.contentView.setText(this.contentText);
        }
    }
    @Override
    public void onClick(View v) {
            // The close control is the only view registered with this listener.
            dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_dialog_layout);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        ((RelativeLayout) findViewById(R.id.iv_close)).setOnClickListener(this);
        this.contentView = (TextView) findViewById(R.id.tvContent);
        this.titleView = (TextView) findViewById(R.id.tv_title);
    }
}
