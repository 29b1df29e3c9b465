/*
 * Stand-in for the product's configuration API, which this repository doesn't hold. The install
 * folder comes from the system property jcc.install.dir (default: the working folder).
 */
package jcc.config.api;

import jcc.auth.Conn_Para;

public class CC1KConfigApi {
	public static class InternalConfig {
		/** the connection to the directory */
		public Conn_Para m_AuthSvrConfig = new Conn_Para();
	}

	private static InternalConfig internalConfig = new InternalConfig();

	public static String GetInstallDir() {
		return System.getProperty("jcc.install.dir", System.getProperty("user.dir"));
	}

	public static InternalConfig GetInternalConfig() {
		return internalConfig;
	}
}
