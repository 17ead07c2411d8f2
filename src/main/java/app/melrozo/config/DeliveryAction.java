/*
 * Enum of user type codes with a lookup from code to constant. The static block fills byEnum once,
 * after the constants exist. Looking up any code other than 608 gives null.
 */
package app.melrozo.config;

import java.util.HashMap;

/**
 * User type (column YHZCLX of the login row). This app only serves warehouse keepers (608).
 */
public enum DeliveryAction {
    WAREHOUSE_KEEPER(608);

    /** code -> constant. */
    public static HashMap<Integer, DeliveryAction> byEnum;

    public final int code;

    DeliveryAction(int code) {
        this.code = code;
    }

    static {
        byEnum = new HashMap<>();
        for (DeliveryAction action : values()) {
            byEnum.put(action.code, action);
        }
    }
}
