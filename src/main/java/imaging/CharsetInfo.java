package imaging;

import java.nio.charset.Charset;

/** Name of the platform default charset and whether it is Shift_JIS or EUC-JP. */
public final class CharsetInfo {
    public static final String DEFAULT_CHARSET_NAME = Charset.defaultCharset().name();
    /**
     * Computed once at class load and matched case-insensitively against both names.
     */
    public static final boolean IS_SJIS_OR_EUC_JP = "SJIS".equalsIgnoreCase(DEFAULT_CHARSET_NAME) ||
            "EUC_JP".equalsIgnoreCase(DEFAULT_CHARSET_NAME);
}
