/*
 * A recycler row bound through DelayBindRecyclerView's BindableItem interface. bind copies the
 * document number, supplier, the "ckmc" value and the amount from the Row into the text fields. It
 * shows the flag view when "IsExamine" is true and colors the row red when its "hcdid" is not the
 * empty id. isLoaded is always true and load does nothing, so every bind applies at once. The text
 * fields are public and must be assigned before bind.
 */
package app.ui.item;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.melrozo.R;

import app.melrozo.config.Globals;
import app.table.Row;
import app.util.IdGenerator;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ProductRowView2 extends LinearLayout implements DelayBindRecyclerView.BindableItem {
    public static final int DEFAULT_ID = 0;

	public TextView flagView;
	
	public TextView nameText;
	
	public TextView specText;
	
	public TextView codeText;

	public TextView supplierText;
	
  
    /**
     * Uses the select-product attribute as default style and full-width, wrap-height params. It
     * inflates no children, so the text fields must be assigned elsewhere before bind.
     */
    public ProductRowView2(Context context) {
        super(context, null, R.attr.list_item_select_product_nomax);
        setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
    }
    

    /**
     * Red marks the row. Otherwise the theme colors are restored, which a recycled row needs after
     * having shown a red one.
     */
    private void setHongChong(boolean isHongChong){
		
		if (isHongChong){
			supplierText.setTextColor(Color.RED);
			codeText.setTextColor(Color.RED);
			specText.setTextColor(Color.RED);
			nameText.setTextColor(Color.RED);
			
		}
		else {
			supplierText.setTextColor(getResources().getColor(R.color.productName_black_second));
			codeText.setTextColor(getResources().getColor(R.color.productName_black_second));
			specText.setTextColor(getResources().getColor(R.color.productName_black_second));
			nameText.setTextColor(getResources().getColor(R.color.productName_black));		
		}
	}


	@Override
	public void bind(int position, Row row, boolean inMask) {

		String rkdh = row.getString("rkdh");
    	String warehouseName = row.getString("ckmc");

		// An empty supplier clears the text, so a recycled row does not show the supplier
		// from an earlier row.
		if (!row.getString("gysmc").isEmpty()){  //供应商名称不为空
			supplierText.setText(row.getString("gysmc"));
    	}
    	else{
    		supplierText.setText("");
    	}

    	codeText.setText(rkdh);
		// The amount is shown rounded half-up to two decimals only while logged in, e.g. 12.345
		// becomes " 12.35"; otherwise it is masked.
		if (Globals.loggedIn){
			
			BigDecimal hjje = row.getDecimal("HJJE").setScale(2, RoundingMode.HALF_UP);		    				
			specText.setText(" " + hjje.toString());

    	}
    	else{
    		specText.setText(" **");
    	}
		
		nameText.setText(warehouseName);

    	// GONE rather than INVISIBLE, so an unexamined row leaves no space for the flag.
    	int visibility = row.getBoolean("IsExamine") ? View.VISIBLE : View.GONE;
    	flagView.setVisibility(visibility);
    	
       //根据红冲状态设置 UI
		Boolean hhd = !row.getUuid("hcdid").equals(IdGenerator.emptyId());

		// The row counts as reversed when its "hcdid" differs from IdGenerator's empty id.
		setHongChong(hhd);
		
	}
	
	/**
	 * Always true, so the recycler never waits on load, which has nothing to do.
	 */
	@Override
	public boolean isLoaded() {
		return true;
	}


	@Override
	public void load() {
	}
}
