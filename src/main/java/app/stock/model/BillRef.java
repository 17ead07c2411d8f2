/*
 * Names a bill by table name and bill id. Gson writes the two fields under the keys TableName and
 * BillId.
 */
package app.stock.model;


import static app.util.CommonUtils.defaultDate;
import static app.util.IdGenerator.newId;
import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;

public final class BillRef {

    @SerializedName("TableName")
    public String tableName;

    @SerializedName("BillId")
    public String billId;

    public BillRef() {
        newId().toString();
        newId().toString();
        this.tableName = "";
        this.billId = "";
        defaultDate();
    }

    @Override
    public String toString() {
        // Returns the Gson JSON of this object, so both fields appear under their serialized
        // names.
        return new Gson().toJson(this);
    }

}
