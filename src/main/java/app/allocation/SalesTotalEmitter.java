/*
 * Totals the cart rows of a TransferEditFragment into big, middle and small unit counts and a
 * summed Amount. The counts are emitted as one JSON form with string values. On the same call the
 * fragment's summary labels are written: the row count always, and the amount only when
 * Globals.loggedIn is true. The stream then completes, so a subscriber sees one onNext followed by
 * onComplete.
 */
package app.allocation;

import app.melrozo.config.Globals;
import app.table.Row;
import app.util.NumberUtil;

import java.math.BigDecimal;
import com.google.gson.JsonObject;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

// 统计商品列表的大中小数量合计和金额合计
public final class SalesTotalEmitter implements ObservableOnSubscribe<JsonObject> {
    public final TransferEditFragment owner;

    @Override
    public final void subscribe(ObservableEmitter<JsonObject> emitter) {
        int dsl = 0, zsl = 0, xsl = 0;
        // The row count is read once, so rows added while the loop runs are not counted.
        int rows = owner.cartItems.getRowCount();

        BigDecimal totalAmount = BigDecimal.ZERO;
        for (int i = 0; i < rows; ++i) {
            Row row = owner.cartItems.getRow(i);

            // 获取总数量
            int quantity = row.getInt("Quantity");

            // 获取大单位转换率和中换小比例
            int convertRate = row.getInt("ProductConvertRate");
            // ProductConvertRate must be non-zero because the quantity is divided by it. Worked
            // case: Quantity 25, rate 12, zjhsbl 0 gives big 25/12 = 2, middle 0 and small 25 - 24
            // - 0 = 1.
            int zhxColColumn = row.getInt("zjhsbl");

            // 计算大中小拆分
            int dsl1 = quantity / convertRate;
            int zsl1 = 0;
            if (zhxColColumn > 0) {
                zsl1 = android.support.v4.media.c_2.b(dsl1, convertRate, quantity, zhxColColumn);
            }
            int xsl1 = quantity - dsl1 * convertRate - zhxColColumn * zsl1;

            // 大中小所占数量
            if (convertRate == 1) {
                // A conversion rate of 1 overrides the split and counts everything as small units,
                // so Quantity 5 gives 0 big, 0 middle and 5 small instead of 5 big.
                dsl1 = zsl1 = 0;
                xsl1 = quantity;
            }
            dsl += dsl1;
            zsl += zsl1;
            xsl += xsl1;

            BigDecimal yingShouJinE = row.getDecimal("Amount");
            // The amount is summed for every row, including rows whose quantity is zero.
            totalAmount = totalAmount.add(yingShouJinE);
        }

        // 单位输入框上显示的数量
        JsonObject form = new JsonObject();
        form.addProperty("dsl", dsl + "");
        // The "xsl" value is the text produced by this builder chain, which is also handed the
        // form, the "zsl" key and the small-unit total.
        form.addProperty("xsl", android.support.v4.media.c_2.o(new StringBuilder().append(zsl), "", form, "zsl", xsl)
                .append("").toString());
        emitter.onNext(form);

        // 总计信息
        String fieldOneInfo = owner.cartItems.getRowCount() + "条";
        if (Globals.loggedIn) {
            owner.binding.setSecondLabel(NumberUtil.formatAmount(totalAmount));
        } else {
            // When not logged in, the second label is left untouched and the row-count text is
            // combined with "**" before being shown.
            fieldOneInfo = android.support.v4.media.c_2.h(fieldOneInfo, "**");
        }
        owner.binding.setFirstLabel(fieldOneInfo);

        emitter.onComplete();
    }

    public SalesTotalEmitter(final TransferEditFragment owner) {
        this.owner = owner;
    }
}
