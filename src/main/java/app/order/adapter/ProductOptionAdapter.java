/*
 * Builds popup option rows from Rows, showing each row's MC text and, depending on three
 * adapter-wide flags, an ICON image, an ISCHECK check box and centred title text. The flags are
 * copied onto each view on every getView call, and the view's own fields are then read to decide
 * what to show.
 */
package app.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import app.table.Row;
import app.ui.item.CheckableListItemView;
import app.ui.item.PopupItemView;

public final class ProductOptionAdapter extends ArrayAdapter<Row> {

    public boolean showImage = false;
    public boolean showCheckBox = false;
    public boolean textHorizontal = false;

    public ProductOptionAdapter(Activity activity) {
        super(activity, 0);
    }

    @Override
    public final View getView(int pos, View convertView, ViewGroup parent) {
        Context context = getContext();
        Row row = getItem(pos);
        CheckableListItemView view;
        if (convertView == null) {
            PopupItemView inflated = new PopupItemView(context);
            view = inflated;
            inflated.onFinishInflate();
        } else {
            view = (CheckableListItemView) convertView;
        }
        if (context != null) {
            view.setShowImage(showImage);
            view.setShowCheckBox(showCheckBox);
            view.setTextHorizontal(textHorizontal);

            // The centering rule is added to the title's existing layout params, so the title must
            // sit inside a RelativeLayout.
            if (view.textHorizontal) {
                ((RelativeLayout.LayoutParams) view.titleView.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            view.titleView.setText(row.getString("MC"));
            if (view.showImage) {
                view.imageView.setVisibility(View.VISIBLE);
                // ICON is read as a drawable resource id.
                view.imageView.setImageResource(row.getInt("ICON"));
            }
            if (view.showCheckBox) {
                view.checkBox.setVisibility(View.VISIBLE);
                // ISCHECK sets the check box state.
                view.checkBox.setChecked(row.getBoolean("ISCHECK"));
            }
        }
        return view;
    }
}
