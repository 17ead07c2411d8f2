/*
 * Looks up a scanned barcode with Product.findByBarcode and matches the products found against the
 * lines of the fragment's bill, emitting the matching lines as one list. The caller gets either
 * one onNext followed by onComplete, or one onError whose not-found message contains the barcode.
 */
package app.refund;

import app.melrozo.config.Product;
import app.table.Dataset;
import app.table.Row;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class BarcodeLookup implements ObservableOnSubscribe<List<Row>>
{
    public final ReturnAuditDetailFragment fragment;
    public final String barcode;

    public BarcodeLookup(ReturnAuditDetailFragment fragment, String barcode)
    {
        this.fragment = fragment;
        this.barcode = barcode;
    }

    @Override
    public final void subscribe(ObservableEmitter<List<Row>> result) {
        Dataset output = Product.findByBarcode(barcode);
        Throwable error = null;

        if (output != null && output.getTable(0).getRowCount() > 0) {

            Iterator<Row> iterator = output.getTable(0).rows.iterator();

            // The contains check keeps a bill line from being added twice when two catalogue rows
            // carry the same id.
            List<Row> selectedRows = new ArrayList<>();
            while (iterator.hasNext())
            {
                Row row = iterator.next();
                UUID productId = row.getUuid("id");
                for (Row cartRow: fragment.bill.rows)
                {
                    UUID productId2 = cartRow.getUuid("productId");
                    if(productId.equals(productId2) && !selectedRows.contains(cartRow))
                    {
                        selectedRows.add(cartRow);
                    }
                }
            }
            // Catalogue hits with no line on this bill end the same way as no hit at all. For
            // example, the barcode finds product A but the bill holds only B, so the list stays
            // empty and the error branch runs.
            if (selectedRows.size() != 0)
            {
                result.onNext(selectedRows);
                result.onComplete();
                return;
            }
            error = new Throwable("未找到【" + barcode + "】该条码的商品。");

        }
        else
        {
            error = new Throwable("未找到【" + barcode + "】该条码的商品。");
        }
        result.onError(error);
    }
}
