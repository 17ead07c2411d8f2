/*
 * Cancel listener that copies the dialog's EditText text into the original EditText, so edits made
 * in the dialog are kept when the dialog is cancelled.
 */
package app.util;

import android.content.DialogInterface;
import android.widget.EditText;

public final class TextRestoreOnCancelListener implements DialogInterface.OnCancelListener {
	public final EditText originalInput;
	public final EditText dialogInput;

	public TextRestoreOnCancelListener(EditText originalInput, EditText dialogInput) {
		this.originalInput = originalInput;
		this.dialogInput = dialogInput;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		originalInput.setText(dialogInput.getText().toString());
	}
}
