/*
 * Shows one stored bill: header fields from currentBill, its lines in a list, and the summed
 * quantities and amount. Creation runs through an OnViewChangedNotifier: onCreate registers this
 * fragment on scope, onCreateView supplies the root view, and onViewCreated fires onViewChanged.
 * onViewChanged then finds the views, attaches click handlers and fills the screen.
 * internalFindViewById reads from rootView, so lookups give null outside the span between
 * onCreateView and onDestroyView.
 */
package app.returnquery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.u0_2;

import app.base.CallbackDispatcher;
import app.base.MultiCallbackDispatcher;
import org.androidannotations.api.view.OnViewChangedNotifier;
import app.dialog.ConfirmDialog;
import app.dialog.SpinnerPopup;
import app.melrozo.config.Globals;
import app.main.MainActivity;
import app.productlist.ProductListAdapter;
import app.table.Row;
import app.table.Table;
import app.util.NumberUtil;
import app.util.UiHelper;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import com.ixrilor.melrozo.R;

import java.math.BigDecimal;
import java.util.HashMap;

public final class ReturnDetailFragment extends ReturnPrintFragment implements HasViews, OnViewChangedListener {

   public View rootView;
   public final OnViewChangedNotifier scope = new OnViewChangedNotifier();

   public ReturnDetailFragment() {
      new HashMap<>();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      // Registration in onCreate goes to whichever notifier is current, so scope is installed
      // first and the previous notifier is restored afterwards. The adapter is created before
      // super.onCreate runs.
      OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.scope);
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      adapter = new ProductListAdapter(getActivity(), this);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previous);
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      this.rootView = null;
      this.listView = null;
   }

   @Override
   public final void onViewChanged(HasViews v) {
      this.listView = (ListView) v.internalFindViewById(R.id.grid);
      View menuMore = v.internalFindViewById(R.id.menu_more);
      View backView = v.internalFindViewById(R.id.textView_title_back);
      View printView = v.internalFindViewById(R.id.tvPrint);
      if (menuMore != null) {
         menuMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The popup is built once, with a single MC row, on the first tap and reused
                // afterwards.
                if (popup == null) {
                    popup = new SpinnerPopup((MainActivity) UiHelper.currentActivity);
                    Table dataList = SpinnerPopup.createColumns();
                    Row row = dataList.newRow();
                    row.setString("MC", "红冲");
                    dataList.addRow(row);
                    popup.dataSet = dataList;
                    popup.fixedWidth = UiHelper.screenWidth() / 5;
                    popup.buildPopup();
                    popup.listener = new CallbackDispatcher(29, ReturnDetailFragment.this);
                }
                popup.showAt(v, 80);
            }
         });
      }

       if (backView != null) {
           backView.setOnClickListener(new View.OnClickListener() {
               @Override
               public final void onClick(View v) {
                   onBackPressed();
               }
           });
       }
      if (printView != null) {
         printView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                MainActivity mainActivity = ReturnDetailFragment.this.mainActivity;
                // The click only opens a confirmation dialog; its answer goes to a
                // MultiCallbackDispatcher bound to this fragment.
                MultiCallbackDispatcher listener = new MultiCallbackDispatcher(26, ReturnDetailFragment.this);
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

      // currentBill, billItems, binding and listView are used here without null checks, so they
      // must already be set by the time the view exists.
      binding.setLabel(currentBill.getString("ckckmc"));
      binding.setSubtitle(currentBill.getString("rkckmc"));
      binding.setValue(currentBill.getString("CKDH"));
      binding.setTitle(currentBill.getString("bz"));
      listView.setAdapter(adapter);
      adapter.clear();
      adapter.addAll(billItems.rows);
      // Only type 301 selects the first title; every other type gets the second.
      if (type == 301) {
         binding.imageText.setText("车辆要货查询");
      } else {
         binding.imageText.setText("车辆退货查询");
      }

      BigDecimal total = BigDecimal.ZERO;
      int rowCount = billItems.getRowCount();
      int bigTotal = 0;
      int middleTotal = 0;
      int smallTotal = 0;
      // Splits each line's quantity into big, middle and small units. big is quantity divided by
      // ProductConvertRate, middle is computed only when zjhsbl is positive, and small is what
      // remains. For quantity 25, rate 12 and zjhsbl 0 that gives 2 big, 0 middle and 1 small.
      for (int i = 0; i < rowCount; i++) {
         Row row = billItems.getRow(i);
         int qty = row.getInt("Quantity");
         int dd_n_pcs = row.getInt("ProductConvertRate");
         int dzs = row.getInt("zjhsbl");
         BigDecimal rate = row.getDecimal("price");
         int big = qty / dd_n_pcs;
         int middle;
         if (dzs > 0) {
            middle = android.support.v4.media.c_2.b(big, dd_n_pcs, qty, dzs);
         } else {
            middle = 0;
         }
         int small = qty - big * dd_n_pcs - dzs * middle;
         // Products without a larger unit are counted in small units only
         if (dd_n_pcs == 1) {
            // Example: quantity 7 with rate 1 counts as 0 big, 0 middle and 7 small.
            big = 0;
            middle = 0;
            small = qty;
         }
         bigTotal += big;
         middleTotal += middle;
         smallTotal += small;
         // Each line adds price times a value derived from the quantity, rounded to two decimals
         // with rounding mode 4 (half up), so the total is a sum of already-rounded line amounts.
         total = total.add(new BigDecimal(u0_2.f(qty, "")).multiply(rate).setScale(2, 4));
      }

      // The amount is shown only when Globals.loggedIn is set; otherwise a masked placeholder
      // appears.
      if (Globals.loggedIn) {
         binding.setRemark(NumberUtil.format(total));
      } else {
         binding.setRemark("**");
      }

      binding.setHint("共计" + billItems.getRowCount() + "条");
      this.binding.quantityView.setBigValue("" + bigTotal);
      this.binding.quantityView.setMiddleValue("" + middleTotal);
      this.binding.quantityView.setSmallValue("" + smallTotal);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // A view returned by the superclass takes precedence; the detail layout is inflated only
      // when it returns null.
      this.rootView = super.onCreateView(inflater, container, savedInstanceState);
      View view = this.rootView;
      if (view == null) {
         view = inflater.inflate(R.layout.fragment_tuihuo_chaxun_detail, container, false);
      }

      this.rootView = view;
      return view;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      this.scope.notifyViewChanged(this);
   }

   /**
    * Returns null when no root view exists, that is before onCreateView or after onDestroyView;
    * the cast to T is unchecked.
    */
   @Override
   public final <T extends View> T internalFindViewById(int id) {
      View root = this.rootView;
      View found;
      if (root == null) {
         found = null;
      } else {
         found = root.findViewById(id);
      }

      return (T) found;
   }
}
