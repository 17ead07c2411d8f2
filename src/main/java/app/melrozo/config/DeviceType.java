/*
 * Enum of handheld models, each with a stored code, plus a lookup from code back to constant.
 * AppConfig.getDevice uses deviceTypes and treats a null lookup as Unsupported.
 */
package app.melrozo.config;

import java.util.HashMap;

/**
 * Handheld model, stored as code in PrivateConfig.xml (Application/Config/Device@Type). The ordinal
 * picks the scanner driver in LoginFragment.
 */
public enum DeviceType {
    AndroidPhone(1),
    IData(2),
    S300(3),
    Unsupported(4),
    XiaoBang(5),
    H900(6),
    I6310(7);

    /** code -> constant. */
    public static HashMap<Integer, DeviceType> deviceTypes;
    /** code -> constant. */
    public static HashMap<Integer, DeviceType> codeMap;

    public final int code;

    DeviceType(int code) {
        this.code = code;
    }

    static {
        deviceTypes = new HashMap<>();
        for (DeviceType type : values()) {
            deviceTypes.put(type.code, type);
        }
        // codeMap is the same map object as deviceTypes, not a copy, so the two names always show
        // the same entries.
        codeMap = deviceTypes;
    }
}
