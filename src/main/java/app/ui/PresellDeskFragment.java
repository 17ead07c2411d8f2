/*
 * Builds a home grid of tiles from four parallel resource arrays and turns a tap on a tile into
 * opening the matching screen. View binding runs in a fixed order. onCreate registers this
 * fragment on its own OnViewChangedNotifier, and onCreateView inflates the layout into rootView.
 * onViewCreated then fires the notifier, so onViewChanged can look up views through
 * internalFindViewById. onViewChanged wires the click listener, fills items and the adapter, and
 * attaches a pull-to-refresh header; taps are routed by OrderMainFragment.currentPage and the
 * tile's code string, guarded by the static OrderMainFragment.handlingKey flag.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ixrilor.android.control.RefreshHeaderView;
import com.ixrilor.melrozo.R;

import java.util.HashMap;

import app.allocation.StockQueryFragment;
import app.audit.AuditListFragment;
import app.audit.ProductMoveAuditFragment;
import app.base.BaseFragment;
import org.androidannotations.api.view.OnViewChangedNotifier;
import app.orderdetail.PsbhSearchPageFragment;
import app.melrozo.config.Globals;
import app.order.adapter.SpannedSummaryAdapter;
import app.allocate.print.CargoAllocationFragment;
import app.purchasereturn.ReturnSearchScreen;
import app.jalrora.StockInSearchFragment;
import app.refund.ProductBackAuditFragment;
import app.scrap.ScrapListFragment;
import app.scrap.ScrapSearchScreen;
import app.stock.StockManageFragment;
import app.stock.count.StockCheckMainFragment;
import app.stockin.PurchaseOrderFragment;
import app.alterex.StorageAuditFragment;
import app.stocktake.InventoryCalendarFragment;
import app.stocktake.WarehouseStocktakeFragment;
import app.util.UiHelper;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

/**
 * Fills the inherited gridView, refreshLayout, items and adapter and reads the inherited
 * itemListener; the base class owns those fields.
 */
public final class PresellDeskFragment extends BaseStockFragment implements HasViews, OnViewChangedListener {

    /**
     * Layout root inflated in onCreateView; internalFindViewById searches only inside it and
     * returns null once onDestroyView clears it.
     */
    public View rootView;
    /**
     * This fragment registers itself on this notifier during onCreate and fires it in
     * onViewCreated, which is how onViewChanged gets called.
     */
    public final OnViewChangedNotifier tracker = new OnViewChangedNotifier();
    /**
     * Resource ids of the four arrays that describe the grid: titles, icons, subtitles and codes.
     * All four are read by the same index i, so the subtitle and code arrays need at least as many
     * entries as the title array. They must be set before the view is created, since a zero
     * textArrayRes ends the process in onViewChanged.
     */
    public int textArrayRes;
    public int iconArrayRes;
    public int subtitleArrayRes;
    public int codeArrayRes;

    /**
     * Called to do initial creation of a fragment.
     *
     * @param savedInstanceState If the fragment is being re-created from
     * a previous saved state, this is the state.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current. Swapping in tracker first makes
        // the registration on the next line land on tracker, and restoring previous afterwards
        // sends later registrations back to the earlier notifier.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(tracker);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    /**
     * Called when the view previously created by onCreateView has
     * been detached from the fragment.
     */
    @Override
    public final void onDestroyView() {
        // After the base class tears the view down, the view references are dropped so no stale
        // views are used; lookups return null until a new view is inflated.
        super.onDestroyView();
        rootView = null;
        gridView = null;
        refreshLayout = null;
    }

    /**
     * 绑定九宫格、刷新控件及点击事件
     */
    @Override
    public final void onViewChanged(HasViews view) {
        // Both lookups go through internalFindViewById, so they yield null if rootView has not
        // been inflated.
        gridView = view.internalFindViewById(R.id.gvMain);
        refreshLayout = view.internalFindViewById(R.id.swipeLayout);
        // 列表项的点击事件监听
        if (gridView != null)
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    // itemListener is read at click time, so a listener set after binding still
                    // takes effect; with no listener the tap is ignored.
                    BaseStockFragment fragment = PresellDeskFragment.this;
                    BaseStockFragment.ItemListener listener = fragment.itemListener;
                    if (listener != null) {
                        // position indexes items, which onViewChanged fills in the same order it
                        // hands to the adapter, so the tapped tile and the GridItem read here
                        // match.
                        GridItem item = (GridItem) fragment.items.get(position);
                        // The listener must be an OrderMainFragment.GridItemListener or this cast
                        // throws; its owner supplies mainActivity and the openGoodsIn and
                        // openTransferSearch helpers used below.
                        OrderMainFragment owner = ((OrderMainFragment.GridItemListener) listener).owner;
                        // remark holds the tile's entry from codeArrayRes. The switches below
                        // match it case-sensitively, unlike the equalsIgnoreCase check used when
                        // building subtitles.
                        String code = item.remark;
                        // 防止重复打开页面
                        if (!OrderMainFragment.handlingKey) {
                            // The flag is a static on OrderMainFragment, so any code reading it
                            // sees it set while this dispatch runs; a tap arriving while it is set
                            // does nothing.
                            OrderMainFragment.handlingKey = true;
                            // currentPage selects which of the three code tables applies, 0, 1 or
                            // 2; any other value opens nothing but still clears the flag.
                            int moduleType = OrderMainFragment.currentPage;
                            if (moduleType == 0) {
                                switch (code) {
                                    case "cgrk": {
                                        // The loading dialog wraps only the synchronous
                                        // construction and push, so it is dismissed as soon as
                                        // pushFragment returns.
                                        UiHelper.showLoading(owner.mainActivity, "采购入库", "页面加载中,请稍候...");
                                        PurchaseOrderFragment purchaseOrder = new PurchaseOrderFragment();
                                        owner.mainActivity.pushFragment(purchaseOrder, false);
                                        UiHelper.dismissLoading();
                                        break;
                                    }
                                    // Some codes delegate to owner helpers with an integer
                                    // argument instead of pushing a fragment here; the value is
                                    // passed through as written.
                                    case "qcrk":
                                        owner.openGoodsIn(1);
                                        break;
                                    case "rkcx": {
                                        UiHelper.showLoading(owner.mainActivity, "入库搜索", "页面加载中,请稍候...");
                                        StockInSearchFragment stockInSearch = new StockInSearchFragment();
                                        owner.mainActivity.pushFragment(stockInSearch, false);
                                        UiHelper.dismissLoading();
                                        break;
                                    }
                                    case "rkgl":
                                        owner.openGoodsIn(0);
                                        break;
                                    case "rksh": {
                                        StorageAuditFragment stockInAudit = new StorageAuditFragment();
                                        owner.mainActivity.pushFragment(stockInAudit, false);
                                        break;
                                    }
                                    case "thcx":
                                        owner.openTransferSearch(311);
                                        break;
                                    case "thsh": {
                                        // title is set on the new instance before it is pushed.
                                        BaseFragment returnAudit = new ProductBackAuditFragment();
                                        returnAudit.title = "选择退货申请单";
                                        owner.mainActivity.pushFragment(returnAudit, false);
                                        break;
                                    }
                                    // Codes not listed for the current page arrive here and open
                                    // nothing.
                                    default:
                                        break;
                                }
                            } else if (moduleType == 1) {
                                switch (code) {
                                    case "jhthcx": {
                                        UiHelper.showLoading(owner.mainActivity, "进货退货搜索", "页面加载中,请稍候...");
                                        ReturnSearchScreen returnSearch = new ReturnSearchScreen();
                                        owner.mainActivity.pushFragment(returnSearch, false);
                                        UiHelper.dismissLoading();
                                        break;
                                    }
                                    case "bfcx": {
                                        UiHelper.showLoading(owner.mainActivity, "报废搜索", "页面加载中,请稍候...");
                                        ScrapSearchScreen scrapSearch = new ScrapSearchScreen();
                                        owner.mainActivity.pushFragment(scrapSearch, false);
                                        UiHelper.dismissLoading();
                                        break;
                                    }
                                    case "djbd": {
                                        UiHelper.showLoading(owner.mainActivity, "单据补打", "页面加载中,请稍候...");
                                        OrderPrintInfoFragment2 reprint = new OrderPrintInfoFragment2();
                                        owner.mainActivity.pushFragment(reprint, false);
                                        UiHelper.dismissLoading();
                                        break;
                                    }
                                    case "jhth":
                                        owner.openGoodsIn(2);
                                        break;
                                    case "phfc": {
                                        CargoAllocationFragment pickCheck = new CargoAllocationFragment();
                                        owner.mainActivity.pushFragment(pickCheck, false);
                                        break;
                                    }
                                    case "psbh": {
                                        UiHelper.showLoading(owner.mainActivity, "配送备货", "页面加载中，请稍候...");
                                        PsbhSearchPageFragment deliveryStocking = new PsbhSearchPageFragment();
                                        owner.mainActivity.pushFragment(deliveryStocking, false);
                                        UiHelper.dismissLoading();
                                        break;
                                    }
                                    case "spbf": {
                                        ScrapListFragment scrapList = new ScrapListFragment();
                                        // mode and title are set on the new instance before
                                        // pushing, as with the audit lists below.
                                        scrapList.mode = 1;
                                        scrapList.title = "选择仓库";
                                        owner.mainActivity.pushFragment(scrapList, false);
                                        break;
                                    }
                                    case "yhcx":
                                        // Same call and argument as the page 2 code dbcx, so both
                                        // tiles open the same transfer search.
                                        owner.openTransferSearch(301);
                                        break;
                                    case "yhsh": {
                                        // Pages 1 and 2 both open ProductMoveAuditFragment and
                                        // differ only in mode: 0 here and 1 for dbsh.
                                        AuditListFragment audit = new ProductMoveAuditFragment();
                                        audit.mode = 0;
                                        owner.mainActivity.pushFragment(audit, false);
                                        break;
                                    }
                                    default:
                                        break;
                                }
                            } else if (moduleType == 2) {
                                switch (code) {
                                    case "dpkccx": {
                                        SingleStockSearchFragment singleStockSearch = new SingleStockSearchFragment();
                                        owner.mainActivity.pushFragment(singleStockSearch, false);
                                        break;
                                    }
                                    case "dbcx":
                                        owner.openTransferSearch(301);
                                        break;
                                    case "dbsh": {
                                        AuditListFragment audit = new ProductMoveAuditFragment();
                                        audit.mode = 1;
                                        owner.mainActivity.pushFragment(audit, false);
                                        break;
                                    }
                                    case "kcgl": {
                                        StockManageFragment stockManage = new StockManageFragment();
                                        owner.mainActivity.pushFragment(stockManage, false);
                                        break;
                                    }
                                    case "kcpd": {
                                        UiHelper.showLoading(owner.mainActivity, "库存盘点", "页面加载中,请稍候...");
                                        WarehouseStocktakeFragment stocktake = new WarehouseStocktakeFragment();
                                        owner.mainActivity.pushFragment(stocktake, false);
                                        UiHelper.dismissLoading();
                                        break;
                                    }
                                    case "pdcx": {
                                        UiHelper.showLoading(owner.mainActivity, "盘点搜索", "页面加载中,请稍候...");
                                        InventoryCalendarFragment stocktakeSearch = new InventoryCalendarFragment();
                                        owner.mainActivity.pushFragment(stocktakeSearch, false);
                                        UiHelper.dismissLoading();
                                        break;
                                    }
                                    case "pdsh": {
                                        UiHelper.showLoading(owner.mainActivity, "库存盘点审核", "页面加载中,请稍候...");
                                        StockCheckMainFragment stocktakeAudit = new StockCheckMainFragment();
                                        owner.mainActivity.pushFragment(stocktakeAudit, false);
                                        UiHelper.dismissLoading();
                                        break;
                                    }
                                    case "spdb": {
                                        StockQueryFragment productTransfer = new StockQueryFragment();
                                        owner.mainActivity.pushFragment(productTransfer, false);
                                        break;
                                    }
                                    default:
                                        break;
                                }
                            }
                            // Cleared after the dispatch whichever branch ran, so the next tap is
                            // accepted.
                            OrderMainFragment.handlingKey = false;
                        }
                    }
                }
            });

        //加载九宫格图标
        if (textArrayRes == 0) {
            //退出程序
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
        // Reaching here means textArrayRes is non-zero; the other three ids are not checked, so
        // each must also name a real array.
        androidx.fragment.app.FragmentActivity host = getActivity();
        // A new adapter is made on every bind, and items is cleared below, so binding again does
        // not duplicate tiles.
        adapter = new SpannedSummaryAdapter(host);
        titles = getResources().getStringArray(textArrayRes);
        icons = getResources().obtainTypedArray(iconArrayRes);
        subtitles = getResources().getStringArray(subtitleArrayRes);
        codes = getResources().getStringArray(codeArrayRes);
        // The tile count comes from titles only. Icons wrap with a modulo, while subtitles and
        // codes are indexed directly.
        int length = titles.length;
        items.clear();
        for (int i = 0; i < length; i++) {
            // Example: with 8 titles and 5 icons, tile 5 gets icon 0 and tile 7 gets icon 2; 0 is
            // the fallback if an entry holds no resource id.
            int id = icons.getResourceId(i % icons.length(), 0);
            int color = gridColors[i % 6];
            String title = titles[i];
            String subtitle = subtitles[i];
            // Only on the presell grid array, and only when Globals.showTips is set, does the tile
            // with code qcrk (in any case) get a fixed subtitle in place of its array text. The
            // click handler does not check this, so the tap still reaches openGoodsIn.
            if (Globals.showTips && textArrayRes == R.array.presell_nine_grid_text && codes[i].equalsIgnoreCase("qcrk"))
                subtitle = "已开账不可用";
            GridItem item = new GridItem(id, title, subtitle);
            // remark carries the code so the click handler can route by it.
            item.remark = codes[i];
            items.add(item);
        }
        // The adapter gets the list in the same order as items, which keeps adapter positions
        // aligned with the indexes the click handler reads.
        adapter.addAll(items);
        gridView.setAdapter(adapter);
        // Recycled only after every icon id has been copied into a GridItem as an int; reading
        // icons after this point would throw.
        icons.recycle();
        //初始化刷新控件SuperSwipeRefreshLayout
        //给刷新控件 绑定头布局 headerView为自定义的头布局
        headView = new RefreshHeaderView(getContext());
        refreshLayout.setHeaderView(headView);
        //给刷新控件设置下拉刷新监听器
        refreshLayout.setOnPullRefreshListener(new SwipeRefreshHandler(this));
    }

    public PresellDeskFragment() {
        new HashMap<>();
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     *
     * @param inflater The LayoutInflater object that can be used to inflate
     * any views in the fragment,
     * @param container If non-null, this is the parent view that the fragment's
     * UI should be attached to.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     * @return Return the View for the fragment's UI.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = null;
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_preselldesktop2, container, false);
        return rootView;
    }

    // 通知已注册的绑定视图已可用
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged for every listener registered on tracker, here this fragment, after
        // the view exists, so internalFindViewById can find views.
        tracker.notifyViewChanged(this);
    }

    /**
     * Views are looked up only under rootView; before onCreateView or after onDestroyView this
     * returns null.
     */
    @Override
    public final <T extends View> T internalFindViewById(int id) {
        View rootView = this.rootView;
        return rootView == null ? null : rootView.findViewById(id);
    }

}
