/*
 * Cancels any search still waiting on the typing delay and searches at once with the field's
 * current text, which may be empty.
 */
package app.dialog;

import android.view.View;

/** Search button of the salesman picker: runs the search for the typed text at once. */
public final class QueryClickListener implements View.OnClickListener {
    public final SalesmanPickerDialog owner;

    public QueryClickListener(SalesmanPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // a delayed search still queued would run the same search again
        owner.handler.removeCallbacksAndMessages(null);
        owner.loadCustomers(owner.binding.editField.getText().toString());
    }
}
