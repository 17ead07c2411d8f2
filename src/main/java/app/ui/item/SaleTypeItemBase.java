/*
 * Shows one sale type row. bind writes the MC name and derives two price strings from the row's
 * JGB value and the conversionRate and unitSuffix fields. conversionRate starts at zero, so both
 * prices read 0.00 unless it is set before binding.
 */
package app.ui.item;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.melrozo.R;

import app.table.Row;

import java.math.BigDecimal;

public class SaleTypeItemBase extends LinearLayout implements DelayBindRecyclerView.BindableItem {

    public TextView saleTypeNameText;
    public TextView priceText;
    public TextView priceInfoText;

    public static final int DEFAULT_VALUE = 0;

    public SaleTypeItemBase(Context context) {
        super(context,null,R.attr.list_item_select_product);
    }

    public BigDecimal conversionRate = BigDecimal.ZERO;
    public String unitSuffix = "";

    public Row dataRow = null;

    public Row getDataRow() {
        return dataRow;
    }

    public void setDataRow(Row dataRow) {
        this.dataRow = dataRow;
    }

    @Override
    public final boolean isLoaded() {
        return true;
    }

    @Override
    public final void load() {

    }

    @Override
    public final void bind(final int position, Row row, boolean isDrawingVisible) {

        this.dataRow=row;
        BigDecimal converRate=this.conversionRate;
        String unitSuffix = this.unitSuffix;

        saleTypeNameText.setText(row.getString("MC"));

        BigDecimal JGBDecimal=row.getDecimal("JGB");
        String JGB;
        // Zero is shown as 0. Other values are rounded half up to two places and trailing zeros
        // are stripped; toPlainString avoids exponent form, so 0.80 shows as 0.8 and 100 stays
        // 100.
        if(JGBDecimal.compareTo(BigDecimal.ZERO)==0)
            JGB="0";
        else
            JGB = JGBDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();

        // Example: rate 12.5 and JGB 0.8 give a middle price of 10.00 and a small price of 12.50,
        // so priceText reads 10.00 plus the suffix and priceInfoText reads " = 12.50<suffix> ×
        // 0.8".
        BigDecimal middlePriceDecimal = converRate.multiply(JGBDecimal);
        String middlePrice = middlePriceDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        String smallPrice = converRate.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        priceText.setText(middlePrice + unitSuffix);
        priceInfoText.setText(" = " + smallPrice + unitSuffix + " \u00D7 " + JGB);
    }



}
