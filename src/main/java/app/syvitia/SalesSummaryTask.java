/*
 * Totals the main fragment's detail rows off the main thread. It splits each row's quantity into
 * big, middle and single packs, sums those counts and the amounts, and emits them as one
 * JsonObject. It also writes the row count, and the amount when logged in, to the fragment's
 * binding.
 */
package app.syvitia;

import app.melrozo.config.Globals;
import app.table.Row;
import app.util.NumberUtil;
import io.reactivex.ObservableOnSubscribe;
import com.google.gson.JsonObject;
import io.reactivex.ObservableEmitter;

import java.math.BigDecimal;

public final class SalesSummaryTask implements ObservableOnSubscribe<JsonObject> { public final FirstJalroRaMainFragment fragment;
    public SalesSummaryTask(FirstJalroRaMainFragment jalroRaMainFragment) { fragment = jalroRaMainFragment;    }
    @Override public final void subscribe(ObservableEmitter<JsonObject> aEmitter) {
        BigDecimal totalAmount = BigDecimal.ZERO;
        final int dataRowCount = fragment.productDetailList.getRowCount(); int allBigPackQuantity = 0; int allMiddlePackQuantity = 0, allMonadQuantity = 0;
        for (int i = 0; i < dataRowCount; i++) { Row row = fragment.productDetailList.getRow(i); int quantity = row.getInt("Quantity"); // 整单合计数量、金额
            int bigToSmallRatio = row.getInt("ProductConvertRate"); int middleToSmallRatio = row.getInt("zjhsbl"); // 转换比例,中包|大包转换为小包
            // ProductConvertRate must be non-zero, and middle packs count only when zjhsbl is
            // positive. Example: quantity 27, rate 12 and zjhsbl 2 give 2 big, 1 middle and 1
            // single; with zjhsbl 0 the same row gives 2 big, 0 middle and 3 single.
            int bigQuantity = quantity / bigToSmallRatio, middleQuantity = 0, smallQuantity = 0;
            if (middleToSmallRatio > 0) // 有中包装规格
                middleQuantity = ((quantity - bigQuantity * bigToSmallRatio) / middleToSmallRatio);
            smallQuantity = quantity - bigQuantity * bigToSmallRatio - middleQuantity * middleToSmallRatio;
            // A rate of 1 counts the whole quantity as singles.
            if (bigToSmallRatio == 1) { bigQuantity = 0; middleQuantity = 0; smallQuantity = quantity; }
            allBigPackQuantity += bigQuantity;   allMiddlePackQuantity += middleQuantity;        allMonadQuantity += smallQuantity;
            totalAmount=totalAmount.add(row.getDecimal("Amount"));
        }String hint = ""; JsonObject builder = new JsonObject();
        builder.addProperty("dsl", "" + allBigPackQuantity);
        builder.addProperty("xsl", android.support.v4.media.c_2.o(new StringBuilder().append(allMiddlePackQuantity), "", builder, "zsl", allMonadQuantity).append("").toString());
        aEmitter.onNext(builder);        hint += fragment.productDetailList.getRowCount() + "条";
        // When not logged in, the amount is left unset and "**" follows the row count, e.g.
        // "5条**".
        if (Globals.loggedIn) fragment.binding.setTotalAmount(NumberUtil.format(totalAmount));
        else hint +="**";
        fragment.binding.setQuery(hint); aEmitter.onComplete();
    }

}
