package jcc.loglib.utility;

/**
 * Text helpers of the row classes.
 */
public class StrTool {
	/**
	 * Java strings and Derby are Unicode already, so the text comes back unchanged; null gives "".
	 */
	public static String GBKToUnicode(String strOriginal) {
		return strOriginal == null ? "" : strOriginal;
	}

	public static String unicodeToGBK(String strOriginal) {
		return strOriginal == null ? "" : strOriginal;
	}

	public static String cTrim(String str) {
		return str == null ? "" : str.trim();
	}

	/**
	 * Gives the n-th piece (from 1) between delimiters. Empty pieces count; past the end it gives "".
	 */
	public static String getStr(String strMain, int intStrIndex, String strDelimiter) {
		if (strMain == null || intStrIndex < 1) {
			return "";
		}
		int start = 0;
		for (int i = 1; i < intStrIndex; i++) {
			int next = strMain.indexOf(strDelimiter, start);
			if (next < 0) {
				return "";
			}
			start = next + strDelimiter.length();
		}
		int end = strMain.indexOf(strDelimiter, start);
		return end < 0 ? strMain.substring(start) : strMain.substring(start, end);
	}
}
