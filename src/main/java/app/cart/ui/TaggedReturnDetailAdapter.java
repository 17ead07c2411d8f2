/*
 * Acts as a return detail adapter that also holds an arbitrary tag object given at construction.
 */
package app.cart.ui;

import androidx.fragment.app.FragmentActivity;

public final class TaggedReturnDetailAdapter extends app.cart.ui.ReturnDetailAdapter {
    public Object tag;

    public TaggedReturnDetailAdapter(FragmentActivity activity, Object tag) {
        super(activity);
        this.tag = tag;
    }
}
