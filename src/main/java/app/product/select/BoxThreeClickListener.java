/*
 * Handles a plus or minus button of a product row. Index 0 adds one to the holder's second count
 * and writes it to the second field. Any other index subtracts one from the third count, with a
 * floor of zero, and writes it to the third field.
 */
package app.product.select;

import android.view.View;

import app.product.select.ProductPickerFragment.ProductViewHolder;

public final class BoxThreeClickListener implements View.OnClickListener{
    public final int index;
    public final ProductViewHolder holder;

    public BoxThreeClickListener(ProductViewHolder holder,int index) {
        this.index = index;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch(index) {
            case 0:
                // Focusing the field before setText lets that field's watcher accept the new text
                // and post the updated total.
                holder.binding.bindingRef.fieldTwo.requestFocus();
                holder.boxTwoCount++;
                holder.binding.bindingRef.fieldTwo.setText(holder.boxTwoCount + "");
                break;
            default:
                holder.binding.bindingRef.fieldThree.requestFocus();
                holder.boxThreeCount--;
                if(holder.boxThreeCount < 0){
                    holder.boxThreeCount=0;
                }
                if(holder.boxThreeCount > 0){
                    holder.binding.bindingRef.fieldThree.setText(holder.boxThreeCount + "");
                }
                // A count of zero leaves the field empty instead of showing 0.
                if(holder.boxThreeCount == 0){
                    holder.binding.bindingRef.fieldThree.setText("");
                }
                break;
        }
    }
}
