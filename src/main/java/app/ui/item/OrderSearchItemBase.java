/*
 * Declares only the public TextView fields of the row and adds no behaviour of its own; the
 * constructor passes the context up to OrderDetailItemBase. Code that holds the row reads and sets
 * these fields directly.
 */
package app.ui.item;

import android.content.Context;
import android.widget.TextView;

/**
 * Row of an order search detail (list_item_order_search_detail): the line number, product name
 * with spec, amount, production date, price, ordered and shipped quantities and the price-changed
 * mark. Remark, barcode and trimTrailingComma come from OrderDetailItemBase. The views stay null
 * until OrderSearchDetailItem binds them after inflation.
 */
public class OrderSearchItemBase extends OrderDetailItemBase {
	public TextView indexText;
	public TextView nameSpecText;
	public TextView amountText;
	public TextView dateText;
	public TextView priceText;
	public TextView quantityText;
	public TextView shippedText;
	public TextView priceChangedView;

	public OrderSearchItemBase(Context context) {
		super(context);
	}
}
