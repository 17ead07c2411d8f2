/*
 * Dialog show listener that forces the soft keyboard up for the given EditText; it waits for the
 * show event so that the field's window exists when showSoftInput is called.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class ShowKeyboardOnShowListener implements DialogInterface.OnShowListener {
	public final Activity activity;
	public final EditText editText;

	public ShowKeyboardOnShowListener(Activity callerActivity, EditText editText) {
		this.activity = callerActivity;
		this.editText = editText;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		Activity callerActivity = activity;
		EditText input = editText;
		((InputMethodManager) callerActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(input, InputMethodManager.SHOW_FORCED);
	}
}
