/*
 * Stand-in for the product's server tree of the directory service; the servers come from
 * directory.txt in the install folder.
 */
package jcc.auth;

import java.util.Vector;

public class Server_Tree {
	private Vector<Server_info> m_servers = new Vector<Server_info>();

	public Server_Tree(Conn_Para para) {
	}

	public void EnumServerContainer() {
		m_servers = Directory.servers();
	}

	/** The server with this id, or null when it is unknown. */
	public Server_info findServ(String id) {
		for (Server_info s : m_servers)
			if (s.getID().equals(id))
				return s;
		return null;
	}
}
