/*
 * Enum of receipt printer models, with a lookup from code to constant that the static block fills
 * once.
 */
package app.melrozo.config;

import java.util.HashMap;

/**
 * Receipt printer model, stored as code in PrivateConfig.xml (Application/Config/Printer@Value).
 * The code is also the row of the printer list (R.array.printer_names). BM9000 prints 32 columns,
 * the others 48.
 */
public enum PrinterType {
    BM9000(0),
    DDJMDYJ(1),
    T9(2),
    BanMa(3);

    /** code -> constant. */
    public static HashMap<Integer, PrinterType> byCode;

    public final int code;

    PrinterType(int code) {
        this.code = code;
    }

    static {
        // Codes run 0 to 3 in declaration order, so each code equals its ordinal.
        // AppConfig.getPrinter falls back to BM9000 when byCode has no entry.
        byCode = new HashMap<>();
        for (PrinterType type : values()) {
            byCode.put(type.code, type);
        }
    }
}
