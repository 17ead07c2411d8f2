/*
 * Keeps attachment metadata in the local Attachment table and loads it from the server through
 * RxJava, doing network work on the io scheduler and delivering results on the Android main
 * thread. A list load maps every server entry into an OrderRecord and hands the whole list to an
 * AttachmentListCallback. A single load downloads through AttachmentDownloadSource. On success it
 * replaces the local row; on failure it falls back to the first matching local row. The caller
 * therefore gets a downloaded record, a partly filled local one, or null.
 */
package app.sync;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.v4.media.c_2;

import app.api.result.ApiResult;
import app.melrozo.config.CustomerDocType;
import app.melrozo.config.OrderRecord;
import app.util.CommonUtils;
import app.util.ConvertUtils;
import app.util.VersionUtils;
import app.db.DbHelper;
import com.ixrilor.melrozo.application.CurrentApplication;
import io.reactivex.Observer;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class AttachmentRepository {

    // 缓存文件夹路径 = getExternalCacheDir()/VersionUtils.cacheFolder/
    public static String cacheDir;

    static {
        // Runs once, when the class is first loaded, so CurrentApplication.getInstance() must
        // already return the application at that point.
        cacheDir = c_2.k(new StringBuilder()
                .append(CurrentApplication.getInstance().getExternalCacheDir()), VersionUtils.cacheFolder, "/");
    }

    /**
     * Writes one OrderRecord as a new Attachment row, mapping fields onto differently named
     * columns: code goes to FileAddress, and remark, the joined address and name, goes to WebUrl.
     * toString is called on every UUID field, so each one must be non-null.
     */
    public static void saveAttachment(OrderRecord attachment) {
        ContentValues values = new ContentValues();
        values.put("Id", attachment.recordId.toString());
        values.put("ParentId", attachment.sourceId.toString());
        values.put("ZBID", attachment.batchId.toString());
        values.put("WJLX", attachment.itemId.toString());
        values.put("AttachmentTypeId", attachment.count);
        values.put("FileName", attachment.name);
        values.put("FileAddress", attachment.code);
        values.put("WebUrl", attachment.remark);
        values.put("FileExtension", attachment.address);
        values.put("FileSize", attachment.quantity);
        values.put("FileDisplaySize", attachment.phone);
        values.put("Description", attachment.operator);
        values.put("OperatorId", attachment.token.toString());
        values.put("OperatorDate", CommonUtils.formatDateTime(attachment.createTime));
        values.put("GXSJ", CommonUtils.formatDateTime(attachment.updateTime));
        // SFZF and SFXZ always get the string for false, while sfsc follows synced; the local
        // fallback query reads only rows whose sfzf is '0'.
        String value = ConvertUtils.booleanToString(false);
        values.put("SFZF", value);
        values.put("sfsc", ConvertUtils.booleanToString(attachment.synced));
        values.put("SFXZ", value);
        values.put("KHID", attachment.guid.toString());
        // Only inserts; any existing row with the same Id stays unless it was removed first.
        DbHelper.insert("Attachment", values);
    }

    public static void deleteAttachment(UUID id) {
        DbHelper.delete("Attachment", "id=?", new String[]{id.toString()});
    }

    public interface AttachmentCallback {
        void onLoaded(OrderRecord attachment);
    }

    public interface AttachmentListCallback {
        void onListLoaded(List<OrderRecord> attachment);
    }

    /**
     * Fetches all attachments of a zbid and type in one request and reports the whole list at
     * once. The callback gets null on any failure but an empty list for an empty server array, so
     * the two cases can be told apart; there is no local fallback here.
     */
    public static void loadAttachmentList(final UUID zbid,final CustomerDocType type,final AttachmentListCallback callback) {
        ObservableOnSubscribe observableSource =new ObservableOnSubscribe<List<OrderRecord> >(){
            @Override
            public void subscribe(ObservableEmitter<List<OrderRecord>> emitter) {
                JsonObject form = new JsonObject();
                form.addProperty("zbid", zbid.toString());
                form.addProperty("type", type.value);
                ApiResult result = c_2.p("api_KgDataDownload2_downloadAttachmentList", CommonUtils.encryptDes(form.toString()));
                if (result.resultCode == 0) {
                    ArrayList<OrderRecord> attachments = new ArrayList();
                    // The reply must be a JSON array; a wrong shape or a missing key throws, which
                    // Observable.create turns into onError and so into a null list.
                    for (JsonElement item : new Gson().fromJson(result.resultValue, JsonArray.class)) {
                        JsonObject entry = item.getAsJsonObject();
                        OrderRecord attachment = new OrderRecord();
                        attachment.recordId = ConvertUtils.toUuidOrNil(entry.get("Id").getAsString());
                        attachment.sourceId = ConvertUtils.toUuidOrNil(entry.get("ParentId").getAsString());
                        attachment.batchId = ConvertUtils.toUuidOrNil(entry.get("ZBID").getAsString());
                        attachment.itemId = ConvertUtils.toUuidOrNil(entry.get("WJLX").getAsString());
                        attachment.count = ConvertUtils.toInt(entry.get("AttachmentTypeId").getAsString());
                        attachment.name = entry.get("FileName").getAsString();
                        attachment.address = entry.get("FileExtension").getAsString();
                        attachment.quantity = entry.get("FileSize").getAsInt();
                        attachment.phone = entry.get("FileDisplaySize").getAsString();
                        attachment.operator = entry.get("Description").getAsString();
                        attachment.updateTime = ConvertUtils.toDate(entry.get("GXSJ").getAsString());
                        attachment.synced = true;
                        // 地址FileAddress + 文件名FileName 合并成 attachment.remark
                        attachment.remark = entry.get("FileAddress").getAsString() + entry.get("FileName").getAsString();
                        attachments.add(attachment);
                    }
                    emitter.onNext(attachments);
                    emitter.onComplete();
                } else {
                    emitter.onError(new Throwable(result.message));
                }

            }
        };
        // onSubscribe ignores the Disposable, so the request cannot be cancelled from here.
        Observable observable = Observable.create(observableSource);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<OrderRecord>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<OrderRecord> value) {
                        if (callback != null) {
                            callback.onListLoaded(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onListLoaded(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads one attachment: the server copy wins and is cached locally, and the local table is
     * read only when the download fails. ncallback wraps the caller's callback and runs on the
     * main thread, so its database writes and reads happen there too.
     */
    public final void loadAttachment(final UUID zbid, final CustomerDocType type, final AttachmentCallback callback) {
        AttachmentCallback ncallback =new AttachmentCallback(){
            @Override
            public void onLoaded(OrderRecord attachment) {
                if (attachment != null) {
                    // updateTime is replaced with the local time of saving, so the GXSJ column
                    // records when the device stored the row, not the server's value.
                    attachment.updateTime = CommonUtils.now();
                    attachment.synced = true;
                            // Delete then insert keeps one row per Id: on a repeated download of
                            // Id X, the old X row is removed before the new one is written.
                            if (DbHelper.exists("select 1 from Attachment where id = ?", new String[]{attachment.recordId.toString()})) {
                                deleteAttachment(attachment.recordId);
                            }
                            saveAttachment(attachment);
                } else {
                    // 下载失败时读取本地保存的附件
                    attachment = null;
                    // Matches rows by zbid and by AttachmentTypeId equal to type.value, skips rows
                    // whose sfzf is not '0', and takes only the first match.
                    Cursor cursor = DbHelper.rawQuery("SELECT Id,ParentId ,ZBID,WJLX ,AttachmentTypeId ,FileName ,FileAddress ,WebUrl ,FileExtension ,FileSize ,FileDisplaySize ,Description ,OperatorId,OperatorDate ,GXSJ ,SFZF,SFSC ,SFXZ ,KHID  FROM Attachment where zbid = ? AND AttachmentTypeId = ? and sfzf = '0' limit 1",
                            new String[]{zbid.toString(), String.valueOf(type.value)});

                    // Only some fields are read back. code comes from FileAddress and remark from
                    // WebUrl, so remark round-trips as it was saved. address, quantity, phone,
                    // operator, the dates and synced keep whatever new OrderRecord gives them.
                    if (cursor.moveToNext()) {
                        attachment = new OrderRecord();
                        attachment.recordId = ConvertUtils.toUuidOrNil(cursor.getString(cursor.getColumnIndex("Id")));
                        attachment.sourceId = ConvertUtils.toUuidOrNil(cursor.getString(cursor.getColumnIndex("ParentId")));
                        attachment.batchId = ConvertUtils.toUuidOrNil(cursor.getString(cursor.getColumnIndex("ZBID")));
                        attachment.itemId = ConvertUtils.toUuidOrNil(cursor.getString(cursor.getColumnIndex("WJLX")));
                        attachment.count = ConvertUtils.toInt(cursor.getString(cursor.getColumnIndex("AttachmentTypeId")));
                        attachment.name = cursor.getString(cursor.getColumnIndex("FileName"));
                        attachment.code = cursor.getString(cursor.getColumnIndex("FileAddress"));
                        attachment.remark = cursor.getString(cursor.getColumnIndex("WebUrl"));
                    }
                    // Closed whether or not a row matched; with no match, attachment stays null
                    // and the caller receives null.
                    cursor.close();
                }
                if (callback != null) {
                    callback.onLoaded(attachment);
                }
            }
        };
        // AttachmentCallbackObserver turns a download error into ncallback.onLoaded(null), which
        // triggers the local fallback above.
        ObservableOnSubscribe observableSource =new AttachmentDownloadSource(zbid,type);
        Observable observable = Observable.create(observableSource);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AttachmentCallbackObserver(ncallback));


    }
}
