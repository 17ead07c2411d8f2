/*
 * getView forwards each position to bindView, which reuses or creates a ListViewItemView and
 * recolors its title on every bind, so a recycled view never keeps a stale color. selectedId
 * starts as IdGenerator.emptyId(). While it equals the empty id, no row is highlighted, not even
 * one whose "ID" is also empty.
 */
package app.order.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixrilor.melrozo.R;

import app.ui.item.ListViewItemView;
import app.table.Row;
import app.util.IdGenerator;

import java.util.UUID;

// ======================================================================
// HighlightItemAdapter -- simple ArrayAdapter with selected-item highlight.
// Shows index number + product name, text turns orange when row matches
// `selectedId`.
// ======================================================================
public final class HighlightItemAdapter extends ArrayAdapter {
    public Object data;
    public UUID selectedId;

    public final View bindView(int position, /*nullable*/ View convertView, ViewGroup parent/* unused */) {
        Context context = getContext();
        Row row = (Row) getItem(position);
        ListViewItemView view;
        // A recycled view is assumed to be a ListViewItemView; only a freshly created one gets
        // onFinishInflate called by hand.
        if (convertView == null) {
            ListViewItemView created = new ListViewItemView(context);
            view = created;
            created.onFinishInflate();
        } else {
            view = (ListViewItemView) convertView;
        }
        if (row != null) {
            view.context = context;
            // The index shown is 1-based: position 0 displays "1".
            view.detailView.setText(String.valueOf(position+1));
            view.titleView.setText(row.getString("Name"));
            TextView textView;
            Resources resources;
            int color;
            // Example: with selectedId set to X, the row whose "ID" is X gets orange_main and
            // every other row gets productName_black.
            if (!this.selectedId.equals(IdGenerator.emptyId()) && row.getUuid("ID").equals(this.selectedId)) {
                textView = view.titleView;
                resources = view.context.getResources(); color = R.color.orange_main;
            } else {
                textView = view.titleView;
                resources = view.context.getResources(); color = R.color.productName_black;
            }
            textView.setTextColor(resources.getColor(color));
        }
        return view;
    }

    /**
     * obj is stored in data as it is; the list starts empty and selectedId starts at the empty id.
     */
    public HighlightItemAdapter(FragmentActivity context, Object obj) {
        super(context, 0);
        this.selectedId = IdGenerator.emptyId();
        this.data = obj;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        return bindView(i, view, viewGroup);
    }

}
