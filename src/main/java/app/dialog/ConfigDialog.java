/*
 * Shows a summary of the four public string fields and reports the user's choice to
 * confirmListener. Set the fields before the dialog is first shown, because onCreate reads them
 * only once into the content text. confirmListener is read at click time, so it may be set later.
 * Every button goes through onClick, which reports the choice and then dismisses, so each click
 * reports exactly once.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrilor.melrozo.R;

/**
 * Summary of a first configuration (server, company found by the lookup, device type, printer)
 * for the user to confirm: OK reports true to confirmListener, cancel or close reports false.
 * Uses the confirm dialog's layout.
 */
public final class ConfigDialog extends AlertDialog implements View.OnClickListener {

    public interface ConfigListener {
        void onResult(boolean result);
    }

    public String serverUrl;
    public String companyName;
    public String regionName;
    public String printerName;
    public ConfigListener confirmListener;

    public ConfigDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout);
        Button okButton = (Button) findViewById(R.id.btnOK);
        Button cancelButton = (Button) findViewById(R.id.btnCancel);
        RelativeLayout closeView = (RelativeLayout) findViewById(R.id.iv_close);
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        TextView contentView = (TextView) findViewById(R.id.tvContent);
        titleView.setText("确认配置信息");
        // Each value goes through text(), so a field left null shows as an empty label instead of
        // the word "null".
        contentView.setText("服务器地址：" + text(this.serverUrl)
                + "\n公司名称：" + text(this.companyName)
                + "\n设备类型：" + text(this.regionName)
                + "\n打印机：" + text(this.printerName));
        okButton.setText("确定");
        cancelButton.setText("重新配置");
        // The cancel button is made visible here whatever the shared layout sets, and it is
        // relabelled as a way back to reconfiguration.
        cancelButton.setVisibility(View.VISIBLE);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    private static String text(String value) {
        // This turns null into an empty label; any other string, including an empty one, is shown
        // unchanged.
        return value == null ? "" : value;
    }

    @Override
    public void onClick(View v) {
        if (this.confirmListener != null) {
            this.confirmListener.onResult(v.getId() == R.id.btnOK);
        }
        dismiss();
    }
}
