/*
 * Builds the stocktake audit submit screen on top of StocktakeReviewBaseFragment and wires it
 * through AndroidAnnotations view-change notification. onCreate registers this fragment on its own
 * notifier, onCreateView keeps the inherited view or inflates fragment_kcpd_sh_submit, and
 * onViewCreated fires the notifier so onViewChanged runs once the views exist. onViewChanged
 * clears the header texts, fills the title and warehouse name, and attaches the confirm and cancel
 * handlers, both with code 25.
 */
package app.stocktake;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrilor.melrozo.R;

import java.util.HashMap;

import app.base.ClickHandler;
import app.main.MainActivity;


import app.base.ClickDispatcher;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

/**
 * 功能说明：盘点单审核提交页面。
 */
public final class StocktakeAuditFragment extends StocktakeReviewBaseFragment implements HasViews, OnViewChangedListener {

    public View rootView;

    public final OnViewChangedNotifier eventScope = new OnViewChangedNotifier();

    public StocktakeAuditFragment() {
        new HashMap<String, Object>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The listener must be registered while eventScope is the current notifier so that it
        // lands there; the previous notifier is put back after super.onCreate.
        OnViewChangedNotifier oldScope = OnViewChangedNotifier.replaceNotifier(eventScope);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldScope);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_kcpd_sh_submit, container, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so that internalFindViewById returns null once the view is gone.
        rootView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        eventScope.notifyViewChanged(this);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        View rootView = this.rootView;
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        binding.setTitleText("");
        binding.setSubtitleText("");
        binding.setWarehouseName("");
        if (mainActivity == null) {
            mainActivity = (MainActivity) getActivity();
        }
        title = "盘点单审核提交";
        // warehouse must be set before the view is created, because its name is read here.
        binding.setWarehouseName(warehouse.name);
        binding.confirmButton.setOnClickListener(new ClickDispatcher(25, this));
        binding.cancelButton.setOnClickListener(new ClickHandler(25, this));
    }
}
