/*
 * Serializable record of a discovered device; the constructor also copies the MAC address and
 * friendly name into properties under MAC_ADDRESS and FRIENDLY_NAME, and toString yields only the
 * MAC address.
 */
package app.bluetooth2;

import java.io.Serializable;
import java.util.HashMap;

public final class DeviceInfo implements Serializable {

    public final String macAddress;
    public final String friendlyName;
    public HashMap properties;

    public DeviceInfo(String macAddress, String friendlyName) {
        this.macAddress = macAddress;
        this.friendlyName = friendlyName;

        properties = new HashMap();
        properties.put("MAC_ADDRESS", macAddress);
        properties.put("FRIENDLY_NAME", friendlyName);
    }

    @Override
    public final String toString() {
        return macAddress;
    }
}
