/*
 * Collects a server host and domain, offers Bluetooth printer setup when no printer is saved, and
 * lists the devices a scan finds in deviceAdapter. onConfirmClicked builds fullServerUrl, then
 * either starts a scan or runs a UiTaskRunnable with serverHost. A JSON reply arriving at
 * configHandler as message 1 is parsed into a Dataset and, on success, shown in a ConfigDialog
 * whose confirm action is CompanyConfirmAction. configPending is the gate shared by the handler
 * and saveConfig: it is cleared when a reply is taken up and set again on each failure path.
 * saveConfig downloads or writes the config file, records the device type and opens LoginFragment.
 */
package app.ui;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixrilor.melrozo.R;
import com.ixrilor.melrozo.application.CurrentApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.result.ApiResult;
import app.base.BaseFragment;
import app.bluetooth2.BluetoothPrinter;
import app.bluetooth2.DeviceInfo;
import app.dialog.ConfigDialog;
import app.dialog.ConfirmDialog;
import app.dialog.SpinnerPopup;
import app.melrozo.config.AppConfig;
import app.melrozo.config.DeviceType;
import app.main.MainActivity;
import app.main.UiTaskRunnable;
import app.order.adapter.NameCountAdapter;
import app.scanner.KeyCode;
import app.scanner.ScannerBase;
import app.table.Dataset;
import app.table.Row;
import app.table.Table;
import app.util.BluetoothHelper;
import app.util.FileUtils;
import app.util.UiHelper;

/**
 * Setup screen for the server address, company lookup and Bluetooth printer pairing. It writes the
 * private config file and then moves on to LoginFragment.
 */
public class PrinterSetupFragment extends BaseFragment {

    public ImageView backIcon;
    public TextView statusLabel;
    public ListView deviceList;
    public NameCountAdapter deviceAdapter;
    public EditText domainEdit;
    public ImageView statusIcon;
    public ProgressBar progressBar;
    public Button scanButton;

    public SpinnerPopup connectDialog=null;
    public SpinnerPopup scanDialog=null;
    public SpinnerPopup waitDialog=null;

    public EditText addressEdit;

    public Table pendingTable = null;
    public Table printerTable = null;


    public RelativeLayout scanPanel;
    public TextView titleText;
    public String[] regionNames;
    public int[] modelIds;
    public TextView regionText;
    public TextView suffixText;
    public TextView printerLabel;
    public Integer[] modelCodes;
    public static String selectedPrinterName;
    public static PrinterScanListener scanListener;


    public Table configTable = null;
    public String[] domainSuffixes = new String[]{"com", "cn"};
    /**
     * selectedIndex picks both the region name shown in the ConfigDialog and the model code that
     * saveConfig maps to a device type, so both arrays must reach it.
     */
    public int selectedIndex = 0;

    // 记录一下客户的信息
    public String fullServerUrl = "";
    /**
     * Stays -1 until a successful lookup sets it. While it is negative, saveConfig downloads the
     * config file instead of writing one.
     */
    public int companyId = -1;
    public String serverHost = "";


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Discovery is cancelled only when the adapter is on and BLUETOOTH_SCAN is granted;
        // otherwise nothing is done.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter.isEnabled()) {
            if (ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED) {
                bluetoothAdapter.cancelDiscovery();
                bluetoothAdapter.enable();
            }
        }
    }

    @Override
    public final void onKeyDown(int keyCode, KeyEvent event){
        ScannerBase scannerBase = CurrentApplication.keyEventConverter;
        // The key is translated through the scanner converter when one exists, and the raw code is
        // used otherwise. Only the KeyCode at ordinal 33 pops the fragment, so this check depends
        // on the enum's declaration order.
        if (KeyCode.fromCode(scannerBase != null ? scannerBase.translateKey(keyCode, event):keyCode).ordinal() == 33){
            mainActivity.popFragment(null, false);
        }
    }

    /**
     * The handler is bound to the main looper, so handleMessage runs on the UI thread no matter
     * which thread sends the message.
     */
    public Handler configHandler = new Handler(Looper.getMainLooper()){
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The loading indicator is dismissed before the gate is checked, so it closes even
                // when the reply is ignored.
                UiHelper.dismissLoading();
                String resultStr = msg.getData().getString("data");
                // When configPending is false, an earlier reply is being or has been handled, and
                // later replies are dropped until a failure path sets the flag again.
                if(configPending) {
                    configPending = false;
                    ApiResult result = new ApiResult();
                    try {
                        JSONObject jsonObj = new JSONObject(resultStr);
                        Iterator sIterator = jsonObj.keys();
                        JSONObject data = null;
                        while (sIterator.hasNext()) {
                            // 获得key
                            String key = (String) sIterator.next();
                            // Keys are matched case-insensitively, so ResultCode and resultcode
                            // both fill resultCode. Unknown keys are ignored, and the last of any
                            // duplicate key wins.
                            String lowerKey  = key.toLowerCase();
                            if (lowerKey .equals("resultcode".toLowerCase()))
                                result.resultCode = jsonObj.getInt(key);
                            else if (lowerKey .equals("resultValue".toLowerCase()))
                                result.resultValue = jsonObj.getString(key);
                            else if (lowerKey .equals("message".toLowerCase()))
                                result.message = jsonObj.getString(key);
                            else if (lowerKey .equals("dataset".toLowerCase()))
                                data = jsonObj.getJSONObject(key);
                        }

                        // 转换DataSet
                        if (data != null) {
                            // 兼容多个table
                            Dataset dataset = new Dataset();

                            // Tables are read by name per index: Table, Table1, Table2 and so on.
                            // A dataset object with two keys reads Table and Table1. A missing
                            // name makes getJSONArray throw, which the catch below reports.
                            for (int k = 0; k < data.length(); k++) {
                                Table table=new Table();

                                String tName = "Table";
                                if (k != 0)
                                    tName = tName + k;

                                JSONArray items = data.getJSONArray(tName);
                                // An empty array still adds a table, with no columns, so table
                                // indexes stay aligned with the names.
                                if (items.length() == 0) {
                                    table.dataset=dataset;
                                    dataset.tables.add(table);
                                    continue;
                                }
                                // Columns come from the first row's keys only. Every later row is
                                // read with getString for those keys, which throws if a row lacks
                                // one.
                                Iterator itration = items.getJSONObject(0).keys();
                                List<String> fieldNames = new ArrayList<String>();
                                while (itration.hasNext()) {
                                    String fieldName = (String) itration.next();
                                    table.addColumn(fieldName );
                                    fieldNames.add(fieldName);
                                }

                                for (int i = 0; i < items.length(); i++) {
                                    Row row =table.newRow();
                                    JSONObject item = items.getJSONObject(i);

                                    for(int j=0;j<fieldNames.size();j++)
                                        row.setString(fieldNames.get(j), item.getString(fieldNames.get(j)));
                                    table.addRow(row);
                                }

                                table.dataset=dataset;
                                dataset.tables.add(table);
                            }
                            result.dataSet = dataset;
                        }
                    } catch (Exception e) {
                        // Any parse error shows the message and reopens the gate so a later reply
                        // can be handled.
                        UiHelper.showAlert(mainActivity,"解析公司信息失败。\n" + e.getMessage());
                        configPending = true;
                        return;
                    }

                    // A printer counts as configured when the saved MAC is neither null, empty nor
                    // the same placeholder MAC that saveConfig writes. Its label is then the MC
                    // column of the configTable row at the saved printer's code.
                    String printerMac= AppConfig.getPrinterMac();
                    String printerType;
                    if(printerMac!=null&&!printerMac.equals("0022580002b0")&&!"".equals(printerMac))
                        printerType = configTable.getRow(AppConfig.getPrinter().code).getString("MC");
                    else
                        printerType="暂未配置打印机";

                    // resultCode 0 means success. The first row of the first table supplies the
                    // company name and companyid, and the stored id later makes saveConfig build
                    // the config file locally.
                    if(result.resultCode==0){
                        Row row=result.dataSet.getTable(0).getRow(0);
                        String companyName = row.getString("gsmc");
                        companyId = row.getInt("companyid");
                        CompanyConfirmAction confirmAction = new CompanyConfirmAction(0, PrinterSetupFragment.this, companyName);
                        ConfigDialog configDialog = new ConfigDialog(mainActivity);
                        configDialog.setTitle(null);
                        configDialog.serverUrl = fullServerUrl;
                        configDialog.companyName = companyName;
                        configDialog.regionName = regionNames[selectedIndex];
                        configDialog.printerName = printerType;
                        configDialog.setCancelable(true);
                        configDialog.confirmListener = confirmAction;
                        configDialog.setCanceledOnTouchOutside(false);
                        configDialog.show();
                        return;
                    }
                    // A non-zero result shows the server's message and reopens the gate.
                    UiHelper.showAlert(mainActivity,result.message);
                    configPending = true;
                }
            }
        }
    };

    /**
     * Starts true so the first reply is handled.
     */
    public boolean configPending=true;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        UiHelper.restartApp();
    }

    public void clearDevices() {
        deviceAdapter.clear();
    }


    public final void checkBluetoothPermission(){
        boolean success=true;
        // From API 31 on, scanning needs the runtime BLUETOOTH_SCAN permission. When it is
        // missing, three Bluetooth permissions are requested with code 10009 and this call does
        // not start a scan.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S) {
            int status = ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.BLUETOOTH_SCAN);
            if (status != PackageManager.PERMISSION_GRANTED) {
                success = false;
                ActivityCompat.requestPermissions(mainActivity, new String[]{
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.BLUETOOTH_ADVERTISE
                }, 10009);
            }
        }
        if (success) {
            // The progress bar stays visible and the scan button hidden until PrinterScanListener
            // reports the end of the scan or an error.
            this.progressBar.setVisibility(View.VISIBLE);
            this.scanButton.setVisibility(View.GONE);
            startScan();
        }
    }


    public final void onConfirmClicked() {
        // With host a, domain b and suffix com, fullServerUrl becomes a.b.com, while serverHost
        // keeps only a.
        String domain= "." + this.domainEdit.getText().toString().trim() + "." + this.suffixText.getText().toString();
        serverHost = this.addressEdit.getText().toString().trim();
        fullServerUrl = this.serverHost+domain;

        String printerType= AppConfig.getPrinterMac();
        // The setup question appears only when no printer is saved (null, empty or the placeholder
        // MAC); otherwise the lookup task runs at once.
        if(printerType==null||printerType.equals("0022580002b0")||"".equals(printerType)) {
            ConfirmDialog.ConfirmListener confirmListener = new ConfirmDialog.ConfirmListener() {
                @Override
                public final void onConfirm(boolean result) {
                    if(result)// 配置打印机
                        checkBluetoothPermission();
                    else{
                        // Choosing not to configure runs the same task as the path for an already
                        // configured printer.
                        CurrentApplication.executor.execute(new UiTaskRunnable(PrinterSetupFragment.this,serverHost,1));
                    }
                }
            };
            ConfirmDialog confirmDialog = new ConfirmDialog(mainActivity);
            confirmDialog.titleText = "提示";
            confirmDialog.contentText = "还没有配置打印机是否要进行配置？";
            confirmDialog.okText = "配置打印机";
            confirmDialog.cancelText = "暂不配置";
            confirmDialog.setCancelable(true);
            confirmDialog.listener = confirmListener;
            // With no cancel listener, closing the dialog by cancelling neither scans nor runs the
            // lookup.
            confirmDialog.setOnCancelListener(null);
            confirmDialog.show();
        }
        else {
            CurrentApplication.executor.execute(new UiTaskRunnable(PrinterSetupFragment.this,serverHost,1));
        }
    }


    public void showCurrentPrinter(String name){
        // The saved MAC and the name are joined with no separator and wrapped in a colored font
        // tag that Html.fromHtml renders.
        String printerName=AppConfig.getPrinterMac()+name;
        printerName="当前打印机：<font color=\"#13a5ff\">"+printerName+"</font>";
        printerLabel.setText(Html.fromHtml(printerName));
    }

    public void startScan(){
        BluetoothHelper.enableBluetooth();
        clearDevices();
        try {
            // scanListener is static, so every instance's scan reports to whichever listener was
            // last assigned there.
            BluetoothPrinter.startDiscovery(getActivity(), scanListener);
        } catch (Exception e) {
            // On failure, the scan button and progress bar are restored the same way the listener
            // restores them on a normal end.
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);
                    if (scanButton != null)
                        scanButton.setVisibility(View.VISIBLE);
                }
            });
            // The alert is skipped when getActivity() is null.
            if (getActivity() != null) {
                UiHelper.showAlert(getActivity(), "蓝牙开启失败，请到设置-应用权限管理-开启蓝牙权限");
            }
        }

    }

    /**
     * 显示扫描结果
     */
    public void showScanResult() {
        if (this.deviceAdapter != null) {
            if (this.deviceAdapter.getCount() == 0) {
                UiHelper.toastResource(R.string.no_printers_found);
            } else {
                // The count fills the format string, so three listed devices show a message built
                // with 3.
                UiHelper.toast(String.format(UiHelper.application.getString(R.string.found_printers_message_format), this.deviceAdapter.getCount()));
            }
        }
    }



    public void addDevice(DeviceInfo deviceInfo) {
        // connectDevice only adds the device to the list. On API 31 and later without
        // BLUETOOTH_SCAN, it requests scan and connect permissions with code 1024 and drops the
        // device.
        connectDevice(this, deviceInfo);
    }

    public static void connectDevice(PrinterSetupFragment fragment, DeviceInfo deviceInfo) {
        MainActivity mainActivity = fragment.mainActivity;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S) {
            int status = ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.BLUETOOTH_SCAN);
            if (status != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mainActivity, new String[]{
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT
                }, 1024);
                return;
            }
        }
        fragment.deviceAdapter.add(deviceInfo);
        fragment.deviceAdapter.notifyDataSetChanged();
    }

    public void saveConfig(String suffix,String host){
        String downloadPath="https://"+suffix+host+"/PDA/"+suffix+"/";
        String configServerUrl=downloadPath+"PrivateConfig.xml";
        String stampImageUrl=downloadPath+"GongZhang.jpg";

        // 判断是下载配置文件还是构建配置文件
        if(companyId<0) {// 下载配置文件
            FileUtils.downloadFile(mainActivity,configServerUrl,AppConfig.privateConfigPath);
        }
        else {// 构建配置文件
            String configPath=AppConfig.privateConfigPath;
            // 构建文件内容
            String xmlStr= "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                    "<Application>\n" +
                    "  <Config>\n" +
                    "    <!--  服务器地址   -->\n" +
                    "    <ServerAddress Address=\"" + serverHost + host + "\"/>\n" +
                    "    <!--  默认最后一次登录用户名  -->\n" +
                    "    <LastLogin Name=\"\"/>\n" +
                    "    <!--  打印机MAC地址  -->\n" +
                    "    <PrinterMac MacAddress=\"0022580002b0\"/>\n" +
                    "    <CompanyID ID=\"" + companyId + "\"/>\n" +
                    "  <Device Type=\"" + "1" + "\"/>\n" +
                    "</Config>\n" +
                    "</Application>\n";

            // Write errors are ignored here; the existence check below is what reports a file that
            // was never created.
            try {
                Writer writer = new FileWriter(configPath);
                writer.write(xmlStr);
                writer.flush();
                writer.close();
            } catch (Exception e) {
            }
        }
        // The stamp image is fetched on both paths, and its result is not checked.
        FileUtils.downloadFile(mainActivity,stampImageUrl,AppConfig.stampImagePath);

        // Without a config file, the user is alerted and the gate reopens, so a new reply can
        // retry the setup.
        if(!new File(AppConfig.privateConfigPath).exists()){
            UiHelper.showAlert(getActivity(),"配置文件下载失败，请确认网络是否正常。");
            configPending=true;
        }
        else {
            // The model code becomes a DeviceType key; codes of 4 and above shift up by one, so 3
            // stays 3 and 4 becomes 5.
            int type=modelCodes[selectedIndex];
            if(type>=4)
                type+=1;
            HashMap<Integer, DeviceType> deviceTypes;
            // The shared map is created lazily under the class lock. If nothing has filled it, the
            // lookup below finds no entry.
            synchronized (DeviceType.class) {
                if (DeviceType.deviceTypes == null) {
                    DeviceType.deviceTypes = new HashMap<>();
                }
                deviceTypes = DeviceType.deviceTypes;
            }
            DeviceType deviceType=deviceTypes.get(type);
            AppConfig.writeXmlAttribute(AppConfig.privateConfigPath,"Application/Config/Device","Type"
                    , String.valueOf(deviceType.code));
            // The printer type chosen on this page before the file existed is written with it.
            if(AppConfig.printer!=null)
                AppConfig.writeXmlAttribute(AppConfig.privateConfigPath,"Application/Config/Printer","Value"
                        , String.valueOf(AppConfig.printer.code));
            // The in-memory device is set after the file is written, so memory and file match
            // before login opens.
            AppConfig.device=deviceType;

            mainActivity.pushFragment(new LoginFragment(),true);
        }

        // The loading indicator is dismissed on both the failure and success paths.
        UiHelper.dismissLoading();
    }
}
