/*
 * Extends ItemSelectionAdapter with a stored payload object; getView still hands rows to
 * OrderDetailEditItem.
 */
package app.order.adapter;

import androidx.fragment.app.FragmentActivity;

public final class TaggedItemSelectionAdapter extends ItemSelectionAdapter {
    public Object payload;
    public TaggedItemSelectionAdapter(FragmentActivity activity, Object payload) { super(activity); this.payload = payload; }
}
