/*
 * Concrete guide screen built on GuideBaseFragment. It registers itself with its own
 * OnViewChangedNotifier while the base is created, and once the view exists that notifier calls
 * onViewChanged. onViewChanged binds the pager and indicator, builds one GuidePagerFragment per
 * guide image and turns on automatic brightness. Deleting old installers and switching brightness
 * both run on BackgroundExecutor, and any throwable goes to the thread's default
 * uncaught-exception handler.
 */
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

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GuideFragment extends GuideBaseFragment implements HasViews, OnViewChangedListener {
    public View guideView;
    /**
     * Notifier made current during onCreate and fired in onViewCreated; firing it is what leads to
     * onViewChanged.
     */
    public final OnViewChangedNotifier scope;

    public GuideFragment() {
        // field(s) initialization
        scope = new OnViewChangedNotifier();
        new HashMap<>();
    }

    /**
     * Reads the brightness mode and switches it to automatic only when it is manual. If the read
     * fails, brightnessMode stays 0, which equals SCREEN_BRIGHTNESS_MODE_MANUAL, so a write is
     * still tried. A failed write, for example without permission to change system settings, is
     * logged and ignored.
     */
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

    /**
     * Static bridge for the background task to reach the base deletion; calling deleteOldPackages
     * there would dispatch to this class's override and only schedule another task.
     */
    public static void runSuperDeleteOldPackages(GuideFragment fragment) {
        fragment.superDeleteOldPackages();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // make this fragment's notifier current while the base creates itself
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(scope);
        // Registration goes to the current notifier, which is scope at this point.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps later registrations out of this fragment's
        // scope.
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    /**
     * Drops view references after the view is destroyed; internalFindViewById then returns null
     * until a new view is inflated.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // clear saved pointers
        guideView = null;
        guidePager = null;
        pageIndicator = null;
    }

    /**
     * Called once scope is notified from onViewCreated, so the looked-up widgets exist. Each page
     * gets the image and text id at the same index, with 0 when getResourceId finds no resource
     * there, and every page shares startClickListener.
     */
    @Override
    public final void onViewChanged(HasViews views) {
        // get references to UI widgets
        guidePager = (ViewPager) views.internalFindViewById(R.id.view_pager);
        pageIndicator = (CirclePageIndicator) views.internalFindViewById(R.id.vpIndicator);
        // instantiate pager adapter
        pagerAdapter = new FragmentPageAdapter(getChildFragmentManager());
        // retrieve the array of resource identifiers of the images
        guideImageIds = getResources().obtainTypedArray(R.array.array_guid1);
        // retrieve the array of resource identifiers of the text images
        guideTextIds = getResources().obtainTypedArray(R.array.array_guid2);
        // list of fragments
        ArrayList<androidx.fragment.app.Fragment> pages = new ArrayList<>();
        // one page per image
        for (int index = 0; index < guideImageIds.length(); index++) {
            // instantiate page fragment
            ImageDialogBase page = new GuidePagerFragment();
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

    /**
     * Keeps the inflated root so internalFindViewById can search it.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        guideView = null;
        guideView = inflater.inflate(R.layout.fragment_guide, container, false);
        return guideView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after super.onViewCreated triggers onViewChanged with this fragment as the
        // view source.
        scope.notifyViewChanged(this);
    }

    @Override
    public final <T extends View> T internalFindViewById(int resId) {
        if (guideView == null) {
            return null;
        }
        return guideView.<T>findViewById(resId);
    }

    /**
     * Runs the base deletion on a background thread, so a guide tap does not wait for file
     * deletion; it returns before the files are gone, and the click listener's navigation can
     * happen first.
     */
    @Override
    public final void deleteOldPackages() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public final void execute() {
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

    /**
     * Called at the end of onViewChanged; the settings read and write happen off the UI thread.
     */
    public final void enableAutoBrightness() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public final void execute() {
                try {
                    GuideFragment.setAutoBrightness(GuideFragment.this);
                } catch (Throwable e) {
                    // As in deleteOldPackages, a throwable is handed to the default
                    // uncaught-exception handler rather than left inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Reaches GuideBaseFragment's implementation directly, skipping this class's background
     * override.
     */
    private void superDeleteOldPackages() {
        super.deleteOldPackages();
    }
}
