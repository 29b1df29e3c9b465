package jcc.loglib.utility;

/**
 * Numbers to text and back, for encode and decode.
 */
public class ChgData {
	public static String chgData(long value) {
		return String.valueOf(value);
	}

	public static String chgData(int value) {
		return String.valueOf(value);
	}

	/**
	 * Gives "0" for null, "" or "null", so that new Long(...) and new Integer(...) can parse it.
	 */
	public static String chgNumericStr(String value) {
		if (value == null || value.trim().equals("") || value.trim().equals("null")) {
			return "0";
		}
		return value.trim();
	}
}
