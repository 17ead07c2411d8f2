/*
 * ProductRowViewHolder uses this listener with kind 0 on secondButton and kind 1 on sixthButton.
 * Each click moves focus to the field being edited, changes the holder's count by one and shows
 * the result in that field.
 */
package ui.cart;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.u0_2;

import app.databinding.BaseEditBinding;

// Kind 0 adds one unit; any other kind removes one pack (not below zero).
public final class LooseCountClickListener implements View.OnClickListener {

    public final CartDialogFragment.ProductRowViewHolder holder;
    /**
     * Picks the branch in onClick: 0 is the increment, and any other value is the decrement.
     */
    public final int kind;

    public LooseCountClickListener(CartDialogFragment.ProductRowViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                CartDialogFragment.ProductRowViewHolder holder = this.holder;
                ((BaseEditBinding) holder.binding.bindingRef).fieldThree.requestFocus();
                // The increment has no upper limit and goes to units, not packs.
                holder.units++;
                EditText editText = ((BaseEditBinding) holder.binding.bindingRef).fieldThree;
                StringBuilder builder = new StringBuilder();
                u0_2.p(builder, holder.units, "", editText);
                break;
            }

            default: {
                CartDialogFragment.ProductRowViewHolder holder = this.holder;
                ((BaseEditBinding) holder.binding.bindingRef).fieldTwo.requestFocus();
                // Decrement then clamp: packs 0 becomes -1 and is reset to 0, while packs 5
                // becomes 4.
                int data = holder.packs;
                --data;
                holder.packs = data;
                if (data < 0) {
                    holder.packs = 0;
                }

                // A positive count is shown; zero empties fieldTwo rather than showing 0.
                if (holder.packs > 0) {
                    EditText editText = ((BaseEditBinding) holder.binding.bindingRef).fieldTwo;
                    StringBuilder builder = new StringBuilder();
                    u0_2.p(builder, holder.packs, "", editText);
                }

                if (holder.packs == 0) {
                    ((BaseEditBinding) holder.binding.bindingRef).fieldTwo.setText("");
                }
                break;
            }
        }
    }
}
