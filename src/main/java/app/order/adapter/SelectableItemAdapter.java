/*
 * Lists rows as product-selection items numbered from 1 with their "Name", creating a
 * HalfSelectProductItemView when no view is recycled. setData loads a table's rows. The highlight
 * in getView depends only on selectedIndex, which callers set, while initSelection records
 * selectedId.
 */
package app.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentActivity;

import com.ixrilor.melrozo.R;

import app.ui.item.HalfSelectProductItemView;
import app.ui.item.SelectProductItemView;
import app.table.Row;
import app.table.Table;
import app.util.IdGenerator;

import java.util.UUID;

// ======================================================================
// SelectableItemAdapter -- ArrayAdapter with visual selection highlight.
// Shows index number + item name, highlights selected row.
// ======================================================================
public final class SelectableItemAdapter extends ArrayAdapter<Row> {
    public int selectedIndex = -1;
    public Table data;
    /** Id of the row chosen by the caller (initSelection); empty id until then. */
    public UUID selectedId;

    public SelectableItemAdapter(FragmentActivity activity) {
        super(activity, 0);
        // No row chosen yet.
        this.selectedId = IdGenerator.emptyId();
        this.data = null;
    }

    /**
     * Records the id of the chosen row (the callers set selectedIndex themselves).
     */
    public final void initSelection(UUID id) {
        this.selectedId = id;
    }

    public final void setData(Table table) {
        this.data = table;
        clear();
        // table must be non-null; its rows replace the current contents.
        addAll(table.rows);
    }

    @Override
    public final View getView(int i, View view, ViewGroup parent) {
        boolean isSelected = i == this.selectedIndex;
        Context context = getContext();
        Row row = super.getItem(i);
        SelectProductItemView selectProductItemView;
        if (view == null) {
            HalfSelectProductItemView created = new HalfSelectProductItemView(context);
            selectProductItemView = created;
            // Only freshly created views get onFinishInflate; a recycled view is assumed to be a
            // SelectProductItemView.
            created.onFinishInflate();
        } else {
            selectProductItemView = (SelectProductItemView) view;
        }
        if (row != null) {
            selectProductItemView.hhView.setText(String.valueOf(i + 1));
            selectProductItemView.nameView.setText(row.getString("Name"));
        }
        // Color 0 is transparent, so unselected rows clear any highlight left by reuse, and the
        // selected row uses list_background. Example: selectedIndex 2 highlights the third row,
        // shown as "3".
        int color = 0;
        if (isSelected) {
            color = context.getResources().getColor(R.color.list_background);
        }
        selectProductItemView.setBackgroundColor(color);
        return selectProductItemView;
    }
}
