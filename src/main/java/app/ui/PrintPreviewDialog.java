/*
 * Base bottom-sheet dialog for a print preview that holds a title, content and a callback and
 * reports whether the user chose to print. Any button click dismisses the dialog and passes true
 * only for the print button; cancelling passes false. onCreateView only drops the title bar and
 * returns no view, leaving the layout to a subclass.
 */
package app.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.CallbackDispatcher;
import app.dialog.BottomSheetDialogBase;

import com.ixrilor.melrozo.R;

public class PrintPreviewDialog extends BottomSheetDialogBase {
    public String title = "";
    public String content = "";
    public CallbackDispatcher callback;

    public interface PrintCallback{}

    public TextView titleView;
    public WebView contentView;
    public RelativeLayout closeView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return null;
    }

    @Override
    public final void onStart() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The dialog window spans the full screen width while its height wraps the content.
        getDialog().getWindow().setLayout(dm.widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);
        super.onStart();
    }

    public final void onButtonClick(View view) {
        // The dialog is dismissed before the callback runs, whichever button was pressed.
        dismiss();
        if (callback != null) {//返回是否，打印
            ((CallbackDispatcher) callback).onRedispatchRequested(view.getId() == R.id.btnPrint ? true : false);
        }
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Cancelling reports false, the same result as the cancel button.
        if (callback != null) {
            ((CallbackDispatcher) callback).onRedispatchRequested(false);
        }
    }
}
