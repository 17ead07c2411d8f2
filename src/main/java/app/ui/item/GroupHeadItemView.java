/*
 * A group header row that shows, for one product category, how many order-table rows fall in that
 * category and what their amounts add up to. bindRow reuses a form cached on the row under
 * "saleCount", or else calls loadSummary. loadSummary scans dataTable on an IO thread, caches the
 * new form on the row and applies it on the main thread if the view still holds that row. While
 * attached to a window the view listens on EventBus, so a matching row-added Intent for its
 * category recomputes the summary. dataTable must be set through setGwcDataTable before a summary
 * is loaded.
 */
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
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.google.gson.JsonObject;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class GroupHeadItemView extends LinearLayout {

	public static final int DEFAULT_ID = 0;

	public String TAG = "GroupHeadListItem";
	public Row recordRow = null;
	public Table dataTable = null;// 订单表
	/**
	 * When false, the title shows a fixed "**" instead of the summed amount; the count subtitle is
	 * unaffected.
	 */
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
	private void setControlValue(JsonObject form) {
		
		/*
		 * 标题显示
		 */	
		binding.setSubtitleText(form.get("tvTitle").getAsString());
		if(changePrice){
			binding.setTitleText(form.get("tvJeCount").getAsString());
		}
		else {
			binding.setTitleText("**");
		}

	}
	
	//用于统计汇总
	public void loadSummary() {
		
		// Both fields are captured so the scan works on the row and table current at call time.
		// onNext later compares the captured row with the field to drop results for a view that
		// was rebound in the meantime.
		final Row recordRow = this.recordRow;
		final Table dataTable = this.dataTable;
		ObservableOnSubscribe<JsonObject> call = new ObservableOnSubscribe<JsonObject>() {
			@Override public void subscribe(ObservableEmitter<JsonObject> emitter) {
				
				UUID classifyId = recordRow.getUuid("cplbid");
			
				JsonObject form = new JsonObject();
				BigDecimal amount = BigDecimal.ZERO;
				int count = 0;
				
				// Each order row in the same category adds one to count and its "amount" to the
				// sum. For example, rows of 12.50 and 7.50 give count 2 and 20.00.
				for (Row row : (ArrayList<Row>) dataTable.rows) {
					if (row.getUuid("cplbid").equals(classifyId)) { 
						
							count++;
							amount = amount.add(row.getDecimal("amount"));	
					}
				}
				
				//提交到主线程更新UI时的内容
                String jeCount = amount.compareTo(BigDecimal.ZERO) != 0 ?  NumberUtil.formatAmount(amount) : "--";
                // A sum of zero, including a category with no rows, is shown as "--" rather than
                // as a formatted amount.
                form.addProperty("tvJeCount", jeCount);

                String caption = recordRow.getString("typeName");
                String title;

                // The title is caption (count/recordCount), e.g. "Drinks (2/5)"; with no matching
                // rows it becomes "Drinks (--/5)".
                if (count != 0){
                    int maxRowCount = recordRow.getInt("recordCount");
                    title = String.format("%s (%d/%d)", caption, count, maxRowCount);
                } else {
                        title = String.format("%s (--/%d)", caption, recordRow.getInt("recordCount"));
                    }
                // The finished form is then cached on the row under "saleCount", so a later
                // bindRow of that row shows it without scanning.
                form.addProperty("tvTitle", title);
                
				// 设置 saleCount 字段内容
				recordRow.putExtra(form, "saleCount");

				// 提交到主线程更新UI
				emitter.onNext(form);
				emitter.onComplete();
			}
		};

		Observable<JsonObject> observable = Observable.create(call);

		// The work runs on an IO thread and the result arrives on the main thread. Because
		// onComplete follows the only onNext at once, debounce forwards the form on completion
		// rather than after one second.
		observable.debounce(1, TimeUnit.SECONDS)
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Observer() {

			@Override
			public void onSubscribe(Disposable d) {
			}

			@Override
			public void onNext(Object t) {
				// The comparison is by identity, so a recycled view now showing another row
				// ignores this result.
				JsonObject form = (JsonObject) t;
				// 更新Ui界面
				if (recordRow == GroupHeadItemView.this.recordRow)
					setControlValue(form);
			}

			@Override
			public void onError(Throwable throwable) {
				// Exceptions from the scan are only logged; the header keeps whatever text it
				// showed before.
				Log.d(TAG, "aaaaaaaaa ->" + throwable.getMessage());
			}

			@Override
			public void onComplete() {

			}
		});
	}

	@Override
	public void onAttachedToWindow() {
		// Registering only while attached stops a detached row from reacting to events. The
		// isRegistered check avoids the exception EventBus throws on a second register.
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);
		super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		if (EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().unregister(this);
		super.onDetachedFromWindow();
	}

    /**
     * 加载项目内容
     * @param row 项目数据源
    */
	public void bindRow(Row row) {
	
		recordRow = row;
	    // recordRow is set before loadSummary so the summary captures the new row. A cached form
	    // is applied synchronously; otherwise the summary loads asynchronously.
	    if (recordRow.getExtra("saleCount") != null){
	    	setControlValue((JsonObject) recordRow.getExtra("saleCount"));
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
	 * Receives Intents posted on the default EventBus. Only the row-added action whose "cplbid"
	 * extra matches this row's category, ignoring case, reloads the summary, which also overwrites
	 * the cached form.
	 */
	@Subscribe
	public void updateUI(Intent intent) {
		// 判断操作动作
		if (intent.getAction().equalsIgnoreCase("com.ixrilor.melrozo.action_new_data_row_add_finshed")) {
			
		       UUID classifyId = recordRow.getUuid("cplbid");
		       String alertId = intent.getStringExtra("cplbid");
	    	   if(alertId.equalsIgnoreCase(classifyId.toString())) { //判断是否为产品所属类别
				   loadSummary();			  
		       }
		}
	}
 
}
