/*
 * Behaves like ProductListAdapter but also holds one arbitrary tag object, set at construction and
 * replaceable afterwards.
 */
package stockin.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

// 可附带一个标签对象的商品列表适配器
public final class TaggedProductListAdapter extends ProductListAdapter {

    public Object tag;

    public TaggedProductListAdapter(@NonNull FragmentActivity context, Object tag) {
        super(context);
        this.tag = tag;
    }
}
