package app.ui;

import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.ixrilor.melrozo.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;

import app.order.adapter.FragmentPageAdapter;
import app.util.AppHolder;

public final class GuideFragment extends GuideBaseFragment implements y9.a_2, y9.b_2 {
    public View guideView;
    public final k9.j_2 scope;

    public GuideFragment() {
        // field(s) initialization
        scope = new k9.j_2(1);
        new HashMap<>();
    }

    public static void setAutoBrightness(GuideFragment fragment) {
        int brightnessMode = 0;
        try {
            brightnessMode = Settings.System.getInt(AppHolder.application.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Exception ex) {
            Log.e("FenXiao", "获得当前屏幕的亮度模式失败：", ex);
        }
        if (Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL == brightnessMode) {
            try {
                // switch screen brightness to automatic
                Settings.System.putInt(AppHolder.application.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
            } catch (Exception ex) {
                // write error to log
                Log.e("FenXiao", "设置当前屏幕的亮度模式失败：", ex);
            }
        }
    }

    public static void runSuperDeleteOldPackages(GuideFragment fragment) {
        fragment.superDeleteOldPackages();
    }

    @Override
    public final void G(Bundle savedInstanceState) {
        // make this fragment's notifier current while the base creates itself
        k9.j_2 previous = k9.j_2.b;
        k9.j_2.b = scope;
        k9.j_2.c(this);
        super.G(savedInstanceState);
        k9.j_2.b = previous;
    }

    @Override
    public final void J() {
        J = true;
        // clear saved pointers
        guideView = null;
        guidePager = null;
        pageIndicator = null;
    }

    @Override
    public final void l(y9.a_2 views) {
        // get references to UI widgets
        guidePager = (ViewPager) views.h(R.id.view_pager);
        pageIndicator = (CirclePageIndicator) views.h(R.id.vpIndicator);
        // instantiate pager adapter
        pagerAdapter = new FragmentPageAdapter(s());
        // retrieve the array of resource identifiers of the images
        guideImageIds = x().obtainTypedArray(R.array.array_guid1);
        // retrieve the array of resource identifiers of the text images
        guideTextIds = x().obtainTypedArray(R.array.array_guid2);
        // list of fragments
        ArrayList<androidx.fragment.app.n_2> pages = new ArrayList<>();
        // one page per image
        for (int index = 0; index < guideImageIds.length(); index++) {
            // instantiate page fragment
            ScrollableImagePagerHelper page = new GuidePagerFragment();
            // update the image resource identifier
            page.leftIconId = guideImageIds.getResourceId(index, 0);
            // update the text image
            page.rightIconId = guideTextIds.getResourceId(index, 0);
            // handle icon clicks
            page.iconClickListener = startClickListener;
            // add the fragment to the list
            pages.add(page);
        }
        // update adapter source
        pagerAdapter.fragments = pages;
        // update ViewPager's adapter
        guidePager.setAdapter(pagerAdapter);
        // update page indicator's view pager
        pageIndicator.setViewPager(guidePager);
        // display the first pager item
        guidePager.setCurrentItem(0);
        // handle page changes
        pageIndicator.setOnPageChangeListener(new GuideBaseFragment.PageChangeListener());
        // enable automatic brightness
        enableAutoBrightness();
    }

    @Override
    public final View H(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        guideView = null;
        guideView = inflater.inflate(R.layout.fragment_guide, container, false);
        return guideView;
    }

    @Override
    public final void R() {
        scope.b(this);
    }

    @Override
    public final <T extends View> T h(int resId) {
        if (guideView == null) {
            return null;
        }
        return guideView.<T>findViewById(resId);
    }

    @Override
    public final void deleteOldPackages() {
        v9.a_2.a(new v9.a_2.b_2("", 0L, "") {
            @Override
            public final void a() {
                try {
                    // delete old packages
                    GuideFragment.runSuperDeleteOldPackages(GuideFragment.this);
                } catch (Throwable e) {
                    // propagate exception
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public final void enableAutoBrightness() {
        v9.a_2.a(new v9.a_2.b_2("", 0L, "") {
            @Override
            public final void a() {
                try {
                    GuideFragment.setAutoBrightness(GuideFragment.this);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    private void superDeleteOldPackages() {
        super.deleteOldPackages();
    }
}
