/*
 * Emits a single OrderDetail for a bill. It turns the bill id into a UUID and waits for the
 * dataset that OrderLoader produces. It builds the detail from that id and dataset, then
 * completes.
 */
package app.allocate.print;

import app.stock.model.BillRef;
import app.util.ConvertUtils;

import app.melrozo.config.OrderLoader;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import app.table.Dataset;
import java.util.UUID;

public final class DataFetchSource implements ObservableOnSubscribe<OrderDetail> {
    public final BillRef source;

    public DataFetchSource(BillRef source) {
        this.source = source;
    }

    @Override
    public final void subscribe(ObservableEmitter<OrderDetail> emitter) {
        UUID orderId = ConvertUtils.toUuidOrNil(this.source.billId);
        // 订单信息（api_XSDD2_getDdzbInfo）：表头为 Table 0。
        Dataset dataset = Observable.create(new OrderLoader(orderId)).blockingFirst();
        emitter.onNext(OrderDetail.fromDataset(orderId, dataset));
        emitter.onComplete();
    }
}
