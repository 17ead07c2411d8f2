/*
 * Sums the rows entered in PurchaseInboundEditFragment into big, middle and small unit counts and
 * a total amount. It emits the counts as a JsonObject, then writes the row-count hint and, when
 * logged in, the formatted amount to the fragment's binding. The same class is also the observer
 * for ShowTipUpdater, where each value it receives refreshes the category list.
 */
package app.stockin;

import app.melrozo.config.Globals;
import app.table.Row;
import app.util.NumberUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import com.google.gson.JsonObject;

public final class InboundTotalsCalculator implements Observer, ObservableOnSubscribe {
    public final PurchaseInboundEditFragment fragment;
    @Override
    public void subscribe(ObservableEmitter paramEmitter) {
        BigDecimal totalAmount = BigDecimal.ZERO;
        int bigQuantity = 0;
        int middleQuantity = 0;
        int smallQuantity = 0;
        int count = fragment.editRows.getRowCount();
        for (int i = 0; i < count; i++) {
            Row row = fragment.editRows.getRow(i);
            // Quantity is held in small units and split greedily: big units first by
            // ProductConvertRate, then middle units by zjhsbl, and the rest stays small. For
            // example, 30 with rates 12 and 4 gives 2 big, 1 middle and 2 small; a zjhsbl of zero
            // or less leaves middle at 0.
            int totalSmallQuantity = row.getInt("Quantity");
            int bigUnitConvertRate = row.getInt("ProductConvertRate");
            int middleUnitConvertRate = row.getInt("zjhsbl");
            int currentBigQuantity = totalSmallQuantity / bigUnitConvertRate;
            int currentMiddleQuantity = 0;
            if (middleUnitConvertRate > 0) {
                currentMiddleQuantity = (totalSmallQuantity - currentBigQuantity * bigUnitConvertRate)
                        / middleUnitConvertRate;
            }
            int currentSmallQuantity = totalSmallQuantity
                    - currentBigQuantity * bigUnitConvertRate
                    - middleUnitConvertRate * currentMiddleQuantity;

            // A big rate of 1 means there is no larger unit, so the whole quantity counts as
            // small.
            if (bigUnitConvertRate == 1) {
                currentBigQuantity = 0;
                currentMiddleQuantity = 0;
                currentSmallQuantity = totalSmallQuantity;
            }

            bigQuantity += currentBigQuantity;
            middleQuantity += currentMiddleQuantity;
            smallQuantity += currentSmallQuantity;
            totalAmount = totalAmount.add(row.getDecimal("Amount"));
        }
        JsonObject form = new JsonObject();
        form.addProperty("dsl", "" + bigQuantity);
        form.addProperty("zsl", "" + middleQuantity);
        form.addProperty("xsl", "" + smallQuantity);
        paramEmitter.onNext(form);

        // Without a login the amount is not shown, and the row-count hint gets "**" instead.
        String hint = fragment.editRows.getRowCount() + "条";
        if (Globals.loggedIn) {
            fragment.binding.setHintText(NumberUtil.formatAmount(totalAmount));
        } else {
            hint = hint + "**";
        }
        fragment.binding.setSearchKeyword(hint);
        paramEmitter.onComplete();
    }
    @Override
    public void onSubscribe(Disposable d) {
    }
    @Override
    public void onNext(Object obj) {
        Integer integer = (Integer) obj;
        fragment.categoryAdapter.notifyDataSetChanged();
    }
    @Override
    public void onError(Throwable e) {
    }
    @Override
    public void onComplete() {
    }

    public InboundTotalsCalculator(PurchaseInboundEditFragment fragment) {
        this.fragment = fragment;
    }
}
