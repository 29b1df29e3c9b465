/*
 * Holds one row of a table keyed by task_id and eventid, with a timetag and a deltag, and moves it
 * between a JDBC ResultSet, a '|'-separated string, per-field string access and copies of itself.
 * setSchema(ResultSet, int), decode and setV fill the fields, while encode, getSchema, getDB and
 * the getV overloads read them back. getFieldName, getFieldIndex and both getFieldType overloads
 * share one column order: task_id 0, eventid 1, timetag 2, deltag 3. Read and decode failures are
 * not thrown but added to the public mErrors list and reported by a false return, so callers check
 * the boolean and then mErrors.
 */
package jcc.loglib.schema;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Objects;

import jcc.loglib.db.eventmailrelationDB;
import jcc.loglib.pubfun.FDate;
import jcc.loglib.utility.CError;
import jcc.loglib.utility.CErrors;
import jcc.loglib.utility.ChgData;
import jcc.loglib.utility.Schema;
import jcc.loglib.utility.StrTool;

/**
 * <p>ClassName: eventmailrelationSchema </p>
 * <p>Description: Schema class </p>
 */
public class eventmailrelationSchema implements Schema{

	// @Field
	/** 任务id */
	private long task_id;
	/** 要监控的事件id */
	private String eventid;
	/**
	 * Must equal the number of cases (indices 0 to 3) handled by getV(int), getFieldName and
	 * getFieldType(int).
	 */
	public static final int FIELDNUM = 4; // 数据库表的字段个数
	private static String[] PK; // 主键
	private FDate fDate = new FDate();
	/**
	 * Receives one CError for each failed setSchema(ResultSet, int) or decode call, carrying the
	 * module name, function name and exception text.
	 */
	public CErrors mErrors = new CErrors();
	/** timestamp */
	private long timetag;
	/** delflag */
	private int deltag;

	// @Constructor
	public eventmailrelationSchema() {

		// PK is static, so every construction replaces the array shared by all instances; the two
		// key names it holds are the same each time.
		PK = new String[2];

		PK[0] = "task_id";
		PK[1] = "eventid";
	}

	public String[] getPK() {
		return PK;
	}

	/**
	 * delflag
	 * 
	 * @return int
	 */
	public int getdeletag() 
	{
		return deltag;
	}

	public void setdeltag(int deltag) 
	{
		this.deltag = deltag;
	}

	/**
	 * Null or empty input leaves deltag unchanged; non-numeric text such as "x" throws
	 * NumberFormatException from the Integer constructor.
	 */
	public void setdeltag(String aDeltag) 
	{
		if (aDeltag != null && !aDeltag.equals(""))
		{
			
			deltag = new Integer(aDeltag).intValue();
		}
	}

	/**
	 * timestamp
	 * 
	 * @return long
	 */
	public long gettimetag() 
	{
		return timetag;
	}

	public void settimetag(long timetag) 
	{
		this.timetag = timetag;
	}

	public void settimetag(String atimetag) 
	{
		if (atimetag != null && !atimetag.equals(""))
		{
			
			timetag = new Long(atimetag).longValue();
		}
	}

	/**
	 * 任务id
	 * 
	 * @return long
	 */
	public long gettask_id() 
	{
		return task_id;
	}

	public void settask_id(long task_id) 
	{
		this.task_id = task_id;
	}

	/**
	 * Null or empty input leaves task_id unchanged; text that is not a long, such as "12a", throws
	 * NumberFormatException.
	 */
	public void settask_id(String atask_id) 
	{
		if (atask_id != null && !atask_id.equals(""))
		{

			task_id = new Long(atask_id).longValue();
		}
	}

	/**
	 * 要监控的事件id
	 * 
	 * @return String
	 */
	public String geteventid() 
	{
		return eventid;
	}

	public void seteventid(String eventid) 
	{
		this.eventid = eventid;
	}

	/**
	 * 数据拷贝
	 * 
	 * @param Ischema
	 *            eventmailrelationSchema
	 */
	public void setSchema(eventmailrelationSchema Ischema) 
	{
		// Copies all four fields; eventid shares the same String reference as the source.
		this.task_id = Ischema.gettask_id();
		this.eventid = Ischema.geteventid();
		this.timetag = Ischema.gettimetag();
		this.deltag = Ischema.getdeletag();
	}

	/**
	 * 数据拷贝
	 * 
	 * @param rs
	 *            ResultSet
	 * @param i
	 *            int
	 * @return boolean
	 */
	public boolean setSchema(ResultSet rs, int i) 
	{
		try 
		{
			// 利用结果集得到各个字段内容。
			this.task_id = (rs.getLong("task_id"));
			// A null eventid stays null; any other value is trimmed, so "E1  " from a padded
			// column is stored as "E1".
			if (rs.getString("eventid") == null) 
			{
				this.eventid = rs.getString("eventid");
			}
			else 
			{
				this.eventid = rs.getString("eventid").trim();
			}
			this.timetag = (rs.getLong("timetag"));
			this.deltag = (rs.getInt("deltag"));

			return true;
		}
		catch (SQLException sqle) 
		{
			// 利用CError来管理错误，详见Cerror类说明
			CError cError = new CError();
			cError.moduleName = "eventmailrelationSchema";
			cError.functionName = "setSchema";
			cError.errorMessage = sqle.toString();
			this.mErrors.addOneError(cError);

			return false;
		}
	}

	/**
	 * 返回该Schema的一个Copy
	 * 
	 * @return eventmailrelationSchema
	 *         返回包含本表值的eventmailrelationSchema类
	 */

	public eventmailrelationSchema getSchema() 
	{
		// The copy is built through setSchema(this), so any field added to the class must also be
		// copied there or the copy will miss it.
		eventmailrelationSchema aSchema = new eventmailrelationSchema();
		aSchema.setSchema(this);
		return aSchema;
	}

	/**
	 * 将获得的数据默认包含在该Schema的一个eventmailrelationDB中
	 * 
	 * @return eventmailrelationDB
	 *         返回根据本表的数据赋值得到的eventmailrelationDB
	 */
	public eventmailrelationDB getDB() 
	{
		eventmailrelationDB aDB = new eventmailrelationDB();
		aDB.setSchema(this);
		return aDB;
	}

	/**
	 * @return String
	 */
	public String encode() 
	{
		String strReturn = "";
		// 字段1
		strReturn = strReturn + ChgData.chgData(task_id) + "|";

		// 字段2 要监控的事件id
		strReturn = strReturn + StrTool.cTrim(StrTool.unicodeToGBK(eventid)) + "|";

		// 字段3
		strReturn = strReturn + ChgData.chgData(timetag) + "|";

		// 字段4
		strReturn = strReturn + ChgData.chgData(deltag) + "";
		return strReturn;
	}

	public boolean decode(String strMessage) 
	{
		try 
		{
			// 字段1
			task_id = new Long(ChgData.chgNumericStr(StrTool.getStr(strMessage, 1, "|"))).longValue();

			// 字段2 要监控的事件id
			eventid = StrTool.getStr(StrTool.GBKToUnicode(strMessage), 2, "|");

			// 字段3
			timetag = new Long(ChgData.chgNumericStr(StrTool.getStr(strMessage, 3, "|"))).longValue();

			// 字段4
			deltag = new Integer(ChgData.chgNumericStr(StrTool.getStr(strMessage, 4, "|"))).intValue();

		}
		catch (NumberFormatException ex) 
		{
			// 利用CError来管理错误，详见Cerror类说明
			CError cError = new CError();
			cError.moduleName = "eventmailrelationSchema";
			cError.functionName = "decode";
			cError.errorMessage = ex.toString();
			this.mErrors.addOneError(cError);
			
			return false;
		}
		return true;
	}

	public String getV(String FCode) 
	{
		// Unknown names leave tReturn empty and so return the text "null"; a null eventid also
		// yields "null" because String.valueOf on a null object gives that text.
		String tReturn = "";
		// 任务id
		if (FCode.equals("task_id"))
		{
			tReturn = StrTool.GBKToUnicode(
					String.valueOf(task_id));
		}
		// 要监控的事件id
		if (FCode.equals("eventid")) 
		{
			tReturn = StrTool.GBKToUnicode(
					String.valueOf(eventid));
		}
		// timestamp
		if (FCode.equals("timetag")) 
		{
			tReturn = StrTool.GBKToUnicode(
					String.valueOf(timetag));
		}
		// delflag
		if (FCode.equals("deltag")) 
		{
			tReturn = StrTool.GBKToUnicode(
					String.valueOf(deltag));
		}
		if (tReturn.equals("")) 
		{
			tReturn = "null";
		}
		return tReturn;
	}

	public boolean setV(String FCat, String FVal) 
	{
		// Unknown names pass every branch and still return true; a non-numeric value for a numeric
		// field throws NumberFormatException instead of returning false.
		if (StrTool.cTrim(FCat).equals(""))
		{

			
			return false;
		}

		// 任务id
		if (FCat.equals("task_id") && FVal != null
				&& !FVal.equals("")) 
		{
			task_id = new Long(FVal).longValue();
		}
		// 要监控的事件id
		if (FCat.equals("eventid")) 
		{
			if (FVal != null && !FVal.equals("")) 
			{
				eventid = FVal.trim();
			}
			else
			{
				eventid = null;
			}
		}
		// timestamp
		if (FCat.equals("timetag") && FVal != null
				&& !FVal.equals("")) 
		{
			timetag = new Long(FVal).longValue();
		}
		// delflag
		if (FCat.equals("deltag") && FVal != null
				&& !FVal.equals("")) 
		{
			deltag = new Integer(FVal).intValue();
		}
		return true;
	}

	public boolean equals(Object eventmailrelationS) 
	{
		// All four fields take part, not only the task_id and eventid key, so rows differing only
		// in timetag are unequal; hashCode hashes the same four fields to stay consistent.
		if (this == eventmailrelationS)
		{
			return true;
		}
		if (eventmailrelationS == null || getClass() != eventmailrelationS.getClass()) 
		{
			return false;
		}
		eventmailrelationSchema tSchema = (eventmailrelationSchema) eventmailrelationS;

		if (task_id != tSchema.gettask_id()) 
		{
			return false;
		}
		if (!Objects.equals(eventid, tSchema.geteventid())) 
		{
			return false;
		}
		if (timetag != tSchema.gettimetag()) 
		{
			return false;
		}
		if (deltag != tSchema.getdeletag()) 
		{
			return false;
		}

		return true;
	}

	public int hashCode()
	{
		return Objects.hash(task_id, eventid, timetag, deltag);
	}

	public String getV(int nFieldIndex) 
	{
		String strFieldValue = "";
		// Index order matches getFieldName and getFieldType(int); out-of-range indices, and any
		// case whose value comes out empty, return the text "null".
		switch (nFieldIndex) 
		{
		case 0:
			strFieldValue = String.valueOf(task_id);
			break;
		case 1:
			strFieldValue = StrTool.GBKToUnicode(eventid);
			break;
		case 2:
			strFieldValue = String.valueOf(timetag);
			break;
		case 3:
			strFieldValue = String.valueOf(deltag);
			break;
		default:
			strFieldValue = "";
		}

		if (strFieldValue.equals(""))
		{
			strFieldValue = "null";
		}
		return strFieldValue;
	}

	public String getFieldName(int nFieldIndex) 
	{
		String strFieldName = "";
		switch (nFieldIndex) 
		{
		case 0:
			strFieldName = "task_id";
			break;
		case 1:
			strFieldName = "eventid";
			break;
		case 2:
			strFieldName = "timetag";
			break;
		case 3:
			strFieldName = "deltag";
			break;
		default:
			strFieldName = "";
		}
		return strFieldName;
	}

	public int getFieldIndex(String strFieldName) 
	{
		// Inverse of getFieldName for indices 0 to 3; matching is case-sensitive and a null name
		// throws NullPointerException.
		if (strFieldName.equals("task_id")) {
			return 0 ;
		}
		if (strFieldName.equals("eventid")) {
			return 1 ;
		}
		if (strFieldName.equals("timetag")) {
			return 2 ;
		}
		if (strFieldName.equals("deltag")) {
			return 3 ;
		}
		return -1;
	}

	public int getFieldCount() 
	{
		return FIELDNUM;
	}

	/**
	 * Codes agree with getFieldType(int): 3 for task_id, timetag and deltag, 0 for eventid, -1 for
	 * any other name.
	 */
	public int getFieldType(String strFieldName)
	 {
		if (strFieldName.equals("task_id")) 
		{
			return 3;
		}
		if (strFieldName.equals("eventid")) 
		{
			return 0;
		}
		if (strFieldName.equals("timetag")) 
		{
			return 3;
		}
		if (strFieldName.equals("deltag")) 
		{
			return 3;
		}
		return -1;
	}

	public int getFieldType(int nFieldIndex) 
	{
		int tFieldType = -1;
		switch (nFieldIndex) 
		{
		case 0:
			tFieldType = 3;
			break;
		case 1:
			tFieldType = 0;
			break;
		case 2:
			tFieldType = 3;
			break;
		case 3:
			tFieldType = 3;
			break;
		default:
			tFieldType = -1;
		}
		return tFieldType;	
	}
}
