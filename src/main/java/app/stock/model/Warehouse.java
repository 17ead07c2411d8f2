/*
 * Warehouse record that Gson parses from the server keys ID, CKMC, YXFKC and QYXNK. Direct
 * construction gives a generated id, an empty name and both flags false.
 */
package app.stock.model;


import java.util.UUID;

import static app.util.IdGenerator.newId;
import com.google.gson.annotations.SerializedName;

public final class Warehouse {

    @SerializedName("ID")
    public UUID id;
    @SerializedName("CKMC")
    public String name;
    @SerializedName("YXFKC")
    public boolean allowsPayment;
    @SerializedName("QYXNK")
    public boolean enabled;

    public Warehouse() {
        this.id = newId();
        newId();
        this.name = "";
        newId();
        newId();
        this.allowsPayment = false;
        this.enabled = false;
    }

}
