/*
 * One row of a horizontally scrollable stock table, inflated with data binding. inflateBinding
 * fills the cells with column titles and hides subtitleText and valueText. bindRow, reached
 * through bind, replaces the titles with the row's values, formatting each quantity with a Product
 * built from the row's unit columns. showScrq and include0KC are read at bind time, so they must
 * be set before binding to affect a row.
 */
package app.ui.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.MyHScrollView;
import com.ixrilor.melrozo.R;

import app.databinding.HScrollRowBinding;
import app.melrozo.config.Product;
import app.table.Row;
import app.util.CommonUtils;

public final class StockManageItem extends LinearLayout implements DelayBindRecyclerView.BindableItem {

    public static final int DEFAULT_VALUE = 0;

    public HScrollRowBinding binding = null;
    /**
     * The row's MyHScrollView, taken from the binding and exposed so other code can reach each
     * row's scroll view.
     */
    public MyHScrollView horizontalScrollView;

    public MyHScrollView getHorizontalScrollView(){
        return horizontalScrollView;
    }

    public StockManageItem(Context context) {
        super(context);

        inflateBinding(context);
    }

    /**
     * Field initialisers run before the constructor body, so inflateBinding always sees showScrq
     * as false and valueText starts hidden; the setter only takes effect at the next bindRow.
     */
    public boolean showScrq=false;

    public boolean include0KC=false;

    public void setInclude0KC(boolean include0KC) {
        this.include0KC = include0KC;
    }

    public void setShowScrq(boolean showScrq) {
        this.showScrq = showScrq;
    }

    public StockManageItem(Context context, int resId) {
        super(context,null,R.attr.list_item_upload_data);


        inflateBinding(context);
    }

    public final void inflateBinding(Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.list_item_stock_manage, this, true);
        horizontalScrollView=binding.scrollView;
        if(this.showScrq)
            binding.valueText.setVisibility(VISIBLE);
        else
            binding.valueText.setVisibility(GONE);
        binding.subtitleText.setVisibility(GONE);
        binding.setColumnOne("商品名称");

        binding.setColumnTwo("当前库存");

        binding.setPageTitle("昨日库存");

        binding.setColumnFive("今日入库");
        binding.setColumnFour("今日出库");
        binding.setColumnSeven("调整库存");
        binding.setColumnEight("冻结库存");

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

        bindRow(position,row);

	}



    public final void bindRow(int position,Row row) {

        this.binding.subtitleText.setVisibility(VISIBLE);

        // Column three shows a 1-based row number, so position 0 shows 1.
        binding.setColumnThree(String.valueOf(position+1));

        binding.setColumnOne(row.getString("CPMC")+" "+row.getString("GGXH"));

        Product pro = new Product();
        pro.conversionRate = row.getDecimal("zlhsbl");
        pro.bulkRatio = row.getInt("zjhsbl");
        pro.bigUnitName = row.getString("ddwmc");
        pro.setBulkUnitName(row.getString("zdwmc"));
        pro.smallUnitName = row.getString("xdwmc");


        if(showScrq)
        {
            binding.valueText.setVisibility(VISIBLE);
            binding.setColumnSix(row.getString("scrq"));
        }
        else
            binding.valueText.setVisibility(GONE);

        binding.setColumnSix(CommonUtils.formatDay(row.getDate("scrq")));



        // With include0KC set, zero available stock shows as 0 followed by the big unit name; for
        // example, kykc 0 with ddwmc "box" shows 0box. Otherwise every value goes through
        // formatQuantity.
        if(include0KC) {
            int kykc=row.getInt("kykc");
            if(kykc == 0) binding.setColumnTwo("0" + pro.bigUnitName);
            else binding.setColumnTwo(pro.formatQuantity(row.getInt("kykc")));
        }
        else
            binding.setColumnTwo(pro.formatQuantity(row.getInt("kykc")));





        // The yesterday, incoming, outgoing, adjusted and frozen cells (zrkc, rksl, cksl, tzsl,
        // ycksl) are left blank when their count is zero, so only non-zero values appear;
        // otherwise each holds the formatted quantity.
        if(row.getInt("zrkc")==0)   binding.setPageTitle("");
        else binding.setPageTitle(pro.formatQuantity(row.getInt("zrkc")));

        if(row.getInt("rksl")==0)   binding.setColumnFive("");
        else binding.setColumnFive(pro.formatQuantity(row.getInt("rksl")));

        if(row.getInt("cksl")==0)   binding.setColumnFour("");
        else binding.setColumnFour(pro.formatQuantity(row.getInt("cksl")));

        if(row.getInt("tzsl")==0)   binding.setColumnSeven("");
        else binding.setColumnSeven(pro.formatQuantity(row.getInt("tzsl")));

        if(row.getInt("ycksl")==0)   binding.setColumnEight("");
        else binding.setColumnEight(pro.formatQuantity(row.getInt("ycksl")));

    }



}
