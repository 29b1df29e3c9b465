/*
 * Stand-in for the product's Base64 helper.
 */
package jcc.auth;

import java.util.Base64;

public class CBBase64 {
	public static String binaryToString(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}
}
