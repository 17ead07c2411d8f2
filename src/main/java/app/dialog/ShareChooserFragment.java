package app.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;
import java.util.HashMap;

import app.binding.BindingScope;
import app.views.ViewBindable;
import app.views.ViewFinder;
import com.ixrilor.melrozo.R;

public final class ShareChooserFragment extends ShareDialogFragment implements ViewBindable, ViewFinder
{
	public View			rootView;
	/**
	 * Collects the view bindings registered while this fragment is being created.
	 */
	public final BindingScope tracker = new BindingScope(1);
	
	@Override public final void J() {
		super.J();
		rootView = null;
		titleView = null;
	}
	
	@Override public final View H(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Cleared first so findViewById returns null if inflation throws.
		rootView = null;
		rootView = inflater.inflate(R.layout.choose_share_dialog, container, false);
		return rootView;
	}
	
	@Override public final void G(Bundle savedInstanceState) {
		// The global scope is swapped in only around bindObject and super.G, then restored, so
		// nested fragments do not share the tracker.
		BindingScope previous = BindingScope.current;
		BindingScope.current = tracker;
		BindingScope.bindObject(this);
		super.G(savedInstanceState);
		BindingScope.current = previous;
	}

	@Override public final void R() {
		tracker.notifyViews(this);
	}
	
	@Override
	public final <T extends View> T findViewById(int i) {
		// Lookups before inflation or after teardown return null rather than throwing.
		if(rootView == null)
			return null;
		return rootView.findViewById(i);
	}



	@Override
	public final void initViews(ViewFinder finder) {
		titleView = finder.findViewById(R.id.tv_title);
		ArrayList list = new ArrayList();
		Button btnSMS = finder.findViewById(R.id.btnSMS);
		Button btnQQ  = finder.findViewById(R.id.btnQQ);
		Button btnMM  = finder.findViewById(R.id.btnMM);
		Button btnOther  = finder.findViewById(R.id.btnOther);
		View iv_close = finder.findViewById(R.id.iv_close);///关闭弹窗

		// Only present buttons are added, so icon index i lines up with iconResIds only if the
		// buttons before it exist.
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
					f0(false, false);
				}
			});
		}
		shareButtons = list;
		// titleView is dereferenced without a check; the layout must contain tv_title.
		titleView.setText("选择分享方式");
		for(int i = 0; i < shareButtons.size(); i++) {
			Button btn = (Button)shareButtons.get(i);
			btn.setOnClickListener(this);
			// More than four buttons would run past iconResIds.
			Drawable img = x().getDrawable(iconResIds[i]);
			img.setBounds(iconBounds);
			btn.setCompoundDrawables(null, img, null, null);
		}
	}
	
	public ShareChooserFragment() {
		new HashMap<>();
	}
}
