/*
 * Runs a single stock lookup. onCreateView inflates the layout and builds the binding, failing if
 * any required child view is absent. A scan result is copied into the query field and passed to
 * searchStock, which first checks that any warehouse exists. The lookup then runs
 * WarehouseQueryTask on an IO thread and hands its result to StockDataLoader on the main thread.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.LKQueryEditText;
import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;
import com.ixrilor.melrozo.application.CurrentApplication;

import app.order.adapter.MixedTypeRowAdapter;
import app.base.BaseFragment;
import app.main.MainActivity;
import app.sync.DataHelper;
import app.table.Table;
import app.util.UiHelper;
import androidx.viewbinding.ViewBindings;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.databinding.StockSearchBinding;
import app.databinding.ViewLineBinding;
import io.reactivex.schedulers.Schedulers;

public class StockSearchFragment extends BaseFragment {
    public static final int INITIAL_TAB = 0;
    public MixedTypeRowAdapter presenter;
    public Table viewModel;
    /**
     * Stays null until onCreateView finds every required child; onScanResult dereferences it
     * without a check, so it must run after the view exists.
     */
    public StockSearchBinding binding = null;

    /**
     * Checks three cases in order: with no warehouse rows it shows the no-stock message and skips
     * even the empty-input check; a non-empty query starts the background lookup; an empty query
     * only shows a prompt. str must not be null, or isEmpty throws.
     */
    public final void searchStock(String str) {
        // This warehouse query runs on the calling thread, before any background work, and only
        // its row count is used.
        if (DataHelper.queryWarehousesOrdered("").getRowCount() == 0) {
            MainActivity mainActivity = this.mainActivity;
            CurrentApplication currentApplication = UiHelper.application;
            UiHelper.toastOnUiThread(mainActivity, mainActivity.getString(R.string.no_stock));
        } else if (!str.isEmpty()) {
            // subscribeOn moves the query task to the IO scheduler, and observeOn delivers its
            // result to StockDataLoader on the main thread, where views may be touched.
            Observable.create(new WarehouseQueryTask(str)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new StockDataLoader(this));
        } else {
            UiHelper.toastOnUiThread(this.mainActivity, "您还没有输入任何内容");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_single_stock_search, viewGroup, false);
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.grid;
        DelayBindRecyclerView delayBindRecyclerView = (DelayBindRecyclerView) ViewBindings.findChildViewById(inflate, R.id.grid);
        if (delayBindRecyclerView != null) {
            missingId = R.id.include2;
            View findView = ViewBindings.findChildViewById(inflate, R.id.include2);
            if (findView != null) {
                // include2 is bound through its own ViewLineBinding instead of being kept as a
                // plain view.
                ViewLineBinding bind = ViewLineBinding.bind(findView);
                missingId = R.id.llBottom;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llBottom);
                if (linearLayout != null) {
                    missingId = R.id.ll_head;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_head);
                    if (linearLayout2 != null) {
                        missingId = R.id.llQueryMain;
                        LKQueryEditText lKQueryEditText = (LKQueryEditText) ViewBindings.findChildViewById(inflate, R.id.llQueryMain);
                        if (lKQueryEditText != null) {
                            missingId = R.id.statisticsQuantity;
                            StatisticsQuantityView statisticsQuantityView = (StatisticsQuantityView) ViewBindings.findChildViewById(inflate, R.id.statisticsQuantity);
                            if (statisticsQuantityView != null) {
                                missingId = R.id.textView_title_back;
                                ImageText imageText = (ImageText) ViewBindings.findChildViewById(inflate, R.id.textView_title_back);
                                if (imageText != null) {
                                    missingId = R.id.tvScan;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvScan);
                                    if (textView != null) {
                                        // The root must be a ConstraintLayout; any other root type
                                        // throws ClassCastException here.
                                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                        this.binding = new StockSearchBinding(constraintLayout, delayBindRecyclerView, bind, linearLayout, linearLayout2, lKQueryEditText, statisticsQuantityView, imageText, textView);
                                        return constraintLayout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds that lookup's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onScanResult(String str) {
        // An empty scan only beeps and searches nothing; a null str would throw
        // NullPointerException here.
        if (str.equals("")) {
            UiHelper.playBeep();
        } else {
            ((LKQueryEditText) this.binding.queryEdit).setQueryStr(str);
            ((LKQueryEditText) this.binding.queryEdit).cancelPendingClick();
            // The scanned text is searched directly, after it has been shown in the query field.
            searchStock(str);
        }
    }

    /**
     * Does not search by itself; it vibrates and asks the activity for camera permission.
     */
    public final void search() {
        UiHelper.vibrate2();
        this.mainActivity.requestCameraPermission();
    }
}
