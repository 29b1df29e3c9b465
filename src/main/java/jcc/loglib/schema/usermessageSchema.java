/*
 * Holds one usermessage record of eleven values and moves it between four forms: typed fields, a
 * JDBC ResultSet row, a single "|"-separated string, and name- or index-based generic access. All
 * of these forms share one column order, from messageid at index 0 to deltag at index 10.
 * getV(int), getFieldName, getFieldIndex, getFieldType, encode and decode all depend on that
 * order, so reordering or adding a column means changing each of them together with FIELDNUM.
 * setSchema(ResultSet) and decode record failures in mErrors and return false instead of throwing.
 * The String-taking setters and setV let NumberFormatException escape to the caller. getDB passes
 * the record to usermessageDB.
 */
package jcc.loglib.schema;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Objects;

import jcc.loglib.db.usermessageDB;
import jcc.loglib.pubfun.FDate;
import jcc.loglib.utility.CError;
import jcc.loglib.utility.CErrors;
import jcc.loglib.utility.ChgData;
import jcc.loglib.utility.Schema;
import jcc.loglib.utility.StrTool;

/*
 * <p>ClassName: usermessageSchema </p>
 * <p>Description: usermessage类文件 </p>
 */
public class usermessageSchema implements Schema {
	// @Field
	/** messageid  */
	private long messageid;
	/** userid  */
	private String userid;
	/** fromid  */
	private String fromid;
	/** mstatus  */
	private String mstatus;
	/** remark0  */
	private String remark0;
	/** remark1  */
	private String remark1;
	/** remark2  */
	private String remark2;
	/** remark3  */
	private String remark3;
	/** remark4  */
	private String remark4;
	/** timetag  */
	private long timetag;
	/** deltag  */
	private int deltag;
	/**
	 * Must equal the number of cases handled by getV(int), getFieldName and getFieldType (indexes
	 * 0 to 10) and the number of positions read by decode (1 to 11).
	 */
	public static final int FIELDNUM = 11;// 数据库表的字段个数
	/**
	 * Static, so it is shared by every instance, and each constructor call replaces it with a new
	 * empty array.
	 */
	private static String[] PK;// 主键
	private FDate fDate = new FDate();// 处理日期

	/**
	 * Collects one CError per failed setSchema(ResultSet) or decode call, so check it after either
	 * call returns false.
	 */
	public CErrors mErrors = new CErrors();// 错误信息

	// @Constructor
	public usermessageSchema() {
		// Because PK is static, building any instance, including the copies made by getSchema,
		// resets the array that getPK returns for all instances.
		PK = new String[0];
	}

	/**
	 * <p>Title: 取得主键</p> <p>Description: 取得主键</p> @return String[]
	 */
	public String[] getPK() {
		return PK;
	}

	/**
	 * <p>Title: 取得messageid</p> <p>Description:   </p> @return long
	 */
	public long getmessageid() {
		return messageid;
	}

	/**
	 * <p>Title: 设置messageid</p> <p>Description:   </p> @param amessageid
	 */
	public void setmessageid(long amessageid) {
		messageid = amessageid;
	}

	/**
	 * <p>Title: 设置messageid</p> <p>Description:   </p> @param amessageid
	 */
	public void setmessageid(String amessageid) {
		// A null or empty string leaves the current value unchanged. A non-numeric string such as
		// "abc" throws NumberFormatException from the Long constructor.
		if (amessageid != null && !amessageid.equals("")) {
			messageid = new Long(amessageid);
		}
	}

	/**
	 * <p>Title: 取得userid</p> <p>Description:   </p> @return String
	 */
	public String getuserid() {
		return userid;
	}

	/**
	 * <p>Title: 设置userid</p> <p>Description:   </p> @param auserid
	 */
	public void setuserid(String auserid) {
		userid = auserid;
	}

	/**
	 * <p>Title: 取得fromid</p> <p>Description:   </p> @return String
	 */
	public String getfromid() {
		return fromid;
	}

	/**
	 * <p>Title: 设置fromid</p> <p>Description:   </p> @param afromid
	 */
	public void setfromid(String afromid) {
		fromid = afromid;
	}

	/**
	 * <p>Title: 取得mstatus</p> <p>Description:   </p> @return String
	 */
	public String getmstatus() {
		return mstatus;
	}

	/**
	 * <p>Title: 设置mstatus</p> <p>Description:   </p> @param amstatus
	 */
	public void setmstatus(String amstatus) {
		mstatus = amstatus;
	}

	/**
	 * <p>Title: 取得remark0</p> <p>Description:   </p> @return String
	 */
	public String getremark0() {
		return remark0;
	}

	/**
	 * <p>Title: 设置remark0</p> <p>Description:   </p> @param aremark0
	 */
	public void setremark0(String aremark0) {
		remark0 = aremark0;
	}

	/**
	 * <p>Title: 取得remark1</p> <p>Description:   </p> @return String
	 */
	public String getremark1() {
		return remark1;
	}

	/**
	 * <p>Title: 设置remark1</p> <p>Description:   </p> @param aremark1
	 */
	public void setremark1(String aremark1) {
		remark1 = aremark1;
	}

	/**
	 * <p>Title: 取得remark2</p> <p>Description:   </p> @return String
	 */
	public String getremark2() {
		return remark2;
	}

	/**
	 * <p>Title: 设置remark2</p> <p>Description:   </p> @param aremark2
	 */
	public void setremark2(String aremark2) {
		remark2 = aremark2;
	}

	/**
	 * <p>Title: 取得remark3</p> <p>Description:   </p> @return String
	 */
	public String getremark3() {
		return remark3;
	}

	/**
	 * <p>Title: 设置remark3</p> <p>Description:   </p> @param aremark3
	 */
	public void setremark3(String aremark3) {
		remark3 = aremark3;
	}

	/**
	 * <p>Title: 取得remark4</p> <p>Description:   </p> @return String
	 */
	public String getremark4() {
		return remark4;
	}

	/**
	 * <p>Title: 设置remark4</p> <p>Description:   </p> @param aremark4
	 */
	public void setremark4(String aremark4) {
		remark4 = aremark4;
	}

	/**
	 * <p>Title: 取得timetag</p> <p>Description:   </p> @return long
	 */
	public long gettimetag() {
		return timetag;
	}

	/**
	 * <p>Title: 设置timetag</p> <p>Description:   </p> @param atimetag
	 */
	public void settimetag(long atimetag) {
		timetag = atimetag;
	}

	/**
	 * <p>Title: 设置timetag</p> <p>Description:   </p> @param atimetag
	 */
	public void settimetag(String atimetag) {
		if (atimetag != null && !atimetag.equals("")) {
			timetag = new Long(atimetag);
		}
	}

	/**
	 * <p>Title: 取得deltag</p> <p>Description:   </p> @return int
	 */
	public int getdeltag() {
		return deltag;
	}

	/**
	 * <p>Title: 设置deltag</p> <p>Description:   </p> @param adeltag
	 */
	public void setdeltag(int adeltag) {
		deltag = adeltag;
	}

	/**
	 * <p>Title: 设置deltag</p> <p>Description:   </p> @param adeltag
	 */
	public void setdeltag(String adeltag) {
		if (adeltag != null && !adeltag.equals("")) {
			// Like the other String setters, "" keeps the old deltag, and "7" stores 7.
			deltag = new Integer(adeltag);
		}
	}

	/**
	 * <p>Title: 设置完整的Schema</p> <p>Description:   </p> @param ausermessageSchema
	 */
	public void setSchema(usermessageSchema ausermessageSchema) {
		// Copies all eleven values. The String fields share the same immutable instances, and
		// mErrors is not copied.
		this.messageid = ausermessageSchema.getmessageid();
		this.userid = ausermessageSchema.getuserid();
		this.fromid = ausermessageSchema.getfromid();
		this.mstatus = ausermessageSchema.getmstatus();
		this.remark0 = ausermessageSchema.getremark0();
		this.remark1 = ausermessageSchema.getremark1();
		this.remark2 = ausermessageSchema.getremark2();
		this.remark3 = ausermessageSchema.getremark3();
		this.remark4 = ausermessageSchema.getremark4();
		this.timetag = ausermessageSchema.gettimetag();
		this.deltag = ausermessageSchema.getdeltag();
	}

	/**
	 * <p>Title: 设置完整的Schema</p>
	 * <p>Description:   </p>
	 * @param rs java.sql.ResultSet
	 * @param i int
	 * @return boolean
	 */
	public boolean setSchema(ResultSet rs, int i) {
		try {
			// getLong and getInt return 0 for SQL NULL under JDBC, so a null numeric column
			// becomes 0 here and cannot be told apart from a stored 0.
			messageid = rs.getLong("messageid");
			// Each text column keeps SQL NULL as Java null and trims surrounding whitespace
			// otherwise, so a stored " u1 " becomes "u1".
			if (rs.getString("userid") == null) {
				this.userid = rs.getString("userid");
			} else {
				this.userid = rs.getString("userid").trim();
			}

			if (rs.getString("fromid") == null) {
				this.fromid = rs.getString("fromid");
			} else {
				this.fromid = rs.getString("fromid").trim();
			}

			if (rs.getString("mstatus") == null) {
				this.mstatus = rs.getString("mstatus");
			} else {
				this.mstatus = rs.getString("mstatus").trim();
			}

			if (rs.getString("remark0") == null) {
				this.remark0 = rs.getString("remark0");
			} else {
				this.remark0 = rs.getString("remark0").trim();
			}

			if (rs.getString("remark1") == null) {
				this.remark1 = rs.getString("remark1");
			} else {
				this.remark1 = rs.getString("remark1").trim();
			}

			if (rs.getString("remark2") == null) {
				this.remark2 = rs.getString("remark2");
			} else {
				this.remark2 = rs.getString("remark2").trim();
			}

			if (rs.getString("remark3") == null) {
				this.remark3 = rs.getString("remark3");
			} else {
				this.remark3 = rs.getString("remark3").trim();
			}

			if (rs.getString("remark4") == null) {
				this.remark4 = rs.getString("remark4");
			} else {
				this.remark4 = rs.getString("remark4").trim();
			}

			timetag = rs.getLong("timetag");
			deltag = rs.getInt("deltag");
			return true;
		} catch (SQLException ex) {
			// A failure part way through leaves the columns read so far already assigned. The
			// partly filled record is reported only through the false result and mErrors.
			CError tError = new CError();
			tError.moduleName = "usermessageSchema";
			tError.functionName = "setSchema";
			tError.errorMessage = ex.toString();
			mErrors.addOneError(tError);
			return false;
		}
	}

	/**
	 * <p>Title: 取得完整的Schema</p> <p>Description:   </p> @return usermessageSchema
	 */
	public usermessageSchema getSchema() {
		// The copy is a fresh instance with its own empty mErrors, so later edits to either object
		// do not affect the other's fields.
		usermessageSchema aousermessageSchema = new usermessageSchema();
		aousermessageSchema.setSchema(this);
		return aousermessageSchema;
	}

	/**
	 * <p>Title: 取得完整的DB</p>
	 * <p>Description:   </p>
	 * @return usermessageDB
	 */
	public usermessageDB getDB() {
		// The DB object receives this schema through its setSchema. Whatever it stores there
		// decides whether later changes to this record reach it.
		usermessageDB aousermessageDB = new usermessageDB();
		aousermessageDB.setSchema(this);
		return aousermessageDB;
	}

	/**
	 * <p>Title: Encode</p> <p>Description:   </p> @return String
	 */
	@SuppressWarnings("deprecation")
	public String encode() {
		String result = "";
		// Writes the eleven values in index order with ten "|" separators. decode reads them back
		// by position 1 to 11, so this order and decode's positions must change together.
		result = (ChgData.chgData(messageid) + "|"
			+ StrTool.cTrim(StrTool.unicodeToGBK(userid)) + "|"
			+ StrTool.cTrim(StrTool.unicodeToGBK(fromid)) + "|"
			+ StrTool.cTrim(StrTool.unicodeToGBK(mstatus)) + "|"
			+ StrTool.cTrim(StrTool.unicodeToGBK(remark0)) + "|"
			+ StrTool.cTrim(StrTool.unicodeToGBK(remark1)) + "|"
			+ StrTool.cTrim(StrTool.unicodeToGBK(remark2)) + "|"
			+ StrTool.cTrim(StrTool.unicodeToGBK(remark3)) + "|"
			+ StrTool.cTrim(StrTool.unicodeToGBK(remark4)) + "|"
			+ ChgData.chgData(timetag) + "|" +
			ChgData.chgData(deltag));
		return result;
	}

	/**
	 * <p>Title: Decode</p>
	 * <p>Description:   </p>
	 * @param str String
	 * @return boolean
	 */
	@SuppressWarnings("deprecation")
	public boolean decode(String str) {
		try {
			// Numeric positions go through ChgData.chgNumericStr before parsing. Text positions
			// are taken from StrTool.GBKToUnicode of the whole string, so every text field is
			// selected after that conversion.
			messageid = new Long(ChgData.chgNumericStr(StrTool.getStr(str, 1,
				"|"))).longValue();
			userid = StrTool.getStr(StrTool.GBKToUnicode(str), 2, "|");
			fromid = StrTool.getStr(StrTool.GBKToUnicode(str), 3, "|");
			mstatus = StrTool.getStr(StrTool.GBKToUnicode(str), 4, "|");
			remark0 = StrTool.getStr(StrTool.GBKToUnicode(str), 5, "|");
			remark1 = StrTool.getStr(StrTool.GBKToUnicode(str), 6, "|");
			remark2 = StrTool.getStr(StrTool.GBKToUnicode(str), 7, "|");
			remark3 = StrTool.getStr(StrTool.GBKToUnicode(str), 8, "|");
			remark4 = StrTool.getStr(StrTool.GBKToUnicode(str), 9, "|");
			// If this parse fails, messageid through remark4 have already been overwritten. The
			// catch then returns false with the record partly decoded.
			timetag = new Long(ChgData.chgNumericStr(StrTool.getStr(str, 10,
				"|"))).longValue();
			deltag = new Integer(ChgData.chgNumericStr(StrTool.getStr(str, 11,
				"|"))).intValue();
			return true;
		} catch (NumberFormatException ex) {
			// Only NumberFormatException is caught here, and any other exception from the StrTool
			// or ChgData calls reaches the caller.
			CError tError = new CError();
			tError.moduleName = "usermessageSchema";
			tError.functionName = "decode";
			tError.errorMessage = ex.toString();
			mErrors.addOneError(tError);
			return false;
		}
	}

	/**
	 * <p>Title: getV</p>
	 * <p>Description:   </p>
	 * @param strFieldName String
	 * @return String
	 */
	@SuppressWarnings("deprecation")
	public String getV(String strFieldName) {
		// Every branch is tested without an early return, so the last matching name wins. An
		// unknown name leaves strV empty and ends as "null" below.
		String strV = "";
		if (strFieldName.equals("messageid")) {
			strV = StrTool.GBKToUnicode(String.valueOf(messageid));
		}
		if (strFieldName.equals("userid")) {
			strV = StrTool.GBKToUnicode(String.valueOf(userid));
		}
		if (strFieldName.equals("fromid")) {
			strV = StrTool.GBKToUnicode(String.valueOf(fromid));
		}
		if (strFieldName.equals("mstatus")) {
			strV = StrTool.GBKToUnicode(String.valueOf(mstatus));
		}
		if (strFieldName.equals("remark0")) {
			strV = StrTool.GBKToUnicode(String.valueOf(remark0));
		}
		if (strFieldName.equals("remark1")) {
			strV = StrTool.GBKToUnicode(String.valueOf(remark1));
		}
		if (strFieldName.equals("remark2")) {
			strV = StrTool.GBKToUnicode(String.valueOf(remark2));
		}
		if (strFieldName.equals("remark3")) {
			strV = StrTool.GBKToUnicode(String.valueOf(remark3));
		}
		if (strFieldName.equals("remark4")) {
			strV = StrTool.GBKToUnicode(String.valueOf(remark4));
		}
		if (strFieldName.equals("timetag")) {
			strV = StrTool.GBKToUnicode(String.valueOf(timetag));
		}
		if (strFieldName.equals("deltag")) {
			strV = StrTool.GBKToUnicode(String.valueOf(deltag));
		}
		// Callers get the literal text "null" rather than an empty string, both for unknown names
		// and for values that convert to "".
		if (strV.equals("")) {
			strV = "null";
		}
		return strV;
	}

	/**
	 * <p>Title: getV</p>
	 * <p>Description:   </p>
	 * @param nFieldIndex int
	 * @return String
	 */
	@SuppressWarnings("deprecation")
	public String getV(int nFieldIndex) {
		String strFieldValue = "";
		// Numeric fields are turned into text directly, while text fields pass through
		// StrTool.GBKToUnicode. For example, index 10 with deltag 3 yields "3".
		switch (nFieldIndex) {
			case 0:
				strFieldValue = String.valueOf(messageid);
				break;
			case 1:
				strFieldValue = StrTool.GBKToUnicode(userid);
				break;
			case 2:
				strFieldValue = StrTool.GBKToUnicode(fromid);
				break;
			case 3:
				strFieldValue = StrTool.GBKToUnicode(mstatus);
				break;
			case 4:
				strFieldValue = StrTool.GBKToUnicode(remark0);
				break;
			case 5:
				strFieldValue = StrTool.GBKToUnicode(remark1);
				break;
			case 6:
				strFieldValue = StrTool.GBKToUnicode(remark2);
				break;
			case 7:
				strFieldValue = StrTool.GBKToUnicode(remark3);
				break;
			case 8:
				strFieldValue = StrTool.GBKToUnicode(remark4);
				break;
			case 9:
				strFieldValue = String.valueOf(timetag);
				break;
			case 10:
				strFieldValue = String.valueOf(deltag);
				break;
			default:
				strFieldValue = "";
		}
		// Indexes outside 0 to 10 reach this point as "" and are returned as "null".
		if (strFieldValue.equals("")) {
			strFieldValue = "null";
		}
		return strFieldValue;
	}

	/**
	 * <p>Title: getFieldName</p>
	 * <p>Description:   </p>
	 * @param nFieldIndex int
	 * @return String
	 */
	public String getFieldName(int nFieldIndex) {
		String strFieldName = "";
		// The inverse of getFieldIndex: getFieldName(6) is "remark2" and getFieldIndex("remark2")
		// is 6. Out-of-range indexes give "" rather than an exception.
		switch (nFieldIndex) {
			case 0:
				strFieldName = "messageid";
				break;
			case 1:
				strFieldName = "userid";
				break;
			case 2:
				strFieldName = "fromid";
				break;
			case 3:
				strFieldName = "mstatus";
				break;
			case 4:
				strFieldName = "remark0";
				break;
			case 5:
				strFieldName = "remark1";
				break;
			case 6:
				strFieldName = "remark2";
				break;
			case 7:
				strFieldName = "remark3";
				break;
			case 8:
				strFieldName = "remark4";
				break;
			case 9:
				strFieldName = "timetag";
				break;
			case 10:
				strFieldName = "deltag";
				break;
			default:
				strFieldName = "";
		}
		return strFieldName;
	}

	/**
	 * <p>Title: getFieldIndex</p>
	 * <p>Description:   </p>
	 * @param strFieldName String
	 * @return int
	 */
	public int getFieldIndex(String strFieldName) {
		// Matching is exact and case-sensitive, so "MessageId" is not recognized. A null name
		// throws NullPointerException from equals.
		if (strFieldName.equals("messageid")) {
			return 0;
		}
		if (strFieldName.equals("userid")) {
			return 1;
		}
		if (strFieldName.equals("fromid")) {
			return 2;
		}
		if (strFieldName.equals("mstatus")) {
			return 3;
		}
		if (strFieldName.equals("remark0")) {
			return 4;
		}
		if (strFieldName.equals("remark1")) {
			return 5;
		}
		if (strFieldName.equals("remark2")) {
			return 6;
		}
		if (strFieldName.equals("remark3")) {
			return 7;
		}
		if (strFieldName.equals("remark4")) {
			return 8;
		}
		if (strFieldName.equals("timetag")) {
			return 9;
		}
		if (strFieldName.equals("deltag")) {
			return 10;
		}
		// -1 marks an unknown name, the same convention getFieldType uses.
		return -1;
	}

	/**
	 * <p>Title: getFieldCount</p>
	 * <p>Description:   </p>
	 * @return int
	 */
	public int getFieldCount() {
		return FIELDNUM;
	}

	/**
	 * <p>Title: getFieldType</p>
	 * <p>Description: 0 for text fields, 3 for numeric fields, -1 if not found</p>
	 * @param nFieldIndex int
	 * @return int
	 */
	public int getFieldType(int nFieldIndex) {
		// Codes follow the class Javadoc. For example, index 0 (messageid) gives 3 and index 1
		// (userid) gives 0.
		int nFieldType = -1;
		switch (nFieldIndex) {
			case 0:
				nFieldType = 3;
				break;
			case 1:
				nFieldType = 0;
				break;
			case 2:
				nFieldType = 0;
				break;
			case 3:
				nFieldType = 0;
				break;
			case 4:
				nFieldType = 0;
				break;
			case 5:
				nFieldType = 0;
				break;
			case 6:
				nFieldType = 0;
				break;
			case 7:
				nFieldType = 0;
				break;
			case 8:
				nFieldType = 0;
				break;
			case 9:
				nFieldType = 3;
				break;
			case 10:
				nFieldType = 3;
				break;
			default:
				nFieldType = -1;
 
		}
		return nFieldType;
	}

	/**
	 * <p>Title: getFieldType</p>
	 * <p>Description: 0 for text fields, 3 for numeric fields, -1 if not found</p>
	 * @param strFieldName String
	 * @return int
	 */
	public int getFieldType(String strFieldName) {
		// Returns the same codes as getFieldType(int) at the matching index, so
		// getFieldType("timetag") equals getFieldType(9), which is 3.
		if (strFieldName.equals("messageid")) {
			return 3;
		}
		if (strFieldName.equals("userid")) {
			return 0;
		}
		if (strFieldName.equals("fromid")) {
			return 0;
		}
		if (strFieldName.equals("mstatus")) {
			return 0;
		}
		if (strFieldName.equals("remark0")) {
			return 0;
		}
		if (strFieldName.equals("remark1")) {
			return 0;
		}
		if (strFieldName.equals("remark2")) {
			return 0;
		}
		if (strFieldName.equals("remark3")) {
			return 0;
		}
		if (strFieldName.equals("remark4")) {
			return 0;
		}
		if (strFieldName.equals("timetag")) {
			return 3;
		}
		if (strFieldName.equals("deltag")) {
			return 3;
		}
		return -1;
	}

	/**
	 * <p>Title: setV</p>
	 * <p>Description:   </p>
	 * @param FCode String
	 * @param FVal String
	 * @return boolean
	 */
	public boolean setV(String FCode, String FVal) {
		// Only a field code that StrTool.cTrim reduces to "" gives false. An unrecognized but
		// non-blank code still falls through every branch and returns true without changing
		// anything.
		if (StrTool.cTrim(FCode).equals("")) {
			return false;
		}
		if (FCode.equals("messageid")) {
			// For numeric fields, a null or empty FVal leaves the old value in place, and a
			// non-numeric FVal throws NumberFormatException out of setV.
			if (FVal != null && !FVal.equals("")) {
				messageid = new Long(FVal).longValue();
			}
			;
		}
		// For text fields, a null or empty FVal clears the field to null, and other values are
		// trimmed, so "  ab " is stored as "ab".
		if (FCode.equals("userid")) {
			if (FVal != null && !FVal.equals("")) {
				userid = FVal.trim();
			} else {
				userid = null;
			}
		}
		if (FCode.equals("fromid")) {
			if (FVal != null && !FVal.equals("")) {
				fromid = FVal.trim();
			} else {
				fromid = null;
			}
		}
		if (FCode.equals("mstatus")) {
			if (FVal != null && !FVal.equals("")) {
				mstatus = FVal.trim();
			} else {
				mstatus = null;
			}
		}
		if (FCode.equals("remark0")) {
			if (FVal != null && !FVal.equals("")) {
				remark0 = FVal.trim();
			} else {
				remark0 = null;
			}
		}
		if (FCode.equals("remark1")) {
			if (FVal != null && !FVal.equals("")) {
				remark1 = FVal.trim();
			} else {
				remark1 = null;
			}
		}
		if (FCode.equals("remark2")) {
			if (FVal != null && !FVal.equals("")) {
				remark2 = FVal.trim();
			} else {
				remark2 = null;
			}
		}
		if (FCode.equals("remark3")) {
			if (FVal != null && !FVal.equals("")) {
				remark3 = FVal.trim();
			} else {
				remark3 = null;
			}
		}
		if (FCode.equals("remark4")) {
			if (FVal != null && !FVal.equals("")) {
				remark4 = FVal.trim();
			} else {
				remark4 = null;
			}
		}
		if (FCode.equals("timetag")) {
			if (FVal != null && !FVal.equals("")) {
				timetag = new Long(FVal).longValue();
			}
			;
		}
		if (FCode.equals("deltag")) {
			// For example, setV("deltag", "7") stores 7, while setV("deltag", "") keeps the
			// previous deltag.
			if (FVal != null && !FVal.equals("")) {
				deltag = new Integer(FVal).intValue();
			}
			;
		}
		return true;
	}

	/**
	 * <p>Title: equals</p> <p>Description:   </p> @param otherObject
	 * @return boolean
	 */
	public boolean equals(Object otherObject) {
		if (this == otherObject) {
			return true;
		}
		if (otherObject == null) {
			return false;
		}
		// Comparing exact classes means an instance of a subclass is never equal to a plain
		// usermessageSchema, even with identical values.
		if (getClass() != otherObject.getClass()) {
			return false;
		}
		usermessageSchema other = (usermessageSchema) otherObject;
		// All eleven fields take part, with text fields compared null-safely, so two records that
		// are both null in remark3 count as equal there.
		return
			messageid == other.getmessageid() &&
			Objects.equals(userid, other.getuserid()) &&
			Objects.equals(fromid, other.getfromid()) &&
			Objects.equals(mstatus, other.getmstatus()) &&
			Objects.equals(remark0, other.getremark0()) &&
			Objects.equals(remark1, other.getremark1()) &&
			Objects.equals(remark2, other.getremark2()) &&
			Objects.equals(remark3, other.getremark3()) &&
			Objects.equals(remark4, other.getremark4()) &&
			timetag == other.gettimetag() &&
			deltag == other.getdeltag();
	}

	public int hashCode() {
		// Hashes the same eleven fields equals compares, so equal records always produce equal
		// hash codes. Changing a field after the object is placed in a hash-based collection
		// changes its hash.
		return Objects.hash(messageid, userid, fromid, mstatus, remark0, remark1, remark2, remark3, remark4, timetag, deltag);
	}

}
