/*
 * Runs the first-time setup screen, where the user enters the service web site and domain suffix,
 * picks a device type and a printer type from popups, scans for Bluetooth printers and prints a
 * test slip. onCreate loads the device-type arrays and registers with viewBinder, and onCreateView
 * keeps the root. onViewCreated then triggers onViewChanged, which finds the views, attaches
 * handlers and builds the three popups. Overrides of inherited scan, save and display methods move
 * that inherited work onto the UI thread or onto a background task. Picking a listed printer
 * starts runPrintTest, which saves the MAC only after the user confirms the printout.
 */
package app.ui;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixrilor.melrozo.R;

import java.util.HashMap;

import app.base.CallbackDispatcher;
import app.base.MultiCallbackDispatcher;
import org.androidannotations.api.view.OnViewChangedNotifier;
import app.bluetooth2.DeviceInfo;
import app.dialog.ConfirmDialog;
import app.dialog.SpinnerPopup;
import app.melrozo.config.AppConfig;
import app.order.adapter.NameCountAdapter;
import app.order.adapter.SpinnerItemAdapter;
import app.table.Table;
import app.table.Row;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.BackgroundExecutor;
import app.util.BluetoothHelper;
import app.util.CommonUtils;
import app.util.EmptyArrays;
import app.util.PrefUtils;
import app.util.UiHelper;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

// 首次使用的系统配置页：填写用户服务网站、选择设备类型并连接打印机
public final class FirstConfigFragment extends PrinterSetupFragment implements HasViews, OnViewChangedListener {

	public View rootView;
	public final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
	public TextView hintText;

	@Override
	public final void onCreate(Bundle savedInstanceState) {       // 在本页的绑定作用域内完成创建
		// viewBinder replaces the current notifier only until super.onCreate returns, so the
		// registration below attaches this fragment to its own notifier before the old one is
		// restored.
		OnViewChangedNotifier backup = OnViewChangedNotifier.replaceNotifier(viewBinder);
		Resources res = getResources();

		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// 「请选择设备类型」下拉数据
		regionNames = res.getStringArray(R.array.device_type_name);
		modelIds = res.getIntArray(R.array.device_type_id);

		deviceAdapter = new NameCountAdapter(getActivity(), this);
		new SpinnerItemAdapter(getActivity(), this);

		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(backup);
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Dropping every view reference after the view is destroyed avoids holding the old
		// hierarchy; onViewChanged assigns them again for the next view.
		this.rootView = null;
		addressEdit = null;
		domainEdit  = null;
		statusIcon  = null;
		scanPanel  = null;
		titleText  = null;
		regionText = null;
		suffixText = null;
		backIcon   = null;
		hintText = null;
		printerLabel = null;
		scanButton  = null;
		progressBar  = null;
		deviceList  = null;
	}

	public FirstConfigFragment() {
		new HashMap<>();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = null;
		// rootView must be set here, because internalFindViewById searches only this root and
		// yields null before inflation.
		this.rootView = inflater.inflate(R.layout.fragment_first_config, container, false);
		return rootView;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		// The inherited onViewCreated runs first, then the notifier calls onViewChanged with this
		// fragment, which is where all views get bound.
		super.onViewCreated(view, savedInstanceState);
		this.viewBinder.notifyViewChanged(this);
	}

	@Override
	public final <T extends View> T internalFindViewById(int id) {
		View v = this.rootView;
		return (T)(v == null ? null : v.findViewById(id));
	}

	@Override
	public final void onViewChanged(HasViews f) {
		addressEdit = f.internalFindViewById(R.id.etUserWebSite);
		domainEdit = f.internalFindViewById(R.id.tvServerDomain);
		statusIcon = f.internalFindViewById(R.id.spDeviceType_imageview);
		titleText = f.internalFindViewById(R.id.spDeviceType);
		scanPanel = f.internalFindViewById(R.id.dropPrinterType_relativelayout);
		backIcon = f.internalFindViewById(R.id.dropPrinterType_imageview);
		regionText = f.internalFindViewById(R.id.dropPrinterType);
		suffixText = f.internalFindViewById(R.id.dropKZM);
		hintText = f.internalFindViewById(R.id.tv_add);
		printerLabel = f.internalFindViewById(R.id.lblMessage);
		scanButton = f.internalFindViewById(R.id.btnSearch);
		progressBar = f.internalFindViewById(R.id.searchProgress);
		deviceList = f.internalFindViewById(R.id.discoveredPrintersListBox);
		View btnSubmit = f.internalFindViewById(R.id.tv_submit);
		View textView_title_back = f.internalFindViewById(R.id.textView_title_back);
		View spDeviceTypeLayout = f.internalFindViewById(R.id.spDeviceType_relativelayout);
		// Views used through click handlers are null-checked, while hintText, deviceList,
		// titleText, the icons, labels and progress bar are used directly further down and must be
		// present in the layout.
		if(btnSubmit != null){
			btnSubmit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String domain =domainEdit.getText().toString().trim();
					// The typed domain is wrapped in dots and the suffix appended, e.g. input abc
					// with suffix com gives .abc.com.
					domain = "."+domain+".";
					domain= domain + suffixText.getText().toString();

					// A blank web-site field is refocused, its text selected and the keyboard
					// opened, and a toast is shown instead of continuing.
					boolean cloudDomain = addressEdit.getText().toString().trim().isEmpty() || domain.isEmpty() ;
					if(cloudDomain){
						addressEdit.setFocusable(true);
						addressEdit.setFocusableInTouchMode(true);
						UiHelper.showSoftInput(addressEdit);
						addressEdit.setSelection(0, addressEdit.getText().length());
						addressEdit.requestFocus();
						UiHelper.toast("请输入正确的用户服务网站。");
					}else{
                        // -1 means no device type has been chosen yet, so only an alert is shown.
                        if(selectedIndex == -1){
                            UiHelper.showAlert(getActivity(), "请选择设备类型");
                        }else{

                            StringBuilder message = new StringBuilder("库管测试").append("Android");
                            boolean check;
                            // Types 1, 2, 3 and 6 pass only if message contains the matching model
                            // text, and every other type passes; a pass goes straight to
                            // onConfirmClicked, while a miss asks the user to confirm the chosen
                            // type.
                            if(selectedIndex == 1){
                                check = (message.indexOf("idata") >= 0);
                            }else if(selectedIndex == 2){
                                check =message.indexOf("S300")>=0;
                            }else if(selectedIndex == 3){
                                check =message.indexOf("idata")>=0;
                            } else if(selectedIndex == 6)
                            {
                                check =message.indexOf("i6310")>=0;
                            }
                            else{
                                check = true;
                            }


                            if(check){
                                onConfirmClicked();
                            }else {
                                // 设备型号与所选类型不符时请用户确认
                                String confirmText = "您选择的设备类型是【" + regionNames[selectedIndex]+ "】，请确认是否正确？";
                                // The dialog's OK result is handled by a ConfirmCallback holding
                                // this fragment; with no cancel listener set, cancelling only
                                // closes the dialog.
                                ConfirmCallback confirmListener = new ConfirmCallback(FirstConfigFragment.this);
                                ConfirmDialog dialog = new ConfirmDialog(mainActivity);
                                dialog.titleText = "确认";
                                dialog.contentText = confirmText;
                                dialog.okText = "正确";
                                dialog.cancelText = "重新选择";
                                dialog.setCancelable(true);
                                dialog.listener = confirmListener;
                                dialog.setOnCancelListener(null);
                                dialog.show();
                            }
                        }
                    }
                }
            });
        }
		if(hintText != null){
			hintText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					WebViewFragment2 ot = new WebViewFragment2();
					ot.title = "运行权限";
					mainActivity.pushFragment(ot, false);
				}
			});
		}

        if(textView_title_back != null){
            textView_title_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        if(scanButton != null){
            scanButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Scanning starts through the inherited permission check rather than by
                    // calling startScan directly.
                    checkBluetoothPermission();
                }
            });
        }

        if(suffixText != null){
			suffixText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The suffix popup is anchored on the tapped suffix field and centered both
					// ways, like the other two popups.
					if(connectDialog!=null) {
                        connectDialog.showAt(suffixText,Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    }
				}
			});
		}
		//设备类型选择弹框
		if(spDeviceTypeLayout != null){
			spDeviceTypeLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(scanDialog!=null) {
                        scanDialog.showAt(statusIcon,Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    }
				}
			});
		}

		//打印机类型选择弹框
		if(scanPanel != null){
			scanPanel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(waitDialog!=null) {
                        waitDialog.showAt(scanPanel,Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    }
				}
			});
		}

		if(deviceList != null){
            deviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Discovery is stopped before printing because an ongoing Bluetooth scan slows
                    // connections; the item's MAC becomes selectedPrinterName, which runPrintTest
                    // reads.
                    BluetoothHelper.adapter.cancelDiscovery();

                    DeviceInfo device = (DeviceInfo) deviceAdapter.getItem(position);
                    selectedPrinterName = device.macAddress;
                    startPrintTest();
                }
            });
        }
        // Stored login choices are reset each time this view is built: the password is emptied and
        // the rpChecked, automaticLogon and fwxyChecked flags are set to false.
        PrefUtils.putString("remember_password", "");
        PrefUtils.putBoolean("rpChecked", false);
        PrefUtils.putBoolean("automaticLogon", false);
        PrefUtils.putBoolean("fwxyChecked", false);

		//显示标题
        title = "系统配置";
        SpannableString ss = null;
        ss = new SpannableString("首次使用请配置参数，为防止程序被系统强制关闭，请将终端程序加入手机系统白名单。");
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#666666"));//设置灰色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FF6602"));//设置橙色
        // The sentence has 39 characters: offsets 0 to 33 are gray and 33 to 39, its last six
        // characters, are orange, so changing the text means moving these offsets.
        ss.setSpan(blackSpan, 0, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(redSpan, 33, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintText.setText(ss);

        Integer [] arrayInteger;
        // Boxes modelIds into modelCodes: null stays null, an empty array maps to the shared empty
        // array, and otherwise each int is copied, e.g. {3, 5} becomes Integer {3, 5}.
        if (modelIds == null) {
            arrayInteger = null;
        } else if (modelIds.length == 0) {
            arrayInteger = EmptyArrays.EMPTY_INTEGERS;
        } else {
            arrayInteger = new Integer[modelIds.length];
            for (int i = 0; i < modelIds.length; i++) {
                arrayInteger[i] = modelIds[i];
            }
        }
        modelCodes = arrayInteger;
        deviceList.setAdapter(deviceAdapter);

        // ── 域名后缀选择弹框 ────
        connectDialog = new SpinnerPopup(mainActivity);
        // The table gets one row per domainSuffixes entry in column mc, and the popup is a fifth
        // of the screen wide, e.g. 1080 px gives 216.
        pendingTable = SpinnerPopup.createColumns();           // 列 mc

        for (int i = 0; i < domainSuffixes.length; i++)
        {
            Row row;
            row = pendingTable.newRow();
            row.setString("mc", domainSuffixes[i]);
            pendingTable.addRow(row);
        }

        connectDialog.dataSet = pendingTable;
        connectDialog.fixedWidth = UiHelper.screenWidth()/5;
        connectDialog.buildPopup();
        // Each of the three popups gets a dispatcher built with this fragment and its own number,
        // here 1, then 2 and 0 below.
        connectDialog.listener = new MultiCallbackDispatcher(1, this);


        // ── 设备类型选择弹框 ────
        scanDialog = new SpinnerPopup(mainActivity);
        String[] names = getResources().getStringArray(R.array.device_type_name);
        TypedArray icons = getResources().obtainTypedArray(R.array.device_type_icon);

        Table cols = scanDialog.createColumns();
        printerTable = cols;                              // 列 MC / ICON
        // Rows stop at the shorter of the name and icon arrays, so an extra entry in either array
        // is dropped.
        for (int i = 0; i < names.length && i < icons.length(); i++)
        {
            Row row = cols.newRow();
            row.setString("MC", names[i]);
            row.setTextFromResource(icons.getResourceId(i, 0), "ICON");
            cols.addRow(row);
        }
        // The shown title and icon are read from row selectedIndex, so the index must name an
        // existing row at this point.
        titleText.setText(cols.getRow(selectedIndex).getString("MC"));
        statusIcon.setImageResource(cols.getRow(selectedIndex).getInt("ICON"));
        scanDialog.dataSet = cols;
        scanDialog.showChecks = true;
        scanDialog.buildPopup();
        scanDialog.listener = new CallbackDispatcher(2, this);

        // ── 打印机类型选择弹框 ────
        waitDialog = new SpinnerPopup(mainActivity);
        Table cols2 = SpinnerPopup.createColumns();    // 列 MC / ICON
        configTable = cols2;
        String[] names2 = getResources().getStringArray(R.array.printer_names);
        TypedArray icons2 = getResources().obtainTypedArray(R.array.printer_icon);
        for (int i = 0; i < names2.length && i < icons2.length(); i++)
        {
            Row row2 = cols2.newRow();
            row2.setString("MC", names2[i]);
            row2.setTextFromResource(icons2.getResourceId(i, 0), "ICON");
            cols2.addRow(row2);
        }
        // The printer code doubles as the row index into the printer table, so it must lie within
        // the rows built above.
        regionText.setText(cols2.getRow(AppConfig.getPrinter().code).getString("MC"));
        backIcon.setImageResource(cols2.getRow(AppConfig.getPrinter().code).getInt("ICON"));
        waitDialog.dataSet = cols2;
        waitDialog.showChecks = true;
        waitDialog.buildPopup();
        waitDialog.listener = new EventDispatcher(0, this);

        // The same focus sequence as for invalid input, so the web-site field is ready for typing
        // when the page opens.
        addressEdit.setFocusable(true);
        addressEdit.setFocusableInTouchMode(true);
        UiHelper.showSoftInput(addressEdit);
        addressEdit.setSelection(0, addressEdit.getText().length());
        addressEdit.requestFocus();

        // With a saved MAC, the label shows it in blue by parsing the font tag through
        // Html.fromHtml.
        if(!AppConfig.getPrinterMac().equals("")){
            String label = "当前打印机："+"<font color=\"#13a5ff\">"+AppConfig.getPrinterMac() +"</font>";
            printerLabel.setText(Html.fromHtml(label));
        }
		//注册蓝牙扫描监听
        scanListener = new PrinterScanListener(this);
        // The progress bar starts hidden and the search button visible.
        progressBar.setVisibility(View.GONE);
		scanButton.setVisibility(View.VISIBLE);
	}



	@Override
	public final void clearDevices() {
		// The inherited method is posted to the UI thread with no delay, so this override may be
		// called from scan or background code.
		UiThreadExecutor.runTask("", new Runnable(){
			public void run(){
				FirstConfigFragment.super.clearDevices();
			}
		}, 0L);
	}

	@Override
	public final void saveConfig(final String deviceAddress, final String deviceName) {
		// Saving runs as a background task, and any Throwable is handed to the thread's default
		// uncaught handler.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
        {
            public void execute()
            {
                try
                {
                    FirstConfigFragment.super.saveConfig(deviceAddress, deviceName);
                }
                catch (Throwable t)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
	}

	@Override
	public final void startScan() {
		// The inherited scan runs as a background task, with errors passed to the default uncaught
		// handler as in saveConfig.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
		{
			public void execute()
			{
				try
				{
					FirstConfigFragment.super.startScan();
				}
				catch (Throwable t)
				{
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
    }

    @Override
    public final void showCurrentPrinter(final String mac) {
        UiThreadExecutor.runTask("", new Runnable(){
            public void run(){
                // The inherited display is posted to the UI thread with the fixed connected label.
                FirstConfigFragment.super.showCurrentPrinter("--"+"已连接");
            }
        }, 0L);
    }

    @Override
	public final void showScanResult() {
		UiThreadExecutor.runTask("", new Runnable(){
			public void run(){
				FirstConfigFragment.super.showScanResult();
			}
		}, 0L);
	}

	@Override
	public final void addDevice(DeviceInfo device) {
		// A PrinterConnectRunnable holding this fragment and the device runs on the UI thread.
		UiThreadExecutor.runTask("", new PrinterConnectRunnable(this, device), 0L);
	}

	public final void startPrintTest(){
		// The print test runs off the UI thread through runPrintTest, with errors passed to the
		// default uncaught handler.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
		{
			public void execute()
			{
				try
				{
					FirstConfigFragment.runPrintTest(FirstConfigFragment.this);
				}
				catch (Throwable t)
				{
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
				}
			}
		});
	}

	// 打印测试单；用户确认格式正常后保存所选打印机的 MAC 地址
	public static void runPrintTest(FirstConfigFragment fragment) {
		FragmentActivity activity;
		String message;
		// With no printer chosen, the method skips printing and ends in the alert at the bottom.
		if (TextUtils.isEmpty(selectedPrinterName)) {
			activity = fragment.getActivity();
			message = "请先选择要连接的打印机。";
		} else {
			try {
				// The test slip is centered with padCenter, separated by = and - rules, and ends
				// with the chosen MAC, which is also passed as the print target.
				UiHelper.showLoading(fragment.getActivity(), "打印测试", "打印测试中，请稍候...");
				UiHelper.printContent(1,
						UiHelper.padCenter("分销管理系统打印测试", " ") + "\r\n"
						+ UiHelper.padCenter(fragment.getString(R.string.develop_company_name), " ")
						+ "\r\n客户： 闫城超市 日期：2011-06-06 单位：元\r\n"
						+ UiHelper.padCenter("", "=")
						+ "\r\n商品名称，生产日期*保质期\r\n数 量，单 价，金 额\r\n伊利牛奶，2011-02-06\r\n10件，8，80\r\n康师傅方便面，2011-02-06\r\n10件，10，100\r\n"
						+ UiHelper.padCenter("", "-")
						+ "\r\n合计： 180，实收：180\r\n打印日期："
						+ CommonUtils.currentDateTime() + "\r\n" + UiHelper.padCenter("", "=") + "\r\n打印机MAC地址为"
						+ selectedPrinterName, selectedPrinterName, true);
				UiHelper.dismissLoading();
				// Only a positive answer writes the MAC to the XML config, updates
				// AppConfig.printerMac and shows the connected label; a negative answer only shows
				// a toast.
				if (UiHelper.confirm(fragment.mainActivity,
						"打印格式是否正常？如果不正常，请更改打印机的类型，重新打印。",
						"正常", "不正常")) {
					String mac = selectedPrinterName;
					AppConfig.writeXmlAttribute(AppConfig.configPath, "Application/Config/PrinterMac", "MacAddress", mac.toString());
					AppConfig.printerMac = mac;
					fragment.showCurrentPrinter("--已连接");
					return;
				}
				UiHelper.toast("请更改打印机类型，重新打印。");
				return;
			} catch (Exception e) {
				// A print failure closes the loading view and falls through to the alert, with the
				// exception message appended.
				UiHelper.dismissLoading();
				activity = fragment.getActivity();
				message = "打印失败，请检查蓝牙功能是否开启。错误信息：" + e.getMessage();
			}
		}
		UiHelper.showAlert(activity, message);
	}
}
