/*
 * Keeps a ProductRowView's middleCount in step with its middle-unit field and triggers recalculate
 * after each edit, so the row's quantity and amount follow what is typed. It does nothing while
 * the view's row is null.
 */
package stockin.ui;

import android.text.Editable;
import android.text.TextWatcher;

// 处理TextWatcher事件
public final class MiddleUnitWatcher implements TextWatcher {
    public final ProductListAdapter.ProductRowView view;

    public MiddleUnitWatcher(ProductListAdapter.ProductRowView view) {
        this.view = view;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 如果行数据为空，直接返回
        if (view.row == null) return;

        // 更新中单位数量
        view.middleCount = android.support.v4.media.c_2.c(view.middleEdit);
        // 重新计算商品数量和金额
        ProductListAdapter.ProductRowView.recalculate(view);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
