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
					String combined = source + dest;
					charSequence = new String(combined.getBytes("GB18030"), 0, 500, "GB18030");
				}
			} else if (charSequence.length() < 1 && dend - dstart >= 1) {
				charSequence = spanned.subSequence(dstart, dend - 1);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			charSequence = "";
		}

		return charSequence;
	}
}
