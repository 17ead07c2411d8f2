/*
 * ArrayAdapter over Row records that builds a new product row for every position and fills its
 * binding with the index, name, model, produce date, unit names, a quantity split across units,
 * and a price. The quantity is stored in small units and is split into big units
 * (ProductConvertRate small units each), middle units (zjhsbl each) and a small remainder. The
 * price is shown only while Globals.loggedIn is set; otherwise "**" appears before the unit name.
 */
package app.productlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.u0_2;

import app.melrozo.config.Globals;
import app.table.Row;
import app.util.CommonUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import androidx.fragment.app.FragmentActivity;

public final class ProductListAdapter extends ArrayAdapter<Row> {
    public Object source;

    public ProductListAdapter(FragmentActivity activity, Object source) {
        super(activity,0);
        this.source = source;
    }

    public final View buildItemView(int position, View convertView, ViewGroup parent) {
        Context context = this.getContext();
        ProductItemView v = new ProductItemView(context);
        Row row = this.getItem(position);

        v.binding.setValue6(String.valueOf(position + 1));
        v.binding.setValue1(row.getString("ProductName"));
        v.binding.setValue5(row.getString("ProductModel"));
        // substring(2) drops the first two characters of the formatted day, and a result shorter
        // than two characters throws StringIndexOutOfBoundsException.
        v.binding.setLabel1(CommonUtils.formatDay(row.getDate("ProduceDate")).substring(2));
        String bigUnitName = row.getString("ProductBigUnitName");
        String smallUnitName = row.getString("ProductSmallUnitName");
        String zjUnitName = row.getString("ZJLDW");
        v.binding.setValue2(bigUnitName);
        v.binding.setLabel4(zjUnitName);
        v.binding.setLabel2(smallUnitName);
        int hsbl = row.getInt("ProductConvertRate");
        int zjhsbl = row.getInt("zjhsbl");
        int quantity = row.getInt("Quantity") /* quantity in smallUnit */;

        // A rate of 1 means the big and small units coincide, so the raw quantity is shown alone
        // with both unit flags off.
        if (hsbl == 1) {
            v.binding.setFlag1(false);
            v.binding.setFlag2(false);
            v.binding.setValue3("");
            v.binding.setLabel5("");
            v.binding.setLabel3(quantity + "");
        } else {
            int largeCount, zjCount;
            v.binding.setFlag1(true);
            // Example: quantity 65, hsbl 24, zjhsbl 6 gives 2 big units, then 17 left makes 2
            // middle units, leaving 5 small. An hsbl of 0 reaches this branch and throws
            // ArithmeticException.
            largeCount = quantity / hsbl;
            if (zjhsbl != 0) {
                v.binding.setFlag2(true);
                zjCount = (quantity - largeCount * hsbl) / zjhsbl;
                quantity = quantity - largeCount * hsbl - zjCount * zjhsbl;
            } else {
                // With no middle rate, everything not in big units stays in small units, and the
                // zjhsbl term adds nothing.
                zjCount = 0;
                quantity = quantity - largeCount * hsbl - zjCount * zjhsbl;
            }
            // Zero counts are shown as empty strings, not as "0".
            if (largeCount != 0) {
                v.binding.setValue3(largeCount + "");
            } else {
                v.binding.setValue3("");
            }
            if (zjCount != 0) {
                v.binding.setLabel5(zjCount + "");
            } else {
                v.binding.setLabel5("");
            }
            if (quantity == 0) {
                v.binding.setLabel3("");
            } else {
                v.binding.setLabel3(quantity + "");
            }
        }
        BigDecimal price = row.getDecimal("Price");
        if (Globals.loggedIn) {
            // The price is shown per small unit only when the rate is 1 and the unit names match;
            // otherwise it is scaled up to one big unit.
            if (hsbl == 1 && bigUnitName.equals(smallUnitName)) {
                v.binding.setValue4(price.setScale(2, RoundingMode.HALF_UP).toString() +"/"+ smallUnitName);
            } else {
                // Rounding mode 4 is BigDecimal.ROUND_HALF_UP, so both branches round to two
                // decimal places half up.
                price = price.multiply(new BigDecimal(u0_2.f(hsbl, ""))).setScale(2, 4);
                v.binding.setValue4(price.toString() + "/" + bigUnitName);
            }
        } else {
            if (hsbl == 1 && bigUnitName.equals(smallUnitName)) {
                v.binding.setValue4("**/" + smallUnitName);
            } else {
                v.binding.setValue4("**/" + bigUnitName);
            }

        }


        return v;
    }
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Views are never recycled, because buildItemView receives convertView but never reads it.
        return buildItemView(position,convertView,parent);
    }
}
