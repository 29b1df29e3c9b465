package jcc.loglib.utility;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Properties;

/**
 * Opens connections on the library's Derby database. Its URL is the "url" of db.properties beside
 * this class; a relative database name lies under derby.system.home.
 */
public class DBConnPool {
	private static String url;

	/**
	 * A new connection with autocommit on, or null when none can be made. The caller closes it;
	 * with autocommit off, closing commits what is pending.
	 */
	public static DBConn getConnection() {
		try {
			if (url == null) {
				Properties props = new Properties();
				try (InputStream in = DBConnPool.class.getResourceAsStream("db.properties")) {
					props.load(in);
				}
				url = props.getProperty("url");
			}
			final Connection con = DriverManager.getConnection(url);
			return (DBConn) Proxy.newProxyInstance(DBConn.class.getClassLoader(),
					new Class[] { DBConn.class }, (proxy, method, args) -> {
						try {
							// Closing keeps what the caller wrote after its last commit.
							if (method.getName().equals("close") && !con.isClosed() && !con.getAutoCommit())
								con.commit();
							return method.invoke(con, args);
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
