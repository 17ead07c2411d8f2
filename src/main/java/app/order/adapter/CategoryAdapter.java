/*
 * Lists category rows in a ListView, drawing each one as a spacer-style CategorySpaceItemView or
 * as a selectable CategoryItemView. setData replaces the contents with a table's rows.
 * getItemViewType marks rows whose id equals AppConfig.defaultUuid with 552, and getView branches
 * on that marker. Callers set selectedIndex, where -1 means no row is selected.
 */
package app.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.melrozo.config.AppConfig;
import app.ui.item.CategoryItemView;
import app.ui.item.CategorySpaceItemView;
import app.table.Row;
import app.table.Table;

import java.util.UUID;

public class CategoryAdapter extends ArrayAdapter<Row> {
    public Table data;
    public int selectedIndex = -1;

    public CategoryAdapter(Context context) {
        super(context, 0);
    }

    /**
     * table must be non-null because its rows field is read. The table is kept, and its rows
     * replace the current list contents.
     */
    public final void setData(Table table) {
        this.data = table;
        clear();
        addAll(table.rows);
    }

    @Override
    public final int getItemViewType(int position) {
        // Rows whose "id" equals AppConfig.defaultUuid get view type 552; every other row keeps
        // the ArrayAdapter default.
        if (this.getItem(position).getUuid("id").equals(AppConfig.defaultUuid)) {
            return 552;
        }
        return super.getItemViewType(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (this.getItemViewType(position) == 552) {
            Context context = getContext();
            Row row = getItem(position);
            CategorySpaceItemView view;
            if (convertView != null && convertView instanceof CategorySpaceItemView) {
                view = (CategorySpaceItemView) convertView;
            } else {
                view = new CategorySpaceItemView(context);
            }
            view.textView.setText(row.getString("CPLBMC"));
            return view;
        } else {
            boolean selected = position == selectedIndex;
            Context context = getContext();
            Row row = (Row) getItem(position);
            CategoryItemView textView = (convertView instanceof CategoryItemView) ?
                    (CategoryItemView) convertView : new CategoryItemView(context);
            textView.setSelected(selected);
            textView.setPosition(position);
            if (row != null) {
                textView.data = row;
                textView.binding.setTitle(row.getString("CPLBMC"));
                // applySelected follows the view's own selected field, set just above through
                // setSelected. Only unselected rows whose id equals AppConfig.deviceId also get
                // highlightText.
                if (textView.selected) {
                    textView.applySelected(true);
                } else {
                    textView.applySelected(false);
                    UUID id = row.getUuid("id");
                    if (AppConfig.deviceId.equals(id)) {
                        textView.highlightText();
                    }
                }
                // When present, the "showTip" extra must be a Boolean and sets the expanded state.
                // When it is absent, expanded is reset to false so a recycled view does not keep
                // an earlier value.
                if (row.getExtra("showTip") != null) {
                    textView.binding.setExpanded(((Boolean)row.getExtra("showTip"))) ;
                } else {
                    textView.binding.setExpanded(false) ;
                }
            }
            return textView;
        }
    }

}
