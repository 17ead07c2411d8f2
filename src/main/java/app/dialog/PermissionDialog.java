/*
 * Alert dialog saying that permissions are needed; its confirm button asks the system for the
 * permissions the requesting activity still lacks and then closes the dialog.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import app.main.PermissionActivityCallback;
import com.ixrilor.melrozo.R;
import com.ixrilor.melrozo.activity.RequestPermissionActivity;

public final class PermissionDialog extends AlertDialog implements View.OnClickListener {

    public PermissionDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    public Button confirmButton;
    public RelativeLayout closeView;
    public TextView titleView;
    public PermissionListener listener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialo_permission_info);
        confirmButton = (Button) findViewById(R.id.btnSet);
        closeView = (RelativeLayout) findViewById(R.id.iv_close);
        titleView = (TextView) findViewById(R.id.tv_title);
        // INVISIBLE removes the close control from view while the layout keeps its space.
        closeView.setVisibility(View.INVISIBLE);
        titleView.setText("权限设置");
        confirmButton.setOnClickListener(this);
    }

    @Override public final void onClick(View view) {
        if(listener != null) {
            // listener must be a PermissionActivityCallback, else the cast fails; the results come
            // back to that activity with request code 123. The dialog closes whether or not a
            // listener is set.
            RequestPermissionActivity activity = ((PermissionActivityCallback) listener).activity;
            ActivityCompat.requestPermissions(activity, (String[]) activity.missingPermissions.toArray(new String[0]), 123);
        }
        dismiss();
    }


    public interface PermissionListener {
    }
}
