/*
 * Only afterTextChanged acts, so commitEdit runs once per edit, after the Editable already holds
 * the new text. The other two callbacks are left empty.
 */
package app.product;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 备注输入框文本变化监听器。
 * 输入框有焦点时，文本变化后提交编辑。
 */
public final class SearchTextWatcher implements TextWatcher {

	/** 监听对应的Fragment实例 */
	public final ProductScrapEditFragment  fragment;

	public SearchTextWatcher(ProductScrapEditFragment fragment) {
		super();
		this.fragment = fragment;
	}
	@Override
	final public void afterTextChanged(Editable s) {
		// Text set while focus is elsewhere, for example by code filling the field, returns here
		// without committing.
		if (!fragment.remarkEdit.hasFocus()) {
			return;
		}
		fragment.commitEdit();
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}



}
