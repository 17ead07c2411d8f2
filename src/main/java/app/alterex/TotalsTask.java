/*
 * Totals the cart lines of a StorageInEditFragment. Each Quantity is split into big, middle and
 * small units and Amount is summed, then the counts are emitted and the amount and line-count text
 * are written to the fragment's binding. The object is emitted before the binding text is set, and
 * onComplete follows those updates.
 */
package app.alterex;

import app.melrozo.config.Globals;
import com.google.gson.JsonObject;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import app.table.Row;
import app.util.NumberUtil;

import java.math.BigDecimal;

public final class TotalsTask implements ObservableOnSubscribe<JsonObject> {
    public final StorageInEditFragment audit;

    public TotalsTask(StorageInEditFragment audit) {
        this.audit = audit;
    }

    @Override
    public final void subscribe(ObservableEmitter<JsonObject> emitter) {

        BigDecimal bigDecimal = BigDecimal.ZERO;

        int bigValue = 0;
        int middleValue = 0;
        int smallValue = 0;

        int rowCount = audit.cartData.getRowCount();
        for (int i = 0; i < rowCount; i++) {
            Row cartRow = audit.cartData.getRow(i);

            // 小单位数
            int smallCount = cartRow.getInt("Quantity");

            // 每大单位多少小单位
            int bigToSmallRate = cartRow.getInt("ProductConvertRate");

            // 每中单位多少小单位
            int middleToSmallRate = cartRow.getInt("zjhsbl");

            // Example: Quantity 30 with rate 12 and zjhsbl 0 gives 2 big units and 6 left over;
            // with a rate of 1, the same 30 stays as 30 small units. A rate of 0 throws
            // ArithmeticException, which Observable.create delivers as an error.
            int bigCount =  smallCount / bigToSmallRate;

            int middleCount;
            if (middleToSmallRate > 0) {
                middleCount = android.support.v4.media.c_2.b(bigCount, bigToSmallRate, smallCount, middleToSmallRate);
            } else {
                middleCount = 0;
            }

            int restCount = smallCount - (bigCount * bigToSmallRate) - middleCount * middleToSmallRate;

            // with a rate of 1 the whole quantity is counted in small units
            if (bigToSmallRate == 1) {
                bigCount = 0;
                middleCount = 0;
            } else {
                smallCount = restCount;
            }

            bigValue += bigCount;
            middleValue += middleCount;
            smallValue += smallCount;
            bigDecimal = bigDecimal.add(cartRow.getDecimal("Amount"));
        }

        JsonObject form = new JsonObject();
        // dsl holds the big total as a string. The other totals go into form through the c_2.o
        // call, which also names the zsl key, and its result is stored as xsl.
        form.addProperty("dsl", bigValue + "");
        form.addProperty("xsl", android.support.v4.media.c_2.o(new StringBuilder().append(middleValue), "", form, "zsl",
                smallValue).append("").toString());
        emitter.onNext(form);

        String text = audit.cartData.getRowCount() + "条";
        // Logged-in users see the amount. Otherwise the amount text is left unset, and the count
        // text is passed with ** to c_2.h.
        if (Globals.loggedIn) {
            audit.binding.setAmountText(NumberUtil.formatAmount(bigDecimal));
        } else {
            text = android.support.v4.media.c_2.h(text, "**");
        }

        audit.binding.setCountText(text);
        emitter.onComplete();
    }
}
