/*
 * Shows the system initialization screen, which wipes all local data after the user confirms. Its
 * views are bound through an AndroidAnnotations notifier, which calls onViewChanged once the
 * layout exists. A click on the init button runs a chain of checks for data not yet uploaded. If
 * any is found, a second confirmation is required, and then a loading dialog appears. ResetTask
 * then calls resetSystemData off the UI thread; it deletes tables, preferences and files, closes
 * the database, and posts InitFinishedAction back to the UI thread.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.OnViewChangedNotifier;
import app.db.DbHelper;
import app.dialog.LoadingDialog;
import app.melrozo.config.AppConfig;
import app.melrozo.config.BillStep;
import app.melrozo.config.BillType;
import app.melrozo.config.Globals;
import app.melrozo.config.OrderType;
import app.sync.DataHelper;
import org.androidannotations.api.BackgroundExecutor;
import app.util.CommonUtils;
import app.util.ConvertUtils;
import app.util.FileUtils;
import app.util.PrefUtils;
import app.util.UiHelper;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import com.ixrilor.melrozo.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

public final class SysInitFragment 
        extends ListPageFragment implements HasViews, OnViewChangedListener {
    /**
     * Holds the inflated layout between onCreateView and onDestroyView and is null outside that
     * window, so view lookups then return null.
     */
    public View rootView;
    public final OnViewChangedNotifier bindingScope = new OnViewChangedNotifier();

    public SysInitFragment() {
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        OnViewChangedNotifier bindingScope = this.bindingScope;
        // This fragment's notifier is swapped in during super.onCreate so the listener
        // registration lands in bindingScope. The previous notifier is restored afterwards so
        // later registrations elsewhere do not attach here.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(bindingScope);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override public final View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        rootView = null;
        rootView = inflater.inflate(R.layout.fragment_sys_initialize, container, false);
        return rootView;
    }

    @Override public final void onDestroyView() { super.onDestroyView();
        rootView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bindings run only after the view is created, because onViewChanged looks views up
        // through rootView.
        bindingScope.notifyViewChanged(this);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        View rootView = this.rootView;
        return rootView == null ? null : rootView.findViewById(id);
    }

/* events */
    @Override public final void onViewChanged(HasViews finder) {
        View txtSysInit = finder.internalFindViewById(R.id.txtSysInit);
        View textView_title_back = finder.internalFindViewById(R.id.textView_title_back);
        
        if (txtSysInit != null) {
            txtSysInit.setOnClickListener(view -> {
                // Declining the first prompt cancels the whole action.
                if (!UiHelper.confirm(mainActivity, "确定要初始化吗？", "初始化", "取消"))
                    return;

                // userId is always compared with itself here, which yields 0, so every check below
                // takes the branch without a YWYID filter.
                UUID userId = ConvertUtils.uuidNil;
                String sql;
                String[] args;

                // outbound bills still waiting
                if (userId.compareTo(userId) == 0) {
                    // Looks for non-deleted outbound bills of types 304, 303, 314 or 315. ckdsh
                    // becomes true only when queryInt returns exactly 1.
                    sql = "SELECT 1 FROM XS_CKZB A WHERE A.SFSC = '0' AND (A.CKLXID = 304 OR A.CKLXID = 303 OR A.CKLXID = 314 OR A.CKLXID = 315) ORDER BY A.CKLXID  DESC";
                    args = null;
                } else {
                    args = new String[]{userId.toString()};
                    sql = "SELECT 1 FROM XS_CKZB A WHERE A.SFSC = '0' AND A.YWYID = ? AND (A.CKLXID = 304 OR A.CKLXID = 303 OR A.CKLXID = 314 OR A.CKLXID = 315) ORDER BY A.CKLXID  DESC";
                }
                // ckdsh means "pending data found". Each later check runs only while it is still
                // false, so the first hit skips the remaining queries.
                boolean ckdsh = DbHelper.queryInt(sql, args) == 1;

                if (!ckdsh) {
                    if (userId.compareTo(userId) == 0) {
                        sql = "SELECT 1 FROM XS_CKZB A WHERE A.SFSC = '0' AND (CKLXID = 308 OR CKLXID = 310 OR CKLXID = 311) ORDER BY CKLXID";
                        args = null;
                    } else {
                        args = new String[]{userId.toString()};
                        sql = "SELECT 1 FROM XS_CKZB A WHERE A.SFSC = '0' AND A.YWYID = ? AND (CKLXID = 308 OR CKLXID = 310 OR CKLXID = 311) ORDER BY CKLXID";
                    }
                    ckdsh = DbHelper.queryInt(sql, args) == 1;
                }

                // orders not yet uploaded
                if (!ckdsh) {
                    int compare = userId.compareTo(userId);
                    // SFSC <> booleanToString(true) keeps only orders not marked deleted. Orders
                    // count if their status is 101, or 104 with SFZF = 1; any count above 0 sets
                    // ckdsh.
                    String deleted = ConvertUtils.booleanToString(true);
                    int count = compare != 0
                            ? DbHelper.queryInt("SELECT  count(*) as aa FROM XS_DDZB A WHERE  SFSC <> ? AND YWYID = ? AND (ZT = 101 OR (ZT = 104 AND SFZF = 1))",
                                    new String[]{deleted, userId.toString()})
                            : DbHelper.queryInt("SELECT count(*) as aa FROM XS_DDZB A WHERE  SFSC <> ? AND (ZT = 101 OR (ZT = 104 AND SFZF = 1))",
                                    new String[]{deleted});
                    ckdsh = count > 0;
                }

                if (!ckdsh) {
                    // Without a branch id, bills are counted per user; otherwise per branch. The
                    // chained && stops at the first of the five bill types with a positive count,
                    // which makes ckdsh true.
                    UUID branchId = Globals.branchId;
                    if (branchId == null) {
                        ckdsh = !(DataHelper.countWarehouseBills(userId, BillType.XS) <= 0
                                && DataHelper.countWarehouseBills(userId, BillType.CLXS) <= 0
                                && DataHelper.countWarehouseBills(userId, BillType.TH) <= 0
                                && DataHelper.countWarehouseBills(userId, BillType.PSXS) <= 0
                                && DataHelper.countWarehouseBills(userId, BillType.PSTH) <= 0);
                    } else {
                        ckdsh = !(DataHelper.countWarehouseBills(branchId, BillType.XS) <= 0
                                && DataHelper.countWarehouseBills(Globals.branchId, BillType.CLXS) <= 0
                                && DataHelper.countWarehouseBills(Globals.branchId, BillType.TH) <= 0
                                && DataHelper.countWarehouseBills(Globals.branchId, BillType.PSXS) <= 0
                                && DataHelper.countWarehouseBills(Globals.branchId, BillType.PSTH) <= 0);
                    }
                }

                if (!ckdsh) {
                    // Counts non-deleted orders of type ZDHHD that are at step FH.
                    OrderType orderType = OrderType.ZDHHD;
                    BillStep step = BillStep.FH;
                    ckdsh = DbHelper.queryInt("SELECT COUNT(*) AS A FROM XS_DDZB WHERE SFSC = ? AND DDLX = ? AND ZT = ? ORDER BY DDLX  DESC",
                            new String[]{ConvertUtils.booleanToString(false), String.valueOf(orderType.code),
                            String.valueOf(step.code)}) > 0;
                }

                if (!ckdsh) {
                    args = null;
                    if (userId.compareTo(userId) == 0) {
                        // Any XS_YWYKQZB row with isUpload=0 counts as pending.
                        sql = "SELECT 1 FROM XS_YWYKQZB where isUpload=0";
                    } else {
                        args = new String[]{userId.toString()};
                        sql = "SELECT 1 FROM XS_YWYKQZB WHERE  isUpload=0 and  YWYID = ?";
                    }
                    ckdsh = DbHelper.queryInt(sql, args) == 1;
                }

                if (!ckdsh) {
                    String[] sArray2;
                    String tempSyncSql;
                    if (userId.compareTo(userId) == 0) {
                        // Today's date is formatted the same way as the download request, and only
                        // XS_YWYKQCB rows with DDSJ later than that count.
                        sArray2 = new String[]{CommonUtils.formatDay(CommonUtils.today())};
                        tempSyncSql = "SELECT 1 FROM XS_YWYKQCB WHERE sfsc = '0' AND DDSJ > ? ORDER BY DDSJ ASC";
                    } else {
                        sArray2 = new String[]{userId.toString(), CommonUtils.formatDay(CommonUtils.today())};
                        tempSyncSql = "SELECT 1 FROM XS_YWYKQCB WHERE KQZBID = ? AND DDSJ > ? ORDER BY DDSJ ASC";
                    }
                    ckdsh = DbHelper.queryInt(tempSyncSql, sArray2) == 1;
                }

                // pending data needs a second confirmation
                if (!ckdsh || UiHelper.confirm(mainActivity,
                        "还有未上传的数据,初始化操作会清除系统的所有数据，确认要进行初始化吗？",
                        "初始化", "取消")) {
                    // The initialization is reported with the user id and device id before any
                    // data is removed.
                    DataHelper.reportError("yhid:" + Globals.defaultId.toString()
                            + "，初始化系统,mobileid:" + CommonUtils.getDeviceId(), "");
                    // The inherited listView field is reused for the loading dialog. Title and
                    // message fields are set first, and the text views are updated directly only
                    // if the dialog is already showing.
                    listView = new LoadingDialog(mainActivity);
                    listView.title = "初始化";
                    if (listView.isShowing()) {
                        listView.titleView.setText("初始化");
                    }
                    listView.message = "正在初始化.........";
                    if (listView.isShowing()) {
                        listView.contentView.setText("正在初始化.........");
                    }
                    listView.show();

                    // The wipe runs on the background executor so the dialog stays responsive;
                    // completion is signalled through InitFinishedAction.
                    BackgroundExecutor.execute(new ResetTask(this));
                }
            });
        }

        if (textView_title_back != null) {
            textView_title_back.setOnClickListener(view -> {
                // The back title reloads the list data instead of leaving the screen.
                this.reloadData();
            });
        }

    }
    
    /**
     * The order of steps matters: tables are emptied while the database is open, the database is
     * closed before filesDir is deleted, and the UI thread is told last. Errors in each stage are
     * caught so the later stages still run.
     */
    public static void resetSystemData(SysInitFragment fragment) {
        /* 清空数据库 */
        try {
            // clearAllTables runs first, then the fixed list below is emptied row by row while
            // each table itself is kept.
            DataHelper.clearAllTables();
            
            String[] tables = { "xs_ddcb", "xs_ddzb", "xs_ckcb", "xs_ckzb", "xs_ckcbhis",
                    "xs_ckzbhis", "cw_sfkcb", "cw_sfkzb", "xs_ckcwb", "xs_cpbmqydy", "XS_KHPDCB",
                    "XS_KHPDZB", "XS_KHDATemp", "XS_HHDD",
                    "XS_HHDDCB", "XS_HHDDHis", "XS_HHDDCBHis", "CW_CQKDZB", "CW_CQKDCB",
                    "CW_CQKDZBHIS", "CW_CQKDCBHIS", "XS_PDCB",
                    "XS_PDZB", "printModel", "xs_wxxp", "xs_skflb", "xy_clxy", "xy_fhjh", "xy_fhjhzx",
                    "xy_khgdzc", "XY_XYJC", "zc_gdzc", "zc_gdzclb", "xs_gsda", "xy_clxy_cw",
                    "xy_xymb", "XS_SYBPPDY"};

            // All deletes share one transaction and are committed together. On an exception,
            // endTransaction is called without commit, and the error is not rethrown.
            DbHelper.beginTransaction();
            for (String table : tables) {
                // Table names come only from the fixed array above, so the formatted SQL never
                // includes outside input.
                DbHelper.execSql(String.format("delete from %s", table));
            }
            DbHelper.commit();

            DataHelper.reportError("系统初始化", "系统初始化。");
        } catch (Exception ex) {
            DbHelper.endTransaction();
        }

        // The remembered password is blanked explicitly, even though every preference is cleared
        // below.
        PrefUtils.putString("remember_password", "");
        File privateConfig = new File(AppConfig.privateConfigPath);
        // isFile skips a missing path or a directory, so only a regular file is deleted.
        if (privateConfig.isFile()) {
            privateConfig.delete();
        }
        File stampImage = new File(AppConfig.stampImagePath);
        if (stampImage.isFile()) {
            stampImage.delete();
        }
        PrefUtils.getPreferences().edit().clear().commit();
        try {
            FileUtils.deleteRecursively(new File(AppConfig.getPhotoFolder() + "Attachment/"));
        } catch (IOException ex) {
            // A failure to delete attachments is shown as a toast on the UI thread, and the reset
            // continues.
            UiHelper.toastOnUiThread(fragment.getActivity(), ex.getMessage());
        }
        synchronized (DbHelper.class) {
            // The database is closed under the DbHelper class lock so it does not overlap other
            // code synchronized on that class, and it is closed before filesDir is removed.
            DbHelper.db.close();
        }
        try {
            FileUtils.deleteRecursively(new File(AppConfig.filesDir));
        } catch (IOException ex) {
            UiHelper.toastOnUiThread(fragment.getActivity(), ex.getMessage());
        }
        // This method runs on a background thread, so the finish action is posted to the UI
        // thread.
        fragment.mainActivity.runOnUiThread(new InitFinishedAction(fragment));
    }
}
