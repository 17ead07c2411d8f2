/*
 * Handles the plus and minus buttons of the first quantity box of a product row: index 0 adds one
 * to the holder's first count, any other index subtracts one with a floor of zero, and the new
 * count is written back into the first field.
 */
package app.product.select;

import android.view.View;

import app.product.select.ProductPickerFragment.ProductViewHolder;

public final class BoxOneClickListener implements View.OnClickListener{
    public final int index;
    public final ProductViewHolder holder;

    public BoxOneClickListener(ProductViewHolder holder,int index) {
        this.index = index;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch(index) {
            case 0:
                // Focus is requested before setText because the first field's text watcher ignores
                // changes while the field lacks focus; with focus, the new text is reparsed and
                // the total is posted.
                holder.binding.bindingRef.fieldOne.requestFocus();
                holder.boxOneCount++;
                holder.binding.bindingRef.fieldOne.setText(holder.boxOneCount + "");
                break;
            default:
                holder.binding.bindingRef.fieldOne.requestFocus();
                holder.boxOneCount--;
                if(holder.boxOneCount < 0){
                    holder.boxOneCount=0;
                }
                if(holder.boxOneCount > 0){
                    holder.binding.bindingRef.fieldOne.setText(holder.boxOneCount + "");
                }
                // A count of zero empties the field instead of showing 0.
                if(holder.boxOneCount == 0){
                    holder.binding.bindingRef.fieldOne.setText("");
                }
                break;
        }
    }
}
