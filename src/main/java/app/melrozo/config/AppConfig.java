/*
 * Reads and writes the app's settings, which are kept as attributes in two small XML files, and
 * resolves its configurable hosts. The static block runs once, on first use of the class: it makes
 * sure AppStorage has a storage path, builds every file path from it, and builds the two page URLs
 * through getHost. Most getters keep what they read in public static fields and only read the file
 * again while that field is still empty. The print-count, template and update-time getters read
 * the file on every call. All XML access goes through readXmlAttribute and writeXmlAttribute,
 * which both hold the class lock.
 */
package app.melrozo.config;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixrilor.melrozo.application.CurrentApplication;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import app.util.AppStorage;

/**
 * Device and app configuration. Two XML files under the app's storage folder hold it:
 * Config.xml (device-local settings: printer MAC, print counts, last update time, customer)
 * and PrivateConfig.xml (company settings: server address, last login, device type, printer type).
 * Elements are addressed by paths such as "Application/Config/Device" and carry the values in
 * attributes.
 */
public final class AppConfig {

    /** Id of the "搜索结果" (search results) category row. */
    public static final UUID deviceId = UUID.fromString("88888888-8888-8888-8888-888888888888");
    /** Id of the heading row of a category list ("···商品类别···", "···品牌···"). */
    public static final UUID defaultUuid = UUID.fromString("99999999-9999-9999-9999-999999999999");
    /** Id of the stocktake row "全部未盘库存商品" (all stock not yet counted). */
    public static final UUID terminalId = UUID.fromString("77777777-7777-7777-7777-777777777777");
    /** Id of the stocktake row "库存商品全部盘零" (set all stock to zero). */
    public static final UUID registrationId = UUID.fromString("66666666-6666-6666-6666-666666666666");

    /** Product id of this app (pid of the download link). */
    public static final UUID appUuid = UUID.nameUUIDFromBytes("com.ixrilor.melrozo".getBytes());
    /** Project id sent with the login. */
    public static final UUID projectId = UUID.nameUUIDFromBytes("com.ixrilor.melrozo.project".getBytes());

    /**
     * Absolute paths, built once in the static block from AppStorage.storagePath.
     */
    public static String configPath;
    public static String privateConfigPath;
    public static String stampImagePath;
    /** Folder of downloaded packages, attachments and photos; ends with "/". */
    public static String filesDir;

    /**
     * Built once in the static block, so a host stored in the hosts preferences afterwards does
     * not change them.
     */
    public static String agreementUrl;
    public static String privacyUrl;

    /** Last server address read from PrivateConfig.xml. */
    public static String serverAddress = "";
    /** Login name of the last login (PrivateConfig LastLogin@Name). */
    public static String lastLoginName;
    /** Customer name of the last session (Config.xml Customer@CustomerName). */
    public static String lastUser = "";
    /** Unsent text of the feedback page. */
    public static String sessionToken = "";

    /**
     * Caches filled by the getters on first read; null, or empty for the MAC, means the file has
     * not been read yet.
     */
    public static PrinterType printer;
    public static String printerMac;
    public static DeviceType device;
    /** Shake to refresh (PrivateConfig HuangYiHuang@Value). */
    public static Boolean featureEnabled;

    static {
        // The storage path must be set before any path is built, because concatenating a null path
        // would make every path start with "null".
        Context context = CurrentApplication.getContext();
        if (AppStorage.storagePath == null) {
            AppStorage.initStoragePath(context);
        }
        String root = AppStorage.storagePath + File.separator;
        configPath = root + "Config.xml";
        privateConfigPath = root + "PrivateConfig.xml";
        stampImagePath = root + "GongZhang.jpg";
        filesDir = root + "Files" + File.separator;
        agreementUrl = "https://" + getHost("preview.example") + "/SoftVersion/ServiceAgreement.html";
        privacyUrl = "https://" + getHost("preview.example") + "/SoftVersion/PrivacyPolicy.html";
    }

    /** Preferences file of the host settings, apart from the app's own (which initialize clears). */
    public static final String HOSTS_PREFERENCES = "hosts";

    /**
     * Host to use for a placeholder host the code names (demo.example, upload.example, ...):
     * the preference "host." + placeholder of {@link #HOSTS_PREFERENCES}, else the placeholder itself.
     */
    public static String getHost(String placeholder) {
        Context context = CurrentApplication.getContext();
        // Reads the separate "hosts" preferences file. With no stored entry the argument comes
        // back unchanged, so getHost("preview.example") returns "preview.example".
        return context.getSharedPreferences(HOSTS_PREFERENCES, Context.MODE_PRIVATE)
                .getString("host." + placeholder, placeholder);
    }

    /** Server address (host[:port][/path]) from PrivateConfig.xml, ServerAddress@Address. */
    public static String getServerAddress() {
        // Always rereads the file and overwrites the cached field, unlike the other getters.
        // Returns "" when no address is configured.
        serverAddress = readXmlAttribute(privateConfigPath, "Application/Config/ServerAddress", "Address");
        return serverAddress;
    }

    public static String getLastLoginName() {
        // An empty name is never treated as cached, so a missing login name is looked up again on
        // every call.
        if (lastLoginName == null || lastLoginName.isEmpty()) {
            lastLoginName = readXmlAttribute(privateConfigPath, "Application/Config/LastLogin", "Name");
        }
        return lastLoginName;
    }

    public static PrinterType getPrinter() {
        if (printer == null) {
            // toInt turns a missing or non-numeric value into -1, which has no entry in byCode.
            // printer then stays null and the next call reads the file again.
            printer = PrinterType.byCode.get(toInt(readXmlAttribute(privateConfigPath, "Application/Config/Printer", "Value")));
        }
        // With no configured printer, BM9000 is returned but not stored in the field.
        return printer == null ? PrinterType.BM9000 : printer;
    }

    public static String getPrinterMac() {
        if (printerMac == null || printerMac.isEmpty()) {
            // Config.xml wins, and PrivateConfig.xml is read only when Config.xml has no MAC. If
            // both are empty, "" is returned and the lookup repeats on the next call.
            String mac = readXmlAttribute(configPath, "Application/Config/PrinterMac", "MacAddress");
            printerMac = mac.isEmpty() ? readXmlAttribute(privateConfigPath, "Application/Config/PrinterMac", "MacAddress") : mac;
        }
        return printerMac;
    }

    /** Device type from PrivateConfig.xml, Device@Type; Unsupported when not configured. */
    public static DeviceType getDevice() {
        if (device == null) {
            // Same lookup as getPrinter: an unknown or missing code leaves device null, so
            // Unsupported is returned and the file is read again next time.
            device = DeviceType.deviceTypes.get(toInt(readXmlAttribute(privateConfigPath, "Application/Config/Device", "Type")));
        }
        return device == null ? DeviceType.Unsupported : device;
    }

    public static boolean isFeatureEnabled() {
        if (featureEnabled == null) {
            // Accepts "true" in any letter case, or "1". The result is returned without being
            // stored in featureEnabled.
            String value = readXmlAttribute(privateConfigPath, "Application/Config/HuangYiHuang", "Value");
            return value.equalsIgnoreCase("true") || value.equals("1");
        }
        return featureEnabled;
    }

    /** Copies to print (0, 1 or 2); null when never chosen. */
    public static String getPrintCount() {
        String value = readXmlAttribute(configPath, "Application/Config/PrintCount", "Value");
        // An empty attribute means no choice was saved, and callers get null rather than "".
        return value.isEmpty() ? null : value;
    }

    public static void setPrintCount(String count) {
        // Does nothing when Config.xml is missing or empty, as writeXmlAttribute leaves such files
        // alone.
        writeXmlAttribute(configPath, "Application/Config/PrintCount", "Value", count);
    }

    /** Print template of the opening stock-in; null when never chosen. */
    public static String getPrintTemplate() {
        String value = readXmlAttribute(configPath, "Application/Config/PrintTemplate", "Value");
        return value.isEmpty() ? null : value;
    }

    public static void setPrintTemplate(String template) {
        writeXmlAttribute(configPath, "Application/Config/PrintTemplate", "Value", template);
    }

    /** Time of the last base-data download ("yyyy-MM-dd HH:mm:ss"), "1900-01-01" when never. */
    public static String getUpdateTime() {
        String value = readXmlAttribute(configPath, "Application/Config/UpdateTime", "Value");
        // A missing time comes back as "1900-01-01", so callers always get a date string, never
        // "".
        return value.isEmpty() ? "1900-01-01" : value;
    }

    public static void setUpdateTime(String time) {
        writeXmlAttribute(configPath, "Application/Config/UpdateTime", "Value", time);
    }

    public static String getPhotoFolder() {
        return filesDir;
    }

    /** Scales a bitmap to fit in width x height, keeping its aspect ratio. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // A null bitmap or a non-positive bound returns the input unchanged.
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        // The smaller ratio makes both sides fit. For example, a 400x200 bitmap in a 100x100 box
        // gives min(0.25, 0.5) = 0.25, which yields 100x50.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // Math.max keeps each side at least one pixel, since createScaledBitmap rejects a zero
        // width or height.
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /** Attribute of the element at xpath in the XML file; "" when the file, element or attribute is missing. */
    public static String readXmlAttribute(String path, String xpath, String attribute) {
        // Shares the class lock with writeXmlAttribute, so a read never parses a file while it is
        // being rewritten.
        synchronized (AppConfig.class) {
            try {
                File file = new File(path);
                if (!file.isFile()) {
                    return "";
                }
                Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
                // The path is evaluated from the document node, so "Application/Config/Device"
                // selects the first Device under Config under the root Application element.
                Node node = (Node) XPathFactory.newInstance().newXPath().evaluate(xpath, document, XPathConstants.NODE);
                if (!(node instanceof Element)) {
                    return "";
                }
                // getAttribute gives "" for an absent attribute, so a missing value and an empty
                // one look the same to callers.
                return ((Element) node).getAttribute(attribute);
            } catch (Exception ex) {
                // Any parse or XPath failure is also reported as "".
                return "";
            }
        }
    }

    /**
     * Sets an attribute of the element at xpath in an existing XML file, creating the elements when
     * missing. A missing or empty file is left as it is: a private config is only made by the first
     * configuration (SplashFragment takes one of 100 bytes or more as a finished one).
     */
    public static void writeXmlAttribute(String path, String xpath, String attribute, String value) {
        synchronized (AppConfig.class) {
            try {
                File file = new File(path);
                // A missing or zero-length file is left untouched, so writes made before the first
                // configuration are dropped without error.
                if (!file.isFile() || file.length() == 0) {
                    return;
                }
                Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
                Node parent = document;
                // Walks the slash-separated names from the document node, taking the first element
                // child with each name and appending one where none exists. For example,
                // "Application/Config/PrintCount" adds PrintCount under an existing Config.
                for (String name : xpath.split("/")) {
                    Node child = null;
                    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
                        if (n instanceof Element && n.getNodeName().equals(name)) {
                            child = n;
                            break;
                        }
                    }
                    if (child == null) {
                        child = parent.appendChild(document.createElement(name));
                    }
                    parent = child;
                }
                ((Element) parent).setAttribute(attribute, value);
                // Truncates the file and rewrites the whole document in UTF-8.
                Transformer transformer = TransformerFactory.newInstance().newTransformer();
                transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
                try (OutputStream out = new FileOutputStream(file)) {
                    transformer.transform(new DOMSource(document), new StreamResult(out));
                }
            } catch (Exception ex) {
                // Unlike reads, a write failure reaches the caller as an unchecked exception that
                // names the path and attribute.
                throw new RuntimeException("Cannot write " + xpath + "@" + attribute + " to " + path, ex);
            }
        }
    }

    private static int toInt(String value) {
        try {
            // Trims first, so " 2 " gives 2, while "" or other text gives -1, a code none of these
            // enums declares.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException ex) {
            return -1;
        }
    }
}
