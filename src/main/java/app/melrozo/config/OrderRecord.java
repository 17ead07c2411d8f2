package app.melrozo.config;

import java.util.Date;
import java.util.UUID;

import app.util.IdGenerator;

/**
 * Attachment record (table Attachment; api downloadAttachmentFirst/List), e.g. a product photo.
 * Several names do not say what they hold; the column is given for each.
 * The image URL is code + name when code is set, else https://server + remark.
 */
public final class OrderRecord {

    /** Id. */
    public UUID recordId = IdGenerator.emptyId();
    /** ParentId. */
    public UUID sourceId = IdGenerator.emptyId();
    /** ZBID: the owner row (e.g. the product). */
    public UUID batchId = IdGenerator.emptyId();
    /** WJLX. */
    public UUID itemId = IdGenerator.emptyId();
    /** AttachmentTypeId (CustomerDocType value). */
    public int count;
    /** FileName. */
    public String name = "";
    /** FileAddress: base URL of the file when it is not on the server. */
    public String code = "";
    /** WebUrl: path of the file on the server (FileAddress + FileName). */
    public String remark = "";
    /** FileExtension. */
    public String address = "";
    /** FileSize. */
    public int quantity;
    /** FileDisplaySize. */
    public String phone = "";
    /** Description. */
    public String operator = "";
    /** OperatorId. */
    public UUID token = IdGenerator.emptyId();
    /** OperatorDate. */
    public Date createTime = new Date();
    /** GXSJ. */
    public Date updateTime = new Date();
    /** sfsc. */
    public boolean synced;
    /** KHID. */
    public UUID guid = IdGenerator.emptyId();
}
