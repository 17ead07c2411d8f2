/*
 * Runs the app's home screen: a ViewPager of four pages kept in step with a RadioGroup of tab
 * buttons. The first three pages are PresellDeskFragment grids filled from resource arrays, and
 * the fourth is a settings page. onCreateView builds the pages and tabs, opens the scanner and may
 * start an update check. loadCounts fetches per-item counts on an io thread into badgeCounts, then
 * on the main thread updates the tab badges and grid items; onAttach, onRefresh and an EventBus
 * Intent trigger it. Hardware keys and scan results are routed by the static currentPage, and back
 * asks to exit, clears old local rows and restarts the app.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.HandlerThread;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixrilor.android.control.RedTipRadioButton;
import com.ixrilor.melrozo.R;
import com.ixrilor.melrozo.application.CurrentApplication;

import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;

import app.order.adapter.FragmentPageList;
import app.allocate.print.CargoAllocationFragment;
import app.allocation.StockQueryFragment;
import app.api.result.ApiResult;
import app.audit.AuditListFragment;
import app.audit.ProductMoveAuditFragment;
import app.base.BaseFragment;
import app.base.CallbackDispatcher;
import app.base.ClickDispatcher;
import app.melrozo.config.AppConfig;
import app.melrozo.config.Globals;
import app.melrozo.config.ShortLinkFetcher;
import app.table.Row;
import app.table.Table;
import app.databinding.TabPagerBinding;
import app.db.DbHelper;
import com.google.gson.JsonObject;
import app.main.MainActivity;
import app.main.ThreadTitleListener;
import app.orderdetail.PsbhSearchPageFragment;
import app.purchasereturn.ReturnSearchScreen;
import app.jalrora.StockInSearchFragment;
import app.refund.ProductBackAuditFragment;
import app.returnquery.ReturnOrderBaseFragment;
import app.returnquery.ReturnOrderFragment;
import app.scanner.KeyCode;
import app.scrap.ScrapListFragment;
import app.scrap.ScrapSearchScreen;
import app.select.GoodsInFragment;
import app.select.GoodsInListFragment;
import app.stock.StockManageFragment;
import app.alterex.StorageAuditFragment;
import app.stock.count.StockCheckMainFragment;
import app.stockin.PurchaseOrderFragment;
import app.stocktake.InventoryCalendarFragment;
import app.stocktake.WarehouseStocktakeFragment;
import app.sync.DataHelper;
import app.util.CommonUtils;
import app.util.PrefUtils;
import app.util.RadioViewUtils;
import app.util.UiHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderMainFragment extends BaseFragment {
    /**
     * Static, so one value is shared by every instance. onCreateView resets it to 0 and
     * PageChangeListener updates it. onKeyDown, onScanResult and onRefresh read it to pick the
     * page they act on.
     */
    public static int currentPage;
    public TabPagerBinding binding = null;
    public FragmentPageList pageAdapter;
    public ArrayList<Fragment> pages;
    public ViewPager pager = null;
    public RadioGroup tabGroup = null;
    /**
     * Re-entry guard for onKeyDown. It is set before a key is dispatched and cleared afterwards,
     * and a key that arrives while it is set is dropped.
     */
    public static boolean handlingKey = false;
    public boolean updating;
    /** The home's one scan prompt (onShow, no last user) was made. */
    public boolean scanPrompted;
    /**
     * One row for each of the three grid pages and ten slots per row, indexed by grid item
     * position. loadCounts zeroes and fills only some slots; the others keep the 0 they got at
     * allocation.
     */
    public int[][] badgeCounts = new int[3][10];
    /**
     * For each grid page, the item slot whose count decides whether its tab shows a red tip. Page
     * 0 reads slot 2, page 1 reads slot 0 and page 2 reads slot 1.
     */
    public int[] defaultIndexes = new int[]{2, 0, 1};
    /**
     * Top drawables for the tabs in child order. onCreateView indexes this array by tab child
     * index, so the RadioGroup can have at most four children.
     */
    public int[] tabIcons = new int[]{R.drawable.rbtn_ruku_bg, R.drawable.rbtn_chuku_bg, R.drawable.rbtn_pandian_bg, R.drawable.rbtn_setting_bg};

    /**
     * One dispatcher is shared by all three grid pages as controllerRef and by the settings page
     * as listener.
     */
    public CallbackDispatcher callbackDispatcher = new CallbackDispatcher(3, this);
    public EventDispatcher eventDispatcher = new EventDispatcher(1, this);

    /**
     * Keeps the tab selection, currentPage, the shown page's content and its tab badge in step
     * with pager swipes.
     */
    public final class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The tab check is only pushed when the page really changed. currentPage is then set,
            // so the next selection compares against it.
            if (currentPage != position) {
                RadioViewUtils.setCheckedIndex(tabGroup, position);
            }
            currentPage = position;
            // Every selection refreshes the newly shown page when it is a BaseFragment.
            Fragment page = (Fragment) pages.get(position);
            if (page instanceof BaseFragment) {
                ((BaseFragment) page).onRefresh();
            }
            // Only the three grid pages have badge rows, and the settings page at position 3 would
            // index past badgeCounts. For example, position 1 calls updateBadge(1,
            // badgeCounts[1][0]).
            if (currentPage < 3) {
                updateBadge(currentPage, badgeCounts[currentPage][defaultIndexes[currentPage]]);
            }
        }
    }

    /**
     * Item listener given to each grid page, tied to this fragment through owner.
     */
    public final class GridItemListener implements BaseStockFragment.ItemListener {
        public final OrderMainFragment owner = OrderMainFragment.this;
    }

    public OrderMainFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base may leave mainActivity null. It is taken from the host activity here because
        // the scanner setup below and every pushFragment call dereference it.
        binding = TabPagerBinding.inflate(inflater, container, false);
        if (null == mainActivity) {
            mainActivity = (MainActivity) getActivity();
        }

        pager = binding.pager;
        tabGroup = binding.tabGroup;

        String serverNo = AppConfig.serverAddress;
        // The title string is chosen by a stored preference flag. When the flag is missing it
        // defaults to false, which gives app_name.
        if (PrefUtils.getBoolean("isFastColudBeiJing", false)) {
            binding.setPageTitle(getString(R.string.lk_app_name));
        } else {
            binding.setPageTitle(getString(R.string.app_name));
        }

        isRefreshable = true;
        // With four pages, a limit of 4 keeps every page created once built. loadCounts later
        // reaches each grid page's gridView.
        pager.setOffscreenPageLimit(4);
        HandlerThread handlerThread = new HandlerThread("preseDesktopFragment");
        handlerThread.start();

        isRefreshable = true;

        // List order is the pager and tab order: indexes 0 to 2 are grid pages and 3 is settings.
        // loadCounts relies on the last entry being the non-grid page and casts the others to
        // BaseStockFragment.
        pages = new ArrayList<>();
        // Each grid page gets four array resources: icons, item texts, item codes and the
        // subtitle. It also gets the shared listener and dispatcher.
        PresellDeskFragment page1 = new PresellDeskFragment();
        page1.iconArrayRes = R.array.presell_nine_grid_icon;
        page1.textArrayRes = R.array.presell_nine_grid_text;
        page1.codeArrayRes = R.array.presell_nine_grid_key;
        page1.subtitleArrayRes = R.array.main_tip1;
        page1.itemListener = new GridItemListener();
        page1.controllerRef = callbackDispatcher;

        PresellDeskFragment page2 = new PresellDeskFragment();
        page2.iconArrayRes = R.array.presell_nine_grid_icon2;
        page2.textArrayRes = R.array.presell_nine_grid_text2;
        page2.codeArrayRes = R.array.presell_nine_grid_key2;
        page2.subtitleArrayRes = R.array.main_tip2;
        page2.itemListener = new GridItemListener();
        page2.controllerRef = callbackDispatcher;

        PresellDeskFragment page3 = new PresellDeskFragment();
        page3.iconArrayRes = R.array.presell_nine_grid_icon4;
        page3.textArrayRes = R.array.presell_nine_grid_text4;
        page3.codeArrayRes = R.array.presell_nine_grid_key4;
        page3.subtitleArrayRes = R.array.main_tip3;
        page3.itemListener = new GridItemListener();
        page3.controllerRef = callbackDispatcher;

        // The settings page gets both dispatchers: callbackDispatcher as listener and
        // eventDispatcher as callback.
        PrinterInfoFragment page4 = new SettingsFragment();
        page4.listener = callbackDispatcher;
        page4.callback = eventDispatcher;

        pages.add(page1);
        pages.add(page2);
        pages.add(page3);
        pages.add(page4);

        // The pages are the home's own: a later home (after a return to the login page) makes
        // and shows its own pages, not the ones an earlier home left under the same tags.
        pageAdapter = new FragmentPageList(getChildFragmentManager());
        // The adapter holds the same list object as pages, so an index into pages is a pager
        // position.
        pageAdapter.fragments = pages;
        pager.setAdapter(pageAdapter);

        pager.addOnPageChangeListener(new PageChangeListener());
        // Reset because the static field may still hold the page of an earlier home instance.
        currentPage = 0;

        // A 25dp square bound is applied to every tab icon. setCompoundDrawables uses the bounds
        // already set on the drawable.
        Rect rect = new Rect(0, 0, UiHelper.dpToPx(25.0F), UiHelper.dpToPx(25.0F));
        for (int i = 0; i < tabGroup.getChildCount(); i++) {
            // Every tab child must be a RedTipRadioButton; updateBadge makes the same cast.
            RedTipRadioButton rbTab = (RedTipRadioButton) tabGroup.getChildAt(i);
            int resId = tabIcons[i];
            Drawable drawable = getResources().getDrawable(resId);
            //设置图片、并设置图片大小
            drawable.setBounds(rect);
            //将图片放在RadioButton上面
            rbTab.setCompoundDrawables(null, drawable, null, null);
        }
        // Tab 0 is checked after the listener is attached so the tabs start on the same page as
        // currentPage.
        tabGroup.setOnCheckedChangeListener(new RadioCheckListener(this, 0));
        RadioViewUtils.setCheckedIndex(tabGroup, 0);

        // The first 10 characters of the stored update time are parsed as a date, so that string
        // must have at least 10 characters or substring throws. When today compares later than
        // that date, compareTo is above 0 and UpdateCheckTask runs on the app executor. The same
        // day gives 0 and no check.
        String updateTime = AppConfig.getUpdateTime();
        Date toDay = CommonUtils.today();
        String updateDate = updateTime.substring(0, 10);
        Date updDate = CommonUtils.parseDateAuto(updateDate);
        if (toDay.compareTo(updDate) > 0) {
            CurrentApplication.executor.execute(new UpdateCheckTask(this));
        }

        // The title-bar image click goes to the shared ClickDispatcher with code 7.
        binding.tabImage.setOnClickListener(new ClickDispatcher(7, this));

        // 启动扫描并绑定扫描结果回调
        (mainActivity.scanner = CurrentApplication.keyEventConverter.device).open();
        mainActivity.scanner.setListener(new ThreadTitleListener(mainActivity));

        return binding.getRoot();
    }

    // 取消事件订阅
    @Override
    public void onDestroy() {
        // Unregistering only here pairs with registration in onResume. The fragment stays
        // subscribed from its first resume until it is destroyed, including while paused.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // 注册事件订阅
    @Override
    public void onResume() {
        super.onResume();
        // The guard matters because onResume runs on every return to this screen, and EventBus
        // throws when a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        // The raw key code is first translated by the converter when one exists. KeyCode.fromCode
        // then maps it, and the inner switches branch on the enum's ordinal. For example, ordinal
        // 2 on page 0 calls openGoodsIn(0).
        int newKeyCode = keyCode;
        if (CurrentApplication.keyEventConverter != null) {
            newKeyCode = CurrentApplication.keyEventConverter.translateKey(keyCode, event);
        }
        KeyCode code = KeyCode.fromCode(newKeyCode);
        // A key that arrives while another is still being handled is ignored.
        if (handlingKey) {
            return;
        }
        handlingKey = true;
        // Only pages 0 to 2 have key cases. On the settings page a key sets and clears the flag
        // and does nothing else.
        switch (currentPage) {
            case 0: {
                switch (code.ordinal()) {
                    case 1: {//采购入库
                        // Loading is shown and dismissed around a synchronous push, so the dialog
                        // covers only the fragment's construction and push.
                        UiHelper.showLoading(mainActivity, "采购入库", "页面加载中,请稍候...");
                        PurchaseOrderFragment frag = new PurchaseOrderFragment();
                        mainActivity.pushFragment(frag, false);
                        UiHelper.dismissLoading();
                        break;
                    }
                    case 2: {
                        // Goods-in mode 0. Mode 1 on ordinal 4 can be blocked inside openGoodsIn.
                        openGoodsIn(0);
                        break;
                    }
                    case 3: {
                        BaseFragment frag = new ProductBackAuditFragment();
                        frag.title = "选择退货申请单";
                        mainActivity.pushFragment(frag, false);
                        break;
                    }
                    case 4: {
                        openGoodsIn(1);
                        break;
                    }
                    case 5: {
                        StorageAuditFragment frag = new StorageAuditFragment();
                        mainActivity.pushFragment(frag, false);
                        break;
                    }
                    case 6: {//入库搜索
                        UiHelper.showLoading(mainActivity, "入库搜索", "页面加载中,请稍候...");
                        StockInSearchFragment frag = new StockInSearchFragment();
                        mainActivity.pushFragment(frag, false);
                        UiHelper.dismissLoading();
                        break;
                    }
                    case 7: {
                        // Passes type 311 to the transfer search page; page 1 passes 301 to the
                        // same method.
                        openTransferSearch(311);
                        break;
                    }
                }
                break;
            }
            case 1: {
                switch (code.ordinal()) {
                    case 1: {
                        AuditListFragment frag = new ProductMoveAuditFragment();
                        // ProductMoveAuditFragment is opened through its AuditListFragment type
                        // with mode 0.
                        frag.mode = 0;
                        mainActivity.pushFragment(frag, false);
                        break;
                    }
                    case 2: {
                        CargoAllocationFragment frag = new CargoAllocationFragment();
                        mainActivity.pushFragment(frag, false);
                        break;
                    }
                    case 3: {
                        UiHelper.showLoading(mainActivity, "配送备货", "页面加载中，请稍候...");
                        PsbhSearchPageFragment frag = new PsbhSearchPageFragment();
                        mainActivity.pushFragment(frag, false);
                        UiHelper.dismissLoading();
                        break;
                    }
                    case 4: {
                        // Goods-in mode 2, which openGoodsIn never blocks.
                        openGoodsIn(2);
                        break;
                    }
                    case 5: {
                        ScrapListFragment frag = new ScrapListFragment();
                        // The scrap list opens in mode 1 with its own title.
                        frag.mode = 1;
                        frag.title = "选择仓库";
                        mainActivity.pushFragment(frag, false);
                        break;
                    }
                    case 6: {//单据补打
                        UiHelper.showLoading(mainActivity, "单据补打", "页面加载中,请稍候...");
                        OrderPrintInfoFragment2 frag = new OrderPrintInfoFragment2();
                        mainActivity.pushFragment(frag, false);
                        UiHelper.dismissLoading();
                        break;
                    }
                    case 7: {//移库搜索
                        openTransferSearch(301);
                        break;
                    }
                    case 8: {//进货退货搜索
                        UiHelper.showLoading(mainActivity, "进货退货搜索", "页面加载中,请稍候...");
                        ReturnSearchScreen frag = new ReturnSearchScreen();
                        mainActivity.pushFragment(frag, false);
                        UiHelper.dismissLoading();
                        break;
                    }
                    case 9: {//报废搜索
                        UiHelper.showLoading(mainActivity, "报废搜索", "页面加载中,请稍候...");
                        ScrapSearchScreen frag = new ScrapSearchScreen();
                        mainActivity.pushFragment(frag, false);
                        UiHelper.dismissLoading();
                        break;
                    }
                }
                break;
            }
            case 2: {
                switch (code.ordinal()) {
                    // Page 2 covers stocktake, stocktake audit, stock query, stocktake search,
                    // stock management and the PdaFragment page.
                    case 1: {
                        UiHelper.showLoading(mainActivity, "库存盘点", "页面加载中,请稍候...");
                        WarehouseStocktakeFragment frag = new WarehouseStocktakeFragment();
                        mainActivity.pushFragment(frag, false);
                        UiHelper.dismissLoading();
                        break;
                    }
                    case 2: {//盘点审核
                        UiHelper.showLoading(mainActivity, "库存盘点审核", "页面加载中,请稍候...");
                        StockCheckMainFragment frag = new StockCheckMainFragment();
                        mainActivity.pushFragment(frag, false);
                        UiHelper.dismissLoading();
                        break;
                    }
                    case 3: {
                        StockQueryFragment fs = new StockQueryFragment();
                        mainActivity.pushFragment(fs, false);
                        break;
                    }
                    case 4: {
                        UiHelper.showLoading(mainActivity, "盘点搜索", "页面加载中,请稍候...");
                        InventoryCalendarFragment frag = new InventoryCalendarFragment();
                        mainActivity.pushFragment(frag, false);
                        UiHelper.dismissLoading();
                        break;
                    }
                    case 5: {
                        StockManageFragment frag = new StockManageFragment();
                        mainActivity.pushFragment(frag, false);
                        break;
                    }
                    case 6: {
                        PdaFragment frag = new PdaFragment();
                        mainActivity.pushFragment(frag, false);
                        break;
                    }
                }
            }
        }
        // Cleared after the chosen page was pushed, so the next key is handled.
        handlingKey = false;
    }

    @Override
    public void onShow() {
        // When no last user is known, the CustomerName attribute from the config XML is used. An
        // empty or missing value leaves lastUser empty.
        if (AppConfig.lastUser.equals("")) {
            String configPath = AppConfig.configPath;
            String value = AppConfig.readXmlAttribute(configPath, "Application/Config/Customer", "CustomerName");
            if (value != null && !value.equals("")) {
                AppConfig.lastUser = value;
            }
        }
        // This is checked again after the fallback, so the vibration and permission request happen
        // only when the config also had no name. Once per home page: coming back from a page (the
        // camera scan page itself included) scans no more, else a phone never gets to the grid.
        if (AppConfig.lastUser.equals("") && !scanPrompted) {
            // The flag is set before the permission request, so the onShow that runs on coming
            // back from the camera page sees it.
            scanPrompted = true;
            UiHelper.vibrate2();
            mainActivity.requestCameraPermission();
        }
    }

    /**
     * Opens the goods-in list in the given mode (0, 1 or 2 from keys). Mode 1 alone is refused
     * with an alert while Globals.showTips is true, and nothing is pushed then.
     */
    public void openGoodsIn(int mode) {
        if (mode == 1) {
            if (Globals.showTips) {
                UiHelper.showAlert(getActivity(), "公司已经开账，此功能禁止使用。");
                return;
            }
        }
        UiHelper.showLoading(mainActivity, "商品入库", "页面加载中,请稍候...");
        GoodsInFragment frag = new GoodsInListFragment();
        frag.mode = mode;
        mainActivity.pushFragment(frag, false);
        UiHelper.dismissLoading();
    }

    /**
     * Exit flow. The confirm call returns its answer directly, and the clean-up runs on an io
     * thread. SYSLOG rows older than 15 days are deleted, and rows in two tables dated before
     * today are deleted.
     */
    public void confirmExit() {
        if (!UiHelper.confirmInFragment(mainActivity, "请确认要退出吗？")) {
            return;
        }
        ObservableOnSubscribe<Integer> source = new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) {
                try {
                    // 清理系统日志
                    DbHelper.execSql("DELETE FROM [SYSLOG] WHERE [DATE] < ? ", new String[]{CommonUtils.formatDate(CommonUtils.addDays(-15, new Date()), "yyyy-MM-dd HH:mm:ss")});
                    // The comparison is against today's string, so rows from today are kept.
                    DbHelper.execSql("DELETE FROM XS_YWYKQZB WHERE RQ < ?", new String[]{CommonUtils.todayString()});
                    DbHelper.execSql("DELETE FROM XS_YWYKQCB WHERE DDSJ < ?", new String[]{CommonUtils.todayString()});
                } catch (RuntimeException ex) {
                    DataHelper.reportError("退出系统异常", Globals.serverUrl + "于" + new Date() + "退出系统异常,异常信息：" + ex.toString());
                }
                UiHelper.restartApp();
                emitter.onNext(1);
                emitter.onComplete();
            }
        };
        // onSubscribe runs on the subscribing thread before the io work starts, so the sign-out
        // loading dialog appears at once. The other observer callbacks do nothing.
        Observable.create(source).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        UiHelper.showLoading(mainActivity, "签退退出", "正在签退,请稍候...");
                    }

                    @Override
                    public void onNext(Integer success) {
                    }
                });
    }

    public void onSyncCompleted() {
        // After a full download (UpdateCheckTask): counts and the page showing are reloaded.
        onRefresh();
    }

    public void searchOrders() {
        // The title-bar scan icon: a camera scan, whose result comes back through onScanResult.
        mainActivity.requestCameraPermission();
    }

    /**
     * Opens ReturnOrderFragment with the given type behind a loading dialog; keys on pages 0 and 1
     * call it with different types.
     */
    public void openTransferSearch(final int type) {
        UiHelper.showLoading(mainActivity, "移库搜索", "页面加载中,请稍候...");
        ReturnOrderBaseFragment frag = new ReturnOrderFragment();
        frag.type = type;
        mainActivity.pushFragment(frag, false);
        UiHelper.dismissLoading();
    }

    public void loadCounts() {
        ObservableOnSubscribe<Integer> source = new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) {
                // The filter covers the last 365 days up to now for the default id. It is
                // serialized to JSON, encrypted with encryptDes and passed to the call below.
                Date kssj = CommonUtils.addDays(-365, CommonUtils.now());
                JsonObject f = new JsonObject();
                f.addProperty("yhid", Globals.defaultId.toString());
                f.addProperty("kssj", CommonUtils.formatDay(kssj));
                f.addProperty("jssj", CommonUtils.formatDay(CommonUtils.now()));
                ApiResult result = android.support.v4.media.c_2.p("api_KgDataDownload2_kgCountInfo", CommonUtils.encryptDes(f.toString()));
                // Slots are zeroed before the result is checked, so a failed call leaves these
                // counts at 0 and hides their badges. Slots not listed keep earlier values.
                badgeCounts[0][0] = 0;
                badgeCounts[0][1] = 0;
                badgeCounts[0][2] = 0;
                badgeCounts[0][3] = 0;
                badgeCounts[0][4] = 0;
                badgeCounts[0][5] = 0;
                badgeCounts[0][6] = 0;
                badgeCounts[0][7] = 0;
                badgeCounts[1][0] = 0;
                badgeCounts[1][1] = 0;
                badgeCounts[1][2] = 0;
                badgeCounts[1][3] = 0;
                badgeCounts[1][4] = 0;
                badgeCounts[1][5] = 0;
                badgeCounts[1][6] = 0;
                badgeCounts[1][7] = 0;
                badgeCounts[1][8] = 0;
                badgeCounts[2][2] = 0;
                badgeCounts[2][3] = 0;
                badgeCounts[2][5] = 0;
                // Only the first row of the first table is read. An empty table also leaves every
                // count at 0.
                if (result.resultCode == 0) {
                    Table table = result.dataSet.getTable(0);
                    if (table.getRowCount() > 0) {
                        Row row = table.getRow(0);
                        badgeCounts[0][2] = row.getInt("dcgsl");
                        badgeCounts[0][3] = row.getInt("dshthsl");
                        badgeCounts[0][4] = row.getInt("dshrksl");
                        badgeCounts[0][5] = row.getInt("jrrksl");
                        badgeCounts[0][6] = row.getInt("jrthshsl");
                        badgeCounts[1][1] = row.getInt("jrbhsl");
                        badgeCounts[1][4] = row.getInt("jrdshyhsl");
                        badgeCounts[1][5] = row.getInt("jryhshsl");
                        badgeCounts[1][6] = row.getInt("jrcpbfsl");
                        badgeCounts[1][7] = row.getInt("jrjhthsl");
                        // Slot 2 of page 2 and slot 4 of page 1 are read from the same column.
                        badgeCounts[2][2] = row.getInt("jrdshyhsl");
                        badgeCounts[2][3] = row.getInt("dshpdsl");

                        badgeCounts[2][5] = row.getInt("jrpdsl");
                    }
                }
                emitter.onNext(1);
                emitter.onComplete();
            }
        };
        // The counts are written on an io thread and read only in onNext, which runs on the main
        // thread after the write.
        Observable.create(source).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                               @Override
                               public void onSubscribe(Disposable d) {
                               }

                               @Override
                               public void onNext(Integer integer) {
                                   // Each tab's badge follows its page's default slot. For
                                   // example, tab 0 shows a tip when badgeCounts[0][2] is above 0.
                                   updateBadge(0, badgeCounts[0][defaultIndexes[0]]);
                                   updateBadge(1, badgeCounts[1][defaultIndexes[1]]);
                                   updateBadge(2, badgeCounts[2][defaultIndexes[2]]);
                                   // Every page but the last is a grid page. Item i gets
                                   // badgeCounts[pageIdx][i], so a grid may hold at most ten
                                   // items. Only the default item's checked state is recomputed,
                                   // as count > 0. The grid's ArrayAdapter is then notified to
                                   // redraw.
                                   for (int pageIdx = 0; pageIdx < pages.size() - 1; pageIdx++) {
                                       BaseStockFragment page = (BaseStockFragment) pages.get(pageIdx);
                                       int size = page.items.size();
                                       for (int i = 0; i < size; i++) {
                                           ((BaseStockFragment.GridItem) page.items.get(i)).count = badgeCounts[pageIdx][i];
                                           if (i == defaultIndexes[pageIdx]) {
                                               ((BaseStockFragment.GridItem) page.items.get(i)).checked = badgeCounts[pageIdx][i] > 0;
                                           }
                                       }
                                       ArrayAdapter adapter = (ArrayAdapter) page.gridView.getAdapter();
                                       adapter.notifyDataSetChanged();
                                   }
                               }


                               @Override
                               public void onError(Throwable e) {

                               }

                               @Override
                               public void onComplete() {
                               }
                           }
                );
    }

    /**
     * index is the tab position. The red tip shows for any count above 0 and hides for 0 or a
     * negative count.
     */
    public void updateBadge(int index, int count) {
        RedTipRadioButton radioButton = (RedTipRadioButton) tabGroup.getChildAt(index);
        radioButton.setTipVisibility(count > 0);
    }

    /**
     * Counts are requested on every attach, before the views exist. onNext arrives later on the
     * main thread.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        loadCounts();
    }

    /**
     * An all-digit code goes to the page at currentPage through the adapter; for example, 0123
     * matches, while 12a or an empty string does not. An HTTP URL is resolved by ShortLinkFetcher,
     * and any other text is shown in an alert.
     */
    @Override
    public void onScanResult(String code) {
        if (Pattern.matches("^\\d+$", code)) {
            BaseFragment frag = (BaseFragment) pageAdapter.getItem(currentPage);
            frag.onScanResult(code);
        } else if (UiHelper.isHttpUrl(code)) {
            ShortLinkFetcher.fetchShortLink(code, new ShortLinkListener(this));
        } else {
            UiHelper.showAlert(mainActivity, code);
        }
    }

    /**
     * Reloads the counts, then refreshes only the current page. pendingData is handed down first
     * when it is set, and this method does not clear it.
     */
    @Override
    public void onRefresh() {
        loadCounts();
        Fragment page = (Fragment) pages.get(currentPage);
        if (page instanceof BaseFragment) {
            if (null != this.pendingData) {
                ((BaseFragment) page).pendingData = this.pendingData;
            }
            ((BaseFragment) page).onRefresh();
        }
    }

    /**
     * Back on the home screen never pops it. It always goes through the exit confirmation.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * EventBus subscriber for posted Intents. Only the order-update-finish action reloads the
     * counts, compared without regard to case.
     */
    @Subscribe
    public void receiverSubscribe(Intent intent) {
        String action = intent.getAction();
        if (action.equalsIgnoreCase("com.ixrilor.melrozo.action_order_update_finish")) {
            loadCounts();
        }
    }
}
