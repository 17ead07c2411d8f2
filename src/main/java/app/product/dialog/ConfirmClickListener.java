/*
 * Passes the row "1" or "0" for the check box state with the name sfwc, which bind reads back. It
 * then posts the change event with close set, so ProductPickDialog refreshes its listener's
 * adapter and dismisses.
 */
package app.product.dialog;

import android.content.Intent;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

public final class ConfirmClickListener implements View.OnClickListener {
  public final ProductPickDialog.ProductViewHolder holder;
  public ConfirmClickListener(ProductPickDialog.ProductViewHolder holder) {
    this.holder = holder;
  }
  @Override
  public final void onClick(View v) {
    String text = holder.binding.checkBox.isChecked() ? "1" : "0";
    holder.row.putExtra(text,"sfwc");
    Intent intent = new Intent();
    intent.setAction("com.ixrilor.melrozo.fragment.clthsh.dialog.ACTION_CLTHSH_CHANGED");
    intent.putExtra("close", true);
    EventBus.getDefault().post(intent);
  }

}
