/*
 * Stand-in for the product's device look-up in the directory service; the devices come from
 * directory.txt in the install folder.
 */
package jcc.auth;

import java.util.Vector;

public class Device_Util {
	private Vector<String[]> m_devices = new Vector<String[]>();

	public Device_Util(Conn_Para para) {
	}

	public void getConnect() {
		m_devices = Directory.read("device");
	}

	/** The device named by "cn=id", or null when it is unknown. */
	public Device_info getAdevinfo(String dn) {
		for (String[] d : m_devices) {
			if (dn.equals("cn=" + d[1])) {
				Device_info info = new Device_info();
				info.m_strDeviceName = d[2];
				return info;
			}
		}
		return null;
	}

	public void closeConnect() {
		m_devices = new Vector<String[]>();
	}
}
