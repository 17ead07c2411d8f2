package app.stock.model;

import app.annotations.NameAlias;

import java.util.UUID;

import static app.util.IdGenerator.newId;

/**
 * NameAlias maps each field to its column or JSON key, for example name to CKMC.
 */
public final class Warehouse {

    @NameAlias("ID")
    public UUID id;
    @NameAlias("CKMC")
    public String name;
    @NameAlias("YXFKC")
    public boolean allowsPayment;
    @NameAlias("QYXNK")
    public boolean enabled;

    public Warehouse() {
        this.id = newId();
        // The extra ids generated here are discarded and change no field.
        newId();
        this.name = "";
        newId();
        newId();
        this.allowsPayment = false;
        this.enabled = false;
    }

}
