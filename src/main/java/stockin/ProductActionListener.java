/*
 * Routes view clicks to a StockInEditFragment action chosen by kind. Kinds 0 and 2 both call
 * onUnit1Stepped, 1 pops the current fragment, 3 calls onUnit3Stepped2, and any other value calls
 * onUnit1Stepped2.
 */
package stockin;

import android.view.View;

import app.base.BaseFragment;

public final class ProductActionListener implements View.OnClickListener {

    public final int kind;
    public final StockInEditFragment owner;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                owner.onUnit1Stepped(view);
                return;
            case 1: {
                BaseFragment fragment = this.owner;
                int initialState = StockInEditFragment.INITIAL_STATE;
                // Back navigation: the owner asks its mainActivity to pop the fragment stack,
                // passing null and false.
                fragment.mainActivity.popFragment(null, false);
                return;
            }
            case 2:
                owner.onUnit1Stepped(view);
                return;
            case 3:
                owner.onUnit3Stepped2(view);
                return;
            default:
                owner.onUnit1Stepped2(view);
                return;
        }
    }

    public ProductActionListener(StockInEditFragment stockInEditFragment, int kind) {
        this.kind = kind;
        this.owner = stockInEditFragment;
    }
}
