package jcc.loglib;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;

import jcc.loglib.utility.DBConnPool;

/**
 * The tests' Derby database and install folder, in a temp folder, set up once by initDatabase.
 * The directory file lists two servers and one device.
 */
public final class TestDb {
	public static final File HOME;
	public static final File INSTALL;

	static {
		try {
			HOME = Files.createTempDirectory("loglib").toFile();
			INSTALL = new File(HOME, "install");
			INSTALL.mkdirs();
			System.setProperty("derby.system.home", HOME.getPath());
			System.setProperty("jcc.install.dir", INSTALL.getPath());
			Files.writeString(new File(INSTALL, "directory.txt").toPath(),
					"server|S01|Log server one|0\nserver|S02|Backup server|1\ndevice|D100|Rack console\n");
			try (Connection c = DBConnPool.getConnection()) {
				if (new LogInfo().initDatabase(c) < 1)
					throw new IllegalStateException("initDatabase failed");
			}
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public static void init() {
	}

	public static void exec(String sql) throws Exception {
		try (Connection c = DBConnPool.getConnection(); Statement s = c.createStatement()) {
			s.execute(sql);
		}
	}

	/** The first column of the first row, as text; null when there is no row. */
	public static String value(String sql) throws Exception {
		try (Connection c = DBConnPool.getConnection(); Statement s = c.createStatement(); ResultSet rs = s.executeQuery(sql)) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	public static int count(String sql) throws Exception {
		return Integer.parseInt(value("select count(*) from " + sql));
	}

	/** The connection c, keeping in made every statement made on it. */
	public static Connection tracking(Connection c, List<Statement> made) {
		return (Connection) Proxy.newProxyInstance(TestDb.class.getClassLoader(), new Class<?>[] { Connection.class }, (proxy, method, args) -> {
			try {
				Object result = method.invoke(c, args);
				if (result instanceof Statement)
					made.add((Statement) result);
				return result;
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		});
	}
}
