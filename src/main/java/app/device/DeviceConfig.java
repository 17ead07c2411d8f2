package app.device;

import android.os.SystemProperties;

import iData95.serial.barcode;

public final class DeviceConfig {
    public static boolean triggered;
    public barcode scanner = new barcode();
    public int model = 0;

    /**
     * Reads the device code system property once per instance and maps it to a numeric model
     * from 1 to 4.
     */
    public DeviceConfig() {
        int type;
        String code = SystemProperties.get("persist.idata.device.code", "");
        // Unknown or missing device codes fall through to type 1, so model is never left at 0
        // after construction.
        if (code.equals("ZH188V100")) {
            type = 1;
        } else if (code.equals("BW189V100")) {
            type = 2;
        } else if (code.equals("SF186V100")) {
            type = 3;
        } else if (code.equals("KB188V100")) {
            type = 4;
        } else {
            type = 1;
        }
        model = type;
    }
}
