/*
 * Robolectric tests that drive the whole app through AppDriver on one simulated device, covering
 * device jobs: hardware scanners and the camera page feeding codes into the stock search, scanned
 * bill links opening bills, Bluetooth printing of a submitted bill, and printer set-up. Most tests
 * start from a logged-in home page, open a screen, feed input the way a device would (broadcasts,
 * serial-port bytes, NV21 camera frames, key events), then wait on screen state, toasts or server
 * table rows. Device type and printer settings live in AppConfig XML files, so helpers rewrite
 * them and relaunch the app. Static switches such as barcode.portRoot, SerialPort.devicePath and
 * SerialScanner.loaded are shared across tests and must be restored afterwards.
 */
package com.ixrilor.melrozo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import app.audit.ProductListFragment;
import app.cart.CartAdapter;
import app.bluetooth2.DeviceInfo;
import app.fragment.ScanFragment;
import app.melrozo.config.AppConfig;
import app.melrozo.config.DeviceType;
import app.melrozo.config.PrinterType;
import app.purchasereturn.PurchaseReturnFragment;
import app.refund.ReturnAuditDetailFragment;
import app.scanner.SerialScanner;
import app.scrap.ScrapListFragment;
import app.scrap.ScrapPreviewEditFragment;
import app.scrap.ScrapSubmitFragment2;
import app.ui.AllocationDetailFragment;
import app.table.Row;
import app.ui.LoginFragment;
import app.ui.OrderMainFragment;
import app.ui.OrderPrintInfoFragment2;
import app.ui.PrinterConfigFragment;
import app.ui.SingleStockSearchFragment;
import com.ixrilor.android.control.LKQueryEditText;
import com.ixrilor.melrozo.AppDriver;
import com.ixrilor.melrozo.R;

import com.example.scandemo.SerialPort;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import iData95.serial.barcode;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 13, jobs 40-43: scanning a code into a screen, scanned bill links, Bluetooth printing, printer set-up. */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    /** Product barcodes of the seed (XS_CPDA.TM). */
    private static final String COLA = "6900000000101";
    /**
     * Both codes map to product rows whose names assertSearched checks.
     */
    private static final String NOODLES = "6900000000401";
    /**
     * The warehouse id that scrapWithTwoCopies looks for among the scrap list's rows.
     */
    private static final UUID MAIN_WAREHOUSE = UUID.fromString("30000000-0000-4000-8000-000000000001");

    /**
     * A device of this type, as the first configuration leaves it (PrivateConfig Device@Type), then
     * started again: the login page picks the scanner by the type; the keeper logs in.
     */
    private static AppDriver homeOn(DeviceType type) {
        // The device type must be written after the first launch has created the private config
        // and before login, because restartAs relaunches and the login page reads the type at
        // start.
        AppDriver d = AppDriver.start().launch().toLogin();
        // Switching type needs a full relaunch because the scanner is chosen while the app starts.
        restartAs(d, type);
        d.login(AppDriver.USER, AppDriver.PASSWORD);
        return d;
    }

    /** The same device set to another type and started again; the keeper logs in (synced today already). */
    private static void switchTo(AppDriver d, DeviceType type) {
        restartAs(d, type);
        // Unlike homeOn, this only submits the form and then waits for the home page itself, since
        // the login is followed by no further sync step.
        d.submitLogin(AppDriver.USER, AppDriver.PASSWORD);
        d.waitUntil("home page", () -> d.screen() instanceof OrderMainFragment);
    }

    private static void restartAs(AppDriver d, DeviceType type) {
        // The file is written before relaunch, so the new process reads the new type; writing it
        // after would leave the old scanner in place.
        AppConfig.writeXmlAttribute(AppConfig.privateConfigPath, "Application/Config/Device", "Type", String.valueOf(type.code));
        d.relaunch();
        // The permission page shows again on each launch and has to be passed before the login
        // page appears.
        d.finishPermissionPage();
        d.waitUntil("login page", () -> d.screen() instanceof LoginFragment);
        // Reading the type back shows the app parsed the written code into the same enum value.
        assertEquals(type, AppConfig.getDevice());
    }

    /** The single-item stock search (a product search field that takes scans), from the home grid. */
    private static SingleStockSearchFragment stockSearch(AppDriver d) {
        // The grid key opens the single-item stock search; the cast fails loudly if another screen
        // opens.
        return (SingleStockSearchFragment) d.open("dpkccx");
    }

    /** The search page got the code: it is in the query field and the stock rows of that product show. */
    private static void assertSearched(AppDriver d, SingleStockSearchFragment page, String code, String product) {
        // All three conditions must hold together: the query text shows the code, the view model
        // exists (it is null until the first search), and the first stock row names the expected
        // product, so a stale result from the previous code does not pass.
        d.waitUntil("stock of " + code, () -> code.equals(((LKQueryEditText) page.binding.queryEdit).getQueryStr())
                && page.viewModel != null && page.viewModel.getRowCount() > 0
                && product.equals(page.viewModel.getRow(0).getString("cpmc")));
    }

    /** The broadcasts the app has sent with this action. */
    private static List<Intent> sent(AppDriver d, String action) {
        List<Intent> found = new ArrayList<>();
        // Robolectric records every broadcast in send order, so the last matching element is the
        // most recent one.
        for (Intent i : shadowOf(d.application).getBroadcastIntents()) {
            if (action.equals(i.getAction())) {
                found.add(i);
            }
        }
        // Empty when the app sent none with this action.
        return found;
    }

    /** A scan engine's broadcast, as the device sends it (ordered: the app's receiver aborts it). */
    private static void deviceBroadcast(AppDriver d, String action, String extra, String code) {
        // Ordered with no receiver permission, so the app's receiver may abort it as a real device
        // broadcast would be aborted.
        d.act(() -> d.application.sendOrderedBroadcast(new Intent(action).putExtra(extra, code), null));
    }

    /**
     * Job 40, the broadcast-intent scanners: the i6310's barcode broadcast, the S300's sim scanner
     * (started by the page's scan button) and the XiaoBang's scanner service (switched on by the scan
     * button, off again after a code) each put two codes into the product search field.
     */
    @Test
    public void broadcastScannersPutCodesIntoTheSearchField() {
        // One device runs through three types in turn; each switchTo relaunches it with the next
        // scanner.
        try (AppDriver d = homeOn(DeviceType.I6310)) {
            SingleStockSearchFragment page = stockSearch(d);
            // The i6310 path needs no scan button: the broadcast alone must fill the field.
            deviceBroadcast(d, "com.barcode.sendBroadcast", "BARCODE", COLA);
            assertSearched(d, page, COLA, "清泉可乐");
            deviceBroadcast(d, "com.barcode.sendBroadcast", "BARCODE", NOODLES);
            assertSearched(d, page, NOODLES, "禾丰红烧牛肉面");

            switchTo(d, DeviceType.S300);
            page = stockSearch(d);
            // Counting before the click lets the assertion check exactly one new start broadcast,
            // whatever earlier screens sent.
            int starts = sent(d, "com.sim.scanner.start").size();
            d.click(page.binding.tvScan);
            assertEquals(starts + 1, sent(d, "com.sim.scanner.start").size());
            deviceBroadcast(d, "com.sim.action.SIMSCAN", "value", COLA);
            assertSearched(d, page, COLA, "清泉可乐");
            // The S300 scanner is started again for each code by its scan button.
            d.click(page.binding.tvScan);
            deviceBroadcast(d, "com.sim.action.SIMSCAN", "value", NOODLES);
            assertSearched(d, page, NOODLES, "禾丰红烧牛肉面");

            switchTo(d, DeviceType.XiaoBang);
            page = stockSearch(d);
            for (String[] scan : new String[][] {{COLA, "清泉可乐"}, {NOODLES, "禾丰红烧牛肉面"}}) {
                d.click(page.binding.tvScan);
                List<Intent> onoff = sent(d, "com.android.server.scannerservice.onoff");
                // The default -1 makes a missing extra fail; 1 means the scan button switched the
                // service on.
                assertEquals(1, onoff.get(onoff.size() - 1).getIntExtra("scanneronoff", -1));
                deviceBroadcast(d, "com.android.server.scannerservice.broadcast", "scannerdata", scan[0]);
                assertSearched(d, page, scan[0], scan[1]);
                onoff = sent(d, "com.android.server.scannerservice.onoff");
                // After a code the latest on/off broadcast must carry 0, so the scanner is off
                // until the next press.
                assertEquals(0, onoff.get(onoff.size() - 1).getIntExtra("scanneronoff", -1));
            }

            // A device type no scanner serves: the app says so and ends.
            int exits = AppDriver.exits;
            AppConfig.writeXmlAttribute(AppConfig.privateConfigPath, "Application/Config/Device", "Type",
                    String.valueOf(DeviceType.Unsupported.code));
            // No login here: the unsupported type ends the app before the login page.
            d.relaunch();
            d.finishPermissionPage();
            d.waitUntil("app ended", () -> AppDriver.exits > exits);
            assertEquals("设备类型不正确，程序无法正常运行，程序即将退出。", d.lastToast());
        }
    }

    /**
     * Job 40, the serial-port scanners: the iData's engine (read while the scan button holds the
     * trigger) and the H900's (read as it sends) each put two codes into the search field; an H900
     * without its scanner library says so and reads nothing.
     */
    @Test
    public void serialScannersPutCodesIntoTheSearchField() throws Exception {
        // A temporary directory stands in for the device root; the iData engine's port file goes
        // under its dev folder.
        Path root = Files.createTempDirectory("idata");
        Path port = Files.createDirectories(root.resolve("dev")).resolve("ttyMT3");
        // The port starts empty so the engine reads nothing until a code is appended.
        Files.write(port, new byte[0]);
        // Redirects the iData engine to the temporary root; the finally block resets it for later
        // tests.
        barcode.portRoot = root.toString();
        try (AppDriver d = homeOn(DeviceType.IData)) {
            SingleStockSearchFragment page = stockSearch(d);
            // The bytes are appended before the scan button is pressed, since the engine reads
            // while the button holds the trigger.
            Files.write(port, COLA.getBytes("GBK"), StandardOpenOption.APPEND);
            d.click(page.binding.tvScan);
            assertSearched(d, page, COLA, "清泉可乐");
            Files.write(port, NOODLES.getBytes("GBK"), StandardOpenOption.APPEND);
            d.click(page.binding.tvScan);
            assertSearched(d, page, NOODLES, "禾丰红烧牛肉面");

            String noEngine = "扫描枪未能初始化，您当前配置的是【H900不带键盘带扫描枪】的设备，请确认设备选择正确。";
            // Clearing the flag before the switch makes the H900 start without its scanner
            // library, so its toast shows right after login.
            SerialScanner.loaded = false;
            switchTo(d, DeviceType.H900);
            assertEquals(noEngine, d.lastToast());
            page = stockSearch(d);
            // Clearing toasts makes the next assertion prove that the scan button raised the
            // message again, not the login.
            ShadowToast.reset();
            d.click(page.binding.tvScan);
            assertEquals(noEngine, d.lastToast());

            // A device with the engine's library: its port is a pipe the engine writes to.
            Path fifo = root.resolve("ttyS1");
            // A named pipe, unlike a file, blocks the reader until bytes arrive, like a port that
            // the engine writes to.
            new ProcessBuilder("mkfifo", fifo.toString()).inheritIO().start().waitFor();
            SerialPort.devicePath = fifo.toString();
            SerialScanner.loaded = true;
            // Opening a FIFO for writing blocks until a reader opens it, so the open runs on its
            // own thread and completes only once the app's scanner opens the port after the
            // switch.
            FutureTask<OutputStream> engine = new FutureTask<>(() -> new FileOutputStream(fifo.toFile()));
            new Thread(engine).start();
            switchTo(d, DeviceType.H900);
            page = stockSearch(d);
            // Ten seconds bounds the wait; a timeout means the app never opened the pipe.
            OutputStream out = engine.get(10, TimeUnit.SECONDS);
            ENGINES.add(out); // a real port never ends: kept open, else the app's reader spins at its end
            d.click(page.binding.tvScan);
            // Each code ends with CR LF; the H900 path reads codes as they are sent, in GB2312.
            out.write((COLA + "\r\n").getBytes("GB2312"));
            out.flush();
            assertSearched(d, page, COLA, "清泉可乐");
            out.write((NOODLES + "\r\n").getBytes("GB2312"));
            out.flush();
            assertSearched(d, page, NOODLES, "禾丰红烧牛肉面");
        } finally {
            // Restores the shared static switches even when an assertion fails, so later tests
            // start with the defaults.
            SerialScanner.loaded = false;
            barcode.portRoot = "";
        }
    }

    /** Scan-engine pipes of H900 runs, open for the JVM's life. */
    private static final List<OutputStream> ENGINES = new ArrayList<>();

    /**
     * A picture of this code (a ZXing bit matrix) in the middle of the back camera's preview frame
     * (NV21, as large as the scan page's scanner view), shown to that view.
     */
    private static void showToCamera(AppDriver d, ScanFragment scan, BitMatrix picture) {
        ZXingScannerView view = scan.scannerView;
        // The view adds its preview and viewfinder once the camera is open; frames count once they are laid out.
        d.waitUntil("camera open", () -> view.getChildCount() > 1 && view.getChildAt(view.getChildCount() - 1).getWidth() > 0);
        // The frame has the laid-out view size, so the decoder reads it as a w by h image.
        int w = view.getWidth();
        int h = view.getHeight();
        // Centring: for a 400 by 300 view and a 200 by 80 picture, left is 100 and top is 110. The
        // picture must fit in the view or the indexes leave its rows.
        int left = (w - picture.getWidth()) / 2;
        int top = (h - picture.getHeight()) / 2;
        // NV21 holds w*h luminance bytes followed by w*h/2 interleaved chroma bytes; 400 by 300
        // gives 120000 plus 60000, or 180000 bytes.
        byte[] frame = new byte[w * h * 3 / 2];
        // Neutral chroma (128) gives a grey-free picture; the luminance part is then set to white.
        Arrays.fill(frame, (byte) 128);
        Arrays.fill(frame, 0, w * h, (byte) 255);
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                // Only luminance is drawn: set modules become black (0), the rest stay white.
                frame[(top + y) * w + left + x] = (byte) (picture.get(x, y) ? 0 : 255);
            }
        }
        // Camera id 0 is the back camera that backCamera registered; the preview size tells the
        // view the frame's dimensions.
        Camera camera = Camera.open(0);
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(w, h);
        camera.setParameters(parameters);
        // The frame is handed to the view on the app's thread through act, as the camera callback
        // would deliver it.
        d.act(() -> view.onPreviewFrame(frame, camera));
        camera.release();
    }

    /** The device's back camera. */
    private static void backCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers id 0 with Robolectric's camera shadow; tests call this before the app starts
        // so the scan page finds a back camera.
        ShadowCamera.addCameraInfo(0, info);
    }

    static BitMatrix code128(String text) throws WriterException {
        // A 200 by 80 Code 128 image, the same size as the blank matrix the camera test shows
        // first.
        return new MultiFormatWriter().encode(text, BarcodeFormat.CODE_128, 200, 80);
    }

    /**
     * Job 40, the phone's camera: the search page's scan button opens the camera page; a frame with
     * no code leaves it open, a frame with a barcode closes it and the code lands in the search field.
     */
    @Test
    public void cameraPagePutsDecodedCodesIntoTheSearchField() throws Exception {
        backCamera();
        try (AppDriver d = AppDriver.home()) {
            SingleStockSearchFragment page = stockSearch(d);
            // Without the camera permission the scan button asks for it; the grant opens the camera page.
            shadowOf(d.application).denyPermissions(Manifest.permission.CAMERA);
            d.click(page.binding.tvScan);
            ShadowActivity.PermissionsRequest asked = shadowOf(d.activity).getLastRequestedPermission();
            // The test expects this request code for the camera permission.
            assertEquals(10001, asked.requestCode);
            assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(asked.requestedPermissions));
            assertTrue(d.screen() == page);
            shadowOf(d.application).grantPermissions(Manifest.permission.CAMERA);
            // Robolectric does not deliver the result itself, so the activity's callback is called
            // with a grant after the permission is set.
            d.act(() -> d.activity.onRequestPermissionsResult(10001, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED}));
            for (String[] scan : new String[][] {{COLA, "清泉可乐"}, {NOODLES, "禾丰红烧牛肉面"}}) {
                // Reference comparison is enough here, as the array holds the same constants; the
                // first round needs no click because the grant already opened the camera page.
                if (scan[0] != COLA) {
                    d.click(page.binding.tvScan);
                }
                ScanFragment camera = d.waitForScreen(ScanFragment.class);
                // An all-false matrix is a white frame with no code, so the page must stay open.
                showToCamera(d, camera, new BitMatrix(200, 80));
                assertTrue(d.screen() == camera);
                showToCamera(d, camera, code128(scan[0]));
                // The message names the actual screen if the camera page did not close.
                assertTrue(String.valueOf(d.screen()), d.screen() == page);
                assertSearched(d, page, scan[0], scan[1]);
            }
        }
    }

    /**
     * The scanner key (KeyCode.Scanner) on the stock-in audit and purchase return editors opens the camera page,
     * as on the scrap editor; back from it, the editor holds the line entered by the pad's keys.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void scannerKeyOnEditorsOpensTheCameraPage() {
        backCamera();
        try (AppDriver d = AppDriver.home()) {
            StockInScreens.openAuditBill(d);
            // The edit button turns the audit bill into the editor screen checked next.
            d.tap(d.view(R.id.tvEdit));
            app.alterex.ViewFragment audit = d.waitForScreen(app.alterex.ViewFragment.class);
            // Tapping the row's large edit field brings up the app's key pad for its quantity.
            d.tap(((stockin.ui.CartRecyclerAdapter.CartItemView) StockInScreens.rowView(d, audit.binding.detailList, "ProductName", "清泉橙汁")).largeEdit);
            d.padKeys("清空", "2");
            d.back(); // the first back puts the pad away
            scannerKey(d, audit);
            // The editor must keep its three lines after the camera page closes.
            assertEquals(3, audit.cartData.getRowCount());
            // The first back below asks to confirm leaving the edit; the answer is queued before
            // it.
            d.answerNextConfirm(true);
            d.back(); // 确定放弃编辑退出？
            d.back();
            d.back();
            d.waitForScreen(OrderMainFragment.class);

            PurchaseReturnFragment picker = ReturnJobsTest.startPurchaseReturn(d, "清泉饮品有限公司");
            // The up button adds the product, so the picker holds one line when the camera page
            // returns.
            d.tap(((app.cart.ui.CartAdapter.ProductRow) StockInScreens.rowView(d, picker.cartList, "ProductName", "清泉可乐")).largeUpButton);
            scannerKey(d, picker);
            assertEquals(1, picker.cartData.getRowCount());
        }
    }

    /** The scanner key pressed on an editor opens the camera page; back from it, the editor shows again. */
    private static void scannerKey(AppDriver d, app.base.BaseFragment editor) {
        d.key(android.view.KeyEvent.KEYCODE_FORWARD); // KeyCode.Scanner (125) on a phone
        d.waitForScreen(ScanFragment.class);
        // (a first back only hides the in-app keyboard when it is up)
        for (int i = 0; i < 2 && d.screen() instanceof ScanFragment; i++) {
            d.back();
        }
        // Identity comparison proves the same editor instance came back, not a new one.
        d.waitUntil("back on the editor", () -> d.screen() == editor);
    }

    /** The home's title-bar scan icon opens the camera page, which is shown this bill's QR code. */
    private static void scanAtHome(AppDriver d, String text) throws WriterException {
        OrderMainFragment home = (OrderMainFragment) d.screen();
        // The title bar's image tab is the home scan entry.
        d.click(home.binding.tabImage);
        ScanFragment camera = d.waitForScreen(ScanFragment.class);
        // UTF-8 is set so text with non-ASCII characters decodes back unchanged.
        BitMatrix code = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 160, 160,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        // The camera hands the scanner one frame after another until a code is read: the same picture while the page is open.
        for (int i = 0; i < 5 && d.screen() == camera; i++) {
            showToCamera(d, camera, code);
        }
    }

    /**
     * Job 41: a bill's QR code (its short link on the server, by number or id) scanned at home opens
     * that bill: a vehicle return on the return audit page, a requisition on the requisition audit
     * page, a sales order on its detail page; a bill of a salesman the user has no right to is
     * refused, and a bill type the app does not handle is named so.
     */
    @Test
    public void scannedBillLinkOpensThatBillWhenTheUserMayViewIt() throws Exception {
        backCamera();
        try (AppDriver d = AppDriver.home()) {
            OrderMainFragment home = (OrderMainFragment) d.screen();
            // Links point at the test server's short-link path; the part after it is a bill number
            // or a bill id.
            String link = "https://" + d.server.host() + "/q/";
            scanAtHome(d, link + "TH00001");
            ReturnAuditDetailFragment ret = d.waitForScreen(ReturnAuditDetailFragment.class);
            // The return audit page must hold the id of the bill behind the number.
            assertEquals(UUID.fromString("a2000000-0000-4000-8000-000000000004"), ret.billId);
            d.back();
            // Each bill page is closed and home awaited, since scanAtHome reads the home screen as
            // its start.
            d.waitUntil("home", () -> d.screen() == home);

            scanAtHome(d, link + "a2000000-0000-4000-8000-000000000003");
            ProductListFragment requisition = d.waitForScreen(ProductListFragment.class);
            assertEquals(UUID.fromString("a2000000-0000-4000-8000-000000000003"), requisition.billId);
            d.back();
            d.waitUntil("home", () -> d.screen() == home);

            scanAtHome(d, link + "DD00004");
            AllocationDetailFragment order = d.waitForScreen(AllocationDetailFragment.class);
            // The order detail shows the bill number in the first row of its first table.
            assertEquals("DD00004", order.cargoList.getTable(0).getRow(0).getString("ddbh"));
            d.back();
            d.waitUntil("home", () -> d.screen() == home);

            // The keeper loses the right to salesman 2's bills (user-salesman table on the server).
            synchronized (d.server.lock()) {
                d.server.rows("XS_YHYWYDY").removeIf(r -> "25000000-0000-4000-8000-000000000002".equals(r.get("ID")));
            }
            scanAtHome(d, link + "TH00002");
            // After the removal the user may no longer view that salesman's bill, so the app
            // refuses and stays home.
            d.waitUntil("refusal", () -> "您无权限查看此单据。".equals(d.lastToast()));
            assertTrue(d.screen() == home);

            scanAtHome(d, link + "BF00001");
            d.waitUntil("unhandled type", () -> "本App无法处理该单据的业务。".equals(d.lastToast()));
            assertTrue(d.screen() == home);

            scanAtHome(d, link + "XX99999");
            // An unknown number gets HTTP 404 from the server, which the toast reports.
            d.waitUntil("unknown link", () -> "获取单据链接失败：http code = 404".equals(d.lastToast()));
            // Not a link: the text is shown as it is.
            scanAtHome(d, "送货单 XX99999");
            d.waitForDialog("送货单 XX99999");
            assertTrue(d.screen() == home);
        }
    }

    /** The server's row of this table whose column holds this value. */
    private static Map<String, Object> row(AppDriver d, String table, String column, String value) {
        for (Map<String, Object> row : d.rows(table)) {
            // Case is ignored so a lowercase UUID from toString matches an id the server stores in
            // any case.
            if (value.equalsIgnoreCase(String.valueOf(row.get(column)))) {
                return row;
            }
        }
        // A missing row fails the test with the table, column and value named.
        throw new AssertionError("no " + table + " row with " + column + " " + value);
    }

    private static int printCount(Map<String, Object> row) {
        // String.valueOf lets the column hold a number or text; a null value reaches parseInt as
        // "null" and fails.
        return Integer.parseInt(String.valueOf(row.get("DYCS")));
    }

    /** A scrap of 3 pieces of the first product in the main warehouse, submitted with 2 copies. */
    private static UUID scrapWithTwoCopies(AppDriver d) {
        ScrapListFragment warehouses = (ScrapListFragment) d.open("spbf");
        // Every row with the main warehouse id is tapped; with none, no product picker opens and
        // the wait below fails.
        for (int i = 0; i < warehouses.dataSet.getRowCount(); i++) {
            if (warehouses.dataSet.getRow(i).getUuid("ID").equals(MAIN_WAREHOUSE)) {
                tapRow(d, d.view(R.id.listView), i);
            }
        }
        app.scrap.ProductListFragment picker = d.waitForScreen(app.scrap.ProductListFragment.class);
        // waitFor retries until the lambda returns non-null, that is until the recycler has laid
        // out a product row.
        CartAdapter.CartItemView item = d.waitFor("a product row", () -> {
            for (int i = 0; i < picker.productRecycler.getChildCount(); i++) {
                if (picker.productRecycler.getChildAt(i) instanceof CartAdapter.CartItemView) {
                    return (CartAdapter.CartItemView) picker.productRecycler.getChildAt(i);
                }
            }
            return null;
        });
        // Three pieces go in the small-unit field of the first product row.
        d.act(() -> item.smallUnitEdit.setText("3"));
        d.click(R.id.btnSubmit);
        ScrapPreviewEditFragment preview = d.waitForScreen(ScrapPreviewEditFragment.class);
        d.click(preview.binding.confirmButton);
        ScrapSubmitFragment2 submit = d.waitForScreen(ScrapSubmitFragment2.class);
        // The third option is the copy choice that later reads back as print count 2.
        d.click(submit.binding.radioThird);
        d.click(submit.binding.confirmButton);
        // The preview's print id is the bill's id in the outbound table and its PRINTID in the
        // archived text table.
        return preview.printId;
    }

    /** The reprint page's entry of a printed bill: its preview, whose print button prints it. */
    private static void reprint(AppDriver d, OrderPrintInfoFragment2 page, String bill) {
        int position = d.waitFor("reprint list", () -> {
            for (int i = 0; i < page.orderAdapter.getCount(); i++) {
                // An entry matches when its archived text contains the bill number.
                if (((Row) page.orderAdapter.getItem(i)).getString("djnr").contains(bill)) {
                    return i;
                }
            }
            return null;
        });
        tapRow(d, page.orderList, position);
        d.click(R.id.btnPrint);
    }

    /**
     * Job 42, a bill printed over Bluetooth after its submit: a scrap submitted with 2 copies reaches
     * the printer twice as the receipt text the server archives, and the bill counts as printed; a
     * reprint of that text with the printer off tells the user and counts nothing.
     */
    @Test
    public void submittedBillIsPrintedInTheChosenCopies() throws Exception {
        try (AppDriver d = AppDriver.home()) {
            OrderMainFragment home = (OrderMainFragment) d.screen();
            // The printer is attached before the submit so that its text covers the copies printed
            // after it.
            Printer printer = new Printer(AppConfig.getPrinterMac());
            UUID bill = scrapWithTwoCopies(d);
            d.waitUntil("saved", () -> "商品报废提交成功。".equals(d.lastToast()) && d.screen() == home);
            // The bill number is read from the server so the archived text can be checked for it.
            String number = String.valueOf(row(d, "XS_CKZB", "ID", bill.toString()).get("CKDH"));
            Map<String, Object> archived = row(d, "XS_DJNR", "PRINTID", bill.toString());
            String text = String.valueOf(archived.get("DJNR"));
            assertTrue(text, text.contains("报废单号：" + number));
            // Each copy is the archived text followed by three newlines, and the two copies arrive
            // one after the other.
            d.waitUntil("two copies", () -> printer.text().equals(text + "\n\n\n" + text + "\n\n\n"));
            // Two copies still count as one print of the bill.
            d.waitUntil("bill marked printed", () -> printCount(row(d, "XS_CKZB", "ID", bill.toString())) == 1);
            assertEquals("2", AppConfig.getPrintCount());

            OrderPrintInfoFragment2 page = (OrderPrintInfoFragment2) d.open("djbd");
            // The count is taken from the row read before the reprint, so the later fresh read
            // shows whether the failed reprint changed it.
            int count = printCount(archived);
            // Switching the printer off makes the reprint fail and raise the failure dialog.
            new Printer(AppConfig.getPrinterMac()).off();
            reprint(d, page, number);
            d.waitForDialog("打印失败。请确认打印机已开机或蓝牙连接正常。");
            assertEquals(count, printCount(row(d, "XS_DJNR", "PRINTID", bill.toString())));
        }
    }

    private static void tapRow(AppDriver d, ListView list, int position) {
        // A fresh item view from the adapter is passed to performItemClick, so the tap works
        // without the row being on screen.
        d.act(() -> list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position)));
    }

    /**
     * Job 43, the printer set-up (设置 → 打印配置): the type chosen in the popup is saved; the search
     * first asks for the missing nearby-device permission, then lists the printers found (not the
     * excluded maker's); a printer that is off keeps the old MAC; a printer that prints the test
     * page (a T9 with the company seal) is saved as the printer and the page closes once the user
     * confirms the print looks right.
     */
    @Test
    public void printerTypeAndMacAreSavedAfterATestPrint() throws Exception {
        String mac = "00:11:22:AA:BB:CC";
        try (AppDriver d = AppDriver.home()) {
            OrderMainFragment home = (OrderMainFragment) d.screen();
            // The fourth home tab holds the settings with the printer button.
            d.click(home.tabGroup.getChildAt(3));
            d.click(R.id.btnPtinter);
            PrinterConfigFragment page = d.waitForScreen(PrinterConfigFragment.class);
            String before = AppConfig.getPrinterMac();
            assertEquals("当前打印机：" + before, page.printerStatusText.getText().toString());

            d.click(page.rootLayout);
            assertTrue(page.dialog.popupWindow.isShowing());
            // The type's code serves as its row position; the saved value and title index below
            // show the test expects T9 at position 2.
            tapRow(d, page.dialog.listView, PrinterType.T9.code);
            assertEquals("2", AppConfig.readXmlAttribute(AppConfig.privateConfigPath, "Application/Config/Printer", "Value"));
            assertEquals(d.application.getResources().getStringArray(R.array.printer_names)[2], page.titleText.getText().toString());

            d.click(page.connectButton);
            d.waitForDialog("扫描蓝牙附近设备需要【附近设备】、【定位】两个权限");
            // Accepting the explanation dialog makes the page request the permission.
            d.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            ShadowActivity.PermissionsRequest asked = shadowOf(d.activity).getLastRequestedPermission();
            assertEquals(10010, asked.requestCode);
            // Only the nearby-device permission that is still missing is requested.
            assertEquals(Arrays.asList(Manifest.permission.BLUETOOTH_ADVERTISE), Arrays.asList(asked.requestedPermissions));
            shadowOf(d.application).grantPermissions(asked.requestedPermissions);
            // As in the camera test, the grant result is delivered to the activity by hand.
            d.act(() -> d.activity.onRequestPermissionsResult(10010, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED}));

            d.click(page.connectButton);
            // With the permission granted, a second press starts Bluetooth discovery.
            assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
            Printer.found(d, mac, "BM");
            // The second device is filtered out, so only the first appears in the list.
            Printer.found(d, "C0:15:83:00:00:01", "other");
            // The list is filled when discovery ends.
            d.act(() -> d.application.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)));
            assertEquals(1, page.printerAdapter.getCount());
            assertEquals(mac, ((DeviceInfo) page.printerAdapter.getItem(0)).macAddress);

            Printer printer = new Printer(mac);
            // A printer that is off fails the test print, and the saved MAC must stay as it was.
            printer.off();
            tapRow(d, page.printerListView, 0);
            d.waitForDialog("打印失败，请检查蓝牙功能是否开启。");
            assertEquals(before, AppConfig.getPrinterMac());

            // A fresh printer at the same MAC is not switched off, so the test print succeeds.
            printer = new Printer(mac);
            // Confirming that the print looks right is what saves the printer and closes the page.
            d.answerNextConfirm(true);
            tapRow(d, page.printerListView, 0);
            d.waitUntil("set-up closed", () -> d.screen() == home);
            // The MAC goes to the shared config file, not the private one.
            assertEquals(mac, AppConfig.readXmlAttribute(AppConfig.configPath, "Application/Config/PrinterMac", "MacAddress"));
            String text = printer.text();
            assertTrue(text, text.contains("打印机MAC地址为" + mac));
            // The company seal image is written to its path for the test page.
            assertTrue(new File(AppConfig.stampImagePath).exists());
            // The test page is a command job: the assertion checks its header and that it ends
            // with the PRINT line.
            assertTrue(text, text.contains("! 0 200 200 ") && text.endsWith("\r\nPRINT\r\n"));
        }
    }
}
