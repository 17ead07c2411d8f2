/*
 * Editable list row for one detail line. bindRow fills its labels from a data Row and splits the
 * row's quantity into big, box and loose counts, and three text fields let the user edit those
 * counts. Each edit goes through a watcher to writeBack, which recombines the counts into quantity
 * and amount on the row and calls the shared change listener. The row is attached as the last step
 * of bindRow, and the watchers return at once while it is null, so they cannot write into a row
 * while it is being bound. refreshFields reloads the counts from the row after outside changes.
 */
package app.ui.item;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.databinding.ItemTextBindingBase;
import app.melrozo.config.Globals;
import app.melrozo.config.Product;
import app.main.MainActivity;
import app.select.ActionClickListener;
import app.stock.model.CompanyInfo;
import app.table.Row;
import app.ui.PasswordFocusListener;
import app.ui.ProductNameFocusListener;
import app.util.NumberUtil;
import app.util.UiHelper;

import com.ixrilor.melrozo.R;

import java.math.BigDecimal;
import java.util.Date;

public final class CgrkDetailItemView extends LinearLayout {
    public Product product;
    /**
     * Total in loose units; writeBack sets it to bigCount times the conversion rate, plus boxCount
     * times bulkRatio, plus looseCount.
     */
    public int quantity;
    public int bigCount;
    public int boxCount;
    public int looseCount;
    public EditText bigCountEdit;
    public EditText boxCountEdit;
    public EditText looseCountEdit;
    public String editButtonName;
    /**
     * Row being edited. It is null while the view is unbound and during bindRow, and writeBack and
     * both count watchers return early while it is null.
     */
    public Row dataRow;
    /**
     * When false, setPrice masks the unit price instead of showing it.
     */
    public boolean changePrice;
    public ItemTextBindingBase binding;
    /**
     * Static, so every instance shares one listener and the last one set replaces any earlier one.
     */
    public static ChangeListener changeListener;

    public CgrkDetailItemView(Context context) {
        super(context, null, R.attr.list_item_vertical);
        this.binding = null;
        this.quantity = 0;
        this.bigCount = 0;
        this.boxCount = 0;
        this.looseCount = 0;
        this.editButtonName = "采购入库";
        this.dataRow = null;
        this.changePrice = false;
        this.binding = ItemTextBindingBase.inflate(LayoutInflater.from(context), this, true);
        bigCountEdit = this.binding.spaceBinding.priceInput;
        boxCountEdit = this.binding.spaceBinding.stockInput;
        looseCountEdit = this.binding.spaceBinding.remarkInput;

        // The current activity must be a MainActivity here, or the cast throws ClassCastException.
        MainActivity activity = (MainActivity) UiHelper.currentActivity;
        activity.bindKeyboard(bigCountEdit);
        activity.bindKeyboard(boxCountEdit);
        activity.bindKeyboard(looseCountEdit);
        activity.bindFocusAndClick(bigCountEdit, boxCountEdit, looseCountEdit);

        bigCountEdit.setOnFocusChangeListener(new PasswordFocusListener(1, this));
        bigCountEdit.addTextChangedListener(new SearchTextWatcher(this));
        boxCountEdit.setOnFocusChangeListener(new SearchFocusListener(this));
        boxCountEdit.addTextChangedListener(new BoxCountWatcher(this));
        looseCountEdit.setOnFocusChangeListener(new ProductNameFocusListener(1, this));
        looseCountEdit.addTextChangedListener(new SmallCountWatcher(this));
        this.setOnClickListener(new ActionClickListener(9, this));
    }

    /**
     * Splits a loose-unit total into the three counts and shows them. Example with conversion rate
     * 24 and bulkRatio 6: 57 gives big 57 / 24 = 2, remainder 57 − 48 = 9, box 9 / 6 = 1, loose 9
     * − 6 = 3.
     */
    private void setInputQuantity(int quantity) {
        // A conversion rate of 1 puts the whole total into the loose count, e.g. 5 gives 0, 0, 5.
        if ( this.product.conversionRate.intValue() == 1 ) {
            this.bigCount = 0;
            this.boxCount = 0;
            this.looseCount = quantity;
        } else {
            // The conversion rate must be non-zero here, since int division by zero throws
            // ArithmeticException.
            this.bigCount = quantity / this.product.conversionRate.intValue();
            int small = (quantity - this.bigCount *this.product.conversionRate.intValue());
            // With no bulk ratio the whole remainder becomes loose and boxCount is left as it was;
            // bindRow zeroes it before calling this.
            if (product.bulkRatio == 0) {
                this.looseCount = small;
            } else {
                this.boxCount = small / product.bulkRatio;
                this.looseCount = small - this.boxCount*product.bulkRatio;
            }

        }

        // Zero clears all three fields; otherwise positive counts are written and zero counts are
        // shown empty.
        if (quantity == 0){
            this.binding.spaceBinding.setName("");
            this.binding.spaceBinding.setRemark("");
            this.binding.spaceBinding.setBrand("");
        } else {
            this.binding.spaceBinding.setName(bigCount > 0 ? bigCount + "" : "");
            this.binding.spaceBinding.setRemark(boxCount > 0 ? boxCount + "" : "");
            this.binding.spaceBinding.setBrand(looseCount > 0 ? looseCount + "" : "");
        }

    }

    /**
     * With changePrice set, the label shows price times conversion rate rounded half-up to 2
     * places, e.g. 0.4167 × 12 = 5.0004 shows 5.00.
     */
    private void setPrice(BigDecimal price){
        if(changePrice){
            this.binding.setSpec("单价：" + price.
                    multiply(this.product.conversionRate).
                    setScale(2, BigDecimal.ROUND_HALF_UP) + "元/" + this.product.bigUnitName);
        }else{
            this.binding.setSpec("单价：**元/" + this.product.bigUnitName);
        }


    }

    private void setScrq(Date date) {
        CompanyInfo.load(Globals.branchId);
        this.binding.setLocation("");
    }

    /**
     * Requires a non-null dataRow. It also stores the row's quantity in the quantity field before
     * splitting it.
     */
    public static void refreshFields(final CgrkDetailItemView itemView) {

        itemView.setInputQuantity(itemView.quantity = itemView.dataRow.getInt("quantity"));
        itemView.setScrq(itemView.dataRow.getDate("ProduceDate"));
        itemView.setPrice(itemView.dataRow.getDecimal("price"));
    }

    /**
     * Example with conversion rate 24 and bulkRatio 6: big 2, box 1, loose 3 gives 48 + 6 + 3 =
     * 57, the inverse of setInputQuantity. The amount is then the row's Price times 57, passed
     * through NumberUtil.round with 2.
     */
    public static void writeBack(final CgrkDetailItemView view) {
        if (view.dataRow == null)
            return;

        view.quantity = view.bigCount * view.product.conversionRate.intValue()
                + view.boxCount * view.product.bulkRatio
                + view.looseCount;
        view.dataRow.setTextFromResource(view.quantity, "quantity");
        view.dataRow.setDecimal("amount", NumberUtil.round(view.dataRow.getDouble("Price") * view.quantity, 2));
        Log.d("CGRKDetailListItemView", "writeBack2DataRow: ");
        if (changeListener != null)
            changeListener.onChanged();
    }

    /**
     * Reuses convertView when one is given, so every field a previous row set has to be reset
     * below.
     */
    public static CgrkDetailItemView bindRow(final Context context, View convertView,
                                      Row dataRow, int position, boolean changePrice) {
        CgrkDetailItemView itemView = ((null == convertView) ?
                new CgrkDetailItemView(context) :
                (CgrkDetailItemView) convertView);

        // Reset
        itemView.dataRow = null;
        itemView.setChangePrice(changePrice);
        // With no row, the view stays detached and the watchers ignore any edits.
        if (dataRow == null)
            return itemView;
        // Blanks all labels and counts so nothing from a recycled row shows through.
        itemView.dataRow = null;
        itemView.binding.setQuantity("");
        itemView.binding.setName("");
        itemView.binding.spaceBinding.setName("");
        itemView.binding.spaceBinding.setCode("");
        itemView.binding.spaceBinding.setUnit("");
        itemView.binding.spaceBinding.setRemark("");
        itemView.binding.spaceBinding.setSpec("");
        itemView.binding.spaceBinding.setBrand("");
        itemView.binding.setLocation("");
        itemView.binding.setSpec("");
        itemView.quantity = 0;
        itemView.bigCount = 0;
        itemView.boxCount = 0;
        itemView.looseCount = 0;

        // The product's conversionRate and bulkRatio drive both the split and the recombination of
        // counts.
        itemView.product = new Product(dataRow.getUuid("productId"));

        // Shows the position as a 1-based row number.
        itemView.binding.setQuantity((position + 1) + "");
        itemView.binding.setName(dataRow.getString("ProductName"));
        itemView.binding.setDate(dataRow.getString("ProductModel"));
        itemView.quantity = dataRow.getInt("Quantity");


        String ProductBigUnitName = dataRow.getString("ProductBigUnitName");
        String sUnit = dataRow.getString("zjldw");
        String ProductSmallUnitName = dataRow.getString("ProductSmallUnitName");

        itemView.binding.spaceBinding.setCode(ProductBigUnitName);
        itemView.binding.spaceBinding.setSpec(ProductSmallUnitName);
        itemView.binding.spaceBinding.setUnit(sUnit);

        // The inputs are disabled only when the conversion rate is 1 and the big and small unit
        // names match.
        itemView.binding.spaceBinding.setEnabled(!(itemView.product.conversionRate.intValue()==1&&
                ProductBigUnitName.equals(ProductSmallUnitName)));

        // Shown only when the product has a bulk ratio and the zjldw column is non-empty.
        itemView.binding.spaceBinding.setVisible(itemView.product.bulkRatio > 0 && !(sUnit.isEmpty()));

        itemView.setInputQuantity(itemView.quantity);
        itemView.setScrq(dataRow.getDate("ProduceDate"));
        itemView.setPrice(dataRow.getDecimal("price"));
        // The note is touched only when the table has a bz column; an empty note clears the label.
        if(dataRow.table.columnNames.contains("bz")){
            String bz = dataRow.getString("bz");
            if(bz.isEmpty()){
                itemView.binding.setCode("");
            }else{
                itemView.binding.setCode("备注："+bz);
            }
        }

        // Attached as the last step, so only edits made after binding reach writeBack for this
        // row.
        itemView.dataRow = dataRow;

        return itemView;
    }

    public void setChangePrice(boolean changePrice){
        this.changePrice = changePrice;
    }

    public void setEditButtonName(final String name) {
        this.editButtonName = name;
    }

    public String getEditButtonName() {
        return this.editButtonName;
    }

    public interface ChangeListener {
        public void onChanged();
    }
}
