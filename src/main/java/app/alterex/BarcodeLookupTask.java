/*
 * Finds the products for a barcode and returns the current bill's detail rows that belong to them.
 * It reads the product list from Product.findByBarcode and compares each product's id with the
 * productId of every row in fragment.dataList. On any match it emits one list of rows and
 * completes. If the barcode finds no product, or no row of the bill matches, it fails with the
 * same not-found message either way.
 */
package app.alterex;

import app.melrozo.config.Product;
import app.table.Dataset;
import app.table.Row;
import app.table.Table;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Looks up the products for a barcode and emits the detail rows of the
 * current bill that belong to them.
 */
public final class BarcodeLookupTask implements ObservableOnSubscribe<List<Row>> {

    public final StockInDetailFragment fragment;
    public final String barcode;

    public BarcodeLookupTask(StockInDetailFragment fragment, String barcode) {
        this.fragment = fragment;
        this.barcode = barcode;
    }

    @Override
    public void subscribe(ObservableEmitter<List<Row>> emitter) {
        Dataset dataset = Product.findByBarcode(barcode);
        // A null dataset and an empty first table are treated alike, so table 0 is only read
        // further once it holds a row.
        if (dataset == null || dataset.getTable(0).getRowCount() <= 0) {
            emitter.onError(new Throwable("未找到【" + barcode + "】该条码的商品。"));
            return;
        }
        Table table = dataset.getTable(0);

        // Collect the bill's detail rows whose product matches one of the found products
        List<Row> matchingItems = new ArrayList<>();
        // Every product row is compared with every bill row, so 3 products and 20 entries take 60
        // comparisons.
        for (Row productRow : (ArrayList<Row>) table.rows) {
            UUID productId = productRow.getUuid("id");
            for (Row entryRow : (ArrayList<Row>) fragment.dataList.rows) {
                // equals is called on the product's id, so a bill row whose productId is null
                // simply does not match.
                if (productId.equals(entryRow.getUuid("productId"))) {
                    // This stops two product rows with the same id from adding the same bill row
                    // twice.
                    if (!matchingItems.contains(entryRow)) {
                        matchingItems.add(entryRow);
                    }
                }
            }
        }

        if (matchingItems.size() != 0) {
            emitter.onNext(matchingItems);
            emitter.onComplete();
            return;
        }
        // Reached when products were found but none is on this bill.
        emitter.onError(new Throwable("未找到【" + barcode + "】该条码的商品。"));
    }
}
