/*
 * Static helpers with no shared mutable state. One Gson instance serialises values, and getBaseUrl
 * normalises the configured server address. save rewrites one stock-in bill and its lines in the
 * local tables. zip walks a folder tree into a zip archive. save and zip run to completion on the
 * calling thread and report failures only through DbHelper or IOException.
 */
package app.json;

import android.content.ContentValues;
import android.content.pm.ApplicationInfo;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.db.DbHelper;
import app.melrozo.config.AppConfig;
import app.stock.model.StockInDocument;
import app.stock.model.StockInItem;
import app.table.Row;
import app.util.CommonUtils;
import app.util.ConvertUtils;
import com.ixrilor.melrozo.application.CurrentApplication;

/**
 * JSON text of request parameters, the server's base address, the local copy of an audited
 * stock-in bill and the feedback data package.
 */
public final class JsonUtil {

    /** Debug logging on: the app is a debuggable build. */
    public static final boolean isDebug = CurrentApplication.getInstance() != null
            && (CurrentApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

    /**
     * A Gson instance is thread-safe, so this one instance serves every call.
     */
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    /** JSON text of a value; a table row becomes an object of its columns. */
    public static String toJson(Object value) {
        if (value instanceof Row) {
            Row row = (Row) value;
            Map<String, String> map = new LinkedHashMap<>();
            // Every column is read as a string, so numbers and booleans in the row come out as
            // JSON strings. LinkedHashMap keeps the table's column order. Values that are not rows
            // go to Gson unchanged.
            for (Object name : row.table.columnNames) {
                map.put((String) name, row.getString((String) name));
            }
            value = map;
        }
        return GSON.toJson(value);
    }

    /**
     * The server's base address for an API: the configured server address, taken as given when it
     * names its scheme, otherwise reached over https.
     */
    public static String getBaseUrl(String serviceName) {
        String address = AppConfig.getServerAddress().trim();
        while (address.endsWith("/")) {
            address = address.substring(0, address.length() - 1);
        }
        if (address.startsWith("http://") || address.startsWith("https://")) {
            return address;
        }
        return "https://" + address;
    }

    /** Stores an audited stock-in bill in xs_rkzb / xs_rkcb (replacing an earlier copy). */
    public static void save(StockInDocument document) {
        // The lines are deleted before the header, and the new header is inserted before its
        // lines. Saving a bill again replaces it as a whole, and none of the earlier copy's lines
        // are left behind.
        String id = document.id.toString();
        DbHelper.delete("xs_rkcb", "rkzbid = ?", new String[]{id});
        DbHelper.delete("xs_rkzb", "id = ?", new String[]{id});
        ContentValues values = new ContentValues();
        // GUIDs are stored in string form, amounts through toPlainString so no exponent notation
        // appears, and dates through CommonUtils formatting.
        values.put("ID", id);
        values.put("CGDID", document.purchaseId.toString());
        values.put("CKCKID", document.warehouseId.toString());
        values.put("RKCKID", document.targetWarehouseId.toString());
        values.put("GYSID", document.supplierId.toString());
        values.put("RKLXID", document.typeId);
        values.put("RQ", CommonUtils.formatDateTime(document.date));
        values.put("HJJE", document.totalAmount.toPlainString());
        values.put("SFK", document.paidAmount.toPlainString());
        values.put("YFK", document.payableAmount.toPlainString());
        values.put("YH", document.discountAmount.toPlainString());
        values.put("BZ", document.note);
        values.put("CZR", document.operator);
        values.put("IsExamine", ConvertUtils.booleanToString(document.examined));
        values.put("GSID", document.companyId.toString());
        values.put("SHSJ", CommonUtils.formatDateTime(document.receiptDate));
        values.put("SHR", document.auditorName);
        values.put("SHRID", document.auditorId.toString());
        values.put("RKDH", document.receiptNo);
        values.put("SFZGRK", ConvertUtils.booleanToString(document.supervisorIn));
        DbHelper.insert("xs_rkzb", values);
        for (StockInItem item : document.items) {
            values = new ContentValues();
            values.put("ID", item.id.toString());
            values.put("RKZBID", id);
            values.put("RKCKID", item.warehouseId.toString());
            values.put("CPID", item.productId.toString());
            // The production date keeps only the day, while the other dates keep both date and
            // time.
            values.put("SCRQ", CommonUtils.formatDay(item.date));
            values.put("SL", item.quantity.toPlainString());
            values.put("DJ", item.unitPrice.toPlainString());
            values.put("CBDJ", item.costPrice.toPlainString());
            values.put("JE", item.amount.toPlainString());
            values.put("BZ", item.note);
            values.put("CGDCBID", item.purchaseId.toString());
            values.put("CZRQ", CommonUtils.formatDateTime(item.operateDate));
            values.put("DSL", item.bigQuantity.toPlainString());
            values.put("ZSL", item.midQuantity.toPlainString());
            values.put("XSL", item.smallQuantity.toPlainString());
            values.put("DDW", item.bigUnit);
            values.put("ZDW", item.midUnit);
            values.put("XDW", item.smallUnit);
            DbHelper.insert("xs_rkcb", values);
        }
    }

    /**
     * Packs the files below {@code directory} into the zip file {@code zipPath}, leaving out files
     * and folders with one of the {@code excludedNames} (and the zip file itself).
     */
    public static void zip(String directory, String zipPath, String[] excludedNames) throws IOException {
        // The archive is always created. A missing or unreadable directory gives an empty zip,
        // because listFiles returns null and addToZip returns at once.
        File root = new File(directory);
        File target = new File(zipPath);
        List<String> excluded = Arrays.asList(excludedNames);
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(target));
        try {
            addToZip(out, root, "", excluded, target);
        } finally {
            // Closing in finally releases the output file even when a read fails part way, though
            // the zip may then be incomplete.
            out.close();
        }
    }

    private static void addToZip(ZipOutputStream out, File dir, String prefix, List<String> excluded, File target) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        byte[] buffer = new byte[8192];
        for (File file : files) {
            // Exclusion matches bare names at any depth, so excluding "cache" skips every file or
            // folder with that name. The target is skipped so a zip inside the folder never packs
            // itself.
            if (excluded.contains(file.getName()) || file.getAbsolutePath().equals(target.getAbsolutePath())) {
                continue;
            }
            if (file.isDirectory()) {
                // Folders add no entry of their own; the prefix carries their path. A nested file
                // is stored under its relative name, such as "a/b/c.txt", and an empty folder does
                // not appear in the archive.
                addToZip(out, file, prefix + file.getName() + "/", excluded, target);
                continue;
            }
            out.putNextEntry(new ZipEntry(prefix + file.getName()));
            InputStream in = new FileInputStream(file);
            try {
                int n;
                // read returns -1 at the end of the file, and the > 0 test also ends the loop on a
                // 0 return.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            out.closeEntry();
        }
    }
}
