/*
 * Handles a plus or minus button of a product row. Index 0 adds one to the holder's third count
 * and writes it to the third field. Any other index subtracts one from the second count, with a
 * floor of zero, and writes it to the second field.
 */
package app.product.select;

import android.view.View;

public final class BoxTwoClickListener implements View.OnClickListener{
    public final int index;
    public final ProductPickerFragment.ProductViewHolder holder;

    public BoxTwoClickListener(ProductPickerFragment.ProductViewHolder holder,int index) {
        this.index = index;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch(index) {
            case 0:
                // Focusing first makes the field's text watcher treat the new text as an edit and
                // post the total.
                holder.binding.bindingRef.fieldThree.requestFocus();
                holder.boxThreeCount++;
                holder.binding.bindingRef.fieldThree.setText(holder.boxThreeCount + "");
                break;
            default:
                holder.binding.bindingRef.fieldTwo.requestFocus();
                holder.boxTwoCount--;
                if(holder.boxTwoCount < 0){
                    holder.boxTwoCount=0;
                }
                if(holder.boxTwoCount > 0){
                    holder.binding.bindingRef.fieldTwo.setText(holder.boxTwoCount + "");
                }
                // Zero clears the field rather than showing 0.
                if(holder.boxTwoCount == 0){
                    holder.binding.bindingRef.fieldTwo.setText("");
                }
                break;
        }
    }
}
