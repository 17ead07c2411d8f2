/*
 * Routes clicks on the transfer-detail edit page to the owning TransferEditFragment. Each button
 * gets its own instance, and the kind fixed at construction picks the action. Stepper kinds pass
 * the clicked view to one of the fragment's step handlers. The sale-type and production-date kinds
 * open dialogs whose listeners write the choice back into the same fragment.
 */
package app.transfer;

import android.os.Bundle;
import android.view.View;

import java.math.BigDecimal;

import app.dialog.DateCalendarDialogFragment;
import app.dialog.GoodsSelectDialog;
import app.dialog.SelectListDialog;
import app.main.MainActivity;
import app.sync.DataHelper;
import app.util.UiHelper;

/**
 * 调拨明细编辑页的按钮：0 编辑区大单位增减，1 选择销售类型，2 选择生产日期，3 编辑区中单位增减，
 * 4 浮动区大单位增减，其余浮动区中单位增减。
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final TransferEditFragment owner;
    public final int kind;

    public ButtonClickListener(TransferEditFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * Every kind not listed, including negative ones, falls through to the default branch, the
     * floating-area middle-unit handler.
     */
    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                owner.onDdwStepClick(view);
                break;
            case 1: {
                // 可选销售类型不止一种时才弹出选择框
                if (owner.saleTypes == null) {
                    // The sale-type rows are loaded on the first click only and kept on the
                    // fragment, so later clicks reuse the same rows.
                    owner.saleTypes = DataHelper.queryDefaultSettings();
                }
                // With one row or none, no dialog opens and the click does nothing.
                if (owner.saleTypes.getRowCount() > 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "选择销售类型");
                    bundle.putString("unitName", owner.productInfo.bigUnitName);
                    // 无客户（从预览列表进入）时取商品本身的价格
                    BigDecimal price = owner.stockInfo == null ? DataHelper.queryProductPrice(owner.productInfo.getSourceId())
                            : (BigDecimal) owner.productInfo.resolvePrice(owner.stockInfo).second;
                    // The unit price is multiplied by the product's conversionRate, so the dialog
                    // shows a big-unit price; e.g. a price of 2.5 with a rate of 12 is shown as
                    // 30. The rate is turned into text first so that BigDecimal receives its
                    // decimal form.
                    bundle.putString("price", price.multiply(new BigDecimal("" + owner.productInfo.conversionRate)).toPlainString());
                    SelectListDialog dialog = new GoodsSelectDialog();
                    dialog.setArguments(bundle);
                    dialog.rows = owner.saleTypes;
                    // The pick comes back through SaleTypeSelectListener, which reloads the price
                    // and total on this same fragment.
                    dialog.parent = new SaleTypeSelectListener(owner);
                    dialog.show(((MainActivity) UiHelper.currentActivity).getSupportFragmentManager(), null);
                }
                break;
            }
            case 2: {
                DateCalendarDialogFragment dialog = new DateCalendarDialogFragment();
                // The picked day is handled by ProduceDateListener, which shows it and stores it
                // on the current row.
                dialog.dateListener = new ProduceDateListener(owner);
                dialog.show(((MainActivity) UiHelper.currentActivity).getSupportFragmentManager(), "selectDate");
                break;
            }
            case 3:
                owner.onZdwStepClick(view);
                break;
            case 4:
                owner.onDdw2StepClick(view);
                break;
            default:
                owner.onZdw2StepClick(view);
                break;
        }
    }
}
