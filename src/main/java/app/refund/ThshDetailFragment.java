/*
 * Return-audit detail screen built on ReturnAuditDetailFragment, with views bound through the
 * androidannotations notifier pattern. onCreate registers this fragment with its own notifier and
 * onCreateView supplies the root view. onViewCreated then fires the notifier, so onViewChanged can
 * look up views with internalFindViewById, wire the buttons and start loading the bill's products.
 * The submit button checks stock and counting state before it calls openSubmitPage, either
 * directly or through a ConfirmDialog with a ConfirmSubmitListener. The edit button hands a clone
 * of the bill to ReturnEditFragment.
 */
package app.refund;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.CallbackDispatcher;
import app.db.DbHelper;
import app.dialog.ConfirmDialog;
import app.melrozo.config.Globals;
import app.melrozo.config.Product;
import app.sale.SaleItemAdapter;
import app.sale.TaggedSaleItemAdapter;
import app.sync.DataHelper;
import app.table.Row;
import app.table.Table;
import app.ui.item.ItemConstants;
import app.util.CommonUtils;
import app.util.ConvertUtils;
import app.util.UiHelper;
import com.ixrilor.melrozo.R;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class ThshDetailFragment extends ReturnAuditDetailFragment implements HasViews, OnViewChangedListener {
    /**
     * Notifier that holds this fragment as its view-changed listener; onViewCreated uses it to
     * trigger onViewChanged.
     */
    public final OnViewChangedNotifier bindingScope = new OnViewChangedNotifier();
    /**
     * Root view of the current view lifecycle. It is null before onCreateView and after
     * onDestroyView, and internalFindViewById returns null while it is.
     */
    public View rootView;

    public ThshDetailFragment() {
        new HashMap();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // The previous notifier is swapped out only for the span of onCreate, so the registration
        // below lands on bindingScope. It is restored afterwards so other components keep their
        // own notifier.
        OnViewChangedNotifier previousScope = OnViewChangedNotifier.replaceNotifier(this.bindingScope);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The adapter exists before super.onCreate runs and before onViewChanged configures it.
        this.adapter = new TaggedSaleItemAdapter(this.getActivity(), this);

        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousScope);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base view is used when the base class supplies one; only a null result inflates this
        // screen's own layout.
        View output = rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (output == null) {
            rootView = inflater.inflate(R.layout.fragment_thsh_detail, container, false);
        }
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        bindingScope.notifyViewChanged(this);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The view references are dropped so the fragment does not hold the destroyed view
        // hierarchy.
        rootView = null;
        listView = null;
        totalView = null;
        middleView = null;
        smallView = null;
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // listView, totalView and middleView are used without null checks at the end of this
        // method, so the layout must contain grid, tvYWY and tvStock. The buttons are optional.
        listView = hasViews.internalFindViewById(R.id.grid);
        totalView = hasViews.internalFindViewById(R.id.tvYWY);
        middleView = hasViews.internalFindViewById(R.id.tvStock);
        TextView bottomLabel = hasViews.internalFindViewById(R.id.lblBottom);
        smallView = hasViews.internalFindViewById(R.id.tvScan);
        View btnBack = hasViews.internalFindViewById(R.id.textView_title_back);
        View btnClear = hasViews.internalFindViewById(R.id.tvClear);
        View btnSubmit = hasViews.internalFindViewById(R.id.btnSubmit);
        View btnEdit = hasViews.internalFindViewById(R.id.tvEdit);

        if (btnBack != null) {
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ThshDetailFragment.this.onBackPressed();
                }
            });
        }

        if (btnClear != null) {
            btnClear.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Clearing zeroes the sfsl of every bill row, then refills the adapter from
                    // the bill so the list shows the new values. The rows themselves stay on the
                    // bill.
                    for (Row r : bill.rows
                    ) {
                        r.setString("sfsl","0");
                    }

                    ArrayAdapter adapter = ThshDetailFragment.this.adapter;
                    Table table = ThshDetailFragment.this.bill;
                    adapter.clear();
                    adapter.addAll(table.rows);
                }
            });
        }

        if (btnSubmit != null) {
            btnSubmit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // When the warehouse allows negative stock, both stock checks are skipped and
                    // submission goes straight to the counting check.
                    if(warehouse.allowsPayment == false) {
                        String sptm = "";
                        boolean isEnough = true;
                        Map<String, Map<String, Object>> dateStockMap = new HashMap<>();
                        // Only rows whose spsx is 0 are checked. Available stock is looked up for
                        // the product's source id, in this warehouse, for the row's ProduceDate.
                        for (Row productRow : bill.rows
                        ) {
                            if (productRow.getInt("spsx") != 0) continue;
                            int sfsl = productRow.getInt("sfsl");
                            Date rq = productRow.getDate("ProduceDate");
                            int kc;
                            UUID productId = new Product(productRow.getUuid("productId")).getSourceId();
                            kc = DataHelper.queryAvailableStock(productId,
                                    warehouse.id, rq);
                            // When editable, the row's own sfsl is added to the available figure.
                            // Example: available 3 and sfsl 5 give 8, so 5 passes; when not
                            // editable, 5 exceeds 3 and the check fails.
                            if(editable) {
                                kc += sfsl;
                            }

                            int tszl = productRow.getInt("sfsl");
                            // Zero or negative quantities never fail. The first failing row stops
                            // the loop and its productName goes into the message, so only one
                            // shortfall is reported per press.
                            if (tszl > 0 && tszl > kc) {
                                sptm = productRow.getString("productName");
                                isEnough = false;
                                break;
                            }
                        }

                        if (isEnough == false) {
                            UiHelper.showMessageDialog(ThshDetailFragment.this.getActivity(), "提示", "商品 " + sptm + " 库存数量不足，请修改后提交。");
                            return;
                        }

                        if (dateStockMap.size() > 0) {
                            StringBuilder errorMessage = new StringBuilder();
                            for (String pid : dateStockMap.keySet()) {
                                Map<String, Object> dateStockMap2 = dateStockMap.get(pid);
                                UUID productId = ConvertUtils.toUuidOrNil(pid);
                                UUID ck = warehouse.id;
                                UUID gsid = Globals.salesmanId;
                                String tday = CommonUtils.todayString();
                                int stock = DbHelper.queryInt(
                                        "SELECT SUM(ZRKC + RKSL - CKSL + TZSL - ycksl) FROM XS_KC WHERE CPID = ?  AND CKID = ? AND RQ = ? AND GSID = ? "
                                        , new String[]{productId.toString(), ck.toString(), tday, gsid.toString()});
                                if(editable) {
                                    stock += ConvertUtils.toInt(dateStockMap2.get("freezeNum"));
                                }
                                if (stock < ConvertUtils.toInt(dateStockMap2.get("sfsl"))) {
                                    errorMessage.append((String) dateStockMap2.get("cpmc") + "，库存不足。\r\n");
                                }
                            }

                            if (errorMessage.length() > 0) {
                                UiHelper.showMessageDialog(ThshDetailFragment.this.getActivity(), "提示", errorMessage.toString() + "请修改后提交。");
                                return;
                            }
                        }
                    }


                    StringBuilder products = new StringBuilder();
                    boolean BeginPick = true;
                    // Each row whose sfwc extra is missing or false is listed with its 1-based row
                    // number. BeginPick stays true only when no row has any sfwc extra at all.
                    for (int i = 0; i < bill.getRowCount(); i++) {
                        Row row = bill.getRow(i);
                        if (row.getExtra("sfwc") == null || !ConvertUtils.toBoolean(row.getExtra("sfwc"))) {
                            products.append("第").append(i + 1).append("行，").append(row.getString("productName")).append("还未清点。\n");
                        }
                        if (row.getExtra("sfwc") != null) {
                            BeginPick = false;
                        }
                    }

                    // The warning appears only once counting has started and something is
                    // unfinished. Example: three rows with no sfwc go straight to openSubmitPage.
                    // If row 1 has sfwc true and rows 2 and 3 have none, the dialog lists rows 2
                    // and 3.
                    if (BeginPick == false && !products.toString().equalsIgnoreCase("")) {
                        ConfirmSubmitListener listener = new ConfirmSubmitListener(ThshDetailFragment.this);
                        ConfirmDialog dialog = new ConfirmDialog(ThshDetailFragment.this.getContext());
                        dialog.titleText = null;
                        dialog.contentText = "还有没清点的产品：\n" + products.toString();
                        dialog.okText = "继续提交";
                        dialog.cancelText = "清点";
                        // A negative answer reaches ConfirmSubmitListener as false and does
                        // nothing, so the user stays on this screen to finish counting.
                        dialog.setCancelable(true);
                        dialog.listener = listener;
                        dialog.setOnCancelListener(null);
                        dialog.show();

                    } else {
                        ThshDetailFragment.this.openSubmitPage();
                    }


                }
            });
        }

        if (btnEdit != null) {
            btnEdit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ReturnAuditDetailFragment fragment = ThshDetailFragment.this;
                    ReturnEditFragment f2 = new ReturnEditFragment();
                    f2.warehouseInfo = fragment.warehouse;
                    f2.selectedItem = fragment.detailModel;
                    // The edit screen receives a clone of the bill together with this screen's
                    // warehouse and customer model, not the bill object this screen keeps showing.
                    f2.pendingData = fragment.bill.clone();
                    fragment.mainActivity.pushFragment(f2, false);
                }
            });
        }
        if(smallView != null) {
            smallView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    scanProduct();
                }
            });
        }
        // The adapter is configured with warehouse and detailModel, so both must be set before the
        // view is created. The same fields also fill the two header labels below.
        this.title = "退货审核";
        this.isRefreshable = true;

        SaleItemAdapter saleAdapter = adapter;
        saleAdapter.changePrice = Globals.loggedIn;
        saleAdapter.listener = new CallbackDispatcher(12, this);
        saleAdapter.checkStock = warehouse;
        saleAdapter.customer = detailModel;
        listView.setAdapter(saleAdapter);

        ProductListLoader loader = new ProductListLoader(this);
        // ProductListLoader runs on an io thread and its results reach RefreshObserver on the main
        // thread, so view updates happen off the loader's thread.
        Observable.create(loader).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RefreshObserver(this));
        totalView.setText(detailModel.name);
        middleView.setText(warehouse.name);
        int itemFlag = ItemConstants.value;
    }

    @Nullable
    @Override
    public final <T extends View> T internalFindViewById(int id) {
        T view;
        // With no root view every id resolves to null, which is why the buttons in onViewChanged
        // are null-checked.
        if (rootView == null) {
            view = null;
        } else {
            view = rootView.findViewById(id);
        }
        return view;
    }
}
