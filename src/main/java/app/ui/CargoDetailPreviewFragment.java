/*
 * Displays one order's details. A header row from table 0 fills the top fields, a horizontal
 * status timeline and a summary line. The rows of table 1 fill the detail list and the amount,
 * weight, volume and pack-count totals. onCreate registers this fragment on its own viewLifecycle
 * notifier and builds both adapters. onCreateView inflates the layout into rootView. onViewCreated
 * then fires the notifier, so onViewChanged runs once the views exist and finds them through
 * internalFindViewById, which searches rootView.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixrilor.melrozo.R;

import java.math.BigDecimal;
import java.util.HashMap;

import app.melrozo.config.BillStep;
import app.melrozo.config.StepRecord;
import app.order.adapter.ProductAdapter;
import app.order.adapter.StateTimelineListAdapter;
import app.sync.DataHelper;
import app.table.Row;
import app.table.Table;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class CargoDetailPreviewFragment extends AllocationDetailBase implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier viewLifecycle = new OnViewChangedNotifier();
    public CargoDetailPreviewFragment() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for viewLifecycle so the next call registers this
        // fragment there alone; the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(viewLifecycle);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both adapters exist before any view is created, because onViewChanged attaches them to
        // the lists and fills them.
        statisticsView = new StateTimelineListAdapter(getActivity(), this);
        headerAdapter = new ProductAdapter(getActivity(), this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(old);
    }

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.rootView = null;
        this.rootView = inflater.inflate(R.layout.fragment_allocation_of_cargo_detail_preview, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Every view reference is dropped with the view hierarchy; onViewChanged looks them up
        // again for the next view.
        super.onDestroyView();
        rootView = null;
        orderNumberView = null;
        customerNameView = null;
        totalAmountView = null;
        rjView = null;
        unitView = null;
        detailListTitleView = null;
        detailList = null;
        submitButton = null;
        printCountView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewLifecycle.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        orderNumberView = finder.internalFindViewById(R.id.tv_ddbh);
        customerNameView = finder.internalFindViewById(R.id.tv_khmc);
        totalAmountView = finder.internalFindViewById(R.id.tv_hjje);
        rjView = finder.internalFindViewById(R.id.tv_rj);
        unitView = finder.internalFindViewById(R.id.tv_dw);
        detailListTitleView = finder.internalFindViewById(R.id.tv_order_info);
        detailList = finder.internalFindViewById(R.id.lv_detail);
        Button printButton = finder.internalFindViewById(R.id.btn_submit);
        submitButton = finder.internalFindViewById(R.id.tv_dycs);
        printCountView = finder.internalFindViewById(R.id.statisticsQuantity);
        View backButton = finder.internalFindViewById(R.id.textView_title_back);
        // A missing back view is tolerated, but the other looked-up views are used without null
        // checks, so the layout must contain them.
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        // The head layout is inflated without a parent and added as a list header, so it scrolls
        // with the rows. Its tv_order_info replaces the one found in the main layout, so the
        // summary text set below lands in the header.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.allocation_of_cargo_detail_head, null);
        statusList = rootView.findViewById(R.id.rv_zt);
        unpaidView = rootView.findViewById(R.id.tv_dz);
        detailAdapter = rootView.findViewById(R.id.tv_ys);
        paidView = rootView.findViewById(R.id.tv_yisk);
        addressView = rootView.findViewById(R.id.tv_bz);
        detailListTitleView = rootView.findViewById(R.id.tv_order_info);
        statusList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // 0 is LinearLayoutManager.HORIZONTAL, so the status steps run in one row.
        layoutManager.setOrientation(0);
        statusList.setLayoutManager(layoutManager);
        // The header is added before setAdapter, which older ListView versions require.
        detailList.addHeaderView(rootView);
        statusList.setAdapter(statisticsView);
        detailList.setAdapter(headerAdapter);

        // A missing table 0 skips all header fields, but table 1 is read below without a check and
        // must be present.
        Table header = dataHolder.getTable(0);
        Table body = dataHolder.getTable(1);
        if (header != null) {
            Row headerRow = header.getRow(0);
            statusList.setVisibility(View.VISIBLE);
            statisticsView.items = StepRecord.buildSteps(headerRow);
            statisticsView.notifyDataSetChanged();
            orderNumberView.setText(headerRow.getString("ddbh"));
            customerNameView.setText(headerRow.getString("khmc"));
            // Amounts show two decimals rounded half up, e.g. 12.345 becomes 12.35. This field is
            // overwritten at the end with the sum of the detail rows.
            totalAmountView.setText(headerRow.getDecimal("zje").setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            String remark = headerRow.getString("bz");
            if (!remark.isEmpty()) {
                addressView.setVisibility(View.VISIBLE);
                addressView.setText("备注：" + remark);
            }
            title = DataHelper.getOrderTypeName(headerRow.getInt("ddlx")) + "明细";
            getActivity().setTitle(title);
            // When column ysk reads as the text "null", both this field and the next show 0
            // instead of a parsed decimal.
            detailAdapter.setText(headerRow.getString("ysk").equals("null") ? "0" : headerRow.getDecimal("ysk").setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            paidView.setText(headerRow.getString("ysk").equals("null") ? "0" : headerRow.getDecimal("yisk").setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            String address = headerRow.getString("XXDZ");
            if (!address.isEmpty()) {
                unpaidView.setVisibility(View.VISIBLE);
                unpaidView.setText("地址：" + address);
            }

            int printCount = headerRow.getInt("dycs");
            // A count of zero or less shows the not-printed text; a count of 3 shows 后台打印3次.
            submitButton.setText(printCount <= 0 ? "后台未打印" : "后台打印" + printCount + "次");
            // The summary line is built only when column zt equals BillStep.FH.code, and each
            // optional part is appended only when its amount is nonzero.
            if (headerRow.getInt("zt") == BillStep.FH.code) {
                detailListTitleView.setVisibility(View.VISIBLE);
                BigDecimal totalAmount = headerRow.getDecimal("hjje");
                String titleText = "销售单号：" + headerRow.getString("ckdh") + "，合计金额：" + totalAmount.setScale(2, BigDecimal.ROUND_HALF_UP)
                        + "，收款方式：" + headerRow.getString("skfsmc");
                BigDecimal skje = headerRow.getDecimal("skje");
                if (skje.compareTo(BigDecimal.ZERO) != 0) {
                    titleText += "，刷卡：" + skje.setScale(2, BigDecimal.ROUND_HALF_UP);
                }
                BigDecimal ysk = headerRow.getDecimal("ysk1");
                if (ysk.compareTo(BigDecimal.ZERO) != 0) {
                    titleText += "，应收款：" + ysk.setScale(2, BigDecimal.ROUND_HALF_UP);
                }
                BigDecimal deduction = headerRow.getDecimal("mlje");
                if (deduction.compareTo(BigDecimal.ZERO) != 0) {
                    titleText += "，优惠：" + deduction.setScale(2, BigDecimal.ROUND_HALF_UP);
                }
                // Cash is whatever remains of hjje after card, receivable and discount. For
                // example, 100 - 30 - 5 - 10 gives 55. A remainder of zero is left out.
                BigDecimal cash = totalAmount.subtract(skje).subtract(deduction).subtract(ysk);
                if (cash.compareTo(BigDecimal.ZERO) != 0) {
                    titleText += "，现金：" + cash.setScale(2, BigDecimal.ROUND_HALF_UP);
                }

                detailListTitleView.setText(titleText);
            }
        }

        // The body rows replace any earlier adapter items, and the loop below walks the same rows
        // for the totals.
        headerAdapter.dataSet = body;
        headerAdapter.clear();
        headerAdapter.addAll(body.rows);
        BigDecimal totalWeight = BigDecimal.ZERO;
        BigDecimal totalAmount = BigDecimal.ZERO;
        BigDecimal totalVolume = BigDecimal.ZERO;
        int largeCount = 0;
        int midCount = 0;
        int mainCount = 0;
        for (Row x : headerAdapter.dataSet.rows) {
            totalAmount = totalAmount.add(x.getDecimal("je"));
            // Weight and volume are per-unit values times the fhsl count, so dwzl 500 with a count
            // of 4 adds 2000.
            int count = x.getInt("fhsl");
            totalWeight = totalWeight.add(x.getDecimal("dwzl").multiply(BigDecimal.valueOf(count)));
            totalVolume = totalVolume.add(x.getDecimal("dwtj").multiply(BigDecimal.valueOf(count)));
            int zlhsbl = x.getInt("zlhsbl");
            int zjhsbl = x.getInt("zjhsbl");
            // The count is split greedily. Whole zlhsbl packs come first, then whole zjhsbl packs
            // from the rest, and the remainder counts as single units. For example, count 17 with
            // zlhsbl 12 and zjhsbl 2 gives 1, 2 and 1. A ratio of zero or less skips that level.
            int lCount = zlhsbl > 0 ? count / zlhsbl : 0;
            int mCount = 0;
            if (zjhsbl > 0) {
                mCount = (count - lCount * zlhsbl) / zjhsbl;
            }
            int add = count - lCount * zlhsbl - zjhsbl * mCount;
            // A zlhsbl of 1 would make every unit a large pack, so the whole count is kept as
            // single units instead.
            if (zlhsbl == 1) {
                mCount = 0;
                lCount = 0;
                add = count;
            }

            largeCount += lCount;
            midCount += mCount;
            mainCount += add;
        }
        printCountView.setAmounts(largeCount, midCount, mainCount);
        totalAmountView.setText(totalAmount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());

        // Weight is divided by 1000 to three decimals with trailing zeros removed, so 2500 shows
        // 2.5. Zero totals show 0 directly. Volume is only rounded to three decimals.
        unitView.setText(totalWeight.compareTo(BigDecimal.ZERO) == 0 ? "0" : totalWeight.divide(BigDecimal.valueOf(1000), 3, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        rjView.setText(totalVolume.compareTo(BigDecimal.ZERO) == 0 ? "0" : totalVolume.setScale(3, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView sets rootView and after onDestroyView clears it.
        if (rootView == null) return null;

        return rootView.findViewById(id);
    }
}
