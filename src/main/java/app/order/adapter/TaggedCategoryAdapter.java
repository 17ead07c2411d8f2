/*
 * Extends CategoryAdapter with a caller-supplied payload object; list behavior is unchanged.
 */
package app.order.adapter;

import androidx.fragment.app.FragmentActivity;

public final class TaggedCategoryAdapter extends CategoryAdapter {
    public Object payload;
    public TaggedCategoryAdapter(FragmentActivity context, Object payload) { super(context); this.payload = payload; }
}
