/*
 * Shows a confirmation dialog on a Handler's thread, using parameters kept in this holder.
 * DialogHandler is a non-static inner class, so each handler is tied to one holder. It ignores the
 * message contents and reads that holder's dialogBuilder only when a message is delivered. Callers
 * therefore set dialogBuilder first, then send any message to a DialogHandler built on the chosen
 * Looper.
 */
package app.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import app.dialog.ConfirmDialog;
import app.melrozo.config.AppConfig;
import app.melrozo.config.DeviceType;

/**
 * 保存弹窗的构建参数，由内部 Handler 收到消息后按参数显示弹窗。
 */
public final class DialogHolder {

	/** 收到消息时按 dialogBuilder 的参数创建并显示弹窗 */
	public final class DialogHandler extends Handler {

		public DialogHandler(Looper looper) {
			super(looper);
		}

		@Override
		public final void handleMessage(Message msg) {
			// The builder is read at delivery time, so a builder swapped in after sending is the
			// one shown. A null builder fails on the next line.
			ConfirmDialog.Builder builder = dialogBuilder;

			ConfirmDialog dialog = new ConfirmDialog(builder.context);
			dialog.titleText = builder.title;
			dialog.contentText = builder.okText;
			dialog.okText = builder.cancelText;
			dialog.cancelText = builder.message;
			dialog.setCancelable(builder.cancelable);
			dialog.listener = builder.listener;
			dialog.setOnCancelListener(builder.cancelListener);
			dialog.show();

			// H900 设备上为弹窗窗口设置最高位标志，并设置按键监听
			if (AppConfig.getDevice() == DeviceType.H900) {
				Window window = dialog.getWindow();
				window.setFlags(0x80000000, 0x80000000);
				// Only H900 devices get the window flag and the BackKeyListener; other devices
				// keep the dialog's default key handling.
				dialog.setOnKeyListener(new BackKeyListener());
			}
		}
	}

	public DialogHolder(FragmentActivity activity) {
	}

	public int pendingRequest = -1;
	public ConfirmDialog.Builder dialogBuilder;

}
