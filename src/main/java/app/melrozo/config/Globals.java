/*
 * Holds the logged-in session and the working selections as public static fields that pages read
 * and write directly. Values last until something overwrites them or the process ends. The session
 * fields are filled by login. Fields without an initializer, such as defaultId and the other ids,
 * stay null until then.
 */
package app.melrozo.config;

import java.math.BigDecimal;
import java.util.UUID;

/**
 * Session state of the logged-in user, filled by LoginFragment from the user row of
 * api_User2_kgUserLogin and written to XT_YH by DataHelper.saveCurrentUser.
 * Some names do not say what they hold: serverUrl is the login user name, deviceId the password,
 * appKey the user description, companyId the salesman id (ywyid), salesmanId the company id (gsid).
 */
public final class Globals {

    /** User id (yhid). */
    public static UUID defaultId;
    /** Login user name (dlyhm). */
    public static String serverUrl = "";
    /** Login password. */
    public static String deviceId = "";
    /** User description (yhms). */
    public static String appKey = "";
    /** Salesman id (ywyid). */
    public static UUID companyId;
    /** Company id (gsid). */
    public static UUID salesmanId;
    /** Company guid (companyGuid). */
    public static UUID branchId;
    /** Column xgdj: the user may see amounts and change prices. */
    public static boolean loggedIn;
    /** Column iskz: the company has opened its books. */
    public static boolean showTips;
    /** User type (YHZCLX). */
    public static DeliveryAction orderMode;
    /** AllowLookStock. */
    public static boolean autoPrint;

    /**
     * Working selections and filters shared between pages. Each starts with a non-null value, so a
     * page can read it before any other page has set it.
     */
    public static UUID storeId = new UUID(0L, 0L);
    public static UUID warehouseId = new UUID(0L, 0L);
    public static UUID orderId = new UUID(0L, 0L);
    public static UUID priceId = new UUID(0L, 0L);
    public static UUID customerId = new UUID(0L, 0L);
    public static UUID mainDeviceId = new UUID(0L, 0L);
    public static String searchText = "";
    public static String barcode = "";
    public static String remarkText = "";
    public static String defaultOrderType = "";
    public static String startDate = "";
    public static String endDate = "";
    public static int pageCode;
    public static BigDecimal discountRate = BigDecimal.ZERO;
    public static BigDecimal minAmount = BigDecimal.ZERO;
    public static LocationType locationMode = LocationType.NONE;

    /** Location mode of the user (DWFS). */
    public enum LocationType {
        /**
         * The only declared mode; it is also the starting value of locationMode.
         */
        NONE(0);

        public final int code;

        LocationType(int code) {
            this.code = code;
        }
    }

    /**
     * Returns defaultId, which stays null until login fills it.
     */
    public static UUID getCurrentUser() {
        return defaultId;
    }
}
