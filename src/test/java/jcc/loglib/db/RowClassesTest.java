/*
 * Exercises each row class on the tables that initDatabase creates. A row object serves as record
 * and as filter: the fields set on it act as conditions for query, getCount, getInfo, delete and
 * deleteSQL, while plain update needs the key fields and update(String) takes a WHERE text.
 * executeQuery(sql, start, count) and query(start, count) return up to count rows beginning at the
 * 1-based row start, and sets are read with get from 1. The last tests check that statements get
 * closed and that encode and decode round-trip a schema.
 */
package jcc.loglib.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jcc.loglib.TestDb;
import jcc.loglib.schema.DevicelogSchema;
import jcc.loglib.schema.eventtableSchema;
import jcc.loglib.utility.DBConnPool;
import jcc.loglib.vschema.eventtableSet;

/** Each row class through its own methods, on the tables that initDatabase creates. */
class RowClassesTest {
	@BeforeAll
	static void database() {
		TestDb.init();
	}

	@Test
	void eventtableByKeyWithQuotedText() throws Exception {
		eventtableDB row = new eventtableDB();
		row.seteventid("9930001");
		row.setstatus("01");
		row.setlogflag("02");
		row.setmessage("It's a test");
		assertTrue(row.insert());
		// A second insert with the same eventid fails, so a taken key is reported as false.
		assertFalse(row.insert(), "the key is taken");

		eventtableDB read = new eventtableDB();
		read.seteventid("9930001");
		assertTrue(read.getInfo());
		assertEquals("It's a test", read.getmessage());
		// Only message is set, so query and getCount filter on it; the apostrophe must survive
		// quoting both when written and when matched.
		eventtableDB byText = new eventtableDB();
		byText.setmessage("It's a test");
		assertEquals(1, byText.query().size());
		assertEquals(1, byText.getCount());

		// Rows 2 to 4 of the ordered table, so the page's first element is row 2 of the full set.
		eventtableSet page = new eventtableDB().executeQuery("select * from eventtable order by eventid", 2, 3);
		eventtableSet all = new eventtableDB().executeQuery("select * from eventtable order by eventid");
		assertEquals(3, page.size());
		assertEquals(all.get(2).geteventid(), page.get(1).geteventid());
		// No filter, rows 4 and 5: a size of 2 means eventtable holds at least five rows.
		assertEquals(2, new eventtableDB().query(4, 2).size());

		row.setmessage("changed");
		assertTrue(row.update());
		assertEquals("changed", TestDb.value("select message from eventtable where eventid = '9930001'"));
		// The filter still holds the old text, so the updated row no longer matches.
		assertEquals(0, byText.getCount());

		assertTrue(row.deleteSQL());
		assertFalse(read.getInfo(), "gone");
	}

	@Test
	void eventmailrelationOnCallersConnection() throws Exception {
		try (Connection c = DBConnPool.getConnection()) {
			// The row object works on the caller's connection, which the try closes at the end.
			eventmailrelationDB row = new eventmailrelationDB(c);
			row.settask_id(77);
			row.seteventid("0130000");
			assertTrue(row.insert());
			row.seteventid("0130001");
			assertTrue(row.insert());

			eventmailrelationDB byTask = new eventmailrelationDB(c);
			byTask.settask_id(77);
			assertEquals(2, byTask.getCount());
			assertEquals(2, byTask.query().size());
			// Two rows match; starting at row 2 leaves one, though five were asked for.
			assertEquals(1, byTask.query(2, 5).size());
			assertEquals("0130001", byTask.executeQuery("select * from eventmailrelation where task_id = 77 order by eventid", 2, 1).get(1).geteventid());

			row.settimetag(123);
			// Plain update keys on task_id and eventid, so only the 0130001 row gets timetag 123.
			assertTrue(row.update());
			eventmailrelationDB read = new eventmailrelationDB(c);
			read.settask_id(77);
			read.seteventid("0130001");
			assertTrue(read.getInfo());
			assertEquals(123, read.gettimetag());
			row.seteventid("0130002");
			// The WHERE text picks the other row, which is rewritten from row's fields: eventid
			// 0130002 and timetag 123, giving two rows with 123.
			assertTrue(row.update("task_id = 77 and eventid = '0130000'"));
			assertEquals(2, TestDb.count("eventmailrelation where timetag = 123"));

			// delete removes the one row matching task 77 and eventid 0130002; deleteSQL on byTask
			// then clears the rest by task_id alone.
			assertTrue(row.delete());
			assertEquals(1, byTask.getCount());
			assertTrue(byTask.deleteSQL());
			assertEquals(0, byTask.getCount());
		}
	}

	@Test
	void systemconfigAndMessageconfigByThreePartKey() throws Exception {
		systemconfigDB sys = new systemconfigDB();
		sys.setvname("testname");
		sys.setvtype("String");
		sys.setmodel("log");
		sys.setvalue1("one");
		assertTrue(sys.insert());
		// Plain update works here because vname, vtype and model, the three key parts, are all
		// set.
		sys.setvalue1("two");
		assertTrue(sys.update());
		systemconfigDB read = new systemconfigDB();
		read.setvname("testname");
		read.setvtype("String");
		read.setmodel("log");
		assertTrue(read.getInfo());
		assertEquals("two", read.getvalue1());
		// value2 was never set; it is stored as NULL and read back as null.
		assertNull(read.getvalue2(), "an empty field is written as NULL");
		// Comparing two getSchema results checks that equals copes with a null column.
		assertEquals(read.getSchema(), read.getSchema(), "rows with a NULL column");
		assertEquals(1, read.getCount());
		assertEquals(1, new systemconfigDB().executeQuery("select * from systemconfig where model = 'log' order by vname", 2, 1).size());
		// An empty value1 is written as NULL by the conditional update, as the count shows.
		read.setvalue1("");
		assertTrue(read.update("vname = 'testname'"));
		assertEquals(1, TestDb.count("systemconfig where vname = 'testname' and value1 is null"));
		assertTrue(read.deleteSQL());
		assertEquals(0, read.getCount());

		messageconfigDB msg = new messageconfigDB();
		msg.setvname("banner");
		msg.setvtype("String");
		msg.setmodel("web");
		msg.setvalue1("hello");
		assertTrue(msg.insert());
		msg.setvalue2("world");
		assertTrue(msg.update());
		messageconfigDB byModel = new messageconfigDB();
		byModel.setmodel("web");
		// byModel filters only on model; its first row carries the value2 written by msg.update.
		assertEquals("world", byModel.query().get(1).getvalue2());
		assertEquals(1, byModel.query(1, 1).size());
		assertEquals(1, new messageconfigDB().executeQuery("select * from messageconfig", 1, 5).size());
		assertTrue(byModel.getInfo());
		assertTrue(msg.update("model = 'web'"));
		assertEquals(1, byModel.getCount());
		assertTrue(byModel.delete());
		assertEquals(0, byModel.getCount());
	}

	@Test
	void messagesWithoutKeyGoByConditions() throws Exception {
		messagemainDB main = new messagemainDB();
		main.setmessageid(501);
		main.setmessagetitle("Title");
		main.setmessagestatus("sent");
		assertTrue(main.insert());
		main.setmessageid(502);
		assertTrue(main.insert());
		// Plain update returns false for messagemain, so changes go through update(String).
		assertFalse(main.update(), "no key names a row");

		messagemainDB sent = new messagemainDB();
		sent.setmessagestatus("sent");
		assertEquals(2, sent.getCount());
		assertEquals(2, sent.query().size());
		assertEquals(1, sent.query(2, 1).size());
		assertEquals(502, sent.executeQuery("select * from messagemain order by messageid", 2, 1).get(1).getmessageid());
		messagemainDB one = new messagemainDB();
		one.setmessageid(501);
		assertTrue(one.getInfo());
		assertEquals("Title", one.getmessagetitle());
		// Two equal schemas must hash alike, so the set keeps only one.
		assertEquals(1, new HashSet<Object>(Arrays.asList(one.getSchema(), one.getSchema())).size(), "equal rows hash alike");
		main.setmessagetitle("New title");
		assertTrue(main.update("messageid = 502"));
		assertEquals("New title", TestDb.value("select messagetitle from messagemain where messageid = 502"));
		// deleteSQL on the messageid filter removes 501 only; delete on the status filter then
		// clears 502.
		assertTrue(one.deleteSQL());
		assertEquals(1, sent.getCount());
		assertTrue(sent.delete());
		assertEquals(0, TestDb.count("messagemain"));

		usermessageDB user = new usermessageDB();
		user.setmessageid(501);
		user.setuserid("alice");
		user.setmstatus("unread");
		assertTrue(user.insert());
		user.setuserid("bob");
		assertTrue(user.insert());
		// usermessage likewise refuses a plain update.
		assertFalse(user.update());
		usermessageDB unread = new usermessageDB();
		unread.setmstatus("unread");
		assertEquals(2, unread.getCount());
		assertEquals(2, unread.query().size());
		// Two unread rows; starting at row 2 leaves one.
		assertEquals(1, unread.query(2, 3).size());
		assertEquals("bob", unread.executeQuery("select * from usermessage order by userid", 2, 1).get(1).getuserid());
		user.setmstatus("read");
		// Only the second user's row turns read, so one unread row remains.
		assertTrue(user.update("userid = 'bob'"));
		assertEquals(1, unread.getCount());
		usermessageDB bob = new usermessageDB();
		bob.setuserid("bob");
		assertTrue(bob.getInfo());
		assertEquals("read", bob.getmstatus());
		assertEquals(1, new HashSet<Object>(Arrays.asList(bob.getSchema(), bob.getSchema())).size(), "equal rows hash alike");
		assertTrue(bob.deleteSQL());
		assertTrue(unread.delete());
		assertEquals(0, TestDb.count("usermessage"));
	}

	@Test
	void devicelogRowsAndStepQuery() throws Exception {
		TestDb.exec("delete from devicelog");
		// Three rows for one device, inserttime 1001 to 1003 and ports P1 to P3.
		for (int i = 1; i <= 3; i++) {
			DevicelogDB row = new DevicelogDB();
			row.setInserttime(1000 + i);
			row.setDeviceid("DEV");
			row.setPortid("P" + i);
			row.setDatetime("2026-01-02 03:04:05");
			row.setLogstring("line " + i);
			assertTrue(row.insert());
		}
		DevicelogDB dev = new DevicelogDB();
		dev.setDeviceid("DEV");
		assertEquals(3, dev.getCount());
		assertTrue(dev.getInfo());
		// Clearing portid gives a schema with a null column for the equality check below.
		dev.setPortid(null);
		assertEquals(dev.getSchema(), dev.getSchema(), "rows with a NULL column");
		// Three rows; starting at row 2 leaves two.
		assertEquals(2, new DevicelogDB().executeQuery("select * from devicelog order by inserttime", 2, 5).size());
		// Descending order puts inserttime 1003, port P3, at row 1.
		assertEquals("P3", new DevicelogDB().executeQuery("select * from devicelog order by inserttime desc").get(1).getPortid());
		assertFalse(dev.update());
		DevicelogDB edit = new DevicelogDB();
		edit.setInserttime(1002);
		edit.setDeviceid("DEV");
		edit.setPortid("P2");
		edit.setLogstring("edited");
		assertTrue(edit.update("inserttime = 1002"));
		assertEquals("edited", TestDb.value("select logstring from devicelog where inserttime = 1002"));

		DevicelogDB step = new DevicelogDB();
		// executeQuery_Allstart opens a ResultSet that executeQuery_Allgetonerecord reads one row
		// per call until it returns null; executeQuery_Allstop is then called with the same
		// ResultSet.
		ResultSet rs = step.executeQuery_Allstart("select * from devicelog order by inserttime");
		int n = 0;
		DevicelogSchema r;
		while ((r = step.executeQuery_Allgetonerecord(rs)) != null)
			assertEquals(1000 + ++n, r.getInserttime());
		step.executeQuery_Allstop(rs);
		assertEquals(3, n);

		DevicelogDB second = new DevicelogDB();
		second.setPortid("P2");
		// A filter on port alone removes only the P2 row.
		assertTrue(second.deleteSQL());
		DevicelogDB rest = new DevicelogDB();
		rest.setDeviceid("DEV");
		assertEquals(2, rest.getCount());
		assertTrue(rest.delete());
		assertEquals(0, TestDb.count("devicelog"));
	}

	@Test
	void conditionalUpdateClosesItsStatement() throws Exception {
		List<Statement> made = new ArrayList<Statement>();
		// tracking records every Statement made on the connection; the loop at the end asserts
		// each one is closed, including those of updates that matched no row.
		try (Connection c = TestDb.tracking(DBConnPool.getConnection(), made)) {
			eventtableDB event = new eventtableDB(c);
			event.seteventid("9930002");
			event.setstatus("01");
			event.setlogflag("02");
			assertTrue(event.insert());
			assertTrue(event.update("eventid = '9930002'"));
			assertTrue(event.deleteSQL());
			assertFalse(event.update("eventid = '9930002'"));
			// "1 = 0" matches no row, so update(String) returns false for each row class.
			assertFalse(new eventmailrelationDB(c).update("1 = 0"));
			assertFalse(new messageconfigDB(c).update("1 = 0"));
			assertFalse(new messagemainDB(c).update("1 = 0"));
			assertFalse(new systemconfigDB(c).update("1 = 0"));
			assertFalse(new DevicelogDB(c).update("1 = 0"));
			for (Statement s : made)
				assertTrue(s.isClosed());
		}
	}

	@Test
	void encodeDecodeRoundTrip() {
		eventtableSchema row = new eventtableSchema();
		row.seteventid("0130000");
		row.setstatus("01");
		row.setlogflag("01");
		row.setmessage("Service started");
		row.setremark("");
		row.settimetag(42);
		row.setdeltag(1);
		eventtableSchema copy = new eventtableSchema();
		// decode accepts what encode produced and the copy equals the original, empty remark
		// included; getV reads a field by column name.
		assertTrue(copy.decode(row.encode()));
		assertEquals(row, copy);
		assertEquals("Service started", copy.getV("message"));
	}
}
