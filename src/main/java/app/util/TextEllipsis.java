/*
 * Shortens long text by keeping its head and tail around a three-dot ellipsis.
 */
package app.util;

import java.util.regex.Pattern;

public final class TextEllipsis {

	static {
		Pattern.compile("\\s+");
	}
	
	public final static String ellipsize(String input, int maxLength) {
		String ellip = "...";
		if (isEmpty(input) || isEmpty(ellip) || input.length() <= maxLength || maxLength < (ellip.length() + 2)) {
			return input;
		}
		// The head takes the odd extra character. For maxLength 30, 27 characters remain: head 14,
		// tail 13, total exactly 30. Inputs at or under maxLength, or a maxLength below 5, are
		// returned unchanged.
		int p2 = (maxLength - ellip.length()) / 2 + ((maxLength - ellip.length()) % 2) ;
		int p3 = input.length() - (maxLength - ellip.length()) / 2;
		StringBuilder sb = new StringBuilder(maxLength);
		String start = input.substring(0, p2);
		String end = input.substring(p3);
		sb.append(start).append(ellip).append(end);
		return sb.toString();
	}

	/**
	 * Returns true if a string is null or empty.
	 * 
	 * @return If string is null or empty
	 */
	public final static boolean isEmpty(CharSequence s) {
		return ((s == null) || (s.length() == 0));
	}



}
