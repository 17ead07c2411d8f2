/*
 * Watches a TransferItemAdapter item view's unitEdit field: after each change it reads the field
 * through c_2.c into unitCount and calls recalculate, which rewrites the row's quantity and amount
 * and notifies the listener.
 */
package app.transfer.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** Lambda: primary unit count change → recalculate total quantity and amount */
final class PrimaryCountWatcher implements TextWatcher {
private final TransferItemAdapter.TransferItemView itemView;

PrimaryCountWatcher(TransferItemAdapter.TransferItemView itemView) { this.itemView = itemView; }

@Override public void beforeTextChanged(CharSequence s, int st, int c, int a) {}
@Override public void onTextChanged(CharSequence s, int st, int b, int c) {}

@Override
public void afterTextChanged(Editable s) {
        // row stays null until bindRow has finished, so edits made before the first bind are
        // ignored.
        if (itemView.row == null) return;
        itemView.unitCount = android.support.v4.media.c_2.c(itemView.unitEdit);
        TransferItemAdapter.TransferItemView.recalculate(itemView);
        }
        }
