/*
 * Input filter that caps a field's text at 500 bytes in GB18030. When the existing text plus the
 * incoming text would pass that, it shows a toast and trims the incoming text from its end, one
 * code point at a time, until the total fits.
 */
package app.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.io.UnsupportedEncodingException;

public final class LengthLimitFilter implements InputFilter {
	public final int mode;

	public LengthLimitFilter() {
		this.mode = 1;
	}

	@Override
	public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
		int currentMode = this.mode;
		try {
			String source = charSequence.toString();
			String dest = spanned.toString();
			// 按GB18030编码的字节数限制为500
			if (dest.getBytes("GB18030").length + source.getBytes("GB18030").length > 500) {
				UiHelper.toast("输入内容达到最大长度限制");
				if (currentMode == 0) {
					charSequence = new String(source.getBytes("GB18030"), 0, 500, "GB18030");
				} else {
					// More than 500 characters never fit, so the trimming starts from 500.
					String combined = source.length() > 500 ? source.substring(0, 500) : source;
					// dest still holds the span being replaced, so that span counts toward the
					// limit. For example, with dest at 490 bytes and twelve two-byte Han
					// characters typed, five remain (10 bytes).
					while (combined.length() > 0 && dest.getBytes("GB18030").length + combined.getBytes("GB18030").length > 500) {
						combined = combined.substring(0, combined.offsetByCodePoints(combined.length(), -1));
					}
					charSequence = combined;
				}
			} else if (charSequence.length() < 1 && dend - dstart >= 1) {
				charSequence = spanned.subSequence(dstart, dstart);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			charSequence = "";
		}

		return charSequence;
	}
}
