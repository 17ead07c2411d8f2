/*
 * Static helpers shared across the app: a device identifier kept in a file in external storage,
 * Glide image loading with rounded corners, date parsing, formatting and arithmetic built on
 * SimpleDateFormat and Calendar, and DES-CBC string encryption returned as Base64. The date
 * helpers build on each other: today, defaultDate and isSameDay format a Date to a day-only string
 * and parse it back through parseDateAuto, which picks a pattern and calls parseDate. The DES pair
 * shares desIv and one fixed key, so text from encryptDes decodes only through decryptDes or an
 * identical setup.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.ixrilor.melrozo.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.sync.DataHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.signature.ApplicationVersionSignature;
import image.RoundedImageTarget;

@SuppressLint("SimpleDateFormat")
public final class CommonUtils {

    /**
     * Initial vector for both encryptDes and decryptDes; DES needs exactly 8 bytes, and changing
     * it makes earlier ciphertext undecryptable.
     */
    public static byte[] desIv = {(byte) 0x12, (byte) 0x34, (byte) 0x56, (byte) 0x78, (byte) 0x90, (byte) 0xAB, (byte) 0xCD, (byte) 0xEF};

    /**
     * 获取读取第一次下载应用生成的机身序号
     */
    public static String getDeviceId() {
        // Returns the stored ID when the file's content is non-empty; otherwise it generates one,
        // writes it over the file and returns it.
        String ID = "";
        String filename = Environment.getExternalStorageDirectory().getPath() + "/.lkdeviceid.dat";
        File file = null;
        // Stays true unless a non-empty ID was read, and false means the stored value is returned.
        boolean readable = true;
        if (FileUtils.fileExists(filename)) {
            file = new File(filename);
            try {
                FileInputStream fi = new FileInputStream(file);
                // Reads the whole file in one call, sized by available().
                int size = fi.available();
                byte[] buffer = new byte[size];
                fi.read(buffer);
                fi.close();
                ID = new String(buffer, "UTF-8");
                if (!TextUtils.isEmpty(ID))
                    readable = false;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (!readable)
                return ID;
        }
        // Dashes are stripped, then the value is sized: 15 characters or fewer are left-padded
        // with zeros to 15 (so "abc" becomes twelve zeros followed by "abc"), and anything longer
        // is cut to its first 20 characters.
        String deviceID = IdGenerator.newId().toString().replace("-", "");
        ID = "";
        try {
            if (deviceID.equals(""))
                deviceID = "000000000000000";
            if (deviceID.length() <= 15) {
                String temper = "000000000000000";
                ID = temper.substring(0, 15 - deviceID.length()) + deviceID;
            } else {
                ID = deviceID.substring(0, 20);
            }
        } catch (Exception ex) {
        }
        file = new File(filename);
        // An existing file is deleted and a missing one is created and reported through
        // DataHelper; either way, the FileOutputStream below creates or truncates the file before
        // writing.
        if (new File(filename).exists()) {
            file.delete();
        } else {
            try {
                file.createNewFile();
                DataHelper.reportError("创建手机串号文件", "");
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        try {
            FileOutputStream fo = new FileOutputStream(file);

            fo.write(ID.getBytes("UTF-8"));
            fo.flush();
            fo.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ID;
    }
    public static void loadImage(Context context, ImageView imageView, String path) {
        float roundedCornerRadius = 6f;
        // An empty or "noImage" path shows the bundled placeholder drawable, keyed in Glide's
        // cache by the app version so a changed drawable is not served from an older cache. Any
        // other path loads as a bitmap into a RoundedImageTarget, with the same drawable as
        // placeholder and error image.
        if (path.isEmpty() || path.equals("noImage")) {
            RequestManager requestManager = Glide.with(context);
            Integer resourceId = R.drawable.zanwutupian;
            // 以应用版本号作为缓存签名
            requestManager.load(resourceId).asBitmap()
                    .signature(ApplicationVersionSignature.obtain(context))
                    .placeholder(R.drawable.zanwutupian)
                    .into(new RoundedImageTarget(context, imageView));

        } else if (roundedCornerRadius == 0f) {
            RequestManager requestManager = Glide.with(context);
            requestManager.load(path)
                    .placeholder(R.drawable.zanwutupian)
                    .error(R.drawable.zanwutupian)
                    .into(imageView);
        } else {
            RequestManager requestManager = Glide.with(context);
            requestManager.load(path).asBitmap()
                    .placeholder(R.drawable.zanwutupian)
                    .error(R.drawable.zanwutupian)
                    .into(new RoundedImageTarget(context, imageView));
        }
    }
    /**
     * 字符串转换为日期类型
     */

    public static Date parseDateAuto(String strDate) {
        // Picks the pattern by length and content: a 10-character input matches yyyy-MM-dd exactly
        // and uses it. A longer one uses the date-time pattern, or the form with a literal T and a
        // numeric zone when it contains "T". A failed parse returns null, as parseDate does.
        String format1 = "yyyy-MM-dd HH:mm:ss";
        if (strDate.contains("T")) format1 = "yyyy-MM-dd'T'HH:mm:ssZ";
        String format = "yyyy-MM-dd";
        if (strDate.length() > format.length()) format = format1;
        Date date = parseDate(strDate, format);
        return date;
    }

    /**
     * DES 加密
     */
    public static String encryptDes(String pwd) {
        // Encrypts the platform-charset bytes with DES/CBC/PKCS5Padding; padding rounds up to the
        // next 8-byte block, so a 5-byte input gives 8 bytes of ciphertext and 12 Base64
        // characters.
        try {
            IvParameterSpec iv = new IvParameterSpec(desIv);
            SecretKeySpec skeySpec = new SecretKeySpec("CHANGEME".getBytes(), "DES");
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            byte[] enVal = cipher.doFinal(pwd.getBytes());

            String base64Str = Base64.encodeToString(enVal, 0);
            // Base64 flag 0 inserts line breaks into long output, and they are removed so the
            // result is a single line.
            String fmtStr = base64Str.replace("\n", "");
            return fmtStr;
        } catch (Throwable e) {
            // sneakyThrow rethrows checked crypto exceptions unchanged without declaring them, so
            // callers see the original exception type.
            throw sneakyThrow(e);
        }
    }

    /**
     * 在日期上增加时间
     */
    public static Date addDays(int days, Date baseDate) {
        // Calendar arithmetic in the default time zone keeps the wall-clock time across
        // daylight-saving changes and rolls over month ends. For example, adding 1 day to a
        // month's last day gives the first of the next month. A negative value subtracts.
        Calendar c = Calendar.getInstance();
        c.setTime(baseDate);
        c.add(Calendar.DATE, days);
        return c.getTime();
    }

    /**
     * 在日期上增加时间
     */
    public static Date addSeconds(int seconds, Date baseDate) {
        Calendar c = Calendar.getInstance();
        c.setTime(baseDate);
        c.add(Calendar.SECOND, seconds);
        return c.getTime();
    }

    /**
     * 在日期上增加毫秒
     */
    public static Date addMilliseconds(int milliseconds, Date baseDate) {
        // Plain arithmetic on the epoch milliseconds, unlike the Calendar-based helpers; the int
        // is widened to long before adding.
        return new Date(baseDate.getTime() + milliseconds);
    }

    /**
     * 在日期上增加时间
     */
    public static Date addYears(int years, Date baseDate) {
        Calendar c = Calendar.getInstance();
        c.setTime(baseDate);
        // Calendar clamps the day, so a leap day plus a number of years that lands in a non-leap
        // year gives the last day of February.
        c.add(Calendar.YEAR, years);
        return c.getTime();
    }

    /**
     * DES 解密
     */
    public static String decryptDes(String b64) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Reverses encryptDes: it Base64-decodes, then decrypts with the same IV and key. The
        // plaintext bytes are read in the platform charset, so both ends must share it. A wrong
        // key or corrupted input surfaces as BadPaddingException or IllegalBlockSizeException.
        byte[] mi = Base64.decode(b64, 0);
        IvParameterSpec zeroIv = new IvParameterSpec(desIv);
        SecretKeySpec key = new SecretKeySpec("CHANGEME".getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, zeroIv);

        byte[] decryptedData = cipher.doFinal(mi);
        String decrypted = new String(decryptedData);
        return decrypted;
    }


    /**
     * 日期-->字符串 按照formatString标准转化
     */
    public static String formatDate(Date date, String format) {
        // A new SimpleDateFormat is made per call because instances are not thread-safe; it uses
        // the default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * 日期-->字符串 按照yyyy-MM-dd标准转化
     */
    public static String formatDay(Date date) {
        return formatDate(date, "yyyy-MM-dd");
    }

    /**
     * 日期-->字符串 按照yyyy-MM-dd HH:mm:ss标准转化
     */
    public static String formatDateTime(Date date) {
        return formatDate(date, "yyyy-MM-dd HH:mm:ss");
    }

    public static Date now() {
        Date d = new Date(System.currentTimeMillis());
        return d;
    }

    public static Date defaultDate() {
        // Parsed at local midnight through the yyyy-MM-dd branch of parseDateAuto.
        return parseDateAuto("2000-01-01");
    }

    public static String currentDateTime() {
        Date d = new Date();
        String s = formatDateTime(d);
        return s;
    }

    public static Date today() {
        // Formatting to yyyy-MM-dd and parsing back drops the time of day, giving local midnight
        // of the current day.
        String ds = formatDay(new Date());
        return parseDateAuto(ds);
    }

    public static String todayString() {
        String ds = formatDay(new Date());
        return ds;
    }

    public static boolean isSameDay(Date d1, Date d2) {

        // Both dates are truncated to local midnight the same way; the millisecond difference is
        // divided by 86,400,000 with truncating integer division, and only a zero quotient counts
        // as the same day.
        Date dd1 = parseDateAuto(formatDay(d1));
        Date dd2 = parseDateAuto(formatDay(d2));
        long n1 = dd1.getTime();
        long n2 = dd2.getTime();
        long n = n1 - n2;
        long d = n / (1000 * 60 * 60 * 24);
        return d == 0;
    }

    /**
     * 字符串转换为日期类型
     */
    public static Date parseDate(String strDate, String formatString) {
        // The ParsePosition overload returns null on failure instead of throwing ParseException,
        // and ignores trailing text after a successful match.
        SimpleDateFormat sdf = new SimpleDateFormat(formatString);
        return sdf.parse(strDate, new ParsePosition(0));
    }

    /**
     * 原样抛出异常，不包装受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

}
