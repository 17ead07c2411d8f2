/*
 * Static file helpers for deleting trees, creating folders, opening a file for overwrite,
 * downloading a URL to disk with progress shown through UiHelper, and writing a bitmap or stream
 * to a file. deleteRecursively and deleteFile call each other to walk a directory depth first. A
 * failing child does not stop its siblings, and the last failure is rethrown once all have been
 * tried. downloadFile reports errors as toasts rather than throwing and removes an empty or failed
 * download.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;

import app.main.MainActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;

public final class FileUtils {
    /**
     * Binary size units, each 1024 times the one before it.
     */
    public static final BigInteger KB = BigInteger.valueOf(1024L);
    public static final BigInteger MB = KB.multiply(KB);
    public static final BigInteger GB = KB.multiply(MB);
    public static final BigInteger TB = KB.multiply(GB);
    public static final BigInteger PB = KB.multiply(TB);
    public static final BigInteger EB = KB.multiply(PB);
    public static String storageRoot = "";

    static {
        KB.multiply(BigInteger.valueOf(1024L).multiply(BigInteger.valueOf(1152921504606846976L)));
        Charset.forName("UTF-8");
        // Evaluated once when the class loads, so later changes to external storage are not
        // reflected.
        storageRoot = Environment.getExternalStorageDirectory() + "/";
    }

    /**
     * Deletes a directory tree; a path that does not exist is ignored. The entry's path is rebuilt
     * with its parent resolved to canonical form. If the entry's own canonical path still differs
     * from that, the entry is a symbolic link, and only the link is removed while its target is
     * left alone.
     */
    public static void deleteRecursively(final File file) throws IOException {
        if (!file.exists()) {
            return;
        }

        // 不是符号链接时才清空目录内容
        final File canonical;
        // A path without a parent, such as a bare name, is compared as it stands.
        if (file.getParent() == null) {
            canonical = file;
        } else {
            final File canonicalDir = file.getParentFile().getCanonicalFile();
            canonical = new File(canonicalDir, file.getName());
        }
        if (canonical.getCanonicalFile().equals(canonical.getAbsoluteFile())) {
            // A regular file, not a link, fails these checks, so plain files must go through
            // deleteFile instead.
            if (!file.exists()) {
                throw new IllegalArgumentException(file + " does not exist");
            }
            if (!file.isDirectory()) {
                throw new IllegalArgumentException(file + " is not a directory");
            }

            final File[] files = file.listFiles();
            if (files == null) {
                // 永远不应该发生，因为上面的检查
                throw new IOException("Failed to list contents of " + file);
            }

            // Keeps deleting after a child fails so as much as possible is removed. Only the last
            // IOException is rethrown, and the directory itself is then kept.
            IOException exception = null;
            for (final File inspected : files) {
                try {
                    deleteFile(inspected);
                } catch (IOException ioe) {
                    exception = ioe;
                }
            }

            if (exception != null) {
                throw exception;
            }
        }

        // Reached for a now-empty directory or for a symbolic link.
        if (!file.delete()) {
            final String message =
                    "Unable to delete directory " + file + ".";
            throw new IOException(message);
        }
    }

    /**
     * Directories go to deleteRecursively. For a file, checking existence before delete separates
     * a missing file (FileNotFoundException) from one that exists but could not be removed
     * (IOException).
     */
    public static void deleteFile(File file) throws IOException {
        if (file.isDirectory()) {
            deleteRecursively(file);
        } else {
            final boolean filePresent = file.exists();
            if (!file.delete()) {
                if (!filePresent) {
                    throw new FileNotFoundException("File does not exist: " + file);
                }
                final String message =
                        "Unable to delete file: " + file;
                throw new IOException(message);
            }
        }
    }

    /**
     * Creates the directory and its parents when missing.
     */
    public static void prepareDir(File dir) throws IOException {
        // The second isDirectory covers the folder being created by someone else between the first
        // check and mkdirs, which then returns false.
        if (!dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("Directory '" + dir + "' could not be created");
        }
    }

    public static boolean fileExists(String filepath) {
        return new File(filepath).exists();
    }

    /**
     * 判断SD卡是否挂载
     */
    public static boolean isExternalStorageMounted() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens the file for overwrite and creates missing parent folders; a bare file name has a null
     * parent and needs none.
     */
    public static FileOutputStream openOutputStream(final File file) throws IOException {
        if (file.exists()) {
            if (file.isDirectory()) {
                throw new IOException("File '" + file + "' exists but is a directory");
            }
            if (file.canWrite() == false) {
                throw new IOException("File '" + file + "' cannot be written to");
            }
        } else {
            final File parent = file.getParentFile();
            if (parent != null && parent.mkdirs() == false && parent.isDirectory() == false) {
                throw new IOException("Directory '" + parent + "' could not be created");
            }
        }
        return new FileOutputStream(file, false);
    }

    /**
     * 将网络地址上的文件下载到本地路径上。
     * @param remoteFilePath    远程文件URL地址
     * @param localPath         保存到本地的完整路径
     */
    public static void downloadFile(final MainActivity activity, String remoteFilePath, final String localPath) {
        URL resourceUrl;
        InputStream in = null;
        FileOutputStream out = null;
        boolean isDLFail = false;

        try {
            // Encodes the whole URL, then restores ':', '/', '?', '&' and '=' and turns '+' into
            // %20, so only other characters stay percent-encoded. The final replacement undoes
            // double encoding: an input already holding %41 becomes %2541 and is turned back into
            // %41.
            String urlFileName = URLEncoder.encode(remoteFilePath, "utf-8");
            urlFileName = urlFileName.replaceAll("\\+", "%20");
            urlFileName = urlFileName.replaceAll("%3A", ":");
            urlFileName = urlFileName.replaceAll("%2F", "/");
            urlFileName = urlFileName.replaceAll("%3F", "?");
            urlFileName = urlFileName.replaceAll("%26", "&");
            urlFileName = urlFileName.replaceAll("%3D", "=");
            urlFileName = urlFileName.replaceAll("%25([0-9A-Fa-f]{2})", "%$1");

            resourceUrl = new URL(urlFileName);
            HttpURLConnection conn = (HttpURLConnection) resourceUrl.openConnection();

            // 20 seconds for connecting and for each read; a stalled transfer lands in the generic
            // catch.
            conn.setConnectTimeout(20 * 1000);
            conn.setReadTimeout(20 * 1000);

            // The local file is created before the response is read, so a request that fails still
            // leaves an empty file, which the size check at the end deletes.
            out = FileUtils.openOutputStream(new File(localPath));
            in = conn.getInputStream();

            // 读取一下文件的长度
            int contentLenght = conn.getContentLength();
            // E.g. with 1,048,576 bytes expected and 262,144 read, the message shows 25% and
            // 256K/1024K. The message is updated after every read of up to 4096 bytes.
            byte[] tmp = new byte[4096];
            int len;
            int cur = 0;

            while ((len = in.read(tmp)) != -1) {
                out.write(tmp, 0, len);
                cur += len;
                double c1 = cur;
                double c2 = contentLenght;
                int percentage = (int)(c1/c2*100.0);
                UiHelper.showLoadingMessage("\u6b63\u5728\u4e0b\u8f7d(" + percentage + "%)...(" + cur/1024 + "K)/(" + contentLenght/1024 + "K)");
            }
            out.flush();
        } catch (FileNotFoundException fnfe) {
            // HttpURLConnection throws FileNotFoundException for a missing remote file. When the
            // text mentions GongZhang no toast is shown, but the empty local file is still removed
            // below.
            if (fnfe.toString().contains("GongZhang")) {
                // 找不到GongZhang时不提示用户
                isDLFail = false;
            } else {
                isDLFail = true;
                UiHelper.toastOnUiThread(activity, "\u6587\u4ef6\u4e0b\u8f7d\u5931\u8d25\u3002\u9519\u8bef\u4fe1\u606f\uff1a"+fnfe.getMessage());
                fnfe.printStackTrace();
            }
        } catch(Exception ex) {
            isDLFail = true;
            UiHelper.toastOnUiThread(activity, "\u6587\u4ef6\u4e0b\u8f7d\u5931\u8d25\u3002\u9519\u8bef\u4fe1\u606f\uff1a"+ex.getMessage());
            ex.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failing close does not skip the other.
            try {
                if (out != null)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (in != null)
                    in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        File tmp = new File(localPath);
        // Runs after both streams are closed. It removes a file left by a failed download and any
        // zero-byte result.
        if (tmp.length() <= 0 || isDLFail) {
            // 当文件大小为0或者有下载异常的时候，删除该文件。
            tmp.delete();
        }
    }

    /**
     * Draws the bitmap onto a new ARGB_8888 bitmap and writes that as JPEG at quality 100. Errors
     * are only printed and the caller gets no result.
     */
    public static void saveBitmapAsJpeg(Bitmap data, String filepath) {
        Bitmap take = Bitmap.createBitmap(data.getWidth(),data.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas cvs = new Canvas(take);
        Paint paint = null;
        cvs.drawBitmap(data, 0f, 0f, paint);

        File file = new File(filepath);
        FileOutputStream os = null;

        try {
            os = new FileOutputStream(file);
            take.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            os.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies the stream into the file in 1024-byte chunks until read reports end of stream, then
     * closes both streams. Errors are only printed.
     */
    public static void writeStreamToFile(InputStream is, String absFilePath) {
        byte[] b = new byte[1024];
        int count = 0;
        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(absFilePath);
            while ((count = is.read(b)) > 0) {
                fos.write(b, 0, count);
            }
            fos.flush();
            fos.close();
            is.close();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }
}
