/*
 * Shows the about page by inflating its layout, then wiring views and handlers once the view
 * exists. onCreate registers the fragment with its own OnViewChangedNotifier, and onCreateView
 * stores the inflated root. onViewCreated fires that notifier, which calls onViewChanged to look
 * up views through internalFindViewById. onViewChanged picks the logo and texts from a stored
 * preference and adds handlers that push web pages or go back. onDestroyView drops the view
 * references again.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrilor.melrozo.R;

import java.util.Date;
import java.util.HashMap;

import org.androidannotations.api.view.OnViewChangedNotifier;
import app.melrozo.config.AppConfig;
import app.util.CommonUtils;
import app.util.PrefUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

/**
 * 描述：关于我们页面
 */
public final class AboutFragment extends BaseOrderFragment implements HasViews, OnViewChangedListener
{
    public View rootView;
    public final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    public AboutFragment()
    {
        new HashMap<>();
    }

    @Override
	public final void onCreate(Bundle savedInstanceState) {       // 在本页的绑定作用域内完成创建
        // The notifier is swapped in only around super.onCreate, so the registration below lands
        // on viewBinder; the previous notifier is then put back, keeping other fragments' bindings
        // apart.
        OnViewChangedNotifier backup = OnViewChangedNotifier.replaceNotifier(viewBinder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
		super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(backup);
	}

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing these references lets the destroyed view hierarchy be collected; onViewChanged
        // fills them again when a new view is created.
        rootView = null;
        titleText = null;
        imageView = null;
        subtitleText = null;
        footerText = null;
    }

    @Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = null;
		// rootView must be set before onViewCreated runs, because internalFindViewById searches
		// only this root and returns null while it is unset.
		this.rootView = inflater.inflate(R.layout.fragment_about_us, container, false);
		return rootView;
	}

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.viewBinder.notifyViewChanged(this);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        View v = this.rootView;
        return (T)(v == null ? null : v.findViewById(id));
    }

	  @Override
	public final void onViewChanged(HasViews f)
    {
        titleText = f.internalFindViewById(R.id.tvCopyRight);
        imageView = f.internalFindViewById(R.id.about_logo);
        subtitleText = f.internalFindViewById(R.id.tvAbout);
        footerText = f.internalFindViewById(R.id.tvCompanyName);
        View tv_ppxy = f.internalFindViewById(R.id.tv_fwxy);
        View tv_yszc = f.internalFindViewById(R.id.tv_yszc);
        View textView_title_back = f.internalFindViewById(R.id.textView_title_back);

        // Click targets are null-checked, but the logo and the three text views below are used
        // without checks, so the layout must contain them.
        if(tv_ppxy!=null)
    	tv_ppxy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                WebViewFragment oth = new WebViewFragment();
				oth.pageTitle = AppConfig.agreementUrl;
				oth.title = "服务协议";
				mainActivity.pushFragment(oth, false);
			}
		});
        if(tv_yszc!=null)
        tv_yszc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                WebViewFragment oth = new WebViewFragment();
				oth.pageTitle = AppConfig.privacyUrl;
				oth.title = "隐私政策";
				mainActivity.pushFragment(oth, false);
			}
		});


        if(textView_title_back != null){
            textView_title_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

		//显示标题
        title = "关于";
        String serverAddrss = AppConfig.serverAddress;
        // The preference defaults to false, so the default logo and texts show until it has been
        // stored as true.
        if(PrefUtils.getBoolean("isFastColudBeiJing",false)){
            //快云北京；
            imageView.setImageResource(R.drawable.lk_about_logo);
            subtitleText.setText(R.string.lk_about_us);
            footerText.setText(R.string.lk_name_us);
        }else {
            imageView.setImageResource(R.drawable.about_logo);
            subtitleText.setText(R.string.about_us);
            footerText.setText(R.string.name_us);
        }
        // The end year comes from the current date formatted as yyyy, so the range always ends at
        // the year the page is opened.
        titleText.setText(String.format("Copyright ©2001–%s All Rights Reserved", CommonUtils.formatDate(new Date(), "yyyy")));
	}
}
