/*
 * Holds the child views of an order detail item, which a subclass assigns, plus a comma-trimming
 * helper.
 */
package app.ui.item;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrilor.melrozo.R;

public class OrderDetailItemBase extends LinearLayout {
	public OrderDetailItemBase(Context context) {
		super(context,null,R.attr.list_item_upload_data);
	}


	public TextView nameText;
	public TextView specText;//规格型号
	public TextView qtyLargeText;
	public TextView qtyMiddleText;
	public TextView qtySmallText;
	public TextView productionDateText;
	public TextView priceLargeText;
	public TextView priceMiddleText; //价格
	public TextView priceSmallText; //价格
	public TextView rowIdText; //行记录号
	public LinearLayout middleLayout;
	public LinearLayout bottomLayout;
	public TextView remarkText;
	public TextView barcodeText; //条码


	public static final int DEFAULT_VALUE = 0;
	/**
	 * Drops the last character whenever the string contains a comma and is longer than one
	 * character, whatever that character is: "1,2," gives "1,2" and "a,b" gives "a,". Both "," and
	 * "" give "", and a string with no comma is returned unchanged. A null argument throws
	 * NullPointerException.
	 */
	public final String trimTrailingComma(String array){
		if(array.length()<=0) return "";
		if((array.length()==1)&&(array.equals(","))) return "";
		if(array.contains(",")&&(array.length()>1)) return array.substring(0,array.length()-1);
		return array;
	}

	public boolean inflated=false;



}
