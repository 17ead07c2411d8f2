/*
 * Records the row's check box state in its sfwc extra. It then posts the shared change intent with
 * close set to true, and the picker fragment answers it by refreshing the outer list and
 * dismissing itself.
 */
package app.product.select;

import android.content.Intent;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import app.product.select.ProductPickerFragment.ProductViewHolder;

public final class CheckedClickListener implements View.OnClickListener{
    public final ProductViewHolder holder;

    public CheckedClickListener(ProductPickerFragment.ProductViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Stores "1" when checked and "0" when not, the form bind reads back through
        // ConvertUtils.toBoolean.
        holder.row.putExtra(holder.binding.checkBox.isChecked()?"1":"0","sfwc");
        Intent intent = new Intent();
        intent.setAction("com.ixrilor.melrozo.fragment.yhsh.dialog.ACTION_YHSH_CHANGED");
        intent.putExtra("close", true);
        EventBus.getDefault().post(intent);
    }
}
