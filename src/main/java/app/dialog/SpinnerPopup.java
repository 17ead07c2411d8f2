/*
 * Dropdown list popup anchored under a view, showing the rows of a Table with an optional pointer
 * arrow. Callers fill dataSet, usually from createColumns, set the layout fields and listener,
 * call buildPopup once and then showAt, which dims the activity window. A tap on an item reports
 * its position to listener and closes the popup, and any dismissal restores full opacity through
 * PopupDismissListener.
 */
package app.dialog;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import app.base.ClickDispatcher;
import app.main.MainActivity;
import app.order.adapter.ProductOptionAdapter;
import app.table.Table;
import app.util.UiHelper;
import com.ixrilor.melrozo.R;

/**
 * 下拉小窗口
 *
 */
public final class SpinnerPopup extends PopupWindow
{
	public static final int DEFAULT_OFFSET = 0;
	
	/**
	 * The window actually shown; it stays null until buildPopup runs, so showAt must come after
	 * it.
	 */
	public PopupWindow popupWindow;
	public Activity activity;
	public View contentView;
	public ListView listView;
	public boolean showChecks;
	/**
	 * List width in pixels, or -1 to keep the layout's width.
	 */
	public int fixedWidth;
	/**
	 * Arrow distance from its aligned edge in dp; -1 hides the arrow.
	 */
	public float arrowMargin;
	/**
	 * List distance in dp from its aligned edge when fixedWidth is set; -1 leaves it unchanged.
	 */
	public float arrowOffset;
	/**
	 * RelativeLayout rule for arrow and list: 9 aligns to the parent's left, 11 to its right, 13
	 * centers in the parent; other values add no rule.
	 */
	public int arrowAlign;
	public Table dataSet;
	public ImageView arrowView;
	public ItemSelectListener listener;
	public ProductOptionAdapter listAdapter;
	
	public SpinnerPopup(MainActivity activity)
	{
		popupWindow = null;
		listView = null;
		contentView = null;
		dataSet = null;
		arrowView = null;
		fixedWidth = -1;
		showChecks = false;
		arrowMargin = 12;
		arrowOffset = 5;
		arrowAlign = 11;
		listener = null;
		this.activity = activity;
	}
	
	/* 必须先预定义好列 */
	public static Table createColumns() {
		// Returns an empty table with the columns MC, ICON and ISCHECK for callers to fill as
		// dataSet.
		Table dataSet = new Table();
		dataSet.addColumn("MC");
		dataSet.addColumn("ICON");
		dataSet.addColumn("ISCHECK");
		return dataSet;
	}

	public final void buildPopup() {
		contentView = LayoutInflater.from(this.activity).inflate(R.layout.popup_layout, null);
        listView = (ListView)this.contentView.findViewById(R.id.popup_listView);
        arrowView = (ImageView)this.contentView.findViewById(R.id.popup_imageview);
        RelativeLayout relativeLayout = (RelativeLayout)this.contentView.findViewById(R.id.popup_rootllayout);
        RelativeLayout relativeLayout1 = (RelativeLayout)this.contentView.findViewById(R.id.popup_llayout);
        relativeLayout1.setOnClickListener(new ClickDispatcher(4, this));
        // These params are changed in place without setLayoutParams; the view is not laid out yet,
        // so the changes apply when the popup is first measured.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)arrowView.getLayoutParams();
        //箭头位置
        if(this.arrowAlign == 9)
        {
            if(this.arrowMargin == -1.0F)
            {
                arrowView.setVisibility(View.GONE);
            } else
            {
                arrowView.setVisibility(View.VISIBLE);
                layoutParams.leftMargin = UiHelper.dpToPx(this.arrowMargin);
                layoutParams.addRule(9);
            }
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams)this.listView.getLayoutParams();
            layoutParams1.addRule(9);
        } else if(this.arrowAlign == 11)
        {
            if(this.arrowMargin == -1.0F)
            {
                arrowView.setVisibility(View.GONE);
            } else
            {
                arrowView.setVisibility(View.VISIBLE);
                layoutParams.rightMargin = UiHelper.dpToPx(this.arrowMargin);
                layoutParams.addRule(11);
            }
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams)this.listView.getLayoutParams();
            layoutParams1.addRule(11);
        } else if(this.arrowAlign == 13)
        {
            if(this.arrowMargin == -1.0F)
            {
                arrowView.setVisibility(View.GONE);
            } else
            {
                arrowView.setVisibility(View.VISIBLE);
                layoutParams.rightMargin = UiHelper.dpToPx(this.arrowMargin);
                layoutParams.addRule(13);
            }
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams)this.listView.getLayoutParams();
            layoutParams1.addRule(13);
        }
        //设置宽度
        
        if(this.fixedWidth != -1)
        {
            // fixedWidth is applied in pixels as given, with no dp conversion.
            ViewGroup.LayoutParams layoutParams4 = this.listView.getLayoutParams();
            layoutParams4.width = this.fixedWidth;
            this.listView.setLayoutParams(layoutParams4);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams)this.listView.getLayoutParams();
            // Only left and right alignment get the offset; a centered list gets none.
            if(this.arrowOffset != -1F)
            {
                if(this.arrowAlign == 9)
                    layoutParams1.leftMargin = UiHelper.dpToPx(this.arrowOffset);
                else if(this.arrowAlign == 11)
                    layoutParams1.rightMargin = UiHelper.dpToPx(this.arrowOffset);
            }
        }
        // Full width and content height; being focusable and outside-touchable, the popup closes
        // on a tap outside or on back, which runs the dismiss listener.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        listAdapter = new ProductOptionAdapter(this.activity);///弹窗列表适配器
        listView.setAdapter(listAdapter);
        // 设置数据
        listAdapter.addAll(dataSet.rows);						///加载数据源
        listAdapter.showImage = this.showChecks;
        listAdapter.showCheckBox = false;
        listAdapter.textHorizontal = false;
        listView.setOnItemClickListener(new ItemClickDispatcher(0, this));
	}
	
	/* fade windows */
	public final void setWindowAlpha(float alpha) {
		Window activityWindow = this.activity.getWindow();
		WindowManager.LayoutParams activityWindowLayoutParams = activityWindow.getAttributes();
		// -1 is MATCH_PARENT, so the activity window keeps filling the screen while only its alpha
		// changes; 0.7 dims it and 1.0 restores it.
		activityWindowLayoutParams.width = -1;
		activityWindowLayoutParams.height = -1;
		activityWindowLayoutParams.alpha = alpha;
		activityWindow.setAttributes(activityWindowLayoutParams);
	}
	
	public final void showAt(final View anchorView, int verticAxis) {
		this.setWindowAlpha(0.7F);
        // verticAxis is the vertical pixel offset below the anchor; the popup is shown only on API
        // level 19 and up.
        if(Build.VERSION.SDK_INT >= 19)
        	this.popupWindow.showAsDropDown(anchorView, 0, verticAxis);
	}
	/* 选中事件 */
	public interface ItemSelectListener
	{
		void onItemSelected(int itemIndex);
	}
}
