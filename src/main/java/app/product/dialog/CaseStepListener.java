/*
 * Click handler built from a ProductViewHolder and a mode. Mode 0 focuses fieldThree and raises
 * looseCount. Any other mode focuses fieldTwo and lowers caseCount, clamping it at zero. Taking
 * focus first lets the focused field's text watcher pass a text change on to broadcastChange.
 */
package app.product.dialog;

import android.view.View;

import androidx.fragment.app.u0_2;

public final class CaseStepListener implements View.OnClickListener {
    public final int mode;
    public final ProductPickDialog.ProductViewHolder holder;
    public CaseStepListener(ProductPickDialog.ProductViewHolder holder,int mode) {
         this.mode = mode;
         this.holder = holder;
    }


     @Override
     public final void onClick(View v) {
         switch (mode) {
            case 0: {
             holder.binding.bindingRef.fieldThree.requestFocus();
             (holder.looseCount)++;
             u0_2.p(new StringBuilder(), holder.looseCount, "", holder.binding.bindingRef.fieldThree);
             break;
            }
            default: {
                holder.binding.bindingRef.fieldTwo.requestFocus();
                holder.caseCount--;
                if (holder.caseCount < 0) {
                 holder.caseCount = 0;
                }
                if (holder.caseCount > 0) {
                    u0_2.p(new StringBuilder(), holder.caseCount, "", holder.binding.bindingRef.fieldTwo);
                }
                // A zero count shows as an empty field, matching how setQuantity displays zero.
                if (holder.caseCount == 0) {
                    holder.binding.bindingRef.fieldTwo.setText("");
                }
                break;
            }
        }
    }
}
