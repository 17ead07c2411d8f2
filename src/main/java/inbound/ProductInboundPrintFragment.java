/*
 * Hooks the submit screen into the annotation view-notification cycle. onCreate makes this
 * fragment's notifier current while the superclass is created; onViewCreated fires it;
 * onViewChanged then binds fields and click handlers once the view exists. The fields assigned
 * there are cleared again in onDestroyView, so a destroyed view is not kept.
 */
package inbound;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dialog.ClickDispatcher;
import app.main.MainActivity;
import app.product.inbound.SubmitFragment;
import app.select.ActionClickListener;
import app.stock.count.ClickRouter;

import com.ixrilor.melrozo.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 入库管理提交 view side: title bar back to the editor (ActionClickListener 2), the
 * warehouse line opens the warehouse picker (ActionClickListener 3), tvTag2 opens the line detail
 * (app.dialog.ClickDispatcher 19), the submit button validates and submits (ClickRouter 7).
 */
public final class ProductInboundPrintFragment extends SubmitFragment implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    public View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back after super.onCreate, so only listeners registered
        // during this fragment's creation land in its own notifier.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs onViewChanged with this fragment as the finder, after onCreateView has already
        // stored rootView.
        notifier.notifyViewChanged(this);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        nameInput = null;
        totalsText = null;
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // rootView is null before onCreateView and after onDestroyView, so lookups made then
        // return null instead of failing.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // The activity is filled in lazily, and one already assigned is kept.
        if (mainActivity == null) {
            mainActivity = (MainActivity) getActivity();
        }
        nameInput = binding.etInput;
        // Looked up through the finder, so it stays null if the layout has no tvTag1.
        totalsText = finder.internalFindViewById(R.id.tvTag1);
        binding.imageText.setText("入库提交");
        binding.imageText.setOnClickListener(new ActionClickListener(2, this));
        binding.tvTitle.setOnClickListener(new ActionClickListener(3, this));
        binding.btnConfirm.setOnClickListener(new ClickRouter(7, this));
        TextView detail = finder.internalFindViewById(R.id.tvTag2);
        // The detail link is optional: a layout without tvTag2 simply gets no detail action.
        if (detail != null) {
            detail.setText("查看明细");
            detail.setOnClickListener(new ClickDispatcher(19, this));
        }
        // Called after all the fields and handlers above have been assigned.
        bindViews();
    }
}
