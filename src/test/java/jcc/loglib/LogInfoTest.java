/*
 * Exercises LogInfo against the shared test database that TestDb prepares once. It covers table
 * creation, audit, trap, device and session logs, retention by record count and by age, and forced
 * messages. It also covers task scheduling, the replication marker in systemconfig, and the time,
 * address and name helpers. Every test shares the same data, so tests that change systemconfig or
 * add fixture rows restore them in finally.
 */
package jcc.loglib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Base64;
import java.util.GregorianCalendar;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jcc.loglib.schema.TaskMainSchema;

class LogInfoTest {
	@BeforeAll
	static void database() {
		// Runs once before all tests and prepares the database they all read and write.
		TestDb.init();
	}

	static Vector<String> params(String... values) {
		return new Vector<String>(Arrays.asList(values));
	}

	@Test
	void initDatabaseOnEmptyDatabase() throws Exception {
		// A separate in-memory Derby database, so creating tables from nothing leaves the shared
		// one untouched.
		try (Connection c = DriverManager.getConnection("jdbc:derby:memory:fresh;create=true")) {
			int events = ResourceBundle.getBundle("jcc.loglib.event").keySet().size();
			assertEquals(events, new LogInfo().initDatabase(c));
			assertEquals(-1, new LogInfo().initDatabase(c), "the tables are there already, and stay as they are");
			// One query reads four counts through subselects on Derby's one-row sysibm.sysdummy1:
			// enabled events (logflag '01'), systemconfig rows, the tasks of types 0 and 555, and
			// three tables expected to be empty.
			ResultSet rs = c.createStatement().executeQuery("select (select count(*) from eventtable where logflag = '01'),"
					+ " (select count(*) from systemconfig), (select count(*) from taskmain where tasktype in (0, 555)),"
					+ " (select count(*) from messageconfig) + (select count(*) from TTM) + (select count(*) from LRT) from sysibm.sysdummy1");
			rs.next();
			assertEquals(events, rs.getInt(1));
			assertEquals(18, rs.getInt(2));
			assertEquals(2, rs.getInt(3));
			assertEquals(0, rs.getInt(4));
		}
	}

	@Test
	void putlogWritesOnlyEnabledEventsWithTheirParameterCount() throws Exception {
		TestDb.exec("delete from LogRecordsTable");
		LogInfo log = new LogInfo();
		// One parameter, matching the single placeholder that BundlesTest lists for 0530010.
		assertTrue(log.putlog(LogInfo.EVENT_SYSTASK_ADDTASK_NEW, "alice", "ws-7", params("555")));
		// The concatenated row expects LogID, severity 3, category 05, the parameters, and the
		// user in ResveredStr03. After them come the client in ResveredStr01, then the server ID
		// and name that getServerID and getServername also give.
		assertEquals("0530010|3|05|555|alice|ws-7|S01|Log server one", TestDb.value(
				"select LogID || '|' || Serverity || '|' || Category || '|' || ParametersList || '|' || ResveredStr03 || '|'"
						+ " || ResveredStr01 || '|' || SvrIDStr || '|' || ResveredStr02 from LogRecordsTable"));

		// STARTSERVICE takes no parameters, so one extra makes putlog return false and write
		// nothing.
		assertFalse(log.putlog(LogInfo.EVENT_SYSTEM_STARTSERVICE, params("one too many")));
		// Setting logflag to '02' makes putlog refuse event 0130001; the finally puts '01' back
		// for later tests.
		TestDb.exec("update eventtable set logflag = '02' where eventid = '0130001'");
		try {
			assertFalse(log.putlog(LogInfo.EVENT_SYSTEM_STOPSERVICE, params()));
		} finally {
			TestDb.exec("update eventtable set logflag = '01' where eventid = '0130001'");
		}
		// Only the first putlog wrote a row.
		assertEquals(1, TestDb.count("LogRecordsTable"));
	}

	@Test
	void trapDeviceAndSessionLogs() throws Exception {
		LogInfo log = new LogInfo();
		assertTrue(log.puttraplog(LogInfo.EVENT_DEVTRAP_WARNING, params("fan failure"), 3, 4));
		assertEquals("fan failure", TestDb.value("select ParametersList from LogRecordsTable where LogID = '0720001'"));

		TestDb.exec("delete from devicelog");
		// UTF-16LE bytes behind the FF FE byte order mark; the stored Logstring must be the text
		// without the mark.
		byte[] text = "h\u00e9".getBytes(StandardCharsets.UTF_16LE);
		byte[] marked = new byte[text.length + 2];
		marked[0] = (byte) 0xFF;
		marked[1] = (byte) 0xFE;
		System.arraycopy(text, 0, marked, 2, text.length);
		assertEquals(1, log.putdevicelog("D100", "D100", 77, marked, 255, 255));
		// The test expects an empty Portid when the port equals the device ID, and 77 in
		// Devicelogtime.
		assertEquals("h\u00e9||77", TestDb.value("select Logstring || '|' || Portid || '|' || Devicelogtime from devicelog"));

		TestDb.exec("delete from sessionhistory");
		assertEquals(1, log.putsessionhistory("R1", "D1", 100, "abc".getBytes(), (byte) 0));
		assertEquals(Base64.getEncoder().encodeToString("abc".getBytes()) + "|D1",
				TestDb.value("select Logstring || '|' || DID from sessionhistory"));
		// Session bytes are stored as Base64 text; an empty array is refused with -1.
		assertEquals(-1, log.putsessionhistory("R1", "D1", 100, new byte[0], (byte) 0));

		// 2500 bytes ending in a different byte, so reassembling the rows in Inserttime order must
		// give back the whole file, tail included.
		byte[] data = new byte[2500];
		Arrays.fill(data, (byte) 'x');
		data[2499] = 'y';
		File file = new File(TestDb.HOME, "session.bin");
		Files.write(file.toPath(), data);
		LogInfo.genTestData(file.getPath());
		StringBuffer chunks = new StringBuffer();
		try (Connection c = jcc.loglib.utility.DBConnPool.getConnection();
				ResultSet r = c.createStatement().executeQuery("select Logstring from sessionhistory where Rootid = '0133000300000000' order by Inserttime")) {
			while (r.next())
				chunks.append(new String(Base64.getDecoder().decode(r.getString(1))));
		}
		assertEquals(new String(data), chunks.toString());
	}

	@Test
	void retentionByRecords() throws Exception {
		TestDb.exec("delete from sessionhistory");
		// A limit of two records: four inserts must leave only the newest two; the finally
		// restores 10000.
		TestDb.exec("update systemconfig set value1 = '2' where vname = 'recordslimit' and model = 'sessionhistory'");
		try {
			LogInfo log = new LogInfo();
			for (byte i = 0; i < 4; i++)
				log.putsessionhistory("R1", "D1", 100, new byte[] { i }, i);
			assertEquals(2, TestDb.count("sessionhistory"));
			// The newest surviving row holds byte 3, so the oldest rows were the ones removed.
			assertEquals(Base64.getEncoder().encodeToString(new byte[] { 3 }),
					TestDb.value("select Logstring from sessionhistory order by Inserttime desc"));
			// With the table at its limit, deleteSessionhistory has nothing to remove and returns
			// -1.
			assertEquals(-1, LogInfo.deleteSessionhistory(), "nothing over the limit");
		} finally {
			TestDb.exec("update systemconfig set value1 = '10000' where vname = 'recordslimit' and model = 'sessionhistory'");
		}
	}

	@Test
	void retentionByPeriod() throws Exception {
		long now = System.currentTimeMillis();
		long day = 24L * 3600 * 1000;
		TestDb.exec("delete from LogRecordsTable");
		TestDb.exec("delete from sessionhistory");
		// Times are stored as milliseconds times 10000 (plus 128 in sessionhistory); this row is
		// five days old.
		TestDb.exec("insert into LogRecordsTable (TT, LogID) values (" + (now - 5 * day) * 10000 + ", '0130000')");
		TestDb.exec("insert into sessionhistory (Inserttime, Rootid) values (" + ((now - 5 * day) * 10000 + 128) + ", 'old')");
		TestDb.exec("insert into sessionhistory (Inserttime, Rootid) values (" + ((now - 60000) * 10000 + 128) + ", 'recent')");
		// With limittype 'period' and daylimit 1, each write removes rows older than a day: the
		// five-day-old rows go and the one-minute-old session row stays.
		TestDb.exec("update systemconfig set value1 = 'period' where vname = 'limittype'");
		TestDb.exec("update systemconfig set value1 = '1' where vname = 'daylimit'");
		try {
			LogInfo log = new LogInfo();
			assertTrue(log.putlog(LogInfo.EVENT_SYSTEM_STARTSERVICE, params()));
			// The old row is gone, so the single row left is the new one.
			assertEquals(1, TestDb.count("LogRecordsTable"));
			assertEquals(1, log.putsessionhistory("R1", "D1", 100, "new".getBytes(), (byte) 0));
			assertEquals(0, TestDb.count("sessionhistory where Rootid = 'old'"));
			assertEquals(1, TestDb.count("sessionhistory where Rootid = 'recent'"));
		} finally {
			TestDb.exec("update systemconfig set value1 = 'records' where vname = 'limittype'");
			TestDb.exec("update systemconfig set value1 = '7' where vname = 'daylimit'");
		}
	}

	@Test
	void forcedMessageForUserAndGroups() throws Exception {
		TestDb.exec("delete from usermessage");
		TestDb.exec("insert into messagemain (messageid, messagetype, messagestatus, timetag) values (900, 'forcing', 'sent', 1)");
		TestDb.exec("insert into messagemain (messageid, messagetype, messagestatus, timetag) values (901, 'forcing', 'sent', 2)");
		TestDb.exec("insert into usermessage (messageid, userid, mstatus) values (900, 'alice', 'unread')");
		// The second message goes to a group, marked by remark0 'group'; its name holds a quote to
		// exercise SQL escaping.
		TestDb.exec("insert into usermessage (messageid, userid, mstatus, remark0) values (901, 'it''s ops', 'unread', 'group')");
		try {
			assertEquals("900", LogInfo.getMessageID("alice", ""));
			assertEquals("", LogInfo.getMessageID("bob", ""));
			// Groups arrive as a ready SQL list of quoted, escaped names; the unquoted name on the
			// next line matches nothing.
			assertEquals("901", LogInfo.getMessageID("bob", "'dev', 'it''s ops'"));
			assertEquals("", LogInfo.getMessageID("bob", "it's ops"));
		} finally {
			TestDb.exec("delete from usermessage");
			TestDb.exec("delete from messagemain where messageid in (900, 901)");
		}
	}

	@Test
	void nextTaskTime() {
		TaskMainSchema task = new TaskMainSchema();
		task.setscheduletype(2);
		task.setperiods(2);
		task.setmultiple(3);
		long now = 1_000_000_000_000L;
		// Scheduletype 2 with periods 2 (hours) and multiple 3 steps three hours at a time: 3, 6,
		// 9 and 12 hours, and 12 is the first past the 10-hour mark.
		assertEquals(now + 12 * 3600_000L, LogInfo.getnexttime(task, now, 0, now + 10 * 3600_000L));

		task.setscheduletype(5);
		task.setmultiple(1);
		task.setoffset(15);
		GregorianCalendar start = new GregorianCalendar(2026, 0, 20, 8, 0);
		GregorianCalendar next = new GregorianCalendar();
		// Monthly with offset 15: starting on the 20th at 08:00, the next run is the 15th of the
		// following month at 08:00.
		next.setTimeInMillis(LogInfo.getnexttime(task, start.getTimeInMillis(), 0, start.getTimeInMillis() + 1));
		assertEquals("2026-02-15 08:00:00", LogInfo.getDate(next));

		task.setscheduletype(1);
		// Scheduletype 1 is not stepped, and getnexttime gives 0.
		assertEquals(0, LogInfo.getnexttime(task, now, 0, now + 1), "a schedule that does not advance");
	}

	@Test
	void replicationMarkerIsFinishedByItsLogs() throws Exception {
		// setSyncDatabaseTime writes the SYNCDB row with vtype 'wait' and value2 222.
		LogInfo.setSyncDatabaseTime(222);
		assertEquals("wait|222", TestDb.value("select vtype || '|' || value2 from systemconfig where vname = 'SYNCDB'"));
		String before = TestDb.value("select value1 from systemconfig where vname = 'SYNCDB'");
		// A replication result log sets vtype to 'finish'; after this failure the test expects
		// value2 to hold the earlier value1.
		new LogInfo().putlog(LogInfo.EVENT_SYSTASK_REPLIDATAFAIL, params());
		assertEquals("finish|" + before, TestDb.value("select vtype || '|' || value2 from systemconfig where vname = 'SYNCDB'"));
		LogInfo.setSyncDatabaseTime(333);
		new LogInfo().putlog(LogInfo.EVENT_SYSTASK_REPLIDATASUCC, params());
		// After the success log value2 holds 333, the time set just before.
		assertEquals("finish|333", TestDb.value("select vtype || '|' || value2 from systemconfig where vname = 'SYNCDB'"));
		assertEquals("records", LogInfo.getSysConfig("limittype", "String", "log"));
		// An unknown key gives "".
		assertEquals("", LogInfo.getSysConfig("nosuch", "String", "log"));
	}

	@Test
	void timeAndAddressChecks() {
		// Noon UTC is 21:00 in Tokyo, nine hours ahead; the input uses slashes and the output
		// dashes.
		assertEquals("2026-01-15 21:00:00", LogInfo.getDateString("2026/01/15 12:00:00", TimeZone.getTimeZone("UTC"), TimeZone.getTimeZone("Asia/Tokyo")));
		assertTrue(LogInfo.ValidateSendTo("a@x.com;b.c@y.org"));
		// Every ';'-separated address must pass, so one bad entry fails the whole list.
		assertFalse(LogInfo.ValidateSendTo("a@x.com;bad"));
		assertTrue(LogInfo.isIPV6Format("2001:0db8:85a3:0000:0000:8a2e:0370:7334"));
		assertTrue(LogInfo.isIPV6Format("fe80::1"));
		// The test expects "::1" to be rejected while "fe80::1" passes, and an IPv4 address or ""
		// to fail.
		assertFalse(LogInfo.isIPV6Format("::1"));
		assertFalse(LogInfo.isIPV6Format("127.0.0.1"));
		assertFalse(LogInfo.isIPV6Format(""));
	}

	@Test
	void directoryLookUps() {
		assertEquals("Rack console", LogInfo.getDeviceName("D100"));
		// An unknown ID comes back as its own name.
		assertEquals("D999", LogInfo.getDeviceName("D999"));
		assertEquals("Backup server", LogInfo.getServerName("S02"));
		assertEquals("S999", LogInfo.getServerName("S999"));
		LogInfo log = new LogInfo();
		assertEquals("S01", log.getServerID());
		assertEquals("Log server one", log.getServername());
		log.setHttpServerIP("0.0.0.0:8080");
		assertEquals(log.mServerIP, log.getServerIP());
		log.setHttpServerIP("web.example");
		assertEquals("web.example", log.getServerIP());
	}

	@Test
	void mainAppendsSummaryLine() throws Exception {
		// File(user.dir, name) places this relative name under the working directory; the finally
		// deletes it.
		File out = new File(System.getProperty("user.dir"), "D:\\SampleUser_Share\\1116-2132\\apc2132_1.0.062_011_test.csf");
		try {
			LogInfo.main(new String[0]);
			// main must put the summary header at the start of the file.
			assertTrue(Files.readString(out.toPath()).startsWith("[SUMMARY-BEGIN: "));
		} finally {
			out.delete();
		}
	}
}
