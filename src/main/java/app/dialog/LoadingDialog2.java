/*
 * Modal loading dialog with a title, a message and a spinning ring drawable. Callers set titleText
 * and messageText, or call setMessage, before or while it shows. onAttachedToWindow and onStart
 * copy these into the views. The spinner starts when the window attaches, and it stops, with the
 * message view cleared, when the window detaches. The views exist only after onCreate.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrilor.melrozo.R;

public final class LoadingDialog2 extends Dialog {
    public ProgressDrawable spinner;
    public String titleText, messageText;
    public TextView titleView, messageView;
    public ImageView spinnerImage;
    public void setMessage(String message) {
        this.messageText = message;
        // Before showing, only the field is stored, and the attach and start callbacks apply it
        // later.
        if(this.isShowing())
            this.messageView.setText(message);
    }
    public LoadingDialog2(Activity context) {
        super(context, R.style.MyDialog);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_dialog_layout);
        setCanceledOnTouchOutside(false);
        // Back and outside touches are both ignored, so the caller has to dismiss the dialog.
        setCancelable(false);
        this.spinnerImage = (ImageView) findViewById(R.id.igProgress);
        this.titleView = (TextView) findViewById(R.id.tvTitle);
        this.messageView = (TextView) findViewById(R.id.tvContent);



        this.spinner = new ProgressDrawable(this.getContext(),this.spinnerImage);
        int mainColor = this.getContext().getResources().getColor(R.color.orange_main);
        ProgressDrawable.Ring ring = this.spinner.ring;
        // The ring gets a single color, and colorIndex 0 selects it.
        ring.colors = new int[]{mainColor};
        ring.colorIndex = 0;
        this.spinner.ring.alpha = 255;
        this.spinner.applySize(0);
        this.spinnerImage.setImageDrawable(this.spinner);
    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.titleText != null) {
            this.titleView.setText(this.titleText);
        }
        if (this.messageText != null) {
            this.messageView.setText(this.messageText);
        }
        this.spinner.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        // An empty title is skipped here, but onAttachedToWindow still applies it.
        if (this.titleText != null && !this.titleText.isEmpty()) {
            this.titleView.setText(this.titleText);
        }
        if (this.messageText != null) {
            this.messageView.setText(this.messageText);
        }
    }
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the view is cleared and messageText is kept, so the next show puts the message
        // back.
        this.messageView.setText("");
        this.spinner.stop();
    }
}
