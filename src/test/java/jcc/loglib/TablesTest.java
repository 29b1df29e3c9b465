/*
 * Exercises the export (package*) and merge (merge*) pairs of LogInfo on each log table, the
 * firmware files kept in the upload folder, and cleanDatabase, all on the shared TestDb database.
 * exportThenMerge drives one table through an export, a row swap and two merges; its assertions
 * show that mode 1 keeps the rows already there and mode 0 replaces them with the package.
 */
package jcc.loglib;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BiPredicate;
import java.util.function.Predicate;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Export and merge of the tables, the firmware files and cleanDatabase. */
class TablesTest {
	private final LogInfo log = new LogInfo();

	@BeforeAll
	static void database() {
		TestDb.init();
	}

	/**
	 * Row 1 is exported, then replaced by row 2: merging keeps both, replacing keeps the exported
	 * row alone. A package of another table, when given, fails to import and leaves the table as it was.
	 */
	private static void exportThenMerge(String table, String key, String columns, String valuesA, String valuesB,
			Predicate<String> export, BiPredicate<String, Integer> merge, String otherPackage) throws Exception {
		// Clearing keys 1 and 2 first keeps the counts below independent of rows left by earlier
		// calls.
		TestDb.exec("delete from " + table + " where " + key + " in (1, 2)");
		TestDb.exec("insert into " + table + " (" + key + columns + ") values (1" + valuesA + ")");
		// Named after the table in HOME, so the LogRecordsTable package can be reused as a foreign
		// package for the other tables.
		String file = new File(TestDb.HOME, table + ".del").getPath();
		assertTrue(export.test(file), table);
		TestDb.exec("delete from " + table + " where " + key + " = 1");
		TestDb.exec("insert into " + table + " (" + key + columns + ") values (2" + valuesB + ")");
		// Mode 1: exported row 1 is added beside row 2, so two rows remain.
		assertTrue(merge.test(file, 1), table);
		assertEquals(2, TestDb.count(table + " where " + key + " in (1, 2)"), table);
		// Mode 0: the package replaces the rows, leaving key 1 alone.
		assertTrue(merge.test(file, 0), table);
		assertEquals("1", TestDb.value("select " + key + " from " + table + " where " + key + " in (1, 2)"), table);
		assertEquals(1, TestDb.count(table + " where " + key + " in (1, 2)"), table);
		if (otherPackage != null) {
			// The whole table is counted, showing the refused import changed no row at all.
			int rows = TestDb.count(table);
			assertFalse(merge.test(otherPackage, 0), table);
			assertEquals(rows, TestDb.count(table), table);
		}
	}

	@Test
	void exportThenMergeEachTable() throws Exception {
		exportThenMerge("LogRecordsTable", "TT", ", LogID", ", '0130000'", ", '0130001'", log::packagelog, log::mergelog, null);
		String logPackage = new File(TestDb.HOME, "LogRecordsTable.del").getPath();
		exportThenMerge("DEVICELOG", "Inserttime", ", Deviceid", ", 'A'", ", 'B'", log::packagedevicelog, log::mergedevicelog, logPackage);
		exportThenMerge("SESSIONHISTORY", "Inserttime", ", Rootid", ", 'A'", ", 'B'", log::packagesessionhistory, log::mergesessionhistory, logPackage);
		exportThenMerge("TASKMAIN", "TASKID", ", TASKTYPE", ", 400", ", 300", log::packagetask, log::mergetask, logPackage);
		// The mode 0 merge of TASKMAIN removed task 2 but kept the two rows of types 0 and 555.
		assertEquals(2, TestDb.count("TASKMAIN where tasktype in (0, 555)"), "the system tasks stay");
		exportThenMerge("APPLIANCEFILE", "FILEID", ", FILEPATH", ", 'a.bin'", ", 'b.bin'", log::packageappf, log::mergeappf, null);
		assertFalse(log.mergelog(new File(TestDb.HOME, "missing.del").getPath(), 1));
	}

	@Test
	void firmwareFiles() throws Exception {
		File upload = new File(LogInfo.getrealfilepath());
		assertEquals(new File(TestDb.INSTALL, "UPLOADFILE"), upload);
		Files.writeString(new File(upload, "fw1.bin").toPath(), "one");
		Files.writeString(new File(upload, "fw2.bin").toPath(), "two");
		TestDb.exec("delete from appliancefile");
		TestDb.exec("insert into appliancefile (fileid, filepath) values (11, 'fw1.bin')");
		TestDb.exec("insert into appliancefile (fileid, filepath, deltag) values (12, 'fw2.bin', 2)");
		TestDb.exec("insert into appliancefile (fileid) values (13)");

		// Row 12 has deltag 2 and row 13 no path, so only fw1.bin is listed; given that file's
		// quoted name, the call returns null.
		assertArrayEquals(new String[] { upload + File.separator + "fw1.bin" }, LogInfo.eportfirmwarelist(""));
		assertNull(LogInfo.eportfirmwarelist("'fw1.bin'"));

		// The zip holds fw2.bin as well, so it is not limited to the list above.
		File zip = new File(log.eportFirmware());
		assertEquals(TestDb.INSTALL, zip.getParentFile(), "the zip is made in the install folder");
		File out = new File(TestDb.HOME, "unzipped");
		try {
			// Uncompress returns 1 and removes the zip, as the asserts show; the finally deletes
			// it if an assertion fails first.
			assertEquals(1, LogInfo.Uncompress(zip.getPath(), out.getPath()));
			assertEquals("one", Files.readString(new File(out, "fw1.bin").toPath()));
			assertEquals("two", Files.readString(new File(out, "fw2.bin").toPath()));
			assertFalse(zip.exists());
		} finally {
			zip.delete();
		}

		// Only the file whose row has deltag 2 is removed.
		assertTrue(LogInfo.deleteFWFile());
		assertTrue(new File(upload, "fw1.bin").exists());
		assertFalse(new File(upload, "fw2.bin").exists(), "its row is marked deleted");
	}

	@Test
	void cleanDatabaseEmptiesTheLogTables() throws Exception {
		assertTrue(log.putlog(LogInfo.EVENT_SYSTEM_STARTSERVICE, new java.util.Vector<String>()));
		TestDb.exec("insert into taskmain (taskid, tasktype) values (4242, 400)");
		Files.writeString(new File(LogInfo.getrealfilepath(), "left.bin").toPath(), "x");

		// cleanDatabase returns 1, empties LogRecordsTable, drops the added task while keeping the
		// two system tasks and empties the upload folder; the putlog after it shows the tables
		// usable again.
		assertEquals(1, log.cleanDatabase());
		assertEquals(0, TestDb.count("LogRecordsTable"));
		assertEquals(0, TestDb.count("taskmain where taskid = 4242"));
		assertEquals(2, TestDb.count("taskmain"));
		assertEquals(0, new File(LogInfo.getrealfilepath()).list().length);
		assertTrue(log.putlog(LogInfo.EVENT_SYSTEM_STARTSERVICE, new java.util.Vector<String>()), "the tables are there again");
	}
}
