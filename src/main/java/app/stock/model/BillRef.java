package app.stock.model;

import app.annotations.NameAlias;
import json.JsonParser;

import static app.util.CommonUtils.defaultDate;
import static app.util.IdGenerator.newId;

/**
 * Reference to a bill by table name and bill id, serialized through the NameAlias keys.
 */
public final class BillRef {

    @NameAlias("TableName")
    public String tableName;

    @NameAlias("BillId")
    public String billId;

    public BillRef() {
        // These generated values are discarded, so only tableName and billId are set.
        newId().toString();
        newId().toString();
        this.tableName = "";
        this.billId = "";
        defaultDate();
    }

    @Override
    public String toString() {
        return new JsonParser().toJson(this);
    }

}
