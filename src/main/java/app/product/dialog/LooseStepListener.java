/*
 * Click handler for a product row. Mode 0 focuses fieldTwo and raises caseCount. Any other mode
 * focuses fieldThree and lowers looseCount, clamping it at zero. Taking focus first lets the
 * field's text watcher forward a change to broadcastChange, which turns the three counters into
 * one total.
 */
package app.product.dialog;

import android.view.View;

import androidx.fragment.app.u0_2;

public final class LooseStepListener implements View.OnClickListener {
    public final int mode;
    public final ProductPickDialog.ProductViewHolder holder;
    public LooseStepListener(ProductPickDialog.ProductViewHolder holder,int mode) {
         this.mode = mode;
         this.holder = holder;
    }


     @Override
     public final void onClick(View v) {
         switch (mode) {
            case 0: {
             holder.binding.bindingRef.fieldTwo.requestFocus();
             (holder.caseCount)++;
             u0_2.p(new StringBuilder(), holder.caseCount, "", holder.binding.bindingRef.fieldTwo);
             break;
            }
            default: {
                holder.binding.bindingRef.fieldThree.requestFocus();
                holder.looseCount--;
                if (holder.looseCount < 0) {
                 holder.looseCount = 0;
                }
                if (holder.looseCount > 0) {
                    u0_2.p(new StringBuilder(), holder.looseCount, "", holder.binding.bindingRef.fieldThree);
                }
                // Zero leaves the field empty rather than showing 0.
                if (holder.looseCount == 0) {
                    holder.binding.bindingRef.fieldThree.setText("");
                }
                break;
            }
        }
    }
}
