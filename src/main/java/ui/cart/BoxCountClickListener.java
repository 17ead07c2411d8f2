/*
 * Changes a cart row's box count by one step per click and writes it back to that row's box field.
 * ProductRowViewHolder wires kind 0 to firstButton and kind 1 to fourthButton.
 */
package ui.cart;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.u0_2;

import app.databinding.BaseEditBinding;

// Box count buttons of a cart row: kind 0 adds one box, any other kind removes one (not below zero).
public final class BoxCountClickListener implements View.OnClickListener {

    public final CartDialogFragment.ProductRowViewHolder holder;
    public final int kind;

    public BoxCountClickListener(CartDialogFragment.ProductRowViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            // Focus moves to the box field before the count changes, and the new count is then
            // handed to the field; no upper bound is checked.
            case 0: {
                CartDialogFragment.ProductRowViewHolder holder = this.holder;
                ((BaseEditBinding) holder.binding.bindingRef).fieldOne.requestFocus();
                holder.boxes++;
                EditText editText = ((BaseEditBinding) holder.binding.bindingRef).fieldOne;
                StringBuilder builder = new StringBuilder();
                u0_2.p(builder, holder.boxes, "", editText);
                break;
            }

            default: {
                CartDialogFragment.ProductRowViewHolder holder = this.holder;
                ((BaseEditBinding) holder.binding.bindingRef).fieldOne.requestFocus();
                // Decrement then clamp: 0 becomes -1 and is reset to 0, while 3 becomes 2.
                int data = holder.boxes;
                --data;
                holder.boxes = data;
                if (data < 0) {
                    holder.boxes = 0;
                }

                // Only a positive count is written out; at zero the field is emptied instead of
                // showing 0, so a box count of zero reads as blank.
                if (holder.boxes > 0) {
                    EditText editText = ((BaseEditBinding) holder.binding.bindingRef).fieldOne;
                    StringBuilder builder = new StringBuilder();
                    u0_2.p(builder, holder.boxes, "", editText);
                }

                if (holder.boxes == 0) {
                    ((BaseEditBinding) holder.binding.bindingRef).fieldOne.setText("");
                }
                break;
            }
        }
    }
}
