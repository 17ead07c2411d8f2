/*
 * Shows the detail rows of one bill, keeps running totals and hands the rows on for review. Rows
 * reach the shared dataSet in one of two ways: from the database through ProductListQuery on
 * refresh, or from a table returned in an Intent through ProductDataLoader. The matching observer
 * then refills the adapter and calls loadSummary. BarcodeSearchTask matches scanned barcodes
 * against dataSet, and the matches are shown in a picker. openFilter passes dataSet, together with
 * the chosen warehouses and billId, to ReviewSubmitFragment. Background work runs on the io
 * scheduler and results arrive on the main thread.
 */
package app.audit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.c_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.u0_2;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.melrozo.R;

import app.base.BaseFragment;
import app.cartedit.TaggedProductListAdapter;
import app.databinding.StatisticsQuantityAltBinding;
import com.google.gson.JsonObject;
import app.melrozo.config.Globals;
import app.stock.model.Customer;
import app.stock.model.Warehouse;
import app.table.Row;
import app.table.Table;
import app.util.IdGenerator;
import app.util.NumberUtil;
import app.util.TextEllipsis;
import app.util.UiHelper;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.UUID;

public class ProductListFragment extends BaseFragment {
   public TaggedProductListAdapter adapter;
   public ListView listView;
   public ImageText titleBar;
   /**
    * Null until onCreateView inflates the layout; loadSummary, DetailLoadListener and
    * ProxyClickListener all write through it.
    */
   public StatisticsQuantityAltBinding binding = null;
   /**
    * Passed unchanged to ReviewSubmitFragment as billType.
    */
   public int moveType = 0;
   public static final int MODE_NONE;
   /**
    * Set by DetailLoadListener from the store dialog and sent on as the outgoing warehouse.
    */
   public Warehouse selectedProduct = null;
   /**
    * Sent on as the incoming warehouse.
    */
   public Warehouse targetProduct = null;
   /**
    * Identifies the bill: ProductListQuery filters ZB.ID by it, and openFilter passes it as zbId.
    */
   public UUID billId = IdGenerator.emptyId();
   /**
    * Shared row table. ProductListQuery or ProductDataLoader write it on a background thread, and
    * the list observers, loadSummary, BarcodeSearchTask and openFilter read it.
    */
   public Table dataSet;
   public Customer storeInfo = null;
   /**
    * Copied into the adapter's freezeStore each time the list is refilled.
    */
   public boolean isTransfer = false;

   static {
      MODE_NONE = 0;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.binding = (StatisticsQuantityAltBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_yhsh_detail, container, false);
      return this.binding.getRoot();
   }

   @Override
   public final void onShow() {
      // pendingData is what the previous screen handed back. Only an Intent whose cmd is
      // clthshBack, in any letter case, replaces the rows; any other Intent is ignored, and a
      // value that is not an Intent only redraws the current rows.
      Object data = this.pendingData;
      if (data instanceof Intent) {
         Intent intent = (Intent) data;
         String cmd = intent.getStringExtra("cmd");
         if ("clthshBack".equalsIgnoreCase(cmd)) {
            Table products = (Table) intent.getSerializableExtra("data");
            Observable.create(new ProductDataLoader(this, products)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ListReloadObserver(this));
         }
      } else {
         this.adapter.notifyDataSetChanged();
      }
   }

   /**
    * Recomputes quantity and amount totals over every row of dataSet off the main thread and shows
    * them. Each row's sfsl quantity is split by ProductConvertRate and zjhsbl into big, middle and
    * small counts, which are summed separately alongside the Amount values.
    */
   public final void loadSummary() {
      ObservableOnSubscribe<JsonObject> source = new ObservableOnSubscribe<JsonObject>() {
         @Override
         public final void subscribe(ObservableEmitter<JsonObject> emitter) {
            BigDecimal amount = BigDecimal.ZERO;
            int bCount = 0;
            int mCount = 0;
            int sCount = 0;
            for (Row row : (ArrayList<Row>) ProductListFragment.this.dataSet.rows) {

                int sfsl = row.getInt("sfsl");

                int rate = row.getInt("ProductConvertRate");
                int zjhsbl = row.getInt("zjhsbl");
                // Whole big units; for example, sfsl 25 with rate 10 gives zj 2.
                int zj = sfsl / rate;
                int m;

                if (zjhsbl > 0) {
                    m = c_2.b(zj, rate, sfsl, zjhsbl);
                } else {
                    m = 0;
                }
                // What remains after the big and middle units; with zjhsbl 0 the example gives s =
                // 25 - 20 - 0 = 5, so 2 is added to the big count and 5 to the small count.
                int s = sfsl - zj * rate - zjhsbl * m;

                // A rate of 1 means the whole quantity is counted in small units
                if (rate == 1) {
                    // For sfsl 7 at rate 1, zj and m are cleared and all 7 go to the small count.
                    zj = 0;
                    m = 0;
                } else {
                    sfsl = s;
                }

                bCount += zj;
                mCount += m;
                sCount += sfsl;
                amount = amount.add(row.getDecimal("Amount"));
            }
            JsonObject result = new JsonObject();
            // The amount is shown masked as ** when no user is logged in.
            if (Globals.loggedIn) {
                ProductListFragment.this.binding.setAmount(NumberUtil.format(amount));
            } else {
                ProductListFragment.this.binding.setAmount("**");
            }

            // The summary counts rows, not quantities.
            ProductListFragment.this.binding.setSummary("共计" + ProductListFragment.this.dataSet.getRowCount() + "条");

            result.addProperty("smallValue", c_2.o(c_2.o(new StringBuilder().append(bCount), "", result, "bigValue", mCount),
                    "", result, "middleValue", sCount).append("").toString());
            emitter.onNext(result);
            emitter.onComplete();
         }
      };
      // Failures and completion are ignored; only onNext touches the quantityStats view.
      Observable.create(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
         @Override
         public final void onSubscribe(Disposable disposable) {
         }

         @Override
         public final void onNext(Object o) {
            JsonObject form = (JsonObject) o;
            u0_2.o(form, "bigValue", ProductListFragment.this.binding.quantityStats);
            c_2.q(form, "middleValue", ProductListFragment.this.binding.quantityStats);
            u0_2.r(form, "smallValue", ProductListFragment.this.binding.quantityStats);

         }

         @Override
         public final void onError(Throwable err) {

         }

         @Override
         public final void onComplete() {

         }
      });
   }

   @Override
   public final void onRefresh() {
      // Reloads the bill's rows from the database; ListRefreshObserver then refills the list.
      Observable.create(new ProductListQuery(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ListRefreshObserver(this));
   }

   /**
    * Vibrates, then asks the activity for camera permission.
    */
   public final void onOkClick() {
      UiHelper.vibrate2();
      mainActivity.requestCameraPermission();
   }

   @Override
   public final void onScanResult(String barcode) {
      if (barcode != null && !TextEllipsis.isEmpty(barcode)) {
         if (barcode.indexOf("http://") == 0 || barcode.indexOf("https://") == 0) {
            UiHelper.toast(barcode);
            return;
         }
         BarcodeSearchTask task = new BarcodeSearchTask(this, barcode);
         // The lookup runs on the io thread; ProductSearchObserver shows a loading dialog and then
         // a picker with the matches.
         Observable.create(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProductSearchObserver(this));
      }
   }

   /**
    * Opens ReviewSubmitFragment for the current rows with pending set to false; ConfirmListener
    * calls this after a positive answer.
    */
   public final void openFilter() {
      ReviewSubmitFragment review = new ReviewSubmitFragment();
      review.outWarehouse = selectedProduct;
      review.inWarehouse = targetProduct;
      review.zbId = billId;
      review.pending = false;
      review.billType = moveType;
      review.pendingData = this.dataSet;
      mainActivity.pushFragment(review, false);
   }

   @Override
   public final void onBackPressed() {
      mainActivity.popFragment("", false);
   }
}
