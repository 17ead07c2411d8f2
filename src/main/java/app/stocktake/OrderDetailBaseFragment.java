/*
 * Base screen for the detail of one stock check. It inflates the detail layout through data
 * binding and holds the state a subclass fills before and after display: order id, warehouse,
 * audit flag, date, adapter and list. Back navigation always pops the screen with no confirm.
 */
package app.stocktake;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.melrozo.R;

import app.base.BaseFragment;
import app.databinding.StatisticsSummaryBinding;
import app.order.adapter.TaggedProductDetailAdapter;
import app.stock.model.Warehouse;
import app.table.Table;
import app.util.CommonUtils;
import app.util.IdGenerator;

import java.util.Date;
import java.util.UUID;

public class OrderDetailBaseFragment extends BaseFragment {
    public StatisticsSummaryBinding binding = null;
    public TaggedProductDetailAdapter adapter;
    public DelayBindRecyclerView recyclerView;
    public Table dataTable;
    /**
     * Starts as the empty id; the subclass replaces it when pendingData holds non-empty text.
     */
    public UUID orderId = IdGenerator.emptyId();
    public Warehouse orderInfo = null;
    public boolean isAudited=false; //已审核
    /**
     * Defaults to the current time, so a screen opened without a date shows the moment it was
     * created.
     */
    public Date orderDate = CommonUtils.now(); //单据日期

    public OrderDetailBaseFragment() {
    }


    @Override
    public final void onBackPressed() {
        mainActivity.popFragment("", false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding has to be set here, because the subclass's onViewChanged writes the header
        // through it.
        binding = (StatisticsSummaryBinding) ViewDataBinding.j(inflater, R.layout.fragment_order_detail, container, false, null);
        return binding.getRoot();
    }

}
