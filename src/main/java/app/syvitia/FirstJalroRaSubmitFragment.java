/*
 * Completes the opening stock-in form. It binds the layout's views after creation, opens the
 * warehouse list, restores the saved print template, and on submit checks the form and runs
 * SubmitStockTask on an io thread, with SubmitObserver on the main thread. View lookup goes
 * through observerHolder: onCreate registers this fragment as its listener, onViewCreated fires
 * it, and onViewChanged then finds the views inside contentView.
 */
package app.syvitia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilor.melrozo.R;

import app.main.MainActivity;
import app.stock.model.StockInDocument;
import app.base.LayoutListener;
import app.melrozo.config.AppConfig;
import app.ui.WarehouseListFragment;
import app.ui.WarehouseSelectFragment;
import app.util.ConvertUtils;
import app.util.IdGenerator;
import app.util.UiHelper;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.androidannotations.api.view.OnViewChangedNotifier;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import java.util.HashMap;
import java.util.List;

public final class FirstJalroRaSubmitFragment extends FirstJalroRaFormFragment implements HasViews, OnViewChangedListener
{
    /**
     * The content view of the fragment, cleared in {@link #onDestroyView()}.
     */
    public View contentView;

    /**
     * Holds the view binding listeners registered for this fragment.
     */
    public final OnViewChangedNotifier observerHolder = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registration below lands in observerHolder. The
        // previous notifier is restored after super.onCreate, so other fragments' notifiers are
        // left as they were.
        OnViewChangedNotifier previousScope = OnViewChangedNotifier.replaceNotifier(this.observerHolder);

        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousScope);
    }

    /**
     * Clears view state.
     */
    @Override public final void onDestroyView() { super.onDestroyView(); this.contentView = null; txtBZ = null; relativeLayout_root = null; llBottomContainer = null; }

    /**
     * Performs view binding.
     */
    @Override public final void onViewChanged(HasViews finder) {
        txtBZ = (EditText) finder.internalFindViewById(R.id.txtBZ);
        relativeLayout_root = (ConstraintLayout) finder.internalFindViewById(R.id.relativeLayout_root);
        llBottomContainer = (LinearLayout) finder.internalFindViewById(R.id.llBottomContainer);

        final View txtOperator = finder.internalFindViewById(R.id.etStock);
        final View btnSubmit = finder.internalFindViewById(R.id.btnSubmit);
        final View textView_title_back = finder.internalFindViewById(R.id.textView_title_back);

        // Opens the warehouse list with warehouseType 1 on top of this screen.
        if (txtOperator != null) txtOperator.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                WarehouseSelectFragment svrcl = new WarehouseListFragment(); svrcl.warehouseType=1;
                // Sends the current warehouse id so the picker can mark it; with no warehouse the
                // empty id is sent, which matches nothing.
                svrcl.requestId = warehouse != null ? warehouse.id : IdGenerator.emptyId();
                mainActivity.pushFragment(svrcl,false);
            }
        });
        if (btnSubmit != null) btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Checks run in order: warehouse, supplier, then detail rows. The first failure
                // stops the submit with an alert or a toast.
                if (warehouse == null) { UiHelper.showAlert(getActivity(), "无效的入库仓库，请重新选择入库仓库。"); return;}
                if (supplier == null) {  UiHelper.showAlert(getActivity(), "无效的供应商，请重新选择供应商。"); return;  }
                String remark = txtBZ.getText().toString().trim();
                if (detailList.getRowCount() <= 0) { UiHelper.toast("提交的单据明细为空，请重新提交。"); return; }
                // Example: an empty remark becomes "库管期初入库", and "abc" becomes "abc，库管期初入库".
                if(remark.length()<=0)remark="库管期初入库"; else remark+="，库管期初入库";
                Observer<List<StockInDocument>> observer = new SubmitObserver(FirstJalroRaSubmitFragment.this);
                // The task reads the fragment's warehouse, supplier, detailList and docUuid on an
                // io thread. The observer shows progress and, on success, leaves the screen.
                Observable<List<StockInDocument>> task=Observable.create(new SubmitStockTask(FirstJalroRaSubmitFragment.this,remark));
                task.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
            }
        });   if (textView_title_back != null) textView_title_back.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { onBackPressed(); }
        });
        this.title = "期初入库提交";// 标题
        // mainActivity may still be null at this point, so it is taken from the hosting activity
        // before any click handler uses it.
        if (mainActivity== null) mainActivity= (MainActivity) getActivity();
        // Shows a warehouse or supplier the fragment already holds whenever the views are bound.
        if (warehouse != null) this.binding.setWarehouseName(warehouse.name);
        if (supplier != null) this.binding.setSupplierName(supplier.name);
        CompoundButton printId;
        // Mirrors submitDocument's mapping: a stored 1 or 2 selects the second or third option,
        // and any other value, or nothing stored, selects the first.
        if (AppConfig.getPrintTemplate() != null) {
            int printVal = ConvertUtils.toInt(AppConfig.getPrintTemplate());
            if (printVal == 1) printId = binding.secondOption;
            else if (printVal == 2) printId = binding.thirdOption;
            else  printId = binding.firstOption;
        }else  printId = binding.firstOption;
        printId.setChecked(true);
        // layoutListener is released in onDestroy(); this method must run before it, or unregister()
        // is called on null.
        layoutListener = new LayoutListener(relativeLayout_root, llBottomContainer);
        relativeLayout_root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public FirstJalroRaSubmitFragment() {
        new HashMap<>();
    }

    /**
     * Lets the base class inflate its binding first, and inflates this fragment's own layout only
     * when that yields no view. The result is kept for internalFindViewById.
     */
    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) contentView = inflater.inflate(R.layout.fragment_first_put_storage_submit, container, false);
        return contentView;
    }

    /**
     * Notifies the registered listeners that the views are available.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) { observerHolder.notifyViewChanged(this); }

    /**
     * Returns {@code null} while there is no content view.
     */
    @Override
    public final <T extends View> T internalFindViewById(int id) { View view = this.contentView;
        return view == null ? null : view.findViewById(id);
    }
}
