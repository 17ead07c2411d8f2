package app.ui.item;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilor.melrozo.R;

import app.databinding.ConstraintTextBinding;
import app.table.Row;
import app.table.Table;
import app.util.NumberUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Group header for one category. It shows how many cart rows are in the category out of
 * recordCount and, if price changes are allowed, their total amount.
 */
public final class GroupHeadItemView extends LinearLayout {

	public static final int DEFAULT_ID = 0;

	public String TAG = "GroupHeadListItem";
	public Row recordRow = null;
	public Table dataTable = null;// 订单表
	public boolean changePrice = false;  //是否修改价格
	
	public ConstraintTextBinding binding = null;
    	
	public GroupHeadItemView(Context context) {
		super(context);

        LayoutInflater _from = LayoutInflater.from(context);
        binding = ConstraintTextBinding.inflate(_from, this, true);
        
		// 设置布局参数（列表项）
		setLayoutParams(new RecyclerView.LayoutParams(
				RecyclerView.LayoutParams.MATCH_PARENT,
				RecyclerView.LayoutParams.WRAP_CONTENT));
	}
	
	
	/**
	 * 在主线程中更新UI
	 * @param form
	 */
	private void setControlValue(j3.o_2 form) {
		
		/*
		 * 标题显示
		 */	
		binding.setSubtitleText(form.h("tvTitle").d());
		// Without changePrice the amount is masked as "**". The value has already been worked out
		// either way.
		if(changePrice){
			binding.setTitleText(form.h("tvJeCount").d());
		}
		else {
			binding.setTitleText("**");
		}

	}
	
	//用于统计汇总
	public void loadSummary() {
		
		// Counting runs off the main thread and the result comes back on the main thread through
		// the observer below. recordRow and dataTable must both be set before this is called.
		e8.b_2<j3.o_2> call = new e8.b_2<j3.o_2>() {
			@Override public void a(n8.b_2.a_2 emitter) {
				
				UUID classifyId = recordRow.getUuid("cplbid");
			
				j3.o_2 form = new j3.o_2();
				BigDecimal amount = BigDecimal.ZERO;
				int count = 0;
				
				for (Row row : (ArrayList<Row>) dataTable.rows) {
					// This throws if a cart row has no cplbid value.
					if (row.getUuid("cplbid").equals(classifyId)) { 
						
							count++;
							amount = amount.add(row.getDecimal("amount"));	
					}
				}
				
				//提交到主线程更新UI时的内容
                String jeCount = amount.compareTo(BigDecimal.ZERO) != 0 ?  NumberUtil.formatAmount(amount) : "--";
                form.g("tvJeCount", jeCount);

                String caption = recordRow.getString("typeName");
                String title;

                // With no matches the count shows as "--". For example, "Fruit (--/5)" where 5 is
                // recordCount.
                if (count != 0){
                    int maxRowCount = recordRow.getInt("recordCount");
                    title = String.format("%s (%d/%d)", caption, count, maxRowCount);
                } else {
                        title = String.format("%s (--/%d)", caption, recordRow.getInt("recordCount"));
                    }
                form.g("tvTitle", title);
                
				// 设置 saleCount 字段内容
				recordRow.putExtra(form, "saleCount");

				// 提交到主线程更新UI
				emitter.e(form);
				emitter.b();
			}
		};

		n8.b_2<j3.o_2> observable = new n8.b_2<j3.o_2>(call);

		observable.g(TimeUnit.SECONDS)
		.v(t8.a_2.b)
		.n(f8.a_2.a())
		.t(new e8.d() {

			@Override
			public void m(g8.b_2 d) {
			}

			@Override
			public void p(Object t) {
				j3.o_2 form = (j3.o_2) t;
				// 更新Ui界面
				setControlValue(form);
			}

			@Override
			public void n(Throwable throwable) {
				Log.d(TAG, "aaaaaaaaa ->" + throwable.getMessage());
			}

			@Override
			public void b() {

			}
		});
	}

	@Override
	public void onAttachedToWindow() {
		// Registers with the z9.c_2 bus only while attached, so updateUI gets events and a
		// detached view is not kept alive by the bus.
		if (!z9.c_2.b().e(this))
			z9.c_2.b().j(this);
		super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		if (z9.c_2.b().e(this))
			z9.c_2.b().l(this);
		super.onDetachedFromWindow();
	}

    /**
     * 加载项目内容
     * @param row 项目数据源
    */
	public void bindRow(Row row) {
	
		recordRow = row;
	    // A cached summary is shown straight away. Otherwise the background count is started.
	    if (recordRow.getExtra("saleCount") != null){
	    	setControlValue((j3.o_2) recordRow.getExtra("saleCount"));
	    }
	    else {
	    	loadSummary();
	    }
	}

	public Table getGwcDataTable() {
		return dataTable;
	}
	
	public void setChangePrice(boolean chg) {
		changePrice = chg;
	}
	
	public void setGwcDataTable(Table gwcDataTable) {
		this.dataTable = gwcDataTable;
	}


	/**
	 * Handles the row-added broadcast. Only the header whose category matches the one in the
	 * intent counts again.
	 */
	@z9.j_2
	public void updateUI(Intent intent) {
		// 判断操作动作
		if (intent.getAction().equalsIgnoreCase("com.ixrilor.melrozo.action_new_data_row_add_finshed")) {
			
		       UUID classifyId = recordRow.getUuid("cplbid");
		       String alertId = intent.getStringExtra("cplbid");
	    	   // This throws if the intent has no cplbid extra.
	    	   if(alertId.equalsIgnoreCase(classifyId.toString())) { //判断是否为产品所属类别
				   loadSummary();			  
		       }
		}
	}
 
}
