/*
 * A ProductListAdapter that also holds one extra object passed in at construction.
 */
package app.cartedit;

import androidx.fragment.app.FragmentActivity;

public final class TaggedProductListAdapter extends ProductListAdapter {
    public Object extra;

    public TaggedProductListAdapter(FragmentActivity activity, Object obj) {
        super(activity);
        this.extra = obj;
    }
}
