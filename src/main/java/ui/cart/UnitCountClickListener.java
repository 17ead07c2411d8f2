/*
 * The behaviour is fixed by kind at construction. Each branch changes the count on the holder and
 * only writes the field text. The field's focus-guarded watcher then reads the text back and
 * updates the row's quantity, which is why focus is requested before writing.
 */
package ui.cart;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.u0_2;

// Kind 0 adds one pack; any other kind removes one unit (not below zero).
public final class UnitCountClickListener implements View.OnClickListener {

    /**
     * The kind 0 branch changes packs and the other branch changes units, matching how
     * CartDialogFragment wires this class (pack plus and unit minus buttons).
     */
    public final CartDialogFragment.ProductRowViewHolder holder;
    public final int kind;

    public UnitCountClickListener(CartDialogFragment.ProductRowViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        CartDialogFragment.ProductRowViewHolder holder = this.holder;
        switch (kind) {
            case 0: {
                // Focus first, so the field's watcher takes the new text as the user's edit.
                holder.binding.bindingRef.fieldTwo.requestFocus();
                // Raised on the holder before the text is written, so the watcher reading the
                // field gets the same number.
                holder.packs++;
                EditText editText = holder.binding.bindingRef.fieldTwo;
                u0_2.p(new StringBuilder(), holder.packs, "", editText);
                break;
            }

            default: {
                holder.binding.bindingRef.fieldThree.requestFocus();
                // Clamped after the decrement; for example, 0 becomes -1 and then 0 again, so
                // pressing minus at zero still clears the field.
                holder.units--;
                if (holder.units < 0) {
                    holder.units = 0;
                }
                if (holder.units > 0) {
                    u0_2.p(new StringBuilder(), holder.units, "", holder.binding.bindingRef.fieldThree);
                } else {
                    // Zero shows as empty text rather than "0".
                    holder.binding.bindingRef.fieldThree.setText("");
                }
                break;
            }
        }
    }
}
