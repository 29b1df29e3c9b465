package jcc.loglib.utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the SQL text of one table from a row, with its values as SQL literals. Types: 2 is the
 * update's "set" part, 5 selects by conditions and 6 selects by key, else by conditions.
 */
public class SQLString {
	private String mTableName;
	private String mSql = "";
	private String mUpdPart = "";

	public SQLString(String tableName) {
		mTableName = tableName;
	}

	public void setSQL(int type, Schema s) {
		switch (type) {
		case 2:
			mUpdPart = set(s, true);
			mSql = "update " + mTableName + " " + mUpdPart;
			break;
		case 5:
			mSql = "select * from " + mTableName + where(s, conditions(s), true);
			break;
		case 6:
			mSql = "select * from " + mTableName + where(s, keyOrConditions(s), true);
			break;
		}
	}

	public String getSQL() {
		return mSql;
	}

	public String getUpdPart() {
		return mUpdPart;
	}

	/**
	 * The conditions: the fields that hold a value, text that is not null or empty and a number
	 * that is not 0.
	 */
	static List<Integer> conditions(Schema s) {
		List<Integer> fields = new ArrayList<Integer>();
		for (int i = 0; i < s.getFieldCount(); i++) {
			String v = s.getV(i);
			if (s.getFieldType(i) == 3 ? !v.equals("0") : !v.equals("null")) {
				fields.add(i);
			}
		}
		return fields;
	}

	/**
	 * The key fields when the row has a key and each of them holds a value, else the conditions.
	 */
	static List<Integer> keyOrConditions(Schema s) {
		List<Integer> conditions = conditions(s);
		List<Integer> key = key(s);
		return !key.isEmpty() && conditions.containsAll(key) ? key : conditions;
	}

	/** The indexes of the key fields. */
	static List<Integer> key(Schema s) {
		List<Integer> key = new ArrayList<Integer>();
		for (String name : s.getPK()) {
			key.add(s.getFieldIndex(name));
		}
		return key;
	}

	private static String literal(Schema s, int i) {
		String v = s.getV(i);
		if (v.equals("null")) {
			return "NULL";
		}
		return s.getFieldType(i) == 3 ? v : "'" + v.replace("'", "''") + "'";
	}

	/**
	 * The "set" part for every field, with the values as literals or as parameter marks.
	 */
	static String set(Schema s, boolean literals) {
		StringBuffer set = new StringBuffer();
		for (int i = 0; i < s.getFieldCount(); i++) {
			set.append(i == 0 ? "set " : ", ").append(s.getFieldName(i)).append(" = ").append(literals ? literal(s, i) : "?");
		}
		return set.toString();
	}

	/**
	 * The where part on the given fields, with their values as literals or as parameter marks.
	 */
	static String where(Schema s, List<Integer> fields, boolean literals) {
		StringBuffer where = new StringBuffer();
		for (int i : fields) {
			where.append(where.length() == 0 ? " where " : " and ").append(s.getFieldName(i)).append(" = ").append(literals ? literal(s, i) : "?");
		}
		return where.toString();
	}
}
