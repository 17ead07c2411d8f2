/*
 * Shows the detail of one allocation order: a header view with a horizontal status timeline and
 * the money fields, above a list of detail rows. The view binding runs in a set order. onCreate
 * registers this fragment with its own notifier, and onCreateView keeps the root view.
 * onViewCreated fires the notifier, so onViewChanged looks the views up through
 * internalFindViewById, wires the submit button and fills everything from the first two tables of
 * cargoList. onDestroyView drops the view references so none outlives the destroyed view.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ClickDispatcher;
import app.dialog.ConfirmDialog;
import app.melrozo.config.StepRecord;
import app.order.adapter.StateTimelineListAdapter;
import app.order.adapter.TaggedItemSelectionAdapter;
import app.sync.DataHelper;
import app.table.Row;
import app.table.Table;
import app.util.UiHelper;

import com.ixrilor.melrozo.R;

import java.util.HashMap;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class AllocationDetailFragment extends OrderDetailFragment implements HasViews, OnViewChangedListener {
  public View rootView;
  public final OnViewChangedNotifier hookManager = new OnViewChangedNotifier();

  public AllocationDetailFragment() {
    new HashMap<>();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The parent's view is kept when it returns one; only a null result makes this fragment
    // inflate its own allocation layout.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_allocation_of_cargo_detail,
          container, false);
    }
    return rootView;
  }

  // Creates the fragment inside its own binding scope, then restores the previous one.
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousHookManager = OnViewChangedNotifier.replaceNotifier(hookManager);
    // Registers into hookManager, the notifier just made current, so the notifyViewChanged call in
    // onViewCreated reaches onViewChanged.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Both adapters exist before any view is bound, as onViewChanged hands them to the two lists.
    detailAdapter = new StateTimelineListAdapter(getActivity(),this);
    orderData = new TaggedItemSelectionAdapter(getActivity(),this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousHookManager);
  }

  @Override
  public final void onDestroyView() {
    // Every view field is cleared after the parent tears down; internalFindViewById then returns
    // null, since rootView is gone.
    super.onDestroyView();
    {
      rootView = null;
      orderNumberText = null;
      customerNameText = null;
      totalAmountText = null;
      totalWeightText = null;
      totalVolumeText = null;
      detailListView = null;
      submitButton = null;
      remarkText = null;
      quantityView = null;
    }
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    hookManager.notifyViewChanged(this);
  }

  @Override
  public final <T extends View> T internalFindViewById(int resourceId) {
    // Null before onCreateView and after onDestroyView, so lookups in those windows give null
    // instead of throwing.
    return rootView == null ? null : rootView.findViewById(resourceId);
  }

  @Override
  public final void onViewChanged(HasViews inflater) {
    orderNumberText = inflater.internalFindViewById(R.id.tv_ddbh);
    customerNameText = inflater.internalFindViewById(R.id.tv_khmc);
    totalAmountText = inflater.internalFindViewById(R.id.tv_hjje);
    totalWeightText = inflater.internalFindViewById(R.id.tv_rj);
    totalVolumeText = inflater.internalFindViewById(R.id.tv_dw);
    detailListView = inflater.internalFindViewById(R.id.lv_detail);
    submitButton = inflater.internalFindViewById(R.id.btn_submit);
    remarkText = inflater.internalFindViewById(R.id.tv_dycs);
    quantityView = inflater.internalFindViewById(R.id.statisticsQuantity);

    {
      {
        if (submitButton != null) {
          submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Disabled on tap to stop repeated submits; it is enabled again here only on the
              // unchanged path.
              submitButton.setEnabled(false);
              // With changes pending, a non-cancelable confirm dialog hands the answer to
              // EventDispatcher 2; without changes the user gets a toast and the fragment is
              // closed.
              if(modified){
                EventDispatcher confirmAction = new EventDispatcher(2, AllocationDetailFragment.this);
                ConfirmDialog dialog = new ConfirmDialog(mainActivity);
                dialog.titleText = "询问";
                dialog.contentText = "确定修改订单吗？";
                dialog.okText = "确定";
                dialog.cancelText = "取消";
                dialog.setCancelable(false);
                dialog.listener = confirmAction;
                dialog.setOnCancelListener(null);
                dialog.show();
              }else{
                UiHelper.toastOnUiThread(mainActivity,"未修改订单数据");
                submitButton.setEnabled(true);
                mainActivity.popFragment(null,false);
              }
            }
          });
        }
      }
    }
    // The header layout is inflated with no parent and added to the list as a header, so it
    // scrolls with the detail rows.
    LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
    View headView = layoutInflater.inflate(R.layout.allocation_of_cargo_detail_head, null);
    {
      detailRecyclerView = headView.findViewById(R.id.rv_zt);
      countText = headView.findViewById(R.id.tv_dz);
      unitText = headView.findViewById(R.id.tv_ys);
      dateText = headView.findViewById(R.id.tv_yisk);
      taxText = headView.findViewById(R.id.tv_bz);
      // Fixed size lets the timeline skip re-measuring itself when its items change; the
      // horizontal manager lays the steps out in one row.
      detailRecyclerView.setHasFixedSize(true);
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
      linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
      detailRecyclerView.setLayoutManager(linearLayoutManager);
    }
    // The header is added before setAdapter, which older ListView versions require.
    detailListView.addHeaderView(headView);
    detailRecyclerView.setAdapter(detailAdapter);
    detailListView.setAdapter(orderData);

    {
      // Table 0 holds the order header and table 1 its detail rows; without a header table no
      // field is filled and calculateTotals is not run, though the image click below is still
      // wired.
      Table headTb = cargoList.getTable(0);
      Table dataTb = cargoList.getTable(1);
      if (headTb != null) {
        Row ht = headTb.getRow(0);
        {
          detailRecyclerView.setVisibility(View.VISIBLE);
          detailAdapter.items = StepRecord.buildSteps(ht);
          detailAdapter.notifyDataSetChanged();
        }
        orderNumberText.setText(ht.getString("ddbh"));
        customerNameText.setText(ht.getString("khmc"));
        // setScale(2, 4) rounds half up to two places: 12.345 becomes "12.35" and 7 becomes
        // "7.00".
        totalAmountText.setText(ht.getDecimal("zje").setScale(2, 4).toPlainString());
        String bz = ht.getString("bz");
        // The remark and address lines stay hidden unless their text is non-empty.
        if (!bz.isEmpty()) {
          taxText.setVisibility(View.VISIBLE);
          taxText.setText("备注：" + bz);
        }
        title = DataHelper.getOrderTypeName(ht.getInt("ddlx")) + "明细";
        getActivity().setTitle(title);
        unitText.setText(ht.getString("ysk").equals("null") ? "0" : ht.getDecimal("ysk").setScale(2, 4).toPlainString());
        dateText.setText(ht.getString("ysk").equals("null") ? "0" : ht.getDecimal("yisk").setScale(2, 4).toPlainString());
        String dz = ht.getString("XXDZ");
        if (!dz.isEmpty()) {
          countText.setVisibility(View.VISIBLE);
          countText.setText("地址：" + dz);
        }
        int dycs = ht.getInt("dycs");
        // A count of 3 shows "后台打印3次"; zero or less shows "后台未打印".
        remarkText.setText(dycs > 0 ? "后台打印" + dycs + "次" : "后台未打印");
        title = DataHelper.getOrderTypeName(ht.getInt("ddlx"));
        getActivity().setTitle(title);
        // The adapter takes the order state as its selected index, replaces its items with every
        // row of the detail table and gets a SaveConfirmListener for selections, before the totals
        // are computed.
        orderData.selectedIndex = ht.getInt("zt");
        headTb.getRow(0).getBoolean("sfyck");
        orderData.data = dataTb;
        orderData.clear();
        orderData.addAll(dataTb.rows);
        orderData.selection = new SaveConfirmListener(this);
        calculateTotals();
      }
    }
    binding.imageText.setOnClickListener(new ClickDispatcher(8,this));
  }

}
