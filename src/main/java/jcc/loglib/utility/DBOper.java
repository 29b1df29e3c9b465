package jcc.loglib.utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes, deletes and counts the rows of one table. Values are bound as parameters. With a
 * connection it works on the caller's one; without, it opens and closes its own through DBConnPool.
 */
public class DBOper {
	private Connection con;
	private String mTableName;
	private boolean mflag;
	public CErrors mErrors = new CErrors();

	public DBOper(Connection tConnection, String tableName) {
		con = tConnection;
		mTableName = tableName;
		mflag = true;
	}

	public DBOper(String tableName) {
		mTableName = tableName;
		mflag = false;
	}

	/** Writes every field; a value of "null" is SQL NULL. */
	public boolean insert(Schema s) {
		List<Integer> fields = allFields(s);
		StringBuffer names = new StringBuffer();
		StringBuffer marks = new StringBuffer();
		for (int i : fields) {
			names.append(names.length() == 0 ? "" : ",").append(s.getFieldName(i));
			marks.append(marks.length() == 0 ? "?" : ",?");
		}
		return run("insert", "insert into " + mTableName + " (" + names + ") values (" + marks + ")", s, fields, false) > 0;
	}

	/** Writes every field of the row that the key names; a row without a key fails. */
	public boolean update(Schema s) {
		if (s.getPK().length == 0) {
			addError("update", mTableName + " has no key");
			return false;
		}
		List<Integer> key = SQLString.key(s);
		List<Integer> values = allFields(s);
		values.addAll(key);
		return run("update", "update " + mTableName + " " + SQLString.set(s, false) + SQLString.where(s, key, false), s, values, false) > 0;
	}

	/** Deletes by key when the key fields hold values, else by conditions. */
	public boolean deleteSQL(Schema s) {
		return remove("deleteSQL", s);
	}

	/** The same as deleteSQL. */
	public boolean delete(Schema s) {
		return remove("delete", s);
	}

	/** Counts the rows that meet the conditions; -1 on failure. */
	public int getCount(Schema s) {
		List<Integer> fields = SQLString.conditions(s);
		return run("getCount", "select count(*) from " + mTableName + SQLString.where(s, fields, false), s, fields, true);
	}

	private boolean remove(String function, Schema s) {
		List<Integer> fields = SQLString.keyOrConditions(s);
		return run(function, "delete from " + mTableName + SQLString.where(s, fields, false), s, fields, false) >= 0;
	}

	private static List<Integer> allFields(Schema s) {
		List<Integer> fields = new ArrayList<Integer>();
		for (int i = 0; i < s.getFieldCount(); i++) {
			fields.add(i);
		}
		return fields;
	}

	/** Runs sql with the values of the given fields; gives the update count or the count, -1 on failure. */
	private int run(String function, String sql, Schema s, List<Integer> values, boolean count) {
		Connection tConn = mflag ? con : DBConnPool.getConnection();
		if (tConn == null) {
			addError(function, "no connection");
			return -1;
		}
		try (PreparedStatement ps = tConn.prepareStatement(sql)) {
			for (int p = 1; p <= values.size(); p++) {
				int i = values.get(p - 1);
				String v = s.getV(i);
				if (v.equals("null")) {
					ps.setNull(p, ps.getParameterMetaData().getParameterType(p));
				} else if (s.getFieldType(i) == 3) {
					ps.setLong(p, Long.parseLong(v));
				} else {
					ps.setString(p, v);
				}
			}
			if (!count) {
				return ps.executeUpdate();
			}
			try (ResultSet rs = ps.executeQuery()) {
				rs.next();
				return rs.getInt(1);
			}
		} catch (Exception ex) {
			addError(function, ex.toString());
			return -1;
		} finally {
			if (!mflag) {
				try {
					tConn.close();
				} catch (Exception ex) {
				}
			}
		}
	}

	private void addError(String function, String message) {
		CError tError = new CError();
		tError.moduleName = "DBOper";
		tError.functionName = function;
		tError.errorMessage = message;
		mErrors.addOneError(tError);
	}
}
