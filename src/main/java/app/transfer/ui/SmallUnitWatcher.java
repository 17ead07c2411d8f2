/*
 * Watches an edit field of a TransferEditAdapter item view: after each change it parses the whole
 * text with ConvertUtils.toDecimal into the view's smallUnitCount, then calls recalcQuantity so
 * that the dependent totals follow the new count.
 */
package app.transfer.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.ConvertUtils;

/** Lambda: updates smallUnitCount when the watched text changes */
final class SmallUnitWatcher implements TextWatcher {
    private final TransferEditAdapter.TransferItemView fragment;
    SmallUnitWatcher(TransferEditAdapter.TransferItemView fragment) { this.fragment = fragment; }
    @Override public void beforeTextChanged(CharSequence s, int st, int c, int a) {}
    @Override public void onTextChanged(CharSequence s, int st, int b, int c) {}
    @Override public void afterTextChanged(Editable s) { TransferEditAdapter.TransferItemView adapterView = fragment; adapterView.smallUnitCount = ConvertUtils.toDecimal(s); adapterView.recalcQuantity(); }
}
