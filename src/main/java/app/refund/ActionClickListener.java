/*
 * Handles two button clicks of InboundEditFragment, chosen by kind. Kind 0 prunes and formats the
 * fragment's cart rows, then returns them to the previous screen through mainActivity.popFragment.
 * Every other kind hands off to the fragment's onConfirmSave.
 */
package app.refund;

import android.content.Intent;
import android.view.View;

import app.sync.DataHelper;
import app.table.Row;

import java.util.Iterator;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final InboundEditFragment owner;

    public ActionClickListener(InboundEditFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind)
        {
            case 0:
                InboundEditFragment inbound = this.owner;
                // Rows are removed through the iterator itself, because removing through the list
                // during the loop would throw ConcurrentModificationException.
                Iterator it = inbound.cartRows.rows.iterator();
                while(true) {
                    do {
                        // The nested loops have no other exit: once every row is handled, the
                        // pruned table goes back under the "data" extra.
                        if (!it.hasNext()) {
                            Intent intent = new Intent();
                            intent.putExtra("cmd", "clthshBack");
                            intent.putExtra("data", inbound.cartRows);
                            inbound.mainActivity.popFragment(intent, true);
                            return;
                        }

                        Row row = (Row)it.next();
                        // Example: a row with quantity 0, sfsl 0 and isNew false is dropped. The
                        // same row with isNew true is kept and gets an XSQuantity text.
                        if (row.getInt("quantity") == 0 && row.getInt("sfsl") == 0 && !row.getBoolean("isNew")) {
                            it.remove();
                        } else {
                            row.setString("XSQuantity", DataHelper.formatQuantity(row.getInt("sfsl"), row.getInt("ProductConvertRate"), row.getInt("zjhsbl"), row.getString("ProductBigUnitName"), row.getString("zjldw"), row.getString("ProductSmallUnitName")));
                        }
                    } while(true);
                }
            default:
                ((InboundEditFragment)(owner)).onConfirmSave();
                break;
        }
    }
}
