/*
 * Observable source that checks whether a sale row's warehouse holds at least the requested
 * quantity of its product. It emits one string, which is empty when the stock is enough and a
 * warning resource otherwise, and then completes.
 */
package app.sale;

import java.util.Date;

import app.db.DbHelper;
import app.melrozo.config.Globals;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import app.stock.model.AmountSummary;
import app.stock.model.CompanyInfo;

import com.ixrilor.melrozo.R;

public final class StockCheckTask implements ObservableOnSubscribe<String> {
    public final SaleItemAdapter.ItemView owner;
    public final int threshold;

    public StockCheckTask(SaleItemAdapter.ItemView owner, Date date, int threshold) {
        this.owner = owner;
        this.threshold = threshold;
    }
    @Override
    public final void subscribe(ObservableEmitter<String> emitter) {SaleItemAdapter.ItemView ownerView = owner;
        CompanyInfo.load(Globals.companyId);
        AmountSummary summary = DbHelper.queryStock(ownerView.getCkck().id, owner.product.getSourceId());
        // A missing stock summary counts as zero. A threshold of 33 against a stock of 30 emits
        // the warning, while against a stock of 33 it emits an empty string.
        int stock = summary != null ? summary.getNetAmount().intValue() : 0;
        boolean sufficient = threshold <= stock;
        emitter.onNext(sufficient ? "" : owner.getResources().getString(R.string.chuKuShuLiangDaYuKuCun));
        emitter.onComplete();}
}
