/*
 * Stand-in for the product's web texts: the English bundle jcc.webutil.messages with the texts
 * that UtilProperties.verifysmburl shows.
 */
package jcc.webutil;

import java.util.Locale;
import java.util.ResourceBundle;

public class ccauI18n {
	public static ResourceBundle getResourceBundle() {
		return ResourceBundle.getBundle("jcc.webutil.messages", Locale.ENGLISH);
	}
}
