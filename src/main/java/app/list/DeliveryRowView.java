/*
 * List item for a delivery row. bind stores the Row, copies named columns into the text views and
 * picks a progress icon from sfwc. The view fields are assigned only by a subclass, for example
 * BoundDeliveryRowView.onViewChanged, and calling bind before that hits null fields. load does
 * nothing and isLoaded always returns true, so delayed binding never waits.
 */
package app.list;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.table.Row;
import app.util.CommonUtils;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.melrozo.R;

import java.util.Date;

public class DeliveryRowView extends LinearLayout implements DelayBindRecyclerView.BindableItem {
    public ImageView progressIcon;
    public TextView customerView,salesmanView,orderNoView,warehouseView,routeView,dateView;
    public Row row = null;
    public static final int viewType = 0;


    public DeliveryRowView(Context context) {
        super(context);

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        this.setLayoutParams(new ConstraintLayout.LayoutParams(-1, -2));
    }

    @Override
    public void bind(int position, Row item, boolean isSelected) {
        this.row = item;

            int classVal = this.row.getInt("sfwc");
            // 1 shows the half-checked icon and 2 the checked icon. Any other value, such as 0,
            // shows the unchecked icon.
            switch (classVal) {
                case 1:
                    progressIcon.setImageResource(R.drawable.class_half_check);
                    break;
                case 2:
                    progressIcon.setImageResource(R.drawable.class_check);
                    break;
                default:
                    progressIcon.setImageResource(R.drawable.class_uncheck);
                    break;
            }
            String order = this.row.getString("ddbh");
            String warehouse = this.row.getString("CKCKMC");
            // Column CH is shown in routeView.
            String line = this.row.getString("CH");
            Date deliveryDate = this.row.getDate("rq");
            String customer = this.row.getString("khmc");
            String salesman = this.row.getString("ywyxm");

            orderNoView.setText(order);
            customerView.setText(customer);
            warehouseView.setText(warehouse);
            routeView.setText(line);
            // Only the hour and minute of rq are shown, so a 9:30 morning value reads "09:30".
            dateView.setText(CommonUtils.formatDate(deliveryDate,"HH:mm"));
            salesmanView.setText( salesman );
    }

    @Override
    public void load() {

    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    public Row getRow() {
        return row;
    }

    public void setRow(Row row) {
        this.row = row;
    }
}
