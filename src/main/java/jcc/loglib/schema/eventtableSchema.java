/*
 * Holds one row of a table keyed by eventid, with string columns status, logflag, message and
 * remark plus numeric timetag and deltag, and moves it between a JDBC ResultSet, a '|'-separated
 * string, per-field string access and copies of itself. setSchema(ResultSet, int), decode and setV
 * fill the fields, while encode, getSchema, getDB and the getV overloads read them. getFieldName,
 * getFieldIndex and both getFieldType overloads share one column order, from eventid at 0 through
 * deltag at 6. Read and decode failures are added to the public mErrors list and reported by a
 * false return rather than thrown.
 */
package jcc.loglib.schema;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Objects;

import jcc.loglib.db.eventtableDB;
import jcc.loglib.pubfun.FDate;
import jcc.loglib.utility.CError;
import jcc.loglib.utility.CErrors;
import jcc.loglib.utility.ChgData;
import jcc.loglib.utility.Schema;
import jcc.loglib.utility.StrTool;

/**
 * <p>ClassName: eventtableSchema </p>
 * <p>Description: Schema class 表eventtable的Schema类</p>
 */
public class eventtableSchema implements Schema{

	// @Field
	/** 事件id */
	private String eventid;
	/** 事件状态 */
	private String status;
	/** 是否记录日志 */
	private String logflag;
	/** 日志信息 */
	private String message;
	/** 备注 */
	private String remark;
	/** timestamp */
	private long timetag;
	/** delflag */
	private int deltag;
	/**
	 * Must equal the number of cases (indices 0 to 6) handled by getV(int), getFieldName and
	 * getFieldType(int).
	 */
	public static final int FIELDNUM = 7; // 数据库表的字段个数
	private static String[] PK; // 主键
	private FDate fDate = new FDate();
	/**
	 * Receives one CError for each failed setSchema(ResultSet, int) or decode call, carrying the
	 * module name, function name and exception text.
	 */
	public CErrors mErrors = new CErrors();

	// @Constructor
	public eventtableSchema() {

		// PK is static, so every construction replaces the array shared by all instances; it
		// always holds the single key name eventid.
		PK = new String[1];

		PK[0] = "eventid";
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
	 * Null or empty input leaves deltag unchanged; non-numeric text throws NumberFormatException
	 * from the Integer constructor.
	 */
	public void setdeltag(String adeltag) 
	{
		if (adeltag != null && !adeltag.equals("")) 
		{
			deltag = new Integer(adeltag).intValue();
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

	/**
	 * Null or empty input leaves timetag unchanged; text that is not a long throws
	 * NumberFormatException.
	 */
	public void settimetag(String atimetag) 
	{
		if (atimetag != null && !atimetag.equals(""))
		{
			
			timetag = new Long(atimetag).longValue();
		}
	}

	/**
	 * 事件id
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
	 * 事件状态
	 * 
	 * @return String
	 */
	public String getstatus() 
	{
		return status;
	}

	public void setstatus(String status) 
	{
		this.status = status;
	}

	/**
	 * 是否记录日志
	 * 
	 * @return String
	 */
	public String getlogflag() 
	{
		return logflag;
	}

	public void setlogflag(String logflag) 
	{
		this.logflag = logflag;
	}

	/**
	 * 日志信息
	 * 
	 * @return String
	 */
	public String getmessage() 
	{
		return message;
	}

	public void setmessage(String message) 
	{
		this.message = message;
	}

	/**
	 * 备注
	 * 
	 * @return String
	 */
	public String getremark() 
	{
		return remark;
	}

	public void setremark(String remark) 
	{
		this.remark = remark;
	}

	/**
	 * 数据拷贝
	 * 
	 * @param Ischema
	 *            eventtableSchema
	 */
	public void setSchema(eventtableSchema Ischema) 
	{
		// Copies all seven fields; the five string fields share the same String references as the
		// source.
		this.eventid = Ischema.geteventid();
		this.status = Ischema.getstatus();
		this.logflag = Ischema.getlogflag();
		this.message = Ischema.getmessage();
		this.remark = Ischema.getremark();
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
			if (rs.getString("eventid") == null)
			{
				this.eventid = rs.getString("eventid");
			}
			else
			{
				this.eventid = rs.getString("eventid").trim();
			}
			if (rs.getString("status") == null) 
			{
				this.status = rs.getString("status");
			}
			else 
			{
				this.status = rs.getString("status").trim();
			}
			if (rs.getString("logflag") == null) 
			{
				this.logflag = rs.getString("logflag");
			}
			else 
			{
				this.logflag = rs.getString("logflag").trim();
			}
			if (rs.getString("message") == null)
			{
				this.message = rs.getString("message");
			}
			else 
			{
				this.message = rs.getString("message").trim();
			}
			if (rs.getString("remark") == null) 
			{
				this.remark = rs.getString("remark");
			}
			else
			{
				this.remark = rs.getString("remark").trim();
			}
			// getLong and getInt return 0 for SQL NULL, so a missing timetag or deltag becomes 0
			// rather than staying unset.
			this.timetag = (rs.getLong("timetag"));
			this.deltag = (rs.getInt("deltag"));
			return true;
		}
		catch (SQLException sqle) 
		{
			// 利用CError来管理错误，详见Cerror类说明
			CError cError = new CError();
			cError.moduleName = "eventtableSchema";
			cError.functionName = "setSchema";
			cError.errorMessage = sqle.toString();
			this.mErrors.addOneError(cError);
			return false;
		}
	}

	/**
	 * 返回该Schema的一个Copy
	 * 
	 * @return eventtableSchema
	 *         返回包含本表值的eventtableSchema类
	 */

	public eventtableSchema getSchema() 
	{
		// The copy is built through setSchema(this), so any field added to the class must also be
		// copied there or the copy will miss it.
		eventtableSchema aSchema = new eventtableSchema();
		aSchema.setSchema(this);
		return aSchema;
	}

	/**
	 * 将获得的数据默认包含在该Schema的一个eventtableDB中
	 * 
	 * @return eventtableDB
	 *         返回根据本表的数据赋值得到的eventtableDB
	 */
	public eventtableDB getDB() 
	{
		// Hands this schema to a new eventtableDB through its setSchema method and returns that
		// object.
		eventtableDB aDB = new eventtableDB();
		aDB.setSchema(this);
		return aDB;
	}

	/**
	 * @return String
	 */
	public String encode() 
	{
		String strReturn = "";
		// 字段1 事件id
		strReturn = strReturn + StrTool.cTrim(StrTool.unicodeToGBK(eventid)) + "|";

		// 字段2 事件状态
		strReturn = strReturn + StrTool.cTrim(StrTool.unicodeToGBK(status)) + "|";

		// 字段3 是否记录日志
		strReturn = strReturn + StrTool.cTrim(StrTool.unicodeToGBK(logflag)) + "|";

		// 字段4 日志信息
		strReturn = strReturn + StrTool.cTrim(StrTool.unicodeToGBK(message)) + "|";

		// 字段5 备注
		strReturn = strReturn + StrTool.cTrim(StrTool.unicodeToGBK(remark)) + "|";

		// 字段6
		strReturn = strReturn + ChgData.chgData(timetag) + "|";

		// 字段7
		strReturn = strReturn + ChgData.chgData(deltag) + "";
		return strReturn;
	}

	public boolean decode(String strMessage) 
	{
		try 
		{
			// 字段1 事件id
			eventid = StrTool.getStr(StrTool.GBKToUnicode(strMessage), 1, "|");

			// 字段2 事件状态
			status = StrTool.getStr(StrTool.GBKToUnicode(strMessage), 2, "|");

			// 字段3 是否记录日志
			logflag = StrTool.getStr(StrTool.GBKToUnicode(strMessage), 3, "|");

			// 字段4 日志信息
			message = StrTool.getStr(StrTool.GBKToUnicode(strMessage), 4, "|");

			// 字段5 备注
			remark = StrTool.getStr(StrTool.GBKToUnicode(strMessage), 5, "|");

			// 字段6
			timetag = new Long(ChgData.chgNumericStr(StrTool.getStr(strMessage, 6, "|"))).longValue();

			// 字段7
			deltag = new Integer(ChgData.chgNumericStr(StrTool.getStr(strMessage, 7, "|"))).intValue();
		}
		catch (NumberFormatException ex) 
		{
			// 利用CError来管理错误，详见Cerror类说明
			CError cError = new CError();
			cError.moduleName = "eventtableSchema";
			cError.functionName = "decode";
			cError.errorMessage = ex.toString();
			this.mErrors.addOneError(cError);
			
			return false;
		}
		return true;
	}

	public String getV(String FCode)
	{
		// Each branch compares against a different name, so at most one matches; unknown names and
		// null string fields both end up as the text "null".
		String tReturn = "";
		// 事件id
		if (FCode.equals("eventid")) 
		{
			tReturn = StrTool.GBKToUnicode(String.valueOf(eventid));
		}
		// 事件状态
		if (FCode.equals("status")) 
		{
			tReturn = StrTool.GBKToUnicode(String.valueOf(status));
		}
		// 是否记录日志
		if (FCode.equals("logflag")) 
		{
			tReturn = StrTool.GBKToUnicode(String.valueOf(logflag));
		}
		// 日志信息
		if (FCode.equals("message")) 
		{
			tReturn = StrTool.GBKToUnicode(String.valueOf(message));
		}
		// 备注
		if (FCode.equals("remark")) 
		{
			tReturn = StrTool.GBKToUnicode(String.valueOf(remark));
		}
		// timestamp
		if (FCode.equals("timetag")) 
		{
			tReturn = StrTool.GBKToUnicode(String.valueOf(timetag));
		}
		// delflag
		if (FCode.equals("deltag")) 
		{
			tReturn = StrTool.GBKToUnicode(String.valueOf(deltag));
		}
		if (tReturn.equals("")) 
		{
			tReturn = "null";
		}
		return tReturn;
	}

	public boolean setV(String FCat, String FVal)
	{
		// Unknown names pass every branch and still return true; a non-numeric timetag or deltag
		// throws NumberFormatException instead of returning false.
		if (StrTool.cTrim(FCat).equals(""))
		{

			return false;
		}

		// 事件id
		if (FCat.equals("eventid")) 
		{
			// For each string column a null or empty value sets the field to null and any other
			// value is trimmed; for timetag and deltag a null or empty value leaves the old value.
			if (FVal != null && !FVal.equals("")) 
			{
				eventid = FVal.trim();
			}
			else
			{
				eventid = null;
			}
		}
		// 事件状态
		if (FCat.equals("status")) 
		{
			if (FVal != null && !FVal.equals("")) 
			{
				status = FVal.trim();
			}
			else
			{
				status = null;
			}
		}
		// 是否记录日志
		if (FCat.equals("logflag"))
		{
			if (FVal != null && !FVal.equals("")) 
			{
				logflag = FVal.trim();
			}
			else 
			{
				logflag = null;
			}
		}
		// 日志信息
		if (FCat.equals("message")) 
		{
			if (FVal != null && !FVal.equals("")) 
			{
				message = FVal.trim();
			}
			else 
			{
				message = null;
			}
		}
		// 备注
		if (FCat.equals("remark")) 
		{
			if (FVal != null && !FVal.equals("")) 
			{
				remark = FVal.trim();
			}
			else 
			{
				remark = null;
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

	public boolean equals(Object eventtableS) 
	{
		// All seven fields take part, not only the eventid key, so two rows for the same event
		// with different status are unequal; hashCode hashes the same seven fields to stay
		// consistent.
		if (this == eventtableS)
			return true;

		if (eventtableS == null || getClass() != eventtableS.getClass()) 
		{
			return false;
		}
		eventtableSchema tSchema = (eventtableSchema) eventtableS;

		if (!Objects.equals(eventid, tSchema.geteventid())) 
		{
			return false;
		}
		if (!Objects.equals(status, tSchema.getstatus()))
		{
			return false;
		}
		if (!Objects.equals(logflag, tSchema.getlogflag())) 
		{
			return false;
		}
		if (!Objects.equals(message, tSchema.getmessage())) 
		{
			return false;
		}
		if (!Objects.equals(remark, tSchema.getremark())) 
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
		return Objects.hash(eventid, status, logflag, message, remark, timetag, deltag);
	}

	public String getV(int nFieldIndex) 
	{
		String strFieldValue = "";
		// Index order matches getFieldName and getFieldType(int); out-of-range indices, and any
		// case whose value comes out empty, return the text "null".
		switch (nFieldIndex) 
		{
		case 0:
			strFieldValue = StrTool.GBKToUnicode(eventid);
			break;
		case 1:
			strFieldValue = StrTool.GBKToUnicode(status);
			break;
		case 2:
			strFieldValue = StrTool.GBKToUnicode(logflag);
			break;
		case 3:
			strFieldValue = StrTool.GBKToUnicode(message);
			break;
		case 4:
			strFieldValue = StrTool.GBKToUnicode(remark);
			break;
		case 5:
			strFieldValue = String.valueOf(timetag);
			break;
		case 6:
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
		// Inverse of getFieldIndex: for n from 0 to 6, getFieldIndex(getFieldName(n)) returns n,
		// while other indices give an empty name here and -1 there.
		switch (nFieldIndex)
		{
		case 0:
			strFieldName = "eventid";
			break;
		case 1:
			strFieldName = "status";
			break;
		case 2:
			strFieldName = "logflag";
			break;
		case 3:
			strFieldName = "message";
			break;
		case 4:
			strFieldName = "remark";
			break;
		case 5:
			strFieldName = "timetag";
			break;
		case 6:
			strFieldName = "deltag";
			break;
		default:
			strFieldName = "";
		}
		return strFieldName;
	}

	public int getFieldIndex(String strFieldName)
	{
		// Matching is case-sensitive, so "EventID" returns -1, and a null name throws
		// NullPointerException.
		if (strFieldName.equals("eventid")) 
		{
			return 0;
		}
		if (strFieldName.equals("status")) 
		{
			return 1;
		}
		if (strFieldName.equals("logflag")) 
		{
			return 2;
		}
		if (strFieldName.equals("message")) 
		{
			return 3;
		}
		if (strFieldName.equals("remark")) 
		{
			return 4;
		}
		if (strFieldName.equals("timetag")) 
		{
			return 5;
		}
		if (strFieldName.equals("deltag")) 
		{
			return 6;
		}
		return -1;
	}

	public int getFieldCount()
	{
		return FIELDNUM;
	}

	public int getFieldType(String strFieldName)
	{
		// Codes agree with getFieldType(int): 0 for the five string columns, 3 for timetag and
		// deltag, -1 for any other name.
		if (strFieldName.equals("eventid"))
		{
			return 0;
		}
		if (strFieldName.equals("status")) 
		{
			return 0;
		}
		if (strFieldName.equals("logflag"))
		{
			return 0;
		}
		if (strFieldName.equals("message")) 
		{
			return 0;
		}
		if (strFieldName.equals("remark")) 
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
			tFieldType = 0;
			break;
		case 1:
			tFieldType = 0;
			break;
		case 2:
			tFieldType = 0;
			break;
		case 3:
			tFieldType = 0;
			break;
		case 4:
			tFieldType = 0;
			break;
		case 5:
			tFieldType = 3;
			break;
		case 6:
			tFieldType = 3;
			break;
		default:
			tFieldType = -1;
		}
		return tFieldType;	
	}
}
