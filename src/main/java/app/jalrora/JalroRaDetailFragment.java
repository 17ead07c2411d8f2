/*
 * Shows one inbound bill: header fields from the shared header row, the detail rows in a list, and
 * totals of amount and of quantities split into big, middle and small units. View lookup follows
 * the AndroidAnnotations notifier pattern: onCreate registers this fragment on its own notifier,
 * onViewCreated fires it, and onViewChanged then finds the views, wires the back, red-flush and
 * print buttons and fills the screen. The red-flush menu and the print dialog hand their results
 * to dispatchers built with this fragment and the codes 26 and 22.
 */
package app.jalrora;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.base.CallbackDispatcher;
import app.base.MultiCallbackDispatcher;
import app.dialog.ConfirmDialog;
import app.dialog.SpinnerPopup;
import app.melrozo.config.Globals;
import app.main.MainActivity;
import app.order.adapter.ProductItemAdapter;
import app.table.Row;
import app.table.Table;
import app.util.NumberUtil;
import app.util.UiHelper;

import com.ixrilor.melrozo.R;

import java.math.BigDecimal;
import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class JalroRaDetailFragment extends
        BaseJalroRaDetailFragment implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // lifecycleHelper must be the current notifier while this fragment registers and
        // super.onCreate runs, so registration lands on it; the previous notifier is put back
        // right after.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        FragmentActivity context = getActivity();
        // The adapter exists before any view does; onViewChanged attaches it to the list.
        adapter = new ProductItemAdapter(context, this, 1);

        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views die with the layout; clearing rootView makes internalFindViewById return null
        // until onCreateView runs again.
        rootView = null;
        listView = null;
    }

    @Override
    public View onCreateView(LayoutInflater arg1, ViewGroup arg2, Bundle arg3) {
        // Uses the data-binding root from the base class, so binding and rootView describe the
        // same tree; the plain inflate runs only if the base returns null.
        rootView = super.onCreateView(arg1, arg2, arg3);
        if (rootView == null) {
            rootView = arg1.inflate(R.layout.fragment_put_storage_detail,
                    arg2, false);

        }
        return rootView;
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each lookup can return null if the layout lacks the id, which is why the button
        // listeners below are guarded; listView and binding are used unguarded and must exist.
        listView = finder.internalFindViewById(R.id.grid);

        TextView lblBottom = finder.internalFindViewById(R.id.lblBottom);

        View backView = finder.internalFindViewById(R.id.textView_title_back);
        View switchView = finder.internalFindViewById(R.id.menu_more);
        View tvPrint = finder.internalFindViewById(R.id.tvPrint);

        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        if (switchView != null) {
            switchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Built once on the first tap and reused afterwards; its single option is 红冲,
                    // and a selection goes to a CallbackDispatcher with code 26 and this fragment.
                    if (redFlushPopup == null) {
                        redFlushPopup = new SpinnerPopup((MainActivity) UiHelper.currentActivity);
                        Table options = SpinnerPopup.createColumns();
                        Row optionRow = options.newRow();
                        optionRow.setString("MC", "红冲");
                        options.addRow(optionRow);
                        redFlushPopup.dataSet = options;
                        // One fifth of the screen width, e.g. 216 px on a 1080 px wide screen.
                        redFlushPopup.fixedWidth = UiHelper.screenWidth() / 5;
                        redFlushPopup.buildPopup();
                        redFlushPopup.listener = new CallbackDispatcher(26, JalroRaDetailFragment.this);
                    }
                    redFlushPopup.showAt(v, Gravity.BOTTOM);
                }
            });
        }

        if (tvPrint != null) {
            tvPrint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A fresh dialog and dispatcher are made on every tap.
                    MultiCallbackDispatcher listener = new MultiCallbackDispatcher(22, JalroRaDetailFragment.this);
                    ConfirmDialog dialog = new ConfirmDialog(mainActivity);
                    dialog.titleText = "询问";
                    dialog.contentText = "确认打印吗？";
                    dialog.okText = "打印";
                    dialog.cancelText = "取消";
                    dialog.setCancelable(true);
                    dialog.listener = listener;
                    dialog.setOnCancelListener(null);
                    dialog.show();
                }
            });
        }

        // The header row's gysmc, ckmc, rkdh and bz values go into the price, unit, remark and sum
        // slots of the binding, so paramMap must already be set when the views are bound.
        binding.setItemName(vendorName);
        binding.setItemPrice(paramMap.getString("gysmc"));
        binding.setItemUnit(paramMap.getString("ckmc"));
        binding.setItemRemark(paramMap.getString("rkdh"));
        binding.setItemSum(paramMap.getString("bz"));

        listView.setAdapter(adapter);
        // detailRows must be set before this runs; OpenDetailCallback sets it from the query
        // result.
        adapter.setData(detailRows);

        // 显示金额和数量。
        BigDecimal amount = BigDecimal.ZERO;
        int bigQuantity = 0,
                middleQuantity = 0,
                smallQuantity = 0;
        int rowCount = detailRows.getRowCount();
        for (int rowIndex = 0; rowIndex < rowCount; ++rowIndex) {
            Row row = detailRows.getRow(rowIndex);
            int quantity = row.getInt("Quantity");
            int convertRate = row.getInt("ProductConvertRate");
            int factor = row.getInt("zjhsbl");

            // Whole big units come from dividing by ProductConvertRate, middle units come from
            // c_2.b only when zjhsbl is positive, and the rest count as small. For example,
            // quantity 25 with rate 12 and zjhsbl 0 gives 2 big and 1 small.
            int bigPart = quantity / convertRate;
            int middlePart = 0;
            int smallPart;
            if (factor > 0) {
                middlePart = android.support.v4.media.c_2.b(bigPart, convertRate, quantity, factor);
                smallPart = quantity - bigPart * convertRate - middlePart * factor;
            } else {
                smallPart = quantity - bigPart * convertRate;
            }
            // A rate of 1 overrides the split and counts the whole quantity as small: quantity 7
            // gives 0, 0, 7.
            if (convertRate == 1) {
                bigPart = 0;
                middlePart = 0;
                smallPart = quantity;
            }

            bigQuantity += bigPart;
            middleQuantity += middlePart;
            smallQuantity += smallPart;
            // The amount is summed for every row even though it is shown only to a logged-in user.
            amount = amount.add(row.getDecimal("Amount"));
        }

        // Without a login, ** is shown in place of the total amount.
        if (Globals.loggedIn)
            binding.setItemStock(NumberUtil.format(amount));
        else binding.setItemStock("**");
        // Row-count label, e.g. 共计5条 for five detail rows.
        binding.setItemCode(android.support.v4.media.c_2.m("共计").append(detailRows.getRowCount()).append("条").toString());
        binding.quantityView.setBigValue(bigQuantity + "");
        binding.quantityView.setMiddleValue(middleQuantity + "");
        binding.quantityView.setSmallValue(smallQuantity + "");
    }

    public JalroRaDetailFragment() {
        new HashMap<>();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binds the views found in the new layout (onViewChanged).
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int arg1) {
        // Lookups search rootView, so they only find views between onCreateView and onDestroyView.
        return rootView == null ? null : rootView.findViewById(arg1);
    }
}
