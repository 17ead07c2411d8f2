/*
 * LinearLayout row that inflates a detail-text data-binding layout into itself and keeps the
 * binding in a public field for callers to fill. It sizes itself to the full parent width and to
 * its content height.
 */
package app.productlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;

import app.databinding.DetailTextBinding;

public final class ProductItemView extends LinearLayout {
    public DetailTextBinding binding = null;

    public ProductItemView(Context context) {
        super(context, null, R.attr.list_item_upload_data);
        LayoutInflater inflater = LayoutInflater.from(context);
        this.binding = (DetailTextBinding) ViewDataBinding.j(inflater, R.layout.list_item_tuihuo_chaxun_detail, this, true, null);
        // Set after inflation so that, inside a LinearLayout parent, the row fills the width and
        // wraps the height of its content.
        this.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
    }
}
