/*
 * Debounces supplier search typing. Each edit cancels the pending message 1 on the fragment's
 * messageHandler and schedules a new one 2000 ms later. For example, edits at 0 ms and 1500 ms
 * deliver a single message at 3500 ms, which makes the handler click textViewSecond.
 */
package app.select;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 供应商搜索输入框的文本变化监听器，停止输入2秒后发送消息1触发查询
 */
public final class SupplierSearchWatcher implements TextWatcher {

     public SupplierSearchWatcher(GoodsInFragment fragment) {
        this.fragment = fragment;
     }

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Removing first is what makes this a debounce; without it, every keystroke would deliver
		// its own message.
		this.fragment.messageHandler.removeMessages(1);
		this.fragment.messageHandler.sendEmptyMessageDelayed(1, 2000);
	}

	public final GoodsInFragment fragment;

}
