/*
 * Debounces warehouse search typing. Each edit cancels the pending message 2 on the fragment's
 * messageHandler and schedules a new one 2000 ms later. For example, edits at 0 ms and 1500 ms
 * deliver a single message at 3500 ms, which makes the handler click textViewFirst.
 */
package app.select;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 仓库搜索输入框的文本变化监听器，停止输入2秒后发送消息2触发查询
 */
public final class WarehouseSearchWatcher implements TextWatcher {

     public WarehouseSearchWatcher(GoodsInFragment fragment) {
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
		this.fragment.messageHandler.removeMessages(2);
		this.fragment.messageHandler.sendEmptyMessageDelayed(2, 2000);
	}

	public final GoodsInFragment fragment;

}
