/*
 * When the watched view gains focus, selects all of the owner's boxCountEdit text so that typing
 * replaces the old count.
 */
package app.ui.item;

import android.view.View;

public final class SearchFocusListener implements View.OnFocusChangeListener {

    public final CgrkDetailItemView owner;

    public SearchFocusListener(CgrkDetailItemView owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {

		if (hasFocus) {
			owner.boxCountEdit.selectAll();
		}
	}
}
