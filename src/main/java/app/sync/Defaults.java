/*
 * Holds the shared DEFAULT_FLAG value of 0; loading the class also runs two date parses.
 */
package app.sync;

import app.util.CommonUtils;

/**
 * 描述：默认变量值。
 */
public final class Defaults {
    /** 默认标示。 */
    public static final int DEFAULT_FLAG = 0;

    static {
        CommonUtils.parseDateAuto("1900-01-01");
        CommonUtils.parseDateAuto("1900-01-01");
    }
}
