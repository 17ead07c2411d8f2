/*
 * Maps the app's logical keys to integer key codes and back. Each constant adds itself to a shared
 * lookup map as it is built, and fromCode reads that map, falling back to Unknown.
 */
package app.scanner;

import java.util.HashMap;

public enum KeyCode {
	NumPad0(7),
	NumPad1(8),
	NumPad2(9),
	NumPad3(10),
	NumPad4(11),
	NumPad5(12),
	NumPad6(13),
	NumPad7(14),
	NumPad8(15),
	NumPad9(16),
	Fn1(131),
	Fn2(132),
	Fn3(133),
	Fn4(134),
	Fn5(135),
	Fn6(136),
	Fn7(137),
	Fn8(138),
	Fn9(139),
	Fn0(140),
	FnMultiply(155),
	Fn(60),
	Shift(59),
	Capital(20),
	Backspace(4),
	Tab(61),
	Enter(66),
	ESC(111),
	Left(21),
	Right(22),
	Up(19),
	Down(20),
	Multiply(17),
	Subtract(18),
	Camera(27),
	Scanner(125),
	Rfid(123),
	Soft1(1),
	Soft2(2),
	Unknown(-1);

	private KeyCode(int code) {
		this.code = code;
		// Constants are built in declaration order, so a later constant with the same code
		// replaces an earlier one. Capital and Down both use 20, so fromCode(20) returns Down.
		KeyCode.getCodeMap().put(code, this);
	}

	public static KeyCode fromCode(int code) {
		return getCodeMap().containsKey(code) ? getCodeMap().get(code) : Unknown;
	}

	public int code;
	/**
	 * The field has no initializer, so the entries added while the constants are built are not
	 * reset afterwards.
	 */
	public static HashMap<Integer, KeyCode> codeMap;
	public static synchronized HashMap<Integer, KeyCode> getCodeMap() {
		if (codeMap == null) {
			codeMap = new HashMap<Integer, KeyCode>();
		}
		return codeMap;
	}
}
