/*
 * Stand-in for the product's server entry of the directory service.
 */
package jcc.auth;

public class Server_info {
	private String m_name;
	private String m_id;
	/** 0: the primary server */
	private int m_type;

	public Server_info(String name, String id, int type) {
		m_name = name;
		m_id = id;
		m_type = type;
	}

	public String getName() {
		return m_name;
	}

	public String getID() {
		return m_id;
	}

	public int getType() {
		return m_type;
	}
}
