/*
 * The last screen before an allocation is submitted. It wires its views after they are created and
 * runs the submit path. While the superclass is created, onCreate puts in its own
 * OnViewChangedNotifier so that this object is registered as the view-changed listener.
 * onViewCreated later fires that notifier, and onViewChanged then looks up views through rootView
 * and attaches the click handlers. When the outgoing warehouse allows payment, submit goes
 * straight to the submit page; otherwise a StockCheckTask first checks stock on an IO thread and
 * PreviewSubscriber receives the outcome on the main thread. An empty cart opens the detail page
 * as soon as setup finishes.
 */
package app.allocation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.base.MultiCallbackDispatcher;
import app.transfer.ui.TransferItemAdapterWithData;
import com.ixrilor.melrozo.R;

import java.util.HashMap;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AllocationPreviewFragment extends AllocationPreviewFragment2 implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier binder = new OnViewChangedNotifier();
    public View rootView;

    public AllocationPreviewFragment() {
        new HashMap<>();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Every lookup goes through internalFindViewById, so lookups only work once onCreateView
        // has set rootView. The optional views are null-checked, but the layout must contain
        // listView because it is used below without a check.
        listView = (ListView) finder.internalFindViewById(R.id.grid);
        TextView lblBottom = (TextView) finder.internalFindViewById(R.id.lblBottom);
        View back = finder.internalFindViewById(R.id.textView_title_back);
        View btnSubmit = finder.internalFindViewById(R.id.btnSubmit);
        View tvEdit = finder.internalFindViewById(R.id.tvEdit);

        if (null != back) {
            back.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    AllocationPreviewFragment.this.onBackPressed();
                }
            });
        }

        if (null != btnSubmit) {
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    AllocationPreviewFragment fragment = AllocationPreviewFragment.this;
                    if (fragment.outWarehouse.allowsPayment) {
                        fragment.goToSubmitPage();

                    } else {
                        // The stock check runs off the main thread. PreviewSubscriber gets either
                        // the success value or the shortage error back on the main thread.
                        Observable.create(new StockCheckTask(fragment))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new PreviewSubscriber(fragment));
                    }
                }
            });
        }


        if (null != tvEdit) {
            tvEdit.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    AllocationPreviewFragment.this.goToDetailPage();
                }
            });
        }


        title = "退货审核";
        binding.setLabel(outWarehouse.name);
        binding.setHint(inWarehouse.name);
        adapter.listener = new MultiCallbackDispatcher(15, this);
        adapter.warehouse = outWarehouse;
        listView.setAdapter(adapter);

        if (getCartTable().getRowCount() <= 0) {
            // Posting to the list view runs goToDetailPage after the current setup pass finishes
            // rather than in the middle of it.
            listView.post(this::goToDetailPage);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the superclass takes priority; the layout is inflated only when the
        // superclass returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_allocation_preview, container, false);
        }
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must follow super.onViewCreated, after onCreateView has stored rootView, so that
        // the lookups done in onViewChanged find their views.
        binder.notifyViewChanged(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while super.onCreate runs, so registration goes to this
        // fragment's binder; the previous notifier is put back afterwards. The adapter is created
        // before super.onCreate, so it already exists while the superclass sets up.
        OnViewChangedNotifier prevBinder = OnViewChangedNotifier.replaceNotifier(binder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        adapter = new TransferItemAdapterWithData(getActivity(), this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(prevBinder);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        View retView = rootView == null ? null : rootView.findViewById(id);
        return (T) retView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing rootView makes later lookups return null instead of reaching into a destroyed
        // view hierarchy.
        rootView = null;
        listView = null;
    }
}
