/*
 * Static UI and printing helpers shared by the app's screens. A single loading dialog is driven by
 * messages posted to DialogHandler on the main looper, so showLoading, showLoadingMessage and
 * dismissLoading can be called from any thread. The handler builds that dialog on currentActivity,
 * which init, showLoading and showMessageDialog keep updated. confirm and confirmInFragment show a
 * ConfirmDialog through a holder and block the caller, polling until a choice is recorded.
 * Printing pads text by visual width for the configured printer model and sends GBK bytes over
 * Bluetooth; the other helpers cover toasts, keyboards, sounds, throttling and process exit.
 */
package app.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ixrilor.melrozo.R;
import com.ixrilor.melrozo.application.CurrentApplication;

import app.printer.PrinterSession;

import app.melrozo.config.AppConfig;
import app.melrozo.config.DeviceType;
import app.melrozo.config.PrinterType;

import app.bluetooth.BluetoothConnection;
import app.bluetooth.ConnectionException;

import app.main.MainActivity;

import app.base.CallbackDispatcher;
import app.base.DialogHolder;
import app.base.MultiCallbackDispatcher;
import app.base.StateResetCancelListener;
import app.base.StateResetCancelListenerAlt;

import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog2;
import app.dialog.MessageDialog2;

import org.greenrobot.eventbus.EventBus;

import app.sync.DataSyncManager;

import app.table.Row;

import app.state.AppExitState;

import app.compat.DrawableUtils;

import com.google.gson.JsonObject;

import app.image.PrintImage;

import java.io.File;
import java.util.UUID;

/**
 * 基础工具
 */
public final class UiHelper {
	public static CurrentApplication application = CurrentApplication.getInstance();
	/**
	 * Main-looper handler for loading-dialog messages; init or sendDialogMessage creates it on
	 * first use.
	 */
	public static DialogHandler handler;
	/**
	 * The one loading dialog shared by all screens; DialogHandler rebuilds it when needed.
	 */
	public static LoadingDialog2 loadingDialog;
	/**
	 * Reused so that each new toast replaces the text of the previous one instead of queuing
	 * behind it.
	 */
	public static Toast toast;
	/**
	 * Time of the last back press that showed the exit hint; it stays 0 until the first such
	 * press.
	 */
	public static long lastExitPressTime;
	/**
	 * Starts at class load, so a throttled call made soon after load already falls inside the
	 * window.
	 */
	public static long lastThrottleTime = System.currentTimeMillis();
	/**
	 * Activity on which dialogs and highlight drawables are created; it must be set before
	 * setHighlightBackground or the first loading message.
	 */
	public static Activity currentActivity;
	public static NotificationManager notificationManager;
	/**
	 * Activity the current loadingDialog was built for; DialogHandler compares it with
	 * currentActivity.
	 */
	private static Activity loadingDialogActivity;

	/**
	 * Blocks the calling thread until the user answers. The second argument becomes the OK text,
	 * the third the cancel text and the fourth the message, while the title is fixed. The dialog
	 * is posted to a handler on a fresh HandlerThread, and the method returns true only when
	 * pendingRequest ends as 1.
	 */
	public static boolean confirm(MainActivity activity, String title, String ok, String cancel) {
		DialogHolder dialogHolder = new DialogHolder(activity);

		ConfirmDialog.Builder builder = new ConfirmDialog.Builder(activity);
		builder.title = "提示";
		builder.okText = title;
		builder.cancelText = ok;
		builder.message = cancel;
		builder.cancelable = false;
		builder.listener = new CallbackDispatcher(0, dialogHolder);
		builder.cancelListener = new StateResetCancelListener(dialogHolder);
		dialogHolder.dialogBuilder = builder;
		HandlerThread handlerThread = new HandlerThread("");
		handlerThread.start();
		dialogHolder.new DialogHandler(handlerThread.getLooper()).obtainMessage().sendToTarget();
		// 轮询等待用户做出选择
		while (true) {
			// -1 means no answer yet; any other value ends the wait.
			int requestCode = dialogHolder.pendingRequest;
			if (requestCode != -1) {
				return requestCode == 1;
			}
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same blocking flow as confirm, for a FragmentActivity, with only the OK text set and with
	 * the multi-callback dispatcher and the alternate cancel listener.
	 */
	public static boolean confirmInFragment(FragmentActivity fragment, String title) {
		DialogHolder dialogHolder = new DialogHolder(fragment);

		ConfirmDialog.Builder builder = new ConfirmDialog.Builder(fragment);
		builder.title = "提示";
		builder.okText = title;
		builder.cancelable = false;
		builder.listener = new MultiCallbackDispatcher(0, dialogHolder);
		builder.cancelListener = new StateResetCancelListenerAlt(dialogHolder);
		dialogHolder.dialogBuilder = builder;
		HandlerThread handlerThread = new HandlerThread("");
		handlerThread.start();
		dialogHolder.new DialogHandler(handlerThread.getLooper()).obtainMessage().sendToTarget();
		// 轮询等待用户做出选择
		while (true) {
			int requestCode = dialogHolder.pendingRequest;
			if (requestCode != -1) {
				return requestCode == 1;
			}
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 居中填充。用空格填充且打印机不是BM9000、T9、DDJMDYJ时，只在左侧填充1.5倍。
	 */
	public static String padCenter(String s, String pad) {
		PrinterType printer = AppConfig.getPrinter();
		// The line is 32 columns wide on BM9000 and 48 otherwise. padCount is half the spare
		// width, one less on DDJMDYJ, and nothing is added when it is not positive, that is, when
		// the text is too wide.
		int width = printer == PrinterType.BM9000 ? 32 : 48;
		int padCount = (width - getVisualWidth(s)) / 2;
		if (printer == PrinterType.DDJMDYJ) {
			padCount--;
		}
		StringBuilder padding = new StringBuilder();
		if (padCount > 0) {
			if (pad.equals(" ") && printer != PrinterType.BM9000 && printer != PrinterType.T9 && printer != PrinterType.DDJMDYJ) {
				// Pads the left side only, with the smallest whole number of spaces not below 1.5
				// times padCount: text of width 10 on a 48-column printer gives padCount 19 and 29
				// spaces, because the loop runs while count is below 28.5.
				double baseCount = padCount * 1.5;
				int count = 0;
				while (count < baseCount) {
					padding.append(pad);
					count++;
				}
				s = padding.toString() + s;
			} else {
				// Both sides get padCount pads: text of width 10 on BM9000 gives 11 on each side,
				// 32 columns in all.
				for (int i = 0; i < padCount; i++) {
					padding.append(pad);
				}
				s = padding.toString() + s;
				for (int i = 0; i < padCount; i++) {
					s += pad;
				}
			}
		}
		return s;
	}

	public static String padCenterSpaced(String s) {
		return padCenter(s, " ");
	}

	public static String padLeft(int width, String s) {
		PrinterType printer = AppConfig.getPrinter();

		if (getVisualWidth(s) < width) {
			int padCount = width - getVisualWidth(s);
			StringBuilder padding = new StringBuilder();
			if (printer == PrinterType.BanMa) { // 班玛打印机1.5倍填充
				// The compound assignment truncates back to int, so 5 missing columns become 7
				// spaces on BanMa.
				padCount *= 1.5;
			}
			for (int i = 0; i < padCount; i++) {
				padding.append(" ");
			}
			s = padding.toString() + s;
		}
		return s;
	}

	/**
	 * 连接打印机并按份数打印内容
	 *
	 * @param copies 打印份数
	 * @param data   打印内容
	 * @param mac    打印机地址
	 * @param feed   图片文件存在时是否打印图片
	 */
	public static void printContent(int copies, String data, String mac, boolean feed) {
		// With no copies, no connection is opened.
		if (copies <= 0) {
			return;
		}
		BluetoothConnection printerConnection = new BluetoothConnection(mac);
		try {
			Log.e("printerConnection", "printerConnection.open()");
			printerConnection.connect();

			// One session serves all copies and is used only to print the stamp image.
			PrinterSession session = new PrinterSession(printerConnection);
			int interval = 5000;
			Thread.sleep(interval);
			for (int i = 0; i < copies; i++) {
				printerConnection.write(data.getBytes("GBK"));

				// 打印图片
				String imagePath = AppConfig.stampImagePath;
				File file = new File(imagePath);
				// When feed is set and the stamp file exists, the image is printed only on BanMa
				// and T9, and other printers get neither the image nor the three blank lines; in
				// every other case the three line feeds advance the paper.
				if (file.exists() && feed) {
					if (AppConfig.getPrinter() == PrinterType.BanMa || AppConfig.getPrinter() == PrinterType.T9) {
						PrintImage printImage = new PrintImage(imagePath);
						session.printImage(printImage);
					}
				} else {
					// 换行
					printerConnection.write("\n\n\n".getBytes("GBK"));
				}
				// When more than one copy is printed, the three-second pause also follows the last
				// copy.
				if (copies > 1) {
					Thread.sleep(3000);
				}
			}
		} catch (Exception e) {
			// Every failure, including an interruption, reaches the caller unchecked, after the
			// finally block has disconnected.
			throw new RuntimeException(e);
		} finally {
			try {
				printerConnection.disconnect();
			} catch (ConnectionException e) {
				e.printStackTrace();
			}
		}
	}

	public static void printOrderRecord(Row djOrder, Activity activity) {
		String content = djOrder.getString("djnr");
		final String timeTitle = "打印时间：";
		// The printed line shows the dycs value read before this print, while the row is then
		// given that value plus one.
		String firstTimeLine = timeTitle + CommonUtils.currentDateTime() + " 第" + djOrder.getString("dycs") + "次打印\r\n";
		content = content.replace("{打印次数}", firstTimeLine);
		int printCount = djOrder.getInt("dycs") + 1;
		djOrder.setTextFromResource(printCount, "dycs");

		showLoading(activity, "打印", "正在打印...");
		BluetoothHelper.enableBluetooth();
		try {
			try {
				// Prints one copy without the stamp image. On failure an alert is shown, and the
				// return still passes through the finally that closes the loading dialog.
				printContent(1, content, AppConfig.getPrinterMac(), false);
			} catch (Exception e) {
				showAlert(activity, "打印失败。请确认打印机已开机或蓝牙连接正常。");
				return;
			}
			// 更新云端数据
			try {
				// Reports this record's id to the server API after printing, with the JSON passed
				// through CommonUtils.encryptDes; any failure here is ignored, so the print still
				// counts as done.
				UUID djid = djOrder.getUuid("id");
				String api = "api_KgDataUpload2_updateDjDycs";
				DataSyncManager sync = new DataSyncManager();
				JsonObject builder = new JsonObject();
				builder.addProperty("djid", djid.toString());
				sync.callServiceApi(api, CommonUtils.encryptDes(builder.toString()));
			} catch (Exception ignored) {

			}
		} finally {
			dismissLoading();
		}
	}

	public static void applySelectAllPolicy(EditText edit) {
		String manufacturer = Build.BRAND;
		if (manufacturer == null || manufacturer.equals("")) {
			manufacturer = "";
		} else {
			manufacturer = manufacturer.toLowerCase();
		}
		PackageManager packageType = VersionUtils.packageManager;

		int version = Build.VERSION.SDK_INT;

		boolean select;
		// Select-all on focus is turned off only for the two brand strings checked here on Android
		// N or later; a null or empty brand falls to the default of selecting all.
		if (manufacturer.equals("huawei") || manufacturer.equals("honor")) {
			if (version >= Build.VERSION_CODES.N) {
				select = false;
			} else {
				select = true;
			}
		} else {
			select = true;
		}

		edit.setSelectAllOnFocus(select);
	}

	/**
	 * 主界面创建后调用：记录当前界面并准备加载框的消息处理。
	 */
	public static void init(MainActivity activity) {
		currentActivity = activity;
		// The handler is created only once, so later calls just retarget currentActivity.
		if (handler == null) {
			handler = new DialogHandler(Looper.getMainLooper());
		}
	}

	/**
	 * 输入框获得焦点并弹出软键盘
	 */
	public static void showSoftInput(EditText editText) {
		editText.requestFocus();
		((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
				.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}

	public static void showAlert(Activity activity, String message) {
		showMessageDialog(activity, "提示", message);
	}

	public static void showLoading(Activity activity, String title, String message) {
		// Set before sending, so DialogHandler builds or reuses the dialog for this activity.
		currentActivity = activity;
		sendDialogMessage(1, title, message);
	}

	public static void showMessageDialog(Activity activity, String title, String message) {
		currentActivity = activity;
		// Posted to the UI thread so that callers on other threads can use it; each call builds a
		// new dialog.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MessageDialog2 dialog = new MessageDialog2(activity);
				dialog.titleText = title;
				if (dialog.isShowing()) {
					dialog.titleView.setText(dialog.titleText);
				}
				dialog.contentText = message;
				if (dialog.isShowing()) {
					dialog.contentView.setText(dialog.contentText);
				}
				dialog.show();
			}
		});
	}

	/**
	 * 替换字符串中的非法文件名字符。
	 */
	public static String sanitizeFileName(String filename) {
		final String substitute = "1";
		// Each character gets a fixed substitute: * becomes X, # becomes $, | \ and / become 1, '
		// becomes a typographic apostrophe, and : ? " < > become an underscore; surrounding
		// whitespace is then trimmed.
		String s = filename
				.replace("*", "X")
				.replace("#", "$")
				.replace("|", substitute)
				.replace("'", "’")
				.replace("\\", substitute)
				.replace("/", substitute)
				.replace(":", "_")
				.replace("?", "_")
				.replace("\"", "_")
				.replace("<", "_")
				.replace(">", "_");
		return s.trim();
	}

	public static void playBeep() {
		playSound(R.raw.beep);
	}

	/**
	 * 播放声音
	 *
	 * @param rawId R类下的raw主键
	 */
	public static void playSound(int rawId) {
		// Builds a new single-stream pool on every call; playback starts only from the
		// load-complete callback, since a SoundPool sound cannot play before it has loaded.
		SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 0);
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool pool, int soundId, int status) {
				pool.play(soundId, 1, 1, 0, 0, 1);
			}
		});
		soundPool.load(CurrentApplication.getInstance(), rawId, 1);
	}

	/**
	 * 发送单据更新完成的事件
	 */
	public static void notifyOrderUpdated() {
		Intent intent = new Intent("com.ixrilor.melrozo.action_order_update_finish");
		// Subscribers receive the Intent object itself through the default EventBus, not as an
		// Android broadcast, and tell events apart by its action string.
		EventBus.getDefault().post(intent);
	}

	/**
	 * 向加载框发送消息：1显示，2设置标题，3设置内容，4关闭。
	 */
	public static void sendDialogMessage(int what, String title, String content) {
		// The handler runs on the main looper, so messages sent from any thread are handled on the
		// UI thread in the order they were sent.
		if (handler == null) {
			handler = new DialogHandler(Looper.getMainLooper());
		}
		Message message = handler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("message", content);
		// arg1 is always -1 and arg2 carries the command; the bundle holds the title and message
		// under the keys that the handler reads.
		message.arg1 = -1;
		message.arg2 = what;
		message.setData(bundle);
		message.sendToTarget();
	}

	public static void setBackgroundByFlag(android.view.View textView, int flag) {
		if (textView == null) {
			return;
		}

		boolean highlight;
		// Any nonzero flag highlights; 0 clears the highlight.
		if (flag == 0) {
			highlight = false;
		} else {
			highlight = true;
		}

		setHighlightBackground(textView, highlight);
	}

	/**
	 * 设置字符串子串的前景颜色
	 */
	public static void setColorSpan(SpannableString str, int start, int end, int color) {
		int startPos = start;
		int endPos = end;
		// Indexes are clamped to the string: a negative start becomes 0, and an end past the
		// length becomes the length.
		if (startPos < 0) {
			startPos = 0;
		}

		if (endPos >= str.length()) {
			endPos = str.length();
		}
		str.setSpan(new ForegroundColorSpan(color), startPos, endPos, 33);
	}

	public static void setHighlightBackground(android.view.View textView, boolean highlight) {
		if (textView == null) {
			return;
		}

		if (!highlight) {
			// Color 0 is fully transparent, which removes any highlight.
			textView.setBackgroundColor(0);
		} else {
			Drawable drawable;
			// Both branches take the drawable from currentActivity, so it must already be set.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				drawable = DrawableUtils.getHighlightDrawable(currentActivity);
			} else {
				drawable = currentActivity.getResources().getDrawable(R.drawable.shape8_over_red);
			}

			textView.setBackground(drawable);
		}
	}

	/**
	 * 创建文本渐隐并向上移出的动画
	 */
	public static AnimatorSet createFadeOutAnimation(TextView view) {
		ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", new float[]{1.0f, 0.0f});
		// Moves the view from its top position to minus its bottom during the same second as the
		// fade; the attached listener runs when the set ends.
		ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(view, "translationY",
				new float[]{view.getTop(), -view.getBottom()});
		AnimatorSet set = new AnimatorSet();
		set.setDuration(1000L);
		set.playTogether(moveAnimator, alphaAnimator);
		set.addListener(new HideOnAnimationEndListener(view));
		return set;
	}

	/**
	 * 显示加载信息
	 */
	public static void showLoadingMessage(String message) {
		sendDialogMessage(3, "", message);
	}

	/**
	 * 关闭加载框
	 */
	public static void dismissLoading() {
		sendDialogMessage(4, "", "");
	}

	public static void toastResource(int resourceId) {
		toast(application.getString(resourceId));
	}

	public static void toastOnUiThread(Activity activity, String message) {
		// Lets threads without a UI looper show a toast by posting to the activity's UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UiHelper.toast(message);
			}
		});
	}

	public static void toast(String message) {
		try {
			// The first call creates the shared Toast with the application context; later calls
			// reuse it, so a new message replaces the one on screen. Any exception is swallowed,
			// so a failed toast never reaches the caller.
			if (toast == null) {
				toast = Toast.makeText(application, message, Toast.LENGTH_SHORT);
			} else {
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setText(message);
			}

			toast.show();
		} catch (Exception e) {
		}
	}

	/**
	 * 首次调用时获取通知管理器，并创建通知渠道。
	 */
	public static void initNotificationChannel(Context context) {
		// Because of the null check, the channel is created once per process; channels exist only
		// from Android O on.
		if (notificationManager == null) {
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				NotificationChannel channel = new NotificationChannel("melrozo_channel", "默认",
						NotificationManager.IMPORTANCE_HIGH);
				notificationManager.createNotificationChannel(channel);
			}
		}
	}

	/**
	 * dp转换为px
	 */
	public static int dpToPx(float dpValue) {
		float scale = application.getResources().getDisplayMetrics().density; // 屏幕密度
		// Adding 0.5 before truncating rounds to the nearest pixel: 3.8 dp at density 2 gives 7.6
		// + 0.5 = 8.1, so 8.
		return (int) (dpValue * scale + 0.5f); //四舍五入取整
	}

	/**
	 * 获取当前屏幕的宽度
	 */
	public static int screenWidth() {
		return CurrentApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 结束本应用的进程
	 */
	public static void restartApp() {
		long exitTime = System.currentTimeMillis();
		String firstName = AppConfig.serverAddress;
		ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
		activityManager.killBackgroundProcesses(application.getPackageName());
		activityManager.restartPackage(application.getPackageName());
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	/**
	 * 两次触发之间要等待一小段时间。
	 *
	 * @param timeMsThreshold 等待多少毫秒
	 * @return 距上次有效触发是否仍在等待时间内
	 */
	public static synchronized boolean isThrottled(int timeMsThreshold) {
		// With a threshold of 500 and the last valid trigger at 1000 ms, a call at 1300 returns
		// true and keeps 1000, while a call at 1600 returns false and moves the mark to 1600;
		// synchronized stops two callers from both passing within one window.
		long timeDiff = System.currentTimeMillis() - lastThrottleTime;
		boolean result = timeDiff <= timeMsThreshold;
		if (!result) { // 仅在有效触发时改变时间
			lastThrottleTime = System.currentTimeMillis();
		}
		return result;
	}

	/**
	 * 执行返回操作时调用，两秒内再按一次则退出。
	 */
	public static void exitOnBackPress() {
		// A gap of exactly 2000 ms still counts as the second press; AppExitState.exiting is set
		// before the process is ended.
		if (System.currentTimeMillis() - lastExitPressTime > 2000) {
			toast("再按一次退出本程序");
			lastExitPressTime = System.currentTimeMillis();
		} else {
			AppExitState.exiting = true;
			restartApp(); // 退出本应用
		}
	}

	/**
	 * 隐藏键盘
	 */
	public static void hideKeyboard(Activity localActivity) {
		// Without a focused view there is no window token to hide the keyboard from.
		if (localActivity == null || localActivity.getCurrentFocus() == null) {
			return;
		}

		((InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(localActivity.getCurrentFocus().getWindowToken(), 0);
	}

	/**
	 * 获取文本的显示宽度。码点大于255的字符按2个宽度计算。
	 */
	public static int getVisualWidth(String text) {
		int length = 0;
		// Walks UTF-16 indexes, so "A1中" gives 1+1+2 = 4; a character outside the Basic
		// Multilingual Plane spans two indexes, each reading above 255, and so adds 4.
		for (int i = 0; i < text.length(); i++) {
			int ascii = Character.codePointAt(text, i);
			if (ascii >= 0 && ascii <= 255) {
				length++;
			} else {
				length += 2;
			}
		}
		return length;
	}

	public static boolean isHttpUrl(String fileUrl) {
		// Matches the scheme anywhere in the string, not only at the start.
		return fileUrl.contains("http://") || fileUrl.contains("https://");
	}

	/**
	 * 振动100毫秒。
	 */
	public static void vibrate2() {
		Context context = application;

		Vibrator util = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// Falls back to the application context's service when the first lookup returns null.
		if (util == null) {
			util = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
		}

		util.vibrate(100L);
	}

	public static void showEditDialog(Activity callerActivity, EditText originalText) {
		// Opens a one-line copy of originalText in a plain dialog, with the 500-byte GB18030
		// limit, the cursor at the end and the keyboard forced open on show. The dialog has no
		// buttons; cancelling it is what copies the edited text back into originalText.
		EditText dialogText = new EditText(callerActivity);
		dialogText.setSingleLine();
		dialogText.setMaxLines(1);

		LengthLimitFilter lengthFilter = new LengthLimitFilter();
		dialogText.setFilters(new InputFilter[]{lengthFilter});

		dialogText.setText(originalText.getText());
		dialogText.setHint(originalText.getHint());
		dialogText.setSelection(originalText.getText().length());
		dialogText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		AlertDialog.Builder alertDialog = (new AlertDialog.Builder(callerActivity)).setView(dialogText);
		Dialog dialog = alertDialog.setOnCancelListener(new TextRestoreOnCancelListener(originalText, dialogText))
				.create();
		dialog.setOnShowListener(new ShowKeyboardOnShowListener(callerActivity, dialogText));

		dialog.show();
	}

	/**
	 * Handles the commands sent by sendDialogMessage on the looper it is given, which here is
	 * always the main looper.
	 */
	public static final class DialogHandler extends Handler {

		public DialogHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message message) {
			String titleText = message.getData().getString("title");
			String contentText = message.getData().getString("message");
			int arg1 = message.arg1;
			int arg2 = message.arg2;

			// A new dialog is built for currentActivity when none exists, or when the activity has
			// changed and the old dialog is hidden; a dialog still showing on another activity
			// keeps being used until it is dismissed.
			if (loadingDialog == null
					|| (loadingDialogActivity != currentActivity && !loadingDialog.isShowing())) {
				loadingDialog = new LoadingDialog2(currentActivity);
				loadingDialogActivity = currentActivity;
				loadingDialog.setCancelable(false);
			}

			if (arg2 == 1) {
				loadingDialog.titleText = titleText;
				if (loadingDialog.isShowing()) {
					loadingDialog.titleView.setText(titleText);
				}

				loadingDialog.setMessage(contentText);
			} else if (arg2 == 2) {
				loadingDialog.titleText = titleText;
				if (loadingDialog.isShowing()) {
					loadingDialog.titleView.setText(titleText);
				}
			} else if (arg2 == 3) {
				loadingDialog.setMessage(contentText);
			}

			if (arg1 >= 0) {
				loadingDialog.getClass();
			}

			// The dialog is shown only after its text is set, so it first appears with the new
			// title and message; a repeated command 1 while it is showing only updates the text.
			if (arg2 == 1 && !loadingDialog.isShowing()) {
				loadingDialog.show();
				if (AppConfig.getDevice() == DeviceType.H900) {
					// 屏蔽Home键
					loadingDialog.getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);
					loadingDialog.setOnKeyListener(new HomeKeyFilter());
				}
			}

			// Command 4 does nothing when the dialog is already hidden.
			if (arg2 == 4 && loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
	}
}
