/*
 * Shows one return bill for audit. The bill's rows, held in the shared bill table, fill a
 * TaggedSaleItemAdapter, and loadSummary totals their quantities and amounts into the data-bound
 * summary. Scanned codes, and results sent back through pendingData, are processed on an io thread
 * and delivered to observers on the main thread. submitAudit hands the warehouses, bill id and
 * bill table to a new ReturnSubmitFragment, which does the checks before submission.
 */
package app.refund;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.u0_2;

import app.base.BaseFragment;
import app.melrozo.config.Globals;
import app.databinding.SummaryBinding;
import io.reactivex.disposables.Disposable;
import com.google.gson.JsonObject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.stock.model.Customer;
import app.stock.model.Warehouse;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import app.sale.TaggedSaleItemAdapter;
import io.reactivex.schedulers.Schedulers;
import app.table.Row;
import app.table.Table;
import app.util.IdGenerator;
import app.util.NumberUtil;
import app.util.TextEllipsis;
import app.util.UiHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.UUID;

public class ReturnAuditDetailFragment extends BaseFragment {

  public SummaryBinding binding = null;
  public Warehouse warehouse = null;
  public Warehouse sourceWarehouse = null;
  public TaggedSaleItemAdapter adapter;
  /**
   * Holds the empty id until the caller assigns the bill being audited; ProductListLoader queries
   * by this value.
   */
  public UUID billId = IdGenerator.emptyId();
  public ListView listView;
  public Customer detailModel = null;
  public boolean editable = false;
  public TextView totalView;
  public TextView middleView;
  public TextView smallView;
  /**
   * Filled by ProductListLoader; RefreshObserver, loadSummary and openSubmitPage all read this
   * same table.
   */
  public Table bill;
  public static final int defaultMode;

  static {
    defaultMode = 0;
  }

  @Override
  public View onCreateView(
      final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    binding =
        (SummaryBinding) DataBindingUtil.inflate(inflater, com.ixrilor.melrozo.R.layout.fragment_thsh_detail, container, false);

    final View view = binding.getRoot();

    return view;
  }

  @Override
  public final void onScanResult(final String scanCode) {
    // Null and empty codes are ignored.
    if (scanCode != null && !TextEllipsis.isEmpty(scanCode)) {
      if (scanCode.indexOf("http://") != 0 && scanCode.indexOf("https://") != 0) {
        Observable.create(new BarcodeLookup(this, scanCode))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ShowProductsObserver(this));
      } else {
        UiHelper.toast(scanCode);
      }
    }
  }

  @Override
  public final void onShow() {
    // An Intent whose cmd is clthshBack (any case) carries a Table of products under data, which
    // is merged on an io thread. An Intent with any other cmd does nothing, and any other
    // pendingData just redraws the list.
    if (this.pendingData instanceof Intent) {
      final Intent intent = (Intent) this.pendingData;
      final String cmd = intent.getStringExtra("cmd");

      if ("clthshBack".equalsIgnoreCase(cmd)) {
        final Table products = (Table) intent.getSerializableExtra("data");

        Observable.create(new ScanResultCallback(this, products))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ProductRefreshObserver(this));
      }
    } else {
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Totals the bill's quantities per unit level and its amounts on an io thread, then writes the
   * results to the summary view on the main thread.
   */
  public final void loadSummary() {
    final ObservableOnSubscribe<JsonObject> worker = new ObservableOnSubscribe<JsonObject>() {

      @Override
      public final void subscribe(final ObservableEmitter<JsonObject> emitter) {
        BigDecimal totalAmount = BigDecimal.ZERO;
        int bigUnitCount = 0;
        int middleUnitCount = 0;
        int smallUnitCount = 0;

        // For each row, sfsl is split into big, middle and small units. For example, sfsl 25 with
        // a convert rate of 12 and a middle rate of 0 gives 2 big, 0 middle and 25 − 24 − 0 = 1
        // small. ProductConvertRate must be non-zero, or the integer division throws.
        for (Row row : (ArrayList<Row>) bill.rows) {
          int sfsl = row.getInt("sfsl");

          final int baseUnitRate = row.getInt("ProductConvertRate");
          final int middleUnitRate = row.getInt("zjhsbl");
          int bigUnitRet = (sfsl / baseUnitRate);
          int middleUnitRet;
          // The middle count is only computed when a middle unit rate is set; otherwise it stays
          // 0, so the middle term below drops out.
          if (middleUnitRate > 0) {
            middleUnitRet =
                android.support.v4.media.c_2.b(bigUnitRet, baseUnitRate, sfsl, middleUnitRate);
          } else {
            middleUnitRet = 0;
          }
          final int smallUnitRet = sfsl - (bigUnitRet * baseUnitRate) - (middleUnitRate * middleUnitRet);

          // a rate of 1 means the whole quantity is counted in small units
          if (baseUnitRate == 1) {
            bigUnitRet = 0;
            middleUnitRet = 0;
          } else {
            sfsl = smallUnitRet;
          }
          bigUnitCount += bigUnitRet;
          middleUnitCount += middleUnitRet;
          smallUnitCount += sfsl;
          totalAmount = totalAmount.add(row.getDecimal("Amount"));
        }

        final JsonObject data = new JsonObject();

        // The amount is shown only to a logged-in user; otherwise it is masked.
        if (Globals.loggedIn) {
          binding.setAmount(NumberUtil.format(totalAmount));
        } else {
          binding.setAmount("**");
        }
        // The unit text counts rows, not quantities.
        binding.setUnit("共计" + bill.getRowCount() + "条");
        // The data object is filled through helpers; onNext reads it back by the keys bigValue,
        // middleValue and smallValue.
        data.addProperty("smallValue",
            android.support.v4.media.c_2.o(android.support.v4.media.c_2.o(new StringBuilder().append(bigUnitCount),
                "", data, "bigValue", middleUnitCount), "", data, "middleValue", smallUnitCount).append("").toString());
        emitter.onNext(data);
        emitter.onComplete();
      }
    };

    Observable.create(worker)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Object>() {

            @Override
            public final void onSubscribe(final Disposable subscription) {}

            @Override
            public final void onNext(final Object value) {
              final JsonObject data = (JsonObject) value;
              u0_2.o(data, "bigValue", binding.statisticsView);
              android.support.v4.media.c_2.q(data, "middleValue", binding.statisticsView);
              u0_2.r(data, "smallValue", binding.statisticsView);
            }

            @Override
            public final void onError(final Throwable t) {}

            @Override
            public final void onComplete() {}
          });
  }

  /**
   * Passes warehouse as the submit page's out warehouse and sourceWarehouse as its in warehouse.
   * Because detailTable is the same Table object, the submit page's removal of zero-quantity rows
   * also changes this fragment's bill, unless its pendingData supplies another table.
   */
  public final void openSubmitPage() {
    final ReturnSubmitFragment submitFragment = new ReturnSubmitFragment();

    submitFragment.outWarehouse = warehouse;
    submitFragment.inWarehouse = sourceWarehouse;
    submitFragment.requestId = billId;
    submitFragment.isSubmitting = false;
    submitFragment.detailTable = bill;

    mainActivity.pushFragment(submitFragment, false);
  }

  @Override
  public final void onBackPressed() {
    mainActivity.popFragment("", false);
  }

  /**
   * Only requests camera permission here; a scanned code is handled by onScanResult.
   */
  public final void scanProduct() {
    UiHelper.vibrate2();
    mainActivity.requestCameraPermission();
  }

  /**
   * Does no checks of its own; the submit page validates the rows, the warehouse and the server
   * state.
   */
  public final void submitAudit() {
    openSubmitPage();
  }
}
