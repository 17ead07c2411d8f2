package app.allocate.print;

import app.bill.OrderActionHandler;
import app.order.OrderDetail;
import app.stock.model.BillRef;
import app.util.ConvertUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public final class DataFetchSource implements ObservableOnSubscribe<OrderDetail> {
    public final BillRef source;

    public DataFetchSource(BillRef source) {
        this.source = source;
    }

    @Override
    public final void subscribe(ObservableEmitter<OrderDetail> emitter) {
        emitter.onNext(OrderActionHandler.queryOrder(
                OrderActionHandler.loadBill(ConvertUtils.toUuidOrNil(this.source.billId)).content));
        emitter.onComplete();
    }
}
