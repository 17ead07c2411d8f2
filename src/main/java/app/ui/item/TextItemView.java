/*
 * Single-text list row. The constructor inflates list_item_simple, finds its include and its text
 * view, and wraps them in an ItemHolder, failing at once if either is absent. bind then shows the
 * value of the column named by valueKeyName. Create it through create so that column name is set
 * before the first bind.
 */
package app.ui.item;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LinearBindingBase;
import app.table.Row;
import app.util.UiHelper;

import androidx.viewbinding.ViewBindings;
import holder.ItemHolder;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.melrozo.R;

public final class TextItemView extends LinearLayout implements DelayBindRecyclerView.BindableItem {
    /**
     * Column read by bindText; it starts empty, so create sets it.
     */
    public String valueKeyName;
    public ItemHolder binding;

    public TextItemView(Context context) {
        super(context, null, R.attr.list_item_horizontal);
        this.valueKeyName = "";
        this.binding = null;
        LayoutInflater.from(context).inflate(R.layout.list_item_simple, this);
        int id;

        // Both required views are looked up in turn, and the first one missing is reported by
        // resource name.
        View include = ViewBindings.findChildViewById(this, R.id.include1);
        if (include != null) {
            LinearBindingBase spaceBinding = LinearBindingBase.bind(include);
            TextView textView = (TextView) ViewBindings.findChildViewById(this, R.id.tvListItem);
            if (textView != null) {
                this.binding = new ItemHolder(this, spaceBinding, textView);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-1, -2);
                this.setOrientation(LinearLayout.VERTICAL);
                // Context.getColor exists only from API 23, so older versions go through
                // Resources.getColor.
                this.setBackgroundColor((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? context.getColor(R.color.white) : context.getResources().getColor(R.color.white));
                this.setLayoutParams(layoutParams);
                // Success returns here, skipping the error path below.
                return;
            }

            id = R.id.tvListItem;
        } else {
            id = R.id.include1;
        }
        String missingId = this.getResources().getResourceName(id);
        // Names the missing ID, which points at the layout that lacks it.
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    public void setValueKeyName(String name) {
        this.valueKeyName = name;
    }

    public static TextItemView create(Context context, String valueKeyName) {
        TextItemView itemView = new TextItemView(context);
        itemView.setValueKeyName(valueKeyName);
        return itemView;
    }

    @Override
    public final void bind(int position, Row dataRow, boolean d) {
        this.bindText(dataRow);
    }

    @Override
    public final void load() {
    }

    /**
     * Sets color, text and a 10 dp left padding on every bind, so a recycled row picks up no
     * leftover styling.
     */
    public final void bindText(Row context) {
        TextView base = (TextView) this.binding.content;
        base.setTextColor(this.getResources().getColor(R.color.tag_text_color));
        base.setText(context.getString(this.valueKeyName));
        base.setPadding(UiHelper.dpToPx(10.0F), 0, 0, 0);
    }

    @Override
    public final boolean isLoaded() {
        return true;
    }

}
