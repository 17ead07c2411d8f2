/*
 * Button listener on the query field. A click reselects the first salesman, and the text passed in
 * is not used.
 */
package app.allocate.print;

import com.ixrilor.android.control.LKQueryEditText;

public final class QueryTextWatcher implements LKQueryEditText.ButtonClickListener {
    public final AllocationOfCargoTaskFragment owner;

    public QueryTextWatcher(AllocationOfCargoTaskFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onButtonClick(String s) {
        this.owner.selectSalesman(0);
    }
}
