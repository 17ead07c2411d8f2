/*
 * Base row view for a brand list: it holds the bound Row, its name label, its checkbox and the
 * listener, and BrandHolder wraps one such view for RecyclerView. The label and checkbox are never
 * set in this class, so they stay null until a subclass assigns them.
 */
package app.order.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.table.Row;

public class BrandItemView extends LinearLayout {
    public interface BrandListener {}

    static public final int TYPE_ITEM = 0;
    public Row brand;
    public TextView brandName;
    public CheckBox checkBox;
    public BrandListener listener;

    public BrandItemView(Context context) {
        super (context, null, 0);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public static final class BrandHolder extends RecyclerView.ViewHolder {
        public BrandItemView brandView;

        public BrandHolder(CheckableBrandItemView brandView) {
            super(brandView);
            this.brandView = brandView;
        }
    }
}
