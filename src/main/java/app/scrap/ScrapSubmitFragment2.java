/*
 * Binds a scrap submit page once its view exists. It sets the page title, fills the keyword and
 * hint from the app key and the warehouse name, hooks the confirm button, checks a radio button
 * from the stored print count, and registers a layout listener on the container. The notifier
 * pairing in onCreate routes the notification from onViewCreated to onViewChanged. warehouse must
 * be assigned before the view is created, since its name is read there.
 */
package app.scrap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilor.melrozo.R;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ScrapSubmitFragment2 extends ScrapSubmitFragment implements HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier helper = new OnViewChangedNotifier();
    public ScrapSubmitFragment2() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap and its restore after super.onCreate must stay paired so that the registration
        // attaches this fragment to helper.
        OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(old);
        return;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_chanpin_baofei_submit, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only contentView is cleared here; the binding and layoutListener fields keep their
        // values.
        contentView = null;
        return;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        helper.notifyViewChanged(this);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews host) {
        final app.scrap.ScrapSubmitFragment2 fragment = this;
        fragment.title = "商品报废提交";
        // mainActivity can still be null when this runs, so it is taken from getActivity(), and
        // the cast assumes the host is MainActivity.
        if (fragment.mainActivity == null) {
            fragment.mainActivity = (app.main.MainActivity) getActivity();
        }
        fragment.binding.setKeyword(app.melrozo.config.Globals.appKey);
        // warehouse must be non-null at this point, because its name is read directly.
        fragment.binding.setHint(fragment.warehouse.name);
        // Confirm uses a handler built with 15 and this fragment.
        fragment.binding.confirmButton.setOnClickListener(new app.base.ClickHandler(15, fragment));
        CompoundButton checked;
        // A stored print count of 1 or 2 selects the matching radio button; any other value, or no
        // stored value, selects the first (no print; SubmitTask reads the radios the same way).
        if (app.melrozo.config.AppConfig.getPrintCount() != null)
        {
                // getPrintCount is called once for the null check and again for the conversion; a
                // stored 2 selects radioThird.
                int printCount = app.util.ConvertUtils.toInt(app.melrozo.config.AppConfig.getPrintCount());
                if (printCount == 1)
                        checked = fragment.binding.radioSecond;
                else if (printCount == 2)
                        checked = fragment.binding.radioThird;
                else
                        checked = fragment.binding.radioFirst;
        }
        else
        {
            checked = fragment.binding.radioFirst;
        }
        checked.setChecked(true);
        // keep the layout adjusted while the soft keyboard changes the visible area
        ConstraintLayout layout = fragment.binding.container;
        // The listener is kept in the fragment's layoutListener field and is built with both the
        // container and optionsLayout.
        fragment.layoutListener = new app.base.LayoutListener(layout, fragment.binding.optionsLayout);
        layout.getViewTreeObserver().addOnGlobalLayoutListener(fragment.layoutListener);
    }

}
