/*
 * Static converters from loosely typed values to booleans, dates, decimals, UUIDs and ints, and
 * back to strings. Null or empty input mostly yields a default (false, now, zero, nil) instead of
 * throwing.
 */
package app.util;

import java.math.BigDecimal;
import java.util.Date;
import java.util.UUID;
import java.util.regex.Pattern;

public final class ConvertUtils {
	public static final UUID uuidNil;
	public static BigDecimal decimalZero;

	static {
		Pattern.compile("^[0-9]+$");
		Pattern.compile("^[+-]?[0-9]+$");
		Pattern.compile("^[0-9]+[.]?[0-9]*$");
		Pattern.compile("^[+-]?[0-9]+[.]?[0-9]*$");
		Pattern.compile("^[\\w-]+@[\\w-]+\\.(com|net|org|edu|mil|tv|biz|info|cn)$");
		Pattern.compile("[\u4e00-\u9fa5]");
		uuidNil = UUID.fromString("00000000-0000-0000-0000-000000000000");
		UUID.fromString("FFFFFFFF-FFFF-FFFF-FFFF-FFFFFFFFFFFF");
		new Date(1900, 1, 1);
		new Date(1753, 1, 1);
		new Date(9999, 1, 1);
		decimalZero = new BigDecimal("0");
	}

	public static boolean toBoolean(Object value) {
		if (value == null) {
			return false;
		}
		if (value.toString().equals("1") ||
				value.toString().toLowerCase().equals("true")) {
			return true;
		}
		// Any other value ends as false: a String that reaches parseBoolean is never "true" by
		// then, and a non-String fails the cast, which is caught.
		boolean result = false;
		try {
			result = Boolean.parseBoolean((String) value);
		} catch (Exception ignored) {
		}
		return result;
	}

	public static Date toDate(Object value) {
		Date date = new Date();
		if (value == null || value.toString().length() == 0) {
			return date;
		} else if (value instanceof Date) {
			return (Date) value;
		} else {
			return CommonUtils.parseDateAuto(value.toString());
		}
	}

	public static BigDecimal toDecimal(Object value) {
		BigDecimal dec = decimalZero;
		if (value == null || value.toString().length() == 0) {
			return dec;
		} else if (value instanceof BigDecimal) {
			return (BigDecimal) value;
		} else if (".".equals(value.toString())) {
			// A lone decimal point, as typed on the way to a number, counts as zero.
			return dec;
		} else {
			// Non-numeric text throws NumberFormatException.
			return new BigDecimal(value.toString());
		}
	}

	public static UUID toUuid(String uuid) {
		// Expects a non-null string; an empty string or the nil UUID gets a newly generated id
		// instead.
		return uuid.length() == 0 || uuidNil.toString().equals(uuid) ? IdGenerator.newId() : UUID.fromString(uuid);
	}

	public static UUID toUuidOrNil(String uuid) {
		return uuid == null || uuid.length() == 0 ? uuidNil : UUID.fromString(uuid);
	}

	public static int toInt(Object value) {
		int result;
		if (value == null || value.toString().length() == 0) {
			result = 0;
		} else if (value instanceof Integer) {
			result = (int) value;
		} else {
			// Drops everything from the first dot on, so decimals truncate: "12.9" gives 12,
			// "-3.7" gives -3 and ".5" gives 0; other non-numeric text throws
			// NumberFormatException.
			String s = value.toString().replaceAll("\\..*", "");
			result = s.equals("") ? 0 : Integer.parseInt(s);
		}
		return result;
	}

	public static String booleanToString(boolean value) {
		return value ? "1" : "0";
	}

	public static String decimalToString(BigDecimal decimal) {
		// Zero at any scale gives an empty string; other values are rounded to eight decimals and
		// lose trailing zeros, so 1.50 gives "1.5" and 100 gives "100".
		return decimal.compareTo(BigDecimal.ZERO) == 0 ? "" : decimal.setScale(8, 4).stripTrailingZeros().toPlainString();
	}
}
