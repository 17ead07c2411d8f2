/*
 * Lets the user find a Bluetooth printer, pick its type and test-print to it. onCreate registers
 * this fragment with its own view notifier, onCreateView inflates the layout, and onViewCreated
 * fires the notifier so onViewChanged binds the views, wires the clicks and builds the
 * printer-type popup. A search checks permissions, then starts discovery, and found devices reach
 * the list through addPrinter on the UI thread. Picking one stores its MAC in the shared
 * selectedPrinterName and runs runPrintTest on a background thread, which prints a sample receipt
 * and, once printing succeeds, saves that MAC to the config.
 */
package app.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import app.base.MultiCallbackDispatcher;
import org.androidannotations.api.view.OnViewChangedNotifier;
import app.bluetooth2.BluetoothPrinter;
import app.bluetooth2.DeviceInfo;
import androidx.core.content.ContextCompat;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.BackgroundExecutor;
import app.dialog.SpinnerPopup;
import app.melrozo.config.AppConfig;
import app.main.MainActivity;
import app.order.adapter.NameCountAdapter;
import app.order.adapter.SpinnerItemAdapter;
import app.table.Row;
import app.util.BluetoothHelper;
import app.util.CommonUtils;
import app.util.TextEllipsis;
import app.util.UiHelper;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import com.ixrilor.melrozo.R;

import java.util.HashMap;

public final class PrinterConfigFragment extends PrinterFragment implements HasViews, OnViewChangedListener {
  public View rootView;
  public final OnViewChangedNotifier hookManager = new OnViewChangedNotifier();

  public PrinterConfigFragment() {
    new HashMap<>();
  }

  // Creates the fragment inside its own binding scope, then restores the previous one.
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // The prior notifier is kept and put back after super.onCreate, so registering at the next
    // line binds this listener only to hookManager.
    OnViewChangedNotifier previousHookManager = OnViewChangedNotifier.replaceNotifier(hookManager);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // The list adapter must exist before onViewChanged, which hands it to printerListView.
    printerAdapter = new NameCountAdapter(getActivity(), this);
    new SpinnerItemAdapter(getActivity(), this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousHookManager);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater,
          ViewGroup container, Bundle savedInstanceState) {
    // Always inflates fresh; no parent view is reused.
    rootView = null;
    {
      rootView = inflater.inflate(R.layout.fragment_printer_config,
          container, false);
    }
    return rootView;
  }

  @Override
  public final void onDestroyView() {
    // Clears every bound view after the parent; internalFindViewById then returns null, as
    // rootView is gone.
    super.onDestroyView();
    {
      rootView = null;
      printerStatusText = null;
      connectButton = null;
      progressBar = null;
      printerListView = null;
      rootLayout = null;
      iconView = null;
      titleText = null;
   }
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    hookManager.notifyViewChanged(this);
  }

  @Override
  public final <T extends View> T internalFindViewById(int resourceId) {
    return rootView == null ? null : rootView.findViewById(resourceId);
  }

  @Override
  public final void onViewChanged(HasViews inflater) {
    {
      // Any id missing from the layout leaves its field null, while the setup block below needs
      // printerStatusText, printerListView, titleText and iconView to be present.
      printerStatusText = inflater.internalFindViewById(R.id.lblMessage);
      connectButton = inflater.internalFindViewById(R.id.btnSearch);
      progressBar = inflater.internalFindViewById(R.id.searchProgress);
      printerListView = inflater.internalFindViewById(R.id.discoveredPrintersListBox);
      rootLayout = inflater.internalFindViewById(R.id.dropPrinterType_relativelayout);
      iconView = inflater.internalFindViewById(R.id. dropPrinterType_imageview);
      titleText = inflater.internalFindViewById(R.id. dropPrinterType);
      View backView = inflater.internalFindViewById(R.id.textView_title_back);
     {
        if(rootLayout!=null){
          rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The popup is built later in this same method, so it is set by the time a tap
               // arrives.
               if(dialog!=null){
                 dialog.showAt(rootLayout, Gravity.CENTER);
               }
            }
          });
        }
      }
      {
        if (connectButton != null) {
          connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The progress bar replaces the button for the whole search; SearchEndRunnable swaps
              // them back when no search starts.
              progressBar.setVisibility(View.VISIBLE);
              connectButton.setVisibility(View.GONE);
              // Below Android 12 (S) the nearby-device permissions don't exist, so only location
              // is checked; from S on, scan, connect and advertise must all be granted as well.
              boolean btPermiss = Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                      ((ContextCompat.checkSelfPermission((MainActivity) UiHelper.currentActivity, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED)
                              && (ContextCompat.checkSelfPermission((MainActivity) UiHelper.currentActivity, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED)
                              && (ContextCompat.checkSelfPermission((MainActivity) UiHelper.currentActivity, Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED));
              boolean hasLocationPermission = ContextCompat.checkSelfPermission((MainActivity) UiHelper.currentActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
              // If any is missing, the user sees an explanation whose button requests just the
              // missing ones, the button comes back, and no discovery runs.
              if (!btPermiss  || !hasLocationPermission) {
                AlertDialog.Builder builder = new AlertDialog.Builder((MainActivity) UiHelper.currentActivity);
                builder.setTitle("注意");
                builder.setMessage("扫描蓝牙附近设备需要【附近设备】、【定位】两个权限，请分别允许，已有的权限不再申请。");
                builder.setPositiveButton("获取权限", new PermissionRequestListener());
                AlertDialog dialog = builder.create();
                dialog.show();
                mainActivity.runOnUiThread(new SearchEndRunnable());
                return;
              }else{
                try {
                  // The list is emptied before discovery starts, so only devices from this search
                  // are shown.
                  BluetoothHelper.enableBluetooth();
                  resetPrinterList();
                  BluetoothPrinter.startDiscovery(getActivity(), discoveryListener);
                  return;
                } catch (Exception ex) {
                  mainActivity.runOnUiThread(new SearchEndRunnable());
                  if (getActivity() != null) {
                    UiHelper.showAlert(getActivity(), ex.getMessage());
                  }
                }
              }
            }
          });
        }
      }

      {
        if (backView != null) {
          backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              onBackPressed();
            }
          });
        }

      }
      {
        if (printerListView != null) {
          printerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              // Discovery is stopped before connecting; the chosen device's MAC becomes the shared
              // selection that runPrintTest reads.
              BluetoothHelper.adapter.cancelDiscovery();
              PrinterFragment.selectedPrinterName = ((DeviceInfo) printerAdapter.getItem(position)).macAddress;
              startPrintTestAsync();
            }
          });
        }
      }
    }
   {
      title = "打印配置";
      // A saved MAC, if any, is shown as the current printer.
      if (!AppConfig.getPrinterMac().equals("")) {
        printerStatusText.setText("当前打印机：" +AppConfig.getPrinterMac());
      }
      // Set here, before any search tap can pass it to startDiscovery.
      discoveryListener = new PrinterDiscoveryListener(this);
      printerListView.setAdapter(printerAdapter);
      {
        this.dialog = new SpinnerPopup(mainActivity);
        printerOrder = SpinnerPopup.createColumns();
        String[] printerNames = getResources().getStringArray(R.array.printer_names);
        TypedArray ta = getResources().obtainTypedArray(R.array.printer_icon);
        // Rows pair each name with the icon at the same index; the loop stops at the shorter
        // array, so 5 names and 4 icons give 4 rows.
        for (int i = 0; i < printerNames.length && i < ta.length(); i++) {
          Row row1 = printerOrder.newRow();
          row1.setString("MC", printerNames[i]);
          row1.setTextFromResource(ta.getResourceId(i, 0), "ICON");
          printerOrder.addRow(row1);
        }
        // The saved printer type's code is used as a row position, so it must be below the row
        // count.
        titleText.setText(printerOrder.getRow(AppConfig.getPrinter().code).getString("MC"));
        iconView.setImageResource( printerOrder.getRow(AppConfig.getPrinter().code).getInt("ICON"));
        SpinnerPopup dialog2 = this.dialog;
        // The popup gets the table, shows check marks, builds its view and sends selections to
        // dispatcher 4.
        dialog2.dataSet = printerOrder;
        dialog2.showChecks = true;
        dialog2.buildPopup();
        dialog2.listener = new MultiCallbackDispatcher(4,this);
      }
    }
  }

  @Override
  public final void showCurrentPrinter(String text) {
    // The text argument is not passed on; the runnable always shows "--已连接", posted to the UI
    // thread with no delay so runPrintTest can call this from its background thread.
    UiThreadExecutor.runTask("", new ShowStatusRunnable(), 0L);
  }

  @Override
  public final void reportPrinterCount()
  {
    // Posts the inherited count report to the UI thread.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        PrinterConfigFragment.super.reportPrinterCount();
      }
    }, 0L);
  }

  @Override
  public final void addPrinter(final DeviceInfo device)
  {
    // The inherited add runs on the UI thread via PrinterSelectRunnable, a separate class that
    // reaches super.addPrinter through callSuperAddPrinter.
    UiThreadExecutor.runTask("", new PrinterSelectRunnable(this,device), 0L);
  }

  public final void resetPrinterList()
  {
    // Because addPrinter also posts to the UI thread, devices found by the new search are queued
    // behind this clear.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        clearPrinterList(PrinterConfigFragment.this);
      }
    }, 0L);
  }

  public final void startPrintTestAsync()
  {
    // The test print runs off the UI thread; any Throwable not handled inside runPrintTest goes to
    // the default uncaught-exception handler.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

      @Override
      public final void execute() {
        try {
          runPrintTest(PrinterConfigFragment.this);
        } catch (Throwable tr) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), tr);
        }
      }
    });
  }

  public static void runPrintTest(PrinterConfigFragment printerConfig) {
    {
      String message;
      // Without a selected printer only an alert appears, and nothing is printed or saved.
      if (TextEllipsis.isEmpty(PrinterFragment.selectedPrinterName)) {
        message = "请先选择要连接的打印机。";
        UiHelper.showAlert(printerConfig.getActivity(), message);
        return;
      }
      try {
        UiHelper.showLoading(printerConfig.getActivity(), "打印测试", "打印测试中，请稍候...");
        // The sample receipt is sent to the selected MAC; padCenter pads the title lines and,
        // given empty text, the "=" and "-" rule lines.
        UiHelper.printContent(1, UiHelper.padCenter("分销管理系统打印测试", " ") +
                "\r\n" +
                UiHelper.padCenter(printerConfig.getString(R.string.develop_company_name), " ") +
                "\r\n" +
                "客户： 示例商店 日期：2011-06-06 单位：元\r\n" +
                UiHelper.padCenter("", "=") +
                "\r\n" +
                "商品名称，生产日期*保质期\r\n" +
                "数 量，单 价，金 额\r\n" +
                "伊利牛奶，2011-02-06\r\n" +
                "10件，8，80\r\n" +
                "康师傅方便面，2011-02-06\r\n" +
                "10件，10，100\r\n" +
                UiHelper.padCenter("", "-") +
                "\r\n" +
                "合计： 180，实收：120\r\n" +
                "打印日期：" + CommonUtils.currentDateTime() +
                "\r\n" +
                UiHelper.padCenter("", "=") +
                "\r\n" +
                "打印机MAC地址为" + PrinterFragment.selectedPrinterName,
                PrinterFragment.selectedPrinterName, true);
        // The MAC is saved to the config file and AppConfig only after printing returned without
        // an exception, so a failed test keeps the previous printer.
        String mac = PrinterFragment.selectedPrinterName;
        AppConfig.writeXmlAttribute(AppConfig.configPath, "Application/Config/PrinterMac", "MacAddress", mac.toString());
        AppConfig.printerMac = mac;
        printerConfig.showCurrentPrinter("--已连接");
        UiHelper.dismissLoading();
        // If the user confirms the print looks right, ExitActivityRunnable runs on the UI thread;
        // otherwise a toast asks for a different printer type.
        boolean right = UiHelper.confirm(printerConfig.mainActivity, "打印格式是否正常？如果不正常，请更改打印机的类型，重新打印。", "正常", "不正常");
        if (right) {
          printerConfig.mainActivity.runOnUiThread(new ExitActivityRunnable(printerConfig));
        } else {
          UiHelper.toast("请更改打印机类型，重新打印。");
        }
      } catch (RuntimeException ex) {
        // Only RuntimeExceptions are handled here: the loading indicator is closed and the error
        // message shown.
        UiHelper.dismissLoading();
        UiHelper.showAlert(printerConfig.getActivity(), "打印失败，请检查蓝牙功能是否开启。错误信息：" + ex.getMessage());
      }
    }
  }

  public static void clearPrinterList(
      app.ui.PrinterConfigFragment printerConfig) {
      // Called from the runnable in resetPrinterList, so the clear happens on the UI thread.
      printerConfig.printerAdapter.clear();
  }

  // Runs the inherited addPrinter on the given fragment.
  public static void callSuperAddPrinter(PrinterConfigFragment printerConfig, DeviceInfo device) {
    // Static bridge for PrinterSelectRunnable, a separate class that can't write
    // PrinterConfigFragment.super itself.
    printerConfig.superAddPrinter(device);
  }

  private void superAddPrinter(DeviceInfo device) {
    super.addPrinter(device);
  }

  /** Puts the search button back in place of the progress bar when no search was started. */
  public final class SearchEndRunnable implements Runnable {
    @Override
    public void run() {
      progressBar.setVisibility(View.GONE);
      connectButton.setVisibility(View.VISIBLE);
    }
  }

  /** "获取权限": asks for the nearby-device and location permissions (answer in MainActivity, code 10010). */
  public final class PermissionRequestListener implements android.content.DialogInterface.OnClickListener {
    @Override
    public void onClick(android.content.DialogInterface dialogInterface, int which) {
      java.util.ArrayList<String> permissions = new java.util.ArrayList<>();
      // The three nearby-device permissions are added only on Android 12 (S) and later; location
      // is always added.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        permissions.add(Manifest.permission.BLUETOOTH_SCAN);
        permissions.add(Manifest.permission.BLUETOOTH_CONNECT);
        permissions.add(Manifest.permission.BLUETOOTH_ADVERTISE);
      }
      permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
      // Permissions already granted are not asked again.
      for (int i = permissions.size() - 1; i >= 0; i--) {
        if (ContextCompat.checkSelfPermission(mainActivity, permissions.get(i)) == PackageManager.PERMISSION_GRANTED) {
          permissions.remove(i);
        }
      }
      // Nothing is requested when all are already granted, for example below S with location
      // allowed.
      if (!permissions.isEmpty()) {
        androidx.core.app.ActivityCompat.requestPermissions(mainActivity, permissions.toArray(new String[0]), 10010);
      }
    }
  }

  /**
   * Posted by showCurrentPrinter to the UI thread; runs the inherited showCurrentPrinter with a
   * fixed connected message.
   */
  public final class ShowStatusRunnable implements Runnable {
    private final String message = "--已连接";

    @Override
    public void run() {
      PrinterConfigFragment.super.showCurrentPrinter(message);
    }
  }
}
