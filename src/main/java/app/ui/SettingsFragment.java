/*
 * Runs the settings screen: it inflates a layout, finds its views, and wires each settings row to
 * an action. onCreate registers this fragment with its own notifier. onCreateView fills rootView,
 * and onViewCreated then fires the notifier, which calls onViewChanged to bind the shared view
 * fields and run initialize. View lookups go through internalFindViewById, which only searches
 * rootView, so binding works only between onCreateView and onDestroyView. The permission checks
 * for clearing data and for initialization read the same permission row, but each uses a different
 * boolean column.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.CallbackDispatcher;
import app.base.MultiCallbackDispatcher;
import org.androidannotations.api.view.OnViewChangedNotifier;
import app.changepassword.ChangePasswordFragment;
import app.dialog.ConfirmDialog;
import app.dialog.ShareChooserFragment;
import app.evrenia.VideoListFragment;
import app.melrozo.config.AppConfig;
import app.melrozo.config.Globals;
import app.main.MainActivity;
import app.stock.model.WeChatApi;
import app.sync.DataHelper;
import app.table.Row;
import org.androidannotations.api.BackgroundExecutor;
import app.util.PrefUtils;
import app.util.UiHelper;
import app.util.VersionUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import com.ixrilor.melrozo.R;
import com.ixrilor.melrozo.application.CurrentApplication;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;

import java.util.HashMap;
import java.util.UUID;

// 系统设置
public final class SettingsFragment extends PrinterInfoFragment implements HasViews, OnViewChangedListener {
    /**
     * The inflated layout that every lookup searches; it is null before onCreateView and after
     * onDestroyView, and lookups return null in those windows.
     */
    public View rootView;
    /**
     * Per-instance notifier: onCreate registers this fragment with it, and onViewCreated fires it
     * so that onViewChanged runs once the view exists.
     */
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public SettingsFragment() {
        new HashMap<>();
    }

    /**
     * Runs only through the notifier after rootView is set, which is why the lookups here find
     * views; statusText is bound to the btnShare view, so the share handler attaches to that view.
     */
    @Override
    public final void onViewChanged(HasViews finder) {
        huangYiHuangCheck = finder.internalFindViewById(R.id.chkHuangyihuang);
        nameText = finder.internalFindViewById(R.id.tvUserDESC);
        codeText = finder.internalFindViewById(R.id.tvUserName);
        updateTimeText = finder.internalFindViewById(R.id.tvUpdteTime);
        versionText = finder.internalFindViewById(R.id.tvCurVersion);
        statusText = finder.internalFindViewById(R.id.btnShare);
        keyboardCheck = finder.internalFindViewById(R.id.userSystemKeyboard);

        // Binding must come first, because initialize attaches listeners to huangYiHuangCheck and
        // keyboardCheck without null checks, so the layout must contain both ids.
        initialize(finder);
    }

    /**
     * Order matters: click handlers are attached and the info is refreshed before the checkbox
     * listeners are added, so any checked state that refreshInfo sets does not reach
     * checkedListener.
     */
    private void initialize(HasViews finder) {
        setEvent(finder);

        title = "参数设置";

        // A mainActivity supplied from outside is kept; otherwise the host activity is used, and
        // it must be a MainActivity or the cast throws.
        if (mainActivity == null) {
            mainActivity = (MainActivity) getActivity();
        }

        refreshInfo();

        huangYiHuangCheck.setOnCheckedChangeListener(checkedListener);
        keyboardCheck.setOnCheckedChangeListener(checkedListener);
    }

    /**
     * Each row is looked up by id and given a handler only if it exists, so a layout without a row
     * simply skips it.
     */
    private void setEvent(HasViews finder) {
        // The upload row only shows a fixed toast; no version check is made here.
        View.OnClickListener changeClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiHelper.toast("当前最新版本。");
            }
        };
        View layoutSystemUpload = finder.internalFindViewById(R.id.layoutSystemUpload);
        if (layoutSystemUpload != null) {
            layoutSystemUpload.setOnClickListener(changeClick);
        }
        View layoutDownloadData = finder.internalFindViewById(R.id.layoutDownloadData);
        if (layoutDownloadData != null) {
            layoutDownloadData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener makes the click do nothing; otherwise its target must be an
                    // OrderMainFragment, and the update check runs on CurrentApplication.executor,
                    // off the UI thread.
                    CallbackDispatcher downloadCallback = (CallbackDispatcher) listener;
                    if (downloadCallback != null) {
                        OrderMainFragment page = (OrderMainFragment) downloadCallback.target;
                        CurrentApplication.executor.execute(new UpdateCheckTask(page));
                    }
                }
            });
        }
        if (statusText != null) {
            statusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String message = VersionUtils.getAppLabel(VersionUtils.packageName);
                    String format = String.format("%s下载地址：\nhttps://%s/SoftVersion/RequestLatestSoftware.ashx?pid=%s", message, AppConfig.getHost("downloads.example"), AppConfig.appUuid.toString());

                    // The text is stored in pageTitle before the chooser opens; the chooser
                    // reports back through a MultiCallbackDispatcher with code 5 that targets this
                    // fragment.
                    pageTitle = format;

                    // 显示分享图标
                    ShareChooserFragment shareChooser = new ShareChooserFragment();
                    shareChooser.listener = new MultiCallbackDispatcher(5, SettingsFragment.this);
                    shareChooser.show(getParentFragmentManager(), "myShareDialog");
                }
            });
        }
        View layoutKf = finder.internalFindViewById(R.id.layoutKf);
        if (layoutKf != null) {
            layoutKf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty kefutel resource shows a toast instead of dialing; otherwise
                    // hyphens are stripped, so "400-123-4567" opens the dialer with
                    // tel:4001234567.
                    String phone = SettingsFragment.this.getString(R.string.kefutel);
                    if (phone.equals("")) {
                        UiHelper.toast("请联系市场工作人员。");
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + phone.replace("-", "")));
                        SettingsFragment.this.startActivity(intent);
                    }
                }
            });
        }
        //进入系统初始化界面
        View btnInit = finder.internalFindViewById(R.id.btnInit);
        if (btnInit != null) {
            btnInit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startInitialization();
                }
            });
        }
        View btnRemove = finder.internalFindViewById(R.id.btnRemove);
        if (btnRemove != null) {
            btnRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkClearBasePermission();
                }
            });
        }
        View btnExit = finder.internalFindViewById(R.id.btnExit);
        if (btnExit != null) {
            btnExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exit is delegated: a null callback makes the click a no-op, and otherwise
                    // its target must be an OrderMainFragment that shows the exit confirmation.
                    EventDispatcher listener = (EventDispatcher) callback;
                    if (listener != null) {
                        ((OrderMainFragment) listener.target).confirmExit();
                    }
                }
            });
        }

        View btnKehuFuwu = finder.internalFindViewById(R.id.btnKehuFuwu);
        if (btnKehuFuwu != null) {
            btnKehuFuwu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shared WeChatApi is created lazily on first use and reused by both
                    // WeChat rows; any exception in the flow is shown as a toast of its message.
                    try {
                        if (WeChatApi.instance == null) {
                            WeChatApi.instance = new WeChatApi(CurrentApplication.getInstance());
                        }
                        WeChatApi instance = WeChatApi.instance;
                        boolean supported = true;
                        boolean installed;
                        try {
                            // getPackageInfo throws when the package is absent; the inner catch
                            // turns that into installed = false rather than letting it reach the
                            // outer toast.
                            installed = VersionUtils.packageManager.getPackageInfo("com.tencent.mm", 0) != null;
                        } catch (Exception e) {
                            e.printStackTrace();
                            installed = false;
                        }
                        if (!installed) {
                            UiHelper.toast("需要先安装微信。");
                            supported = false;
                        }
                        // The chat request is sent only when WeChat is installed and its reported
                        // support level meets this threshold; below it the click does nothing and
                        // shows no message.
                        if (supported && instance.api.getWXAppSupportAPI() >= 671090490) {
                            // jump to customer service
                            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                            req.corpId = "YOUR_CORP_ID";
                            req.url = "https://work.weixin.qq.com/kfid/YOUR_SERVICE_KF_ID";
                            instance.api.sendReq(req);
                        }
                    } catch (Exception ex) {
                        UiHelper.toast(ex.getMessage());
                    }
                }
            });
        }
        View llCustomerComplaint = finder.internalFindViewById(R.id.llCustomerComplaint);
        if (llCustomerComplaint != null) {
            // Same flow as the customer-service row; only the kf URL in the request differs.
            llCustomerComplaint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (WeChatApi.instance == null) {
                            WeChatApi.instance = new WeChatApi(CurrentApplication.getInstance());
                        }
                        WeChatApi instance = WeChatApi.instance;
                        boolean supported = true;
                        boolean installed;
                        try {
                            installed = VersionUtils.packageManager.getPackageInfo("com.tencent.mm", 0) != null;
                        } catch (Exception e) {
                            e.printStackTrace();
                            installed = false;
                        }
                        if (!installed) {
                            UiHelper.toast("需要先安装微信。");
                            supported = false;
                        }
                        if (supported && instance.api.getWXAppSupportAPI() >= 671090490) {
                            // jump to customer service
                            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                            req.corpId = "YOUR_CORP_ID";
                            req.url = "https://work.weixin.qq.com/kfid/YOUR_COMPLAINT_KF_ID";
                            instance.api.sendReq(req);
                        }
                    } catch (Exception ex) {
                        UiHelper.toast(ex.getMessage());
                    }
                }
            });
        }
        View btnProblemSuggestion = finder.internalFindViewById(R.id.btnProblemSuggestion);
        if (btnProblemSuggestion != null) {
            btnProblemSuggestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mainActivity.pushFragment(new FeedbackFragment(), false);
                }
            });
        }
        View btnInfo = finder.internalFindViewById(R.id.btnInfo);
        if (btnInfo != null) {
            btnInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mainActivity.pushFragment(new AboutFragment(), false);
                }
            });
        }

        View btnPtinter = finder.internalFindViewById(R.id.btnPtinter);
        if (btnPtinter != null) {
            btnPtinter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mainActivity.pushFragment(new PrinterConfigFragment(), false);
                }
            });
        }
        View btnChangeAppIcon2FastCloud = finder.internalFindViewById(R.id.btnChangeAppIcon2FastCloud);
        if (btnChangeAppIcon2FastCloud != null) {
            btnChangeAppIcon2FastCloud.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the stored flag is already true, only an informational dialog appears;
                    // otherwise the confirm dialog hands the choice to IconChangeCallback bound to
                    // this fragment, and its text warns that the app exits afterwards.
                    if (PrefUtils.getBoolean("isFastColudBeiJing", false)) {
                        ConfirmDialog dialog = new ConfirmDialog(mainActivity);
                        dialog.okText = "确定";
                        dialog.contentText = "已经启用了快销云图标，不需要重复设置。";
                        dialog.show();
                    } else {
                        ConfirmDialog dialog = new ConfirmDialog(mainActivity);
                        dialog.contentText = "您确认将图标修改成【快销云】的图标吗？调整完毕会退出程序。";
                        dialog.okText = "修改";
                        dialog.cancelText = "取消";
                        dialog.listener = new IconChangeCallback(SettingsFragment.this);
                        dialog.show();
                    }
                }
            });
        }

        View layoutHelp = finder.internalFindViewById(R.id.layoutHelp);
        if (layoutHelp != null) {
            layoutHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoListFragment fragment = new VideoListFragment();
                    mainActivity.pushFragment(fragment, false);
                }
            });
        }

        // 修改密码
        View tvChangePassword = finder.internalFindViewById(R.id.tvChangePassword);
        if (tvChangePassword != null) {
            tvChangePassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty Bundle is set as the arguments, so the password screen starts with
                    // no preset values.
                    Bundle bundle = new Bundle();
                    ChangePasswordFragment fragment = new ChangePasswordFragment();
                    fragment.setArguments(bundle);
                    mainActivity.pushFragment(fragment, false);
                }
            });
        }
    }

    /**
     * Reads the permission row for Globals.defaultId and a fixed permission id; column Field2
     * governs clearing, while checkInitPermission uses Field1 of the same row.
     */
    private void checkClearBasePermission() {
        Row permissionRow = DataHelper.queryUserPermission(Globals.defaultId, UUID.fromString("E0497213-6B86-4A99-836F-D99554B3E2DA"));
        // a missing permission row counts as allowed
        boolean canClearData = true;
        // With no row, clearing stays allowed; with a row, its Field2 value decides.
        if (permissionRow != null) {
            canClearData = permissionRow.getBoolean("Field2");
        }
        // On denial the dialog has only an OK button and cannot be cancelled; its result goes to
        // an EventDispatcher with code 4 targeting this fragment, and nothing is cleared.
        if (!canClearData) {
            MainActivity activity = mainActivity;
            String message = "您没有清除基础数据的权限。" + getString(R.string.no_permissions);
            EventDispatcher action = new EventDispatcher(4, this);
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.titleText = "提示";
            dialog.contentText = message;
            dialog.okText = "确定";
            dialog.cancelText = null;
            dialog.setCancelable(false);
            dialog.listener = action;
            dialog.setOnCancelListener(null);
            dialog.show();
            return;
        }
        // A declined confirmation returns before anything is touched.
        if (!UiHelper.confirmInFragment(getActivity(), "确定要初始化吗？")) {
            return;
        }
        // The steps run in order on the calling thread: the tables are cleared, the stored update
        // time is reset to a fixed early date, an alert is shown and the app restarts; the finally
        // block dismisses the loading view even if clearing throws.
        try {
            UiHelper.showLoading(getActivity(), "提示", "确认要清除基础数据？");
            UiHelper.showLoadingMessage("清除基础数据...");
            DataHelper.clearAllTables();
            AppConfig.setUpdateTime("1900-01-01");
            UiHelper.showAlert(getActivity(), "清除基础数据完成，正在退出系统...");
            UiHelper.restartApp();
        } finally {
            UiHelper.dismissLoading();
        }
    }

    /**
     * Moves the permission check off the UI thread through BackgroundExecutor with an empty id,
     * zero delay and an empty serial.
     */
    public final void startInitialization() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    checkInitPermission(SettingsFragment.this);
                } catch (Throwable e) {
                    // Any Throwable is passed to the default uncaught-exception handler, so it is
                    // reported instead of vanishing inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Static, and reads only fragment.mainActivity; a missing permission row allows
     * initialization, otherwise Field1 decides between opening SysInitFragment and showing an
     * alert built from the denial text plus the no_permissions string.
     */
    public static void checkInitPermission(SettingsFragment fragment) {
        boolean canInit = true;
        Row permissionRow = DataHelper.queryUserPermission(Globals.defaultId, UUID.fromString("E0497213-6B86-4A99-836F-D99554B3E2DA"));
        if (permissionRow != null) {
            canInit = permissionRow.getBoolean("Field1");
        }
        if (canInit) {
            fragment.mainActivity.pushFragment(new SysInitFragment(), false);
        } else {
            MainActivity activity = fragment.mainActivity;
            UiHelper.showAlert(activity, String.format("%s%s", "您没有初始化程序的权限。", activity.getString(R.string.no_permissions)));
        }
    }

    /**
     * The fragment registers with its own notifier while that notifier is swapped in as the
     * current one, and the previous notifier is restored after super.onCreate, so registrations
     * made by other fragments are not redirected.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        // route view notifications to this fragment's notifier while the base class is created
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false, because the fragment machinery adds the
        // returned view to the container itself.
        rootView = null;
        rootView = inflater.inflate(R.layout.fragment_sys_set, container, false);
        return rootView;
    }

    /**
     * Drops every bound view along with rootView so that none is held past the view's life; if a
     * new view is created later, onViewChanged binds them again.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        huangYiHuangCheck = null;
        nameText = null;
        codeText = null;
        updateTimeText = null;
        versionText = null;
        statusText = null;
        keyboardCheck = null;
    }

    /**
     * rootView is already set at this point, so the notifier's call to onViewChanged can resolve
     * every id.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notifier.notifyViewChanged(this);
    }

    /**
     * Returns null when no view exists; the result is cast to whatever T the caller expects, so an
     * id for a different view type fails at the caller with a ClassCastException.
     */
    @Override
    public final <T extends View> T internalFindViewById(int id) {
        View root = rootView;
        return root == null ? null : root.findViewById(id);
    }
}
