/*
 * Feeds edits of a ProductRowView's large-unit field back into the row. After each change it
 * stores the parsed value as largeCount and has recalculate rebuild quantity and amount. Changes
 * made while the view has no row, as during bind, are ignored.
 */
package stockin.ui;

import android.text.Editable;
import android.text.TextWatcher;

public final class LargeUnitWatcher implements TextWatcher {
    public final ProductListAdapter.ProductRowView view;

    public LargeUnitWatcher(ProductListAdapter.ProductRowView view) {
        this.view = view;
    }

    // 当文本变化后执行的操作
    @Override
    public void afterTextChanged(Editable editable) {
        if (view.row == null) {
            return;
        }
        view.largeCount = android.support.v4.media.c_2.c(view.largeEdit);
        ProductListAdapter.ProductRowView.recalculate(view);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }
}
