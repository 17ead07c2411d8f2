/*
 * Bottom share sheet fragment whose view is wired through an AndroidAnnotations notifier: onCreate
 * registers it with its own tracker, onViewCreated fires it, and onViewChanged finds the title,
 * the share buttons and the close icon. Each share button gets the inherited click handler and an
 * icon, and the close icon dismisses the sheet.
 */
package app.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import com.ixrilor.melrozo.R;

public final class ShareChooserFragment extends ShareDialogFragment implements OnViewChangedListener, HasViews
{
	public View			rootView;
	public final OnViewChangedNotifier tracker = new OnViewChangedNotifier();
	
	@Override public final void onDestroyView() {
		super.onDestroyView();
		rootView = null;
		// View fields are cleared so the destroyed view hierarchy is not kept;
		// internalFindViewById then returns null.
		titleView = null;
	}
	
	@Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = null;
		rootView = inflater.inflate(R.layout.choose_share_dialog, container, false);
		return rootView;
	}
	
	@Override public final void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(tracker);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previous);
	}

	@Override public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		tracker.notifyViewChanged(this);
	}
	
	@Override
	public final <T extends View> T internalFindViewById(int i) {
		if(rootView == null)
			return null;
		return rootView.findViewById(i);
	}



	@Override
	public final void onViewChanged(HasViews finder) {
		titleView = finder.internalFindViewById(R.id.tv_title);
		ArrayList list = new ArrayList();
		Button btnSMS = finder.internalFindViewById(R.id.btnSMS);
		Button btnQQ  = finder.internalFindViewById(R.id.btnQQ);
		Button btnMM  = finder.internalFindViewById(R.id.btnMM);
		Button btnOther  = finder.internalFindViewById(R.id.btnOther);
		View iv_close = finder.internalFindViewById(R.id.iv_close);///关闭弹窗

		// Buttons are added in a fixed order matching iconResIds; if one is absent, each later
		// button moves down one index and takes the icon of the earlier slot.
		if(btnSMS != null)
			list.add(btnSMS);
		if(btnQQ != null)
			list.add(btnQQ);
		if(btnMM != null)
			list.add(btnMM);
		if(btnOther != null)
			list.add(btnOther);
		if(iv_close != null){
			iv_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					dismiss();
				}
			});
		}
		shareButtons = list;
		// titleView must exist in the layout, since it is used without a null check.
		titleView.setText("选择分享方式");
		for(int i = 0; i < shareButtons.size(); i++) {
			Button btn = (Button)shareButtons.get(i);
			btn.setOnClickListener(this);
			Drawable img = getResources().getDrawable(iconResIds[i]);
			// Each icon gets the 40 dp square iconBounds before it is placed above the button
			// text.
			img.setBounds(iconBounds);
			btn.setCompoundDrawables(null, img, null, null);
		}
	}
	
	public ShareChooserFragment() {
		new HashMap<>();
	}
}
