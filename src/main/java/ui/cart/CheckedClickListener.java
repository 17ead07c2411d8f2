/*
 * On each click, the current check state is stored on the row and an intent is posted on the
 * default EventBus. The intent is not a system broadcast, so only EventBus subscribers receive it.
 */
package ui.cart;

import android.content.Intent;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

/**
 * Stores the row's check box state as its "sfwc" extra (the stock-in audit reads it as "counted")
 * and tells the dialog to refresh the caller's list and close.
 */
public final class CheckedClickListener implements View.OnClickListener {
    public final CartDialogFragment.ProductRowViewHolder holder;

    public CheckedClickListener(CartDialogFragment.ProductRowViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        CartDialogFragment.ProductRowViewHolder holder = this.holder;
        holder.row.putExtra(holder.binding.checkBox.isChecked(), "sfwc");
        // The intent only carries an action and a flag; it is posted as an event object and never
        // started or broadcast.
        Intent intent = new Intent();
        intent.setAction("com.ixrilor.melrozo.fragment.clyhsh.dialog.ACTION_CLYHSH_CHANGED");
        intent.putExtra("close", true);
        EventBus.getDefault().post(intent);
    }
}
