/*
 * ItemListAdapter subclass whose only addition is one opaque object stored at construction.
 */
package app.productlist;

public final class TaggedItemAdapter extends ItemListAdapter {
    public Object payload;

    public TaggedItemAdapter(Object pay2) {
        payload = pay2;
    }
}
