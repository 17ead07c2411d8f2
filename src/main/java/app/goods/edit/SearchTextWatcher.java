/*
 * Commits the order after the remark field's text changes, but only while that field has focus.
 * Text set while the field is unfocused never calls commitOrder.
 */
package app.goods.edit;

import android.text.Editable;
import android.text.TextWatcher;

// 输入框有焦点时才响应文本变化
public final class SearchTextWatcher implements TextWatcher {
    public final GoodsEditFragment owner;

    public SearchTextWatcher(GoodsEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (!owner.remarkEdit.hasFocus()) {
            return;
        }
        owner.commitOrder();
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {}
}
