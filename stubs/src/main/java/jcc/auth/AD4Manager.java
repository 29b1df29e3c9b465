/*
 * Stand-in for the product's directory client in manager mode; the servers come from
 * directory.txt in the install folder.
 */
package jcc.auth;

import java.util.Vector;

public class AD4Manager {
	private static AD4Manager manager = new AD4Manager();

	public static AD4Manager getInstance() {
		return manager;
	}

	public Vector<Server_info> GetServerList(Conn_Para para) {
		return Directory.servers();
	}
}
