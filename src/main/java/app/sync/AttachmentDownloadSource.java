/*
 * Downloads the metadata of one attachment, identified by a zbid and an attachment type, and emits
 * it as an OrderRecord. The request form is JSON and is encrypted with encryptDes before the call.
 * A zero resultCode counts as success: the JSON reply is mapped field by field into one record,
 * which is emitted, and then the stream completes. Any other code turns the server message into an
 * error.
 */
package app.sync;

import app.melrozo.config.CustomerDocType;
import app.melrozo.config.OrderRecord;
import app.api.result.ApiResult;
import app.util.CommonUtils;
import app.util.ConvertUtils;
import android.support.v4.media.c_2;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.UUID;

public final class AttachmentDownloadSource implements ObservableOnSubscribe<OrderRecord> {
    public final UUID zbid;
    public final CustomerDocType attachmentType;

    public AttachmentDownloadSource(UUID zbid, CustomerDocType attachmentType)
    {

        this.zbid = zbid;
        this.attachmentType = attachmentType;
    }

    public void subscribe(ObservableEmitter<OrderRecord> emitter)
    {
        JsonObject form = new JsonObject();
        form.addProperty("zbid", zbid.toString());
        form.addProperty("type", attachmentType.value);
        ApiResult result = c_2.p("api_KgDataDownload2_downloadAttachmentFirst", CommonUtils.encryptDes(form.toString()));
        if (result.resultCode == 0) {
            // If a key is missing, get returns null and getAsString throws; Observable.create
            // passes that exception to onError, so the subscriber sees it the same way as a server
            // failure.
            JsonObject object = new Gson().fromJson(result.resultValue, JsonObject.class);
            OrderRecord record = new OrderRecord();
            record.recordId = ConvertUtils.toUuidOrNil(object.get("Id").getAsString());
            record.sourceId = ConvertUtils.toUuidOrNil(object.get("ParentId").getAsString());
            record.batchId = ConvertUtils.toUuidOrNil(object.get("ZBID").getAsString());
            record.itemId = ConvertUtils.toUuidOrNil(object.get("WJLX").getAsString());
            record.count = ConvertUtils.toInt(object.get("AttachmentTypeId").getAsString());
            record.name = object.get("FileName").getAsString();
            record.address = object.get("FileExtension").getAsString();
            record.quantity = object.get("FileSize").getAsInt();
            record.phone = object.get("FileDisplaySize").getAsString();
            record.operator = object.get("Description").getAsString();
            record.updateTime = ConvertUtils.toDate(object.get("GXSJ").getAsString());
            record.synced = true;
            // remark joins FileAddress and FileName with nothing between them, e.g. "/up/" and
            // "a.pdf" give "/up/a.pdf"; code is left unset here.
            record.remark = object.get("FileAddress").getAsString() + object.get("FileName").getAsString();
            emitter.onNext(record);
            emitter.onComplete();
        }
        else {
            emitter.onError(new Throwable(result.message));
        }
    }
}
