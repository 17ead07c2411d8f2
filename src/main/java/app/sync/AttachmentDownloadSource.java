package app.sync;

import app.melrozo.config.CustomerDocType;
import app.melrozo.config.OrderRecord;
import app.api.result.ApiResult;
import app.util.CommonUtils;
import app.util.ConvertUtils;
import android.support.v4.media.ApiClient;
import json.FormBuilder;
import json.JsonParser;
import observable.Observable;
import reactive.ObservableSource;

import java.util.UUID;

public final class AttachmentDownloadSource implements ObservableSource<OrderRecord> {
    public final UUID zbid;
    public final CustomerDocType attachmentType;

    public AttachmentDownloadSource(UUID zbid, CustomerDocType attachmentType)
    {

        this.zbid = zbid;
        this.attachmentType = attachmentType;
    }

    public void subscribe(Observable.Emitter<OrderRecord> emitter)
    {
        FormBuilder form = new FormBuilder();
        form.put("zbid", zbid.toString());
        form.put("type", attachmentType.value);
        ApiResult result = ApiClient.callApi("api_KgDataDownload2_downloadAttachmentFirst", CommonUtils.encryptDes(form.toString()));
        if (result.resultCode == 0) {
            FormBuilder object = new JsonParser().fromJson(FormBuilder.class, result.resultValue);
            OrderRecord record = new OrderRecord();
            record.recordId = ConvertUtils.toUuidOrNil(object.get("Id").asString());
            record.sourceId = ConvertUtils.toUuidOrNil(object.get("ParentId").asString());
            record.batchId = ConvertUtils.toUuidOrNil(object.get("ZBID").asString());
            record.itemId = ConvertUtils.toUuidOrNil(object.get("WJLX").asString());
            record.count = ConvertUtils.toInt(object.get("AttachmentTypeId").asString());
            record.name = object.get("FileName").asString();
            record.address = object.get("FileExtension").asString();
            record.quantity = object.get("FileSize").asInt();
            record.phone = object.get("FileDisplaySize").asString();
            record.operator = object.get("Description").asString();
            record.updateTime = ConvertUtils.toDate(object.get("GXSJ").asString());
            record.synced = true;
            record.remark = object.get("FileAddress").asString() + object.get("FileName").asString();
            emitter.onNext(record);
            emitter.onComplete();
        }
        else {
            emitter.onError(new Throwable(result.message));
            emitter.onError(new Throwable("null"));
        }
    }
}
