/*
 * Printer list screen. A list view backed by NameCountAdapter is filled by
 * PrinterDiscoveryListener as devices are found, and a status line shows the configured printer
 * address. Key, back and destroy handling either leaves the screen or stops Bluetooth discovery.
 */
package app.ui;

import android.bluetooth.BluetoothAdapter;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixrilor.melrozo.R;
import com.ixrilor.melrozo.application.CurrentApplication;

import app.order.adapter.NameCountAdapter;
import app.base.BaseFragment;
import app.bluetooth2.DeviceInfo;
import app.melrozo.config.AppConfig;
import app.dialog.SpinnerPopup;
import app.scanner.KeyCode;
import app.table.Table;
import app.util.UiHelper;

public class PrinterFragment extends BaseFragment {
    public TextView printerStatusText;
    public Button connectButton;
    public TextView titleText;
    public ImageView iconView;
    public SpinnerPopup dialog;
    public ListView printerListView;
    public NameCountAdapter printerAdapter;
    public android.widget.RelativeLayout rootLayout;
    /**
     * Static, so the selected name and the listener are shared by all instances and outlive any
     * one fragment.
     */
    public static String selectedPrinterName;
    public static PrinterDiscoveryListener discoveryListener;
    public ProgressBar progressBar;
    public Table printerOrder;

    public PrinterFragment() {
        dialog = null;
        printerOrder = null;
    }

    /**
     * The raw key is translated by the application's converter and mapped to a KeyCode; only the
     * constant with ordinal 33 closes the screen.
     */
    @Override
    public final void onKeyDown(int keyCode, KeyEvent event) {
        // convert key code and close on the matching key
        if (KeyCode.fromCode(CurrentApplication.keyEventConverter.translateKey(keyCode, event)).ordinal() == 33) {
            mainActivity.popFragment(null, false);
        }
    }

    /**
     * The description is appended straight after the configured printer address, with no
     * separator.
     */
    public void showCurrentPrinter(String description) {
        printerStatusText.setText("当前打印机：" + AppConfig.getPrinterMac() + description);
    }

    /**
     * When Bluetooth is on and BLUETOOTH_SCAN is granted, 0 being PERMISSION_GRANTED, an ongoing
     * discovery is cancelled as the fragment goes away; without the permission it returns early.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // get a handle to the Bluetooth adapter
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // check if bluetooth service is enabled
        if (bluetoothAdapter.isEnabled()) {
            // without scan permission nothing is done
            if (ContextCompat.checkSelfPermission(mainActivity, "android.permission.BLUETOOTH_SCAN") != 0) {
                return;
            }
            // cancel scanning
            bluetoothAdapter.cancelDiscovery();
            bluetoothAdapter.enable();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onBackPressed() {
        // close activity
        mainActivity.popFragment(null, false);
    }

    /**
     * Called when a scan finishes. A null adapter means the list was never set up, so nothing is
     * shown; otherwise the count goes into the found-printers format string, so 3 devices give
     * that message with 3.
     */
    public void reportPrinterCount() {
        // request adapter
        NameCountAdapter printers = printerAdapter;
        // validate
        if (printers == null) {
            // ignore
            return;
        }
        // enumeration completed
        if (printers.getCount() == 0) {
            // notify user
            UiHelper.toastResource(R.string.no_printers_found);
        } else {
            // notify user
            UiHelper.toast(String.format(UiHelper.currentActivity.getString(R.string.found_printers_message_format), printerAdapter.getCount()));
        }
    }

    /**
     * The adapter is changed and notified together, so the list view redraws with the new entry.
     */
    public void addPrinter(DeviceInfo info) {
        // insert it into list view
        printerAdapter.add(info);
        // notify adapter
        printerAdapter.notifyDataSetChanged();
    }
}
