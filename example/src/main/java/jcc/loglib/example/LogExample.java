/*
 * Runs the library end to end on a throwaway Derby database. It points derby.system.home and
 * jcc.install.dir at a new temp folder and has LogInfo create the tables. It adds one EmailTask
 * row, links it to one event, and optionally points the SMTP and syslog clients at local ports. It
 * then writes logs through LogInfo and prints what landed in LogRecordsTable and Devicelog.
 */
package jcc.loglib.example;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import jcc.loglib.LogInfo;
import jcc.loglib.SyslogClient;
import jcc.loglib.db.eventmailrelationDB;
import jcc.loglib.mail.SMTPClient;
import jcc.loglib.utility.DBConnPool;

/**
 * Sets up a log database in a temp folder, maps one e-mail task to an event, writes two audit
 * logs and one device log, and prints the rows. Arguments: [SMTP port [syslog port]] on this
 * machine; mail and syslog stay off without them.
 */
public class LogExample {
	public static void main(String[] args) throws Exception {
		File home = Files.createTempDirectory("loglib-example").toFile();
		// Both properties are set before the first DBConnPool connection, so a relative database
		// name from db.properties resolves inside the temp folder.
		System.setProperty("derby.system.home", home.getPath());
		System.setProperty("jcc.install.dir", home.getPath());
		try (Connection c = DBConnPool.getConnection()) {
			// LogInfoTest expects initDatabase to return the event count on an empty database and
			// -1 once the tables exist.
			System.out.println("events: " + new LogInfo().initDatabase(c));
			PreparedStatement task = c.prepareStatement("insert into EmailTask (task_id, subject, mailfrom, mailto, status, messagetype) values (?, ?, ?, ?, ?, ?)");
			// The order follows the six columns of the insert above; task_id 1 is the row the
			// relation below points at.
			Object[] values = { 1L, "Log alert", "loglib@example.com", "admin@example.com", "01", "02" };
			for (int i = 0; i < values.length; i++)
				task.setObject(i + 1, values[i]);
			task.executeUpdate();
			eventmailrelationDB relation = new eventmailrelationDB(c);
			relation.settask_id(1);
			relation.seteventid(LogInfo.EVENT_SYSTASK_ADDTASK_NEW);
			relation.insert();
		}
		// Without arguments the port falls back to 25; a non-numeric args[0] makes parseInt throw
		// before any log is written.
		SMTPClient.getInstance().init(args.length > 0 ? "localhost" : "", false, "", "", args.length > 0 ? Integer.parseInt(args[0]) : 25, 0, "loglib@example.com");
		if (args.length > 1)
			SyslogClient.getSyslogServer().init("localhost", Integer.parseInt(args[1]), true, 1, 1);

		LogInfo log = new LogInfo();
		log.putlog(LogInfo.EVENT_SYSTEM_STARTSERVICE, new Vector<String>());
		Vector<String> params = new Vector<String>();
		params.add("0");
		log.putlog(LogInfo.EVENT_SYSTASK_ADDTASK_NEW, "admin", "console", params);
		log.putdevicelog("D100", "P1", 0, "port 1 link up".getBytes(), 255, 255);

		try (Connection c = DBConnPool.getConnection()) {
			ResultSet rs = c.createStatement().executeQuery("select LogID, ParametersList, ResveredStr03 from LogRecordsTable order by TT");
			while (rs.next())
				System.out.println("log " + rs.getString(1) + " parameters=" + rs.getString(2) + " user=" + rs.getString(3));
			rs = c.createStatement().executeQuery("select Deviceid, Portid, Logstring from Devicelog");
			while (rs.next())
				System.out.println("devicelog " + rs.getString(1) + "/" + rs.getString(2) + ": " + rs.getString(3));
		}
		// Waits two seconds only when a port was given, before System.exit ends the JVM and every
		// thread still running.
		Thread.sleep(args.length > 0 ? 2000 : 0);
		System.exit(0);
	}
}
