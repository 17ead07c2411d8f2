/*
 * Bottom-anchored share dialog whose buttons send the owning screen's pageTitle by SMS, to a named
 * app, or through the system chooser. A click maps the button ID to a share mode; with no listener
 * the dialog just closes. Subclasses supply the buttons and titleView and use iconResIds and
 * iconBounds for their icons.
 */
package app.dialog;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.base.MultiCallbackDispatcher;
import app.ui.PrinterInfoFragment;
import app.util.UiHelper;
import com.ixrilor.melrozo.R;

import java.util.ArrayList;
import java.util.List;

public class ShareDialogFragment extends androidx.fragment.app.DialogFragment implements View.OnClickListener
{
	public ArrayList	shareButtons;
	public Rect		iconBounds;
	public TextView titleView;
	public int[] iconResIds;
	public ShareListener listener;
	
	@Override
	public final void onStart() {
		super.onStart();
		Window dialogWindow = getDialog().getWindow();
		
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		params.gravity = 80;	// Gravity.BOTTOM
		// Full screen width at bottom gravity with a transparent background, so only the layout's
		// own content is drawn.
		params.width = UiHelper.screenWidth();
		dialogWindow.setAttributes(params);
		dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
	
	@Override public final void onClick(View v) {
		int id = v.getId();
		int shareMode;
		if(id == R.id.btnMM)
			shareMode = 3;
		else if(id == R.id.btnQQ)
			shareMode = 2;
		else if(id == R.id.btnSMS)
			shareMode = 1;
		else
			shareMode = 4;		// 默认为通用分享
		if(listener != null) {
			// listener must be a MultiCallbackDispatcher whose target is a PrinterInfoFragment;
			// that fragment's pageTitle is the text shared.
			PrinterInfoFragment owner = (PrinterInfoFragment) ((MultiCallbackDispatcher) listener).target;
			if(shareMode == 1) {
				Uri uri = Uri.parse("smsto:");
				Intent intent = new Intent("android.intent.action.VIEW", uri);
				intent.putExtra("sms_body", owner.pageTitle);
				intent.setType("vnd.android-dir/mms-sms");
				// Request code 1002 returns the result to the owner's activity.
				owner.getActivity().startActivityForResult(intent, 1002);
			} else {
				// 目标应用的包名，空表示弹出系统选择器
				String targetPackage;
				if(shareMode == 2)
					targetPackage = "com.tencent.mobileqq";
				else if(shareMode == 3)
					targetPackage = "com.tencent.mm";
				else if(shareMode == 4)
					targetPackage = "";
				else {
					dismiss();
					return;
				}
				Intent intent = new Intent("android.intent.action.SEND");
				intent.setType("text/plain");
				intent.putExtra("android.intent.extra.TEXT", owner.pageTitle);
				// An empty target package opens the system chooser for any app that handles plain
				// text.
				if(targetPackage.isEmpty()) {
					owner.startActivity(Intent.createChooser(intent, "分享应用"));
				} else {
					// The first installed activity whose lowercased package name contains the
					// target gets the intent; if none matches, an alert asks the user to install
					// the app and the dialog still closes.
					List<ResolveInfo> list = owner.getActivity().getPackageManager().queryIntentActivities(intent, 0);
					for(ResolveInfo info : list) {
						String packageName = info.activityInfo.packageName;
						if(packageName.toLowerCase().contains(targetPackage)) {
							intent.setPackage(packageName);
							owner.startActivity(intent);
							dismiss();
							return;
						}
					}
					UiHelper.showAlert(owner.getActivity(), "未找到分享指定的应用，请先安装该应用。");
				}
			}
		}
		dismiss();
	}
	
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, R.style.MyDialog);
	}
	
	public ShareDialogFragment() {
		getActivity();
		// Icons are 40 dp squares; the four drawables follow the button order used by the chooser
		// subclass: SMS, QQ, MM, other.
		iconBounds = new Rect(0, 0, UiHelper.dpToPx(40.0F), UiHelper.dpToPx(40.0F));
		listener = null;
		iconResIds = new int[]{R.drawable.ic_dx_selector, R.drawable.ic_qq_selector, R.drawable.ic_wx_selector, R.drawable.ic_qt_selector};
	}
	
	public interface ShareListener {
	}
}
