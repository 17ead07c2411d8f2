/*
 * Fills a scrap-detail page from the shared static printStore row and the instance's printData
 * table. It creates a ProductItemAdapter, lets the parent inflate the data-binding layout, and
 * once the view exists binds the list, the back and print buttons, the header fields and the unit
 * and price totals. Every view lookup goes through contentView, so the binding in onViewChanged
 * works only between onCreateView and onDestroyView. The print button only opens a confirmation
 * dialog, whose answer goes to a callback dispatcher built with this fragment.
 */
package app.scrap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.u0_2;

import com.ixrilor.melrozo.R;

import java.math.BigDecimal;
import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

//产品报废详情
public final class ScrapDetailEditFragment extends ScrapDetailFragment implements HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier helper = new OnViewChangedNotifier();
    public ScrapDetailEditFragment() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration on the next line attach this fragment to helper. The
        // previous notifier is restored after super.onCreate, so this call and the restore must
        // stay paired around the parent's creation.
        OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        androidx.fragment.app.FragmentActivity act = getActivity();
        // One adapter per fragment instance, built with the host activity and the mode argument 1;
        // it is attached to the list and filled in onViewChanged.
        adapter = new app.order.adapter.ProductItemAdapter(act, this, 1);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(old);
        return;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent inflates ReportFormBinding and returns its root, so the fallback inflate runs
        // only if that returns null; contentView is the root that internalFindViewById searches.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_chanpin_baofei_detail, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both references after the parent has torn down means later lookups return null
        // rather than reaching into a destroyed hierarchy.
        contentView = null;
        listView = null;
        return;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged with this fragment as host, which relies on contentView having been
        // set in onCreateView.
        helper.notifyViewChanged(this);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        View contentView = this.contentView;
        // Null before onCreateView has set contentView and after onDestroyView has cleared it.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews host) {
        final app.scrap.ScrapDetailEditFragment fragment = this;
        // The layout must hold a ListView with id grid, because the cast here and the setAdapter
        // call below rely on it.
        fragment.listView = (ListView) host.internalFindViewById(R.id.grid);
        android.view.View back = host.internalFindViewById(R.id.textView_title_back);
        android.view.View print = host.internalFindViewById(R.id.tvPrint);
        if (back != null) {
            back.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    fragment.onBackPressed();
                    return;
                }
            });
        }
        if (print != null) {
            print.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    app.base.BaseFragment base = fragment;
                    app.main.MainActivity activity = base.mainActivity;
                    // The dialog's answer is routed through this dispatcher, built with 11 and the
                    // fragment; no printing starts in this click handler itself.
                    app.base.MultiCallbackDispatcher callback = new app.base.MultiCallbackDispatcher(11, base);
                    app.dialog.ConfirmDialog dialog = new app.dialog.ConfirmDialog(activity);
                    dialog.titleText = "询问";
                    dialog.contentText = "确认打印吗？";
                    dialog.okText = "打印";
                    dialog.cancelText = "取消";
                    dialog.setCancelable(true);
                    dialog.listener = callback;
                    // The dialog can be cancelled, but no extra action runs on cancel.
                    dialog.setOnCancelListener(null);
                    dialog.show();
                    return;
                }
            });
        }
        // binding was set by the parent's onCreateView, and the header values come from the static
        // printStore, so that row must be assigned before this page's view is built.
        app.databinding.ReportFormBinding binding = fragment.binding;
        binding.setName(printStore.getString("khmc"));
        binding.setCode(printStore.getString("ckdh"));
        binding.setSpec(printStore.getString("bz"));
        fragment.listView.setAdapter(fragment.adapter);
        fragment.adapter.setData(printData);
        BigDecimal totalPrice = BigDecimal.ZERO;
        int totalBigUnit = 0;
        int totalMiddleUnit = 0;
        int totalSmallUnit = 0;
        for (int j = 0, size = printData.getRowCount(); j < size; j++) {
            app.table.Row row = printData.getRow(j);
            int quantity = row.getInt("Quantity");
            int unitRate = row.getInt("ProductConvertRate");
            int middleUnitRate = row.getInt("zjhsbl");
            // Quantity is split into whole big units plus a remainder: Quantity 25 with
            // ProductConvertRate 12 and zjhsbl 0 gives big 2, middle 0, small 25 - 24 = 1.
            int bigUnitValue = quantity / unitRate;
            BigDecimal price = row.getDecimal("price");
            int middleUnitValue = 0;
            if (middleUnitRate > 0) {
                middleUnitValue = android.support.v4.media.c_2.b(bigUnitValue, unitRate, quantity, middleUnitRate);
            }
            int smallUnitValue = quantity - bigUnitValue * unitRate;
            smallUnitValue -= middleUnitValue * middleUnitRate;
            // A rate of 1 overrides the split and counts the whole quantity as small, so Quantity
            // 5 gives big 0, middle 0, small 5.
            if (unitRate == 1) {
                bigUnitValue = 0;
                middleUnitValue = 0;
                smallUnitValue = quantity;
            }
            totalBigUnit += bigUnitValue;
            totalMiddleUnit += middleUnitValue;
            totalSmallUnit += smallUnitValue;
            // The price comes from the lowercase price column and is multiplied by a decimal built
            // from the row's quantity before it is added to the running total.
            totalPrice = totalPrice.add(price.multiply(new BigDecimal(u0_2.f(quantity, ""))));
        }
        // The money total is shown only while Globals.loggedIn is true; otherwise it is masked as
        // two asterisks.
        if (app.melrozo.config.Globals.loggedIn) {
            binding.setHint(app.util.NumberUtil.format(totalPrice));
        } else {
            binding.setHint("**");
        }
        // The unit field shows the row count, and the three option fields show the big, middle and
        // small sums as plain strings.
        binding.setUnit("共计" + printData.getRowCount() + "条");
        binding.optionsLayout.setBigValue("" + totalBigUnit);
        binding.optionsLayout.setMiddleValue("" + totalMiddleUnit);
        binding.optionsLayout.setSmallValue("" + totalSmallUnit);
    }

}
