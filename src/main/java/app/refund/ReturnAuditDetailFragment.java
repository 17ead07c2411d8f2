package app.refund;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.u0_2;

import app.base.BaseFragment;
import app.melrozo.config.Globals;
import app.databinding.SummaryBinding;
import disposable.Subscription;
import json.FormBuilder;
import mainthread.MainSchedulers;
import app.stock.model.Customer;
import app.stock.model.Warehouse;
import observable.SourceObservable;
import reactive.EmitSource;
import reactive.ResultObserver;
import app.sale.TaggedSaleItemAdapter;
import schedulers.WorkSchedulers;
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
  public UUID billId = IdGenerator.newUuid();
  public ListView listView;
  public Customer detailModel = null;
  public boolean editable = false;
  public TextView totalView;
  public TextView middleView;
  public TextView smallView;
  public Table bill;
  public static final int defaultMode;

  static {
    defaultMode = 0;
  }

  @Override
  public View onCreateView(
      final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    binding =
        (SummaryBinding) ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.fragment_thsh_detail, container, false, null);

    final View view = binding.e;

    return view;
  }

  @Override
  public final void handleScanResult(final String scanCode) {
    if (scanCode != null && !TextEllipsis.isEmpty(scanCode)) {
      if (scanCode.indexOf("http://") != 0 && scanCode.indexOf("https://") != 0) {
        new SourceObservable<>(new BarcodeLookup(this, scanCode))
            .subscribeOn(WorkSchedulers.io)
            .observeOn(MainSchedulers.mainThread())
            .subscribe(new ShowProductsObserver(this));
      } else {
        UiHelper.toast(scanCode);
      }
    }
  }

  @Override
  public final void onPageResume() {
    // Returning with a "clthshBack" intent merges the picked products; any other resume only
    // redraws the list.
    if (this.data instanceof Intent) {
      final Intent intent = (Intent) this.data;
      final String cmd = intent.getStringExtra("cmd");

      if ("clthshBack".equalsIgnoreCase(cmd)) {
        final Table products = (Table) intent.getSerializableExtra("data");

        new SourceObservable<>(new ScanResultCallback(this, products))
            .subscribeOn(WorkSchedulers.io)
            .observeOn(MainSchedulers.mainThread())
            .subscribe(new ProductRefreshObserver(this));
      }
    } else {
      adapter.notifyDataSetChanged();
    }
  }

  public final void loadSummary() {
    final EmitSource<FormBuilder> worker = new EmitSource<FormBuilder>() {

      @Override
      public final void subscribe(final SourceObservable.Emitter emitter) {
        BigDecimal totalAmount = BigDecimal.ZERO;
        int bigUnitCount = 0;
        int middleUnitCount = 0;
        int smallUnitCount = 0;

        // Splits each row's sfsl into big, middle and small units. For example, with sfsl 25, a
        // rate of 12 and a middle rate of 0, that gives 2 big units and 1 small unit.
        for (Row row : (ArrayList<Row>) bill.rows) {
          int sfsl = row.getInt("sfsl");

          final int baseUnitRate = row.getInt("ProductConvertRate");
          final int middleUnitRate = row.getInt("zjhsbl");
          // A rate of 0 here would divide by zero; the rows must carry a positive
          // ProductConvertRate.
          int bigUnitRet = (sfsl / baseUnitRate);
          int middleUnitRet;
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

        final FormBuilder data = new FormBuilder();

        // The amount is masked as "**" unless the user is logged in.
        if (Globals.loggedIn) {
          binding.setAmount(NumberUtil.format(totalAmount));
        } else {
          binding.setAmount("**");
        }
        binding.setUnit("共计" + bill.getRowCount() + "条");
        data.put("smallValue",
            android.support.v4.media.c_2.o(android.support.v4.media.c_2.o(new StringBuilder().append(bigUnitCount),
                "", data, "bigValue", middleUnitCount), "", data, "middleValue", smallUnitCount).append("").toString());
        emitter.onNext(data);
        emitter.onComplete();
      }
    };

    new SourceObservable<>(worker)
        .subscribeOn(WorkSchedulers.io)
        .observeOn(MainSchedulers.mainThread())
        .subscribe(new ResultObserver() {

            @Override
            public final void onSubscribe(final Subscription subscription) {}

            @Override
            public final void onNext(final Object value) {
              final FormBuilder data = (FormBuilder) value;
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

  public final void openSubmitPage() {
    final ReturnSubmitFragment submitFragment = new ReturnSubmitFragment();

    submitFragment.outWarehouse = warehouse;
    submitFragment.inWarehouse = sourceWarehouse;
    submitFragment.requestId = billId;
    // The submit page opens not yet submitting and receives the current bill as its data.
    submitFragment.submitting = false;
    submitFragment.data = bill;

    mainActivity.pushFragment(submitFragment, false);
  }

  @Override
  public final void goBack() {
    mainActivity.popFragment("", false);
  }

  @Override
  public final void scanProduct() {
    UiHelper.vibrate2();
    startScan();
  }

  @Override
  public final void submitAudit() {
    submit();
  }
}
