/*
 * Stand-in for the product's directory client in servlet mode. This server is the first one that
 * directory.txt in the install folder lists, or an empty entry when it lists none.
 */
package jcc.auth;

import java.util.Vector;

public class AD4Servlet {
	private static AD4Servlet servlet = new AD4Servlet();

	public static AD4Servlet getInstance() {
		return servlet;
	}

	public Server_info getThisSrv() {
		Vector<Server_info> servers = Directory.servers();
		return servers.isEmpty() ? new Server_info("", "", 0) : servers.get(0);
	}
}
