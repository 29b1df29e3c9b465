/*
 * Stand-in for the product's device entry of the directory service.
 */
package jcc.auth;

public class Device_info {
	public String m_strDeviceName;
}
