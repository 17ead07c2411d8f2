/*
 * A group header row that shows how many order-table rows share the bound row's category, without
 * any amount. bindRow applies a form cached on the row under "saleCount", or else runs
 * loadSummary. loadSummary counts on an IO thread, caches the new form on the row and shows it on
 * the main thread if the view still holds that row. While attached, the view listens on EventBus
 * for the row-added action and recounts when the event's "cplbid" matches its category.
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

public final class GroupHeadNoAmountItemView extends LinearLayout {

	public static final int DEFAULT_ID = 0;

	public String TAG = "GroupHeadNoAmountListItem";
	public Row recordRow = null;
	/**
	 * Must be set through setGwcDataTable before a summary runs; the scan reads this field at the
	 * moment it executes, not when loadSummary is called.
	 */
	public Table dataTable = null;// 订单表

	public ConstraintTextBinding binding = null;
    	
	public GroupHeadNoAmountItemView(Context context) {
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

	}
	
	//用于统计汇总
	public void loadSummary() {
		
		// Only the row is captured. If bindRow swaps recordRow during the scan, the result still
		// describes the captured row and is dropped in onNext.
		final Row boundRow = recordRow;
		ObservableOnSubscribe<JsonObject> call = new ObservableOnSubscribe<JsonObject>() {
			@Override public void subscribe(ObservableEmitter<JsonObject> emitter) {
				
				UUID classifyId = boundRow.getUuid("cplbid");
				
				JsonObject form = new JsonObject();
				int count = 0;
				
				// Each order row whose "cplbid" equals the bound category adds one, e.g. three
				// matching rows give a count of 3.
				for (Row row : (ArrayList<Row>) dataTable.rows) {
					if (row.getUuid("cplbid").equals(classifyId)) { 

						count++;
					}
				}
				
				//提交到主线程更新UI时的内容
                String caption = boundRow.getString("typeName");
                String title;

                // With matches, the title is caption (count/recordCount), e.g. "Drinks (3/8)";
                // with none, the count becomes "--", giving "Drinks (--/8)".
                if (count != 0){
                    int maxRowCount = boundRow.getInt("recordCount");
                    title = String.format("%s (%d/%d)", caption, count, maxRowCount);
                } else {
                        title = String.format("%s (--/%d)", caption, boundRow.getInt("recordCount"));
                    }
                
                // The form is then cached on the row, so later binds of the same row skip the scan
                // until an event triggers a recount.
                form.addProperty("tvTitle", title);
                
				// 设置 saleCount 字段内容
				boundRow.putExtra(form, "saleCount");

				// 提交到主线程更新UI
				emitter.onNext(form);
				emitter.onComplete();
			}
		};

		Observable<JsonObject> observable = Observable.create(call);

		// The scan runs on an IO thread and the single emission is delivered on the main thread.
		// Completion right after onNext makes debounce forward the form without the one-second
		// wait.
		observable.debounce(1, TimeUnit.SECONDS)
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Observer() {

			@Override
			public void onSubscribe(Disposable d) {
			}

			@Override
			public void onNext(Object t) {
				// Identity comparison against the current field discards results for a row this
				// recycled view no longer shows.
				JsonObject form = (JsonObject) t;
				// 更新Ui界面
				if (boundRow == recordRow)
					setControlValue(form);
			}

			@Override
			public void onError(Throwable throwable) {
				// Failures in the scan are logged at debug level and leave the subtitle unchanged.
				Log.d(TAG, "aaaaaaaaa ->" + throwable.getMessage());
			}

			@Override
			public void onComplete() {

			}
		});
	}

	@Override
	public void onAttachedToWindow() {
		// The isRegistered checks keep repeated attach calls from registering twice, which
		// EventBus rejects with an exception, and keep detach from unregistering a subscriber that
		// is not registered.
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
	
		// The row is stored before loadSummary captures it. A cached "saleCount" form is shown
		// immediately; otherwise the count is computed asynchronously.
		recordRow = row;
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
	
	public void setGwcDataTable(Table gwcDataTable) {
		this.dataTable = gwcDataTable;
	}


	/**
	 * Only the row-added action counts. Its "cplbid" extra is compared case-insensitively with the
	 * category UUID's string form, and a match also replaces the cached form.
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
