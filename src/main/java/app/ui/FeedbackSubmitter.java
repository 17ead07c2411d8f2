/*
 * Runs a feedback submission inside an Observable. With an attachment, the Attachment and SKPIC
 * folders under AppConfig.filesDir are zipped into the cache and uploaded in 1 MiB chunks through
 * ServerFileUpload. The last chunk's reply supplies the stored path. The message, ids, phone input
 * and file details are then sent as a one-item JSON list through saveUserSuggestion, encrypted
 * like the chunks. Its result is emitted and the stream completes; zip and upload failures end it
 * with onError instead.
 */
package app.ui;

import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.result.ApiResult;
import com.google.gson.JsonObject;
import app.json.JsonUtil;
import app.melrozo.config.AppConfig;
import app.melrozo.config.Globals;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import app.sync.DataSyncManager;
import app.util.CommonUtils;
import app.util.FileUtils;
import app.util.UiHelper;
import app.util.VersionUtils;

public final class FeedbackSubmitter implements ObservableOnSubscribe {
    public final FeedbackFragmentBase owner;
    public final boolean hasAttachment;
    public final String message;

    public FeedbackSubmitter(final FeedbackFragment owner, boolean hasAttachment, String message) {
        this.owner = owner;

        this.hasAttachment = hasAttachment;
        this.message = message;
    }

    @Override
    public final void subscribe(ObservableEmitter ob) throws IOException {
        String file;
        String fileName = "";
        String filePath = "";
        if (hasAttachment) {
            // The zip name joins the server address, Globals.serverUrl and a yyyyMMddHHmmss
            // timestamp.
            fileName = AppConfig.getServerAddress()
                    + "_" + Globals.serverUrl
                    + "_" + CommonUtils.formatDate(CommonUtils.now(), "yyyyMMddHHmmss")
                    + ".zip";
            file = owner.mainActivity.getCacheDir().getAbsolutePath() + "/" + VersionUtils.folderName + "/";
            // A failure creating the folder is only logged, and the zip step runs regardless.
            try {
                FileUtils.prepareDir(new File(file));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                JsonUtil.zip(AppConfig.filesDir, file + fileName, new String[]{"Attachment", "SKPIC"});
            } catch (Exception ex) {
                ob.onError(new Throwable("压缩数据包错误。" + ex.getMessage()));
                return;
            }

            // 上传文件到服务器
            JsonObject form = new JsonObject();
            form.addProperty("fileName", fileName);
            form.addProperty("dlyhm", Globals.serverUrl);
            form.addProperty("webSite", AppConfig.getServerAddress());
            File f = new File(file + fileName);
            // 1 << 20 is 1,048,576 bytes, the most sent per request.
            final byte[] fileBuff = new byte[1 << 20];
            FileInputStream fis = new FileInputStream(f);
            form.addProperty("fileLength", f.length());
            long pos = 0;
            DataSyncManager api = new DataSyncManager();
            long length = f.length();

            Log.d(FeedbackFragmentBase.TAG, "file name: " + file + fileName);
            int len;
            // One form object is reused. Each pass overwrites position with the chunk's starting
            // offset and data with its Base64 text, so with full reads a 2.5 MiB file goes as
            // offsets 0, 1048576 and 2097152.
            while((len = fis.read(fileBuff)) != -1) {
                form.addProperty("position", pos);
                pos += len;
                form.addProperty("data",
                        Base64.encodeToString(Arrays.copyOfRange(fileBuff, 0, (int)len), Base64.DEFAULT));
                Log.d(FeedbackFragmentBase.TAG, "data : " + file + fileName);
                // Progress is the truncated share sent so far; 1048576 of 3145728 bytes shows 33%.
                UiHelper.showLoadingMessage(String.format("正在传输数据包：%s", (int) (pos * 1.0 / length * 100.0) + "%"));
                ApiResult rs = api.callApi("ServerFileUpload",
                        CommonUtils.encryptDes(form.toString()));
                if (rs.resultCode != 0) {
                    Log.d(FeedbackFragmentBase.TAG, "file upload error " + rs.message);
                    ob.onError(new Throwable(rs.message));
                    return;
                }
                filePath = rs.resultValue;
            }

            fis.close();
        }

        List<Map<String, String>> list = new ArrayList<>();
        Map<String, String> in2 = new HashMap<>();
        in2.put("message", message);
        in2.put("companyGuid", Globals.branchId.toString());
        in2.put("yhid", Globals.defaultId.toString());
        in2.put("dlyhm", Globals.serverUrl);
        in2.put("webSite", AppConfig.getServerAddress());
        in2.put("fileName", fileName);
        in2.put("filePath", filePath);
        in2.put("lxdh", owner.phoneInput.getText().toString());
        list.add(in2);
        String json = JsonUtil.toJson(list);
        ob.onNext(new DataSyncManager().callApi("saveUserSuggestion",
                CommonUtils.encryptDes(json)));
        ob.onComplete();
    }
}
