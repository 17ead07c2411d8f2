/*
 * Puts the activity window back to full opacity whenever the spinner popup closes, undoing its
 * dim.
 */
package app.dialog;

import android.widget.PopupWindow;

/**
 * 关闭时恢复窗口透明度
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener
{
	public final SpinnerPopup	popup;
	public PopupDismissListener(SpinnerPopup p) {
		popup = p;
	}

	@Override public final void onDismiss() {
		popup.setWindowAlpha(1.0f);
	}
}
