/*
 * Holds one product-category row with a title and a check box, and mirrors the check state into
 * the host fragment's chosen list. Row clicks go to a ClickHandler with code 2. While listener is
 * set, toggling the box adds dataRow to chosenItems or removes it by its id, then refreshes
 * chosenListAdapter.
 */
package app.order.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.ClickHandler;
import app.stocktake.BaseChooseProductCategoryFragment;
import app.stocktake.OrderHostCallback;
import app.table.Row;

import com.ixrilor.melrozo.R;

import java.util.ArrayList;

/**
 * 商品分类列表
 */
public final class ProductCategoryHolder extends RecyclerView.ViewHolder {
    public TextView titleView = null;
    public CheckBox checkBox = null;
    public Row dataRow = null;

    // 商品选择接口
    public interface SelectionListener {
    }

    // 选择接口
    public SelectionListener listener = null;

    public ProductCategoryHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.sw_productCategoryName);
        checkBox = itemView.findViewById(R.id.cbChoose);
        itemView.setOnClickListener(new ClickHandler(2, this));

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    Row row = dataRow;
                    boolean chk = checkBox.isChecked();

                    // listener must be an OrderHostCallback here, or the cast throws. dataRow must
                    // be set before the box changes.
                    OrderHostCallback listener1 = (OrderHostCallback) listener;
                    BaseChooseProductCategoryFragment parent = listener1.fragment;
                    if (chk) {
                        // 检查是否已存在，防止重复添加
                        boolean exist = false;
                        // setChecked during binding also fires this callback, so the id check
                        // stops a re-checked row from being added twice. On a duplicate, the
                        // method returns before the list refresh.
                        for (Row temp : (ArrayList<Row>) parent.chosenItems) {
                            if (temp.getUuid("id").equals(row.getUuid("id"))) {
                                exist = true;
                                break;
                            }
                        }
                        if (exist) return;
                        parent.chosenItems.add(row);
                    } else {
                        parent.removeChosenItem(row.getUuid("id"));
                    }
                    parent.chosenListAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
