package jcc.loglib.vdb;

import java.sql.Connection;

import jcc.loglib.db.eventtableDB;
import jcc.loglib.vschema.eventtableSet;

/**
 * Writes a set of eventtable rows on the caller's connection.
 */
public class eventtableDBSet {
	private Connection con;
	private eventtableSet mSet = new eventtableSet();

	public eventtableDBSet(Connection tConnection) {
		con = tConnection;
	}

	public void set(eventtableSet aSet) {
		mSet = aSet;
	}

	/** Writes every row; false as soon as one fails. */
	public boolean insert() {
		eventtableDB tDB = new eventtableDB(con);
		for (int i = 1; i <= mSet.size(); i++) {
			tDB.setSchema(mSet.get(i));
			if (!tDB.insert()) {
				return false;
			}
		}
		return true;
	}
}
