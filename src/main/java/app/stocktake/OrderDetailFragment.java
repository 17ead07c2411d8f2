/*
 * Shows the detail of one stock check. The screen has a header with warehouse, date and audit
 * state, a color legend for gain, loss, even and uncounted rows, and a list filled in the
 * background. Lifecycle order matters: onCreate registers this fragment with a view-change
 * notifier and creates the adapter, and onCreateView inflates through the base class binding.
 * onViewCreated fires the notifier, and onViewChanged then binds everything and starts the
 * PdcDetailTask load, whose results reach DetailLoadCallback on the main thread.
 */
package app.stocktake;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.melrozo.R;

import app.base.ClickDispatcher;
import app.order.adapter.TaggedProductDetailAdapter;
import app.util.CommonUtils;
import app.util.ConvertUtils;
import app.util.UiHelper;

import java.util.HashMap;
import androidx.recyclerview.widget.DividerItemDecoration;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class OrderDetailFragment extends OrderDetailBaseFragment implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier presenterHelper = new OnViewChangedNotifier();
    public View rootView;

    @Override
    public final void onViewChanged(HasViews viewFinder) {

        // The lookup goes through internalFindViewById, so it resolves against the rootView stored
        // in onCreateView.
        recyclerView = (DelayBindRecyclerView)viewFinder.internalFindViewById(R.id.grid);
        title="盘点明细";
        // pendingData carries the id as text from the list screen; without it orderId keeps the
        // empty id from the base class.
        if(this.pendingData!=null && !this.pendingData.toString().equals(""))
            this.orderId = ConvertUtils.toUuidOrNil(this.pendingData.toString());

        binding.setTitle("0");
        // orderInfo must be set by whoever opens this screen before the view is bound;
        // ItemClickHandler does so from the tapped row.
        binding.setValue(orderInfo.name);
        binding.setLabel(CommonUtils.formatDateTime(orderDate));
        // Only the audited state recolors the title; the unaudited state keeps the layout's own
        // color.
        if (isAudited){
            binding.titleView.setTextColor(getResources().getColor(R.color.orange_main));
            binding.titleView.setText("已审核");
        }else {
            binding.titleView.setText("未审核");
        }

        // Taps on the image label go to ClickDispatcher with code 22 and this fragment.
        binding.imageLabel.setOnClickListener(new ClickDispatcher(22,this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        // The adapter was created in onCreate, so it exists here before the load below starts
        // filling it.
        recyclerView.setAdapter(adapter);

        // The load runs on an IO thread and its results are delivered on the main thread, after
        // the adapter has been attached.
        Observable.create(new PdcDetailTask(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DetailLoadCallback(this));

        int color_gain = this.getResources().getColor(R.color.pd_ying);
        int color_loss = this.getResources().getColor(R.color.pd_kui);
        int color_even = this.getResources().getColor(R.color.pd_ping);
        int color_pending = this.getResources().getColor(R.color.black_color_2);

        SpannableString ss = new SpannableString("绿色 盘盈，红色 盘亏，蓝色 盘平，黑色 未盘");

        // The spans are character offsets into the legend text: 0–2 covers 绿色, 6–8 红色, 12–14 蓝色
        // and 18–20 黑色, so changing the wording means changing these offsets too.
        UiHelper.setColorSpan(ss, 0, 2, color_gain);
        UiHelper.setColorSpan(ss, 6, 8, color_loss);
        UiHelper.setColorSpan(ss, 12, 14, color_even);

        UiHelper.setColorSpan(ss, 18, 20, color_pending);

        binding.valueView.setText(ss);
    }

    public OrderDetailFragment() {
        new HashMap<>();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call inflates the data-binding layout and returns its root; the plain inflate
        // below runs only if that result is null.
        View view = super.onCreateView(layoutinflater, container, savedInstanceState);
        rootView = view;
        if (rootView == null) {
            rootView = layoutinflater.inflate(R.layout.fragment_order_detail, container, false);
        }
        return rootView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The notifier swap scopes the registration: while presenterHelper is current, this
        // fragment is registered as its listener, and the previous notifier is restored at the
        // end.
        OnViewChangedNotifier previousScope = OnViewChangedNotifier.replaceNotifier(presenterHelper);


        OnViewChangedNotifier.registerOnViewChangedListener(this);
        getActivity();

        // Created before super.onCreate and well before onViewChanged attaches it to the list.
        this.adapter = new TaggedProductDetailAdapter(this);
        super.onCreate(savedInstanceState);

        OnViewChangedNotifier.replaceNotifier(previousScope);

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Clearing the references makes internalFindViewById return null once the view is gone.
        rootView = null;
        recyclerView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Triggers onViewChanged with this fragment as the view finder; all view binding and the
        // data load start from there.
        presenterHelper.notifyViewChanged(this);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        View rootView = this.rootView;
        return rootView == null ? null : rootView.findViewById(id);
    }
}
