/*
 * Shared base that holds the chosen stock-in warehouse, which stays null until a caller sets it.
 */
package app.product.inbound;

import app.base.BaseFragment;
import app.stock.model.Warehouse;

/**
 * Base of the 入库管理 submit screen (SubmitFragment): the stock-in warehouse, which the warehouse
 * picker (app.select.ActionClickListener 3) preselects.
 */
public class InboundPageFragment extends BaseFragment {
    public static final int INITIAL_STATE = 0;
    public Warehouse warehouse = null;
}
