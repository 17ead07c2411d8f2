/*
 * Steps one product row's big-unit count by one on a button click. Mode 0 raises
 * ProductViewHolder.boxCount and any other mode lowers it. Both paths focus fieldOne first,
 * because BoxTextWatcher ignores changes on an unfocused field; with focus, a text change there
 * reaches broadcastChange and the row total is recomputed.
 */
package app.product.dialog;

import android.view.View;

import androidx.fragment.app.u0_2;

public final class BoxStepListener implements View.OnClickListener {
    public final int mode;
    public final ProductPickDialog.ProductViewHolder holder;
    public BoxStepListener(ProductPickDialog.ProductViewHolder holder,int mode) {
         this.mode = mode;
         this.holder = holder;
    }

     @Override
     public final void onClick(View v) {
         switch (mode) {
            case 0: {
             holder.binding.bindingRef.fieldOne.requestFocus();
             (holder.boxCount)++;
             u0_2.p(new StringBuilder(), holder.boxCount, "", holder.binding.bindingRef.fieldOne);
             break;
            }
            default: {
                holder.binding.bindingRef.fieldOne.requestFocus();
                holder.boxCount--;
                // Clamped at zero, so repeated taps on an empty field keep the count at 0 and
                // leave the field empty rather than showing a negative number.
                if (holder.boxCount < 0) {
                    holder.boxCount = 0;
                }
                if (holder.boxCount > 0) {
                    u0_2.p(new StringBuilder(), holder.boxCount, "", holder.binding.bindingRef.fieldOne);
                }
                if (holder.boxCount == 0) {
                    holder.binding.bindingRef.fieldOne.setText("");
                }
                break;
            }
        }
    }
}
