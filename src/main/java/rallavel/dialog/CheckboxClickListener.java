/*
 * Handles a click on a pick row's checkbox by storing its checked state in the row's "sfwc" field
 * as "1" or "0" and posting an action Intent on the default EventBus.
 */
package rallavel.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import org.greenrobot.eventbus.EventBus;

public final class CheckboxClickListener implements View.OnClickListener {
    public final ProductPickFragment.ProductItemView item;

    public CheckboxClickListener(ProductPickFragment.ProductItemView itemView) {
        this.item = itemView;
    }

    @Override
    public final void onClick(View view) {
        ProductPickFragment.ProductItemView itemView = this.item;
        itemView.row.setString("sfwc", ((CheckBox) itemView.binding.checkbox).isChecked() ? "1" : "0");
        
        Intent intent = new Intent();
        // ProductPickFragment.onSubscribe matches this action to refresh and dismiss, so both
        // strings must stay equal.
        intent.setAction("com.ixrilor.melrozo.fragment.rallavel.dialog.ACTION_PHZT_CHANGED");
        EventBus.getDefault().post(intent);
    }
}
