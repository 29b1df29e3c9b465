/*
 * Holds one row of a fourteen-column message table as typed fields and moves it between several
 * forms: a JDBC result row, another instance, a "|"-separated packed string, and string access by
 * field name or index. The field order messageid, messagetitle … remark4, timetag, deltag is
 * shared by getV(int), getFieldName, getFieldType(int) and getFieldIndex as indexes 0 to 13, and
 * by encode and decode as positions 1 to 14. Failures while reading a result row or unpacking a
 * string are recorded in mErrors and reported by a false return instead of being thrown.
 */
package jcc.loglib.schema;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Objects;

import jcc.loglib.db.messagemainDB;
import jcc.loglib.pubfun.FDate;
import jcc.loglib.utility.CError;
import jcc.loglib.utility.CErrors;
import jcc.loglib.utility.ChgData;
import jcc.loglib.utility.Schema;
import jcc.loglib.utility.StrTool;

//程序名称：messagemainSchema.java
//程序功能：数据层实体
public class messagemainSchema implements Schema
{


	// @Field
	/** 编号 */
	private long messageid;
	/** 消息标题 */
	private String messagetitle;
	/** 消息内容 */
	private String messagebody;
	/** 状态 */
	private String messagestatus;
	/** 消息类型 */
	private String messagetype;
	/** 消息作者 */
	private String messageauthor;
	/** serverid */
	private String serverid;
	/** remark0 */
	private String remark0;
	/** remark1 */
	private String remark1;
	/** remark2 */
	private String remark2;
	/** remark3 */
	private String remark3;
	/** remark4 */
	private String remark4;
	/** 记录同步 */
	private long timetag;
	/** 标记 */
	private int deltag;

	// @Constructor
	public messagemainSchema()
	{
              // PK is static, so each construction replaces the one array shared by every instance
              // with a new empty array; getPK therefore returns a zero-length key list.
              PK=new String[0]; 
	}

  /** 错误信息容器 */
  public CErrors mErrors=new CErrors();
  private FDate fDate=new FDate();				// 处理日期
  /**
   * Shared by all instances because it is static; only the constructor assigns it.
   */
  private static String[] PK;
  /**
   * Returns the shared array itself, so a caller that writes into it changes what every instance
   * returns.
   */
  public String[] getPK()
  {
    return PK;
  }

/**
 * Must equal the number of cases handled by getV(int), getFieldName and getFieldType(int); with
 * 14, the valid indexes run from 0 to 13.
 */
public static final int FIELDNUM = 14;	// 数据库表的字段个数
	
	public long getmessageid()
	{
		return this.messageid;
	}

	public void setmessageid(long messageid)
	{
		this.messageid = messageid;
	}

	/**
	 * A null or empty string leaves the current value unchanged; text that is not a whole number,
	 * such as "12a", throws NumberFormatException from the Long constructor.
	 */
	public void setmessageid(String messageid)
	{
		if (messageid != null && !messageid.equals(""))
		{
			this.messageid = new Long(messageid).longValue();
		}
	}

	public String getmessagetitle()
	{
		return messagetitle;
	}

	public void setmessagetitle(String messagetitle)
	{
		this.messagetitle = messagetitle;
	}

	public String getmessagebody()
	{
		return messagebody;
	}

	public void setmessagebody(String messagebody)
	{
		this.messagebody = messagebody;
	}

	public String getmessagestatus()
	{
		return messagestatus;
	}

	public void setmessagestatus(String messagestatus)
	{
		this.messagestatus = messagestatus;
	}

	public String getmessagetype()
	{
		return messagetype;
	}

	public void setmessagetype(String messagetype)
	{
		this.messagetype = messagetype;
	}

	public String getmessageauthor()
	{
		return messageauthor;
	}

	public void setmessageauthor(String messageauthor)
	{
		this.messageauthor = messageauthor;
	}

	public String getserverid()
	{
		return serverid;
	}

	public void setserverid(String serverid)
	{
		this.serverid = serverid;
	}

	public String getremark0()
	{
		return remark0;
	}

	public void setremark0(String remark0)
	{
		this.remark0 = remark0;
	}

	public String getremark1()
	{
		return remark1;
	}

	public void setremark1(String remark1)
	{
		this.remark1 = remark1;
	}

	public String getremark2()
	{
		return remark2;
	}

	public void setremark2(String remark2)
	{
		this.remark2 = remark2;
	}

	public String getremark3()
	{
		return remark3;
	}

	public void setremark3(String remark3)
	{
		this.remark3 = remark3;
	}

	public String getremark4()
	{
		return remark4;
	}

	public void setremark4(String remark4)
	{
		this.remark4 = remark4;
	}

	public long gettimetag()
	{
		return this.timetag;
	}

	public void settimetag(long timetag)
	{
		this.timetag = timetag;
	}

	/**
	 * Same rule as the string form of setmessageid: null or "" keeps the old value, and
	 * non-numeric text throws NumberFormatException.
	 */
	public void settimetag(String timetag)
	{
		if (timetag != null && !timetag.equals(""))
		{
			this.timetag = new Long(timetag).longValue();
		}
	}

	public int getdeltag()
	{
		return this.deltag;
	}

	public void setdeltag(int deltag)
	{
		this.deltag = deltag;
	}

	/**
	 * Parsed as an int, so text outside the int range, such as "3000000000", throws
	 * NumberFormatException even though it is numeric.
	 */
	public void setdeltag(String deltag)
	{
		if (deltag != null && !deltag.equals(""))
		{
			this.deltag = new Integer(deltag).intValue();
		}
	}


	/**
	 * 使用另外一个 messagemainSchema 对象给 Schema 赋值
	 * @param: aschema messagemainSchema
	 **/
	public void setSchema(messagemainSchema aschema)
	{

		// Copies field by field from the argument; mErrors and fDate are not copied, so the target
		// keeps its own error list.
		this.messageid = aschema.getmessageid();
		this.messagetitle = aschema.getmessagetitle();
		this.messagebody = aschema.getmessagebody();
		this.messagestatus = aschema.getmessagestatus();
		this.messagetype = aschema.getmessagetype();
		this.messageauthor = aschema.getmessageauthor();
		this.serverid = aschema.getserverid();
		this.remark0 = aschema.getremark0();
		this.remark1 = aschema.getremark1();
		this.remark2 = aschema.getremark2();
		this.remark3 = aschema.getremark3();
		this.remark4 = aschema.getremark4();
		this.timetag = aschema.gettimetag();
		this.deltag = aschema.getdeltag();
	}

	/**
	 * 使用 ResultSet 当前行给Schema 赋值
	 * @param: rs ResultSet
	 * @param: i int
	 **/
	public boolean setSchema(ResultSet rs, int i)
	{
		// 开始读数

		try
		{
			// getLong follows JDBC rules and returns 0 for a SQL NULL, so a null id and an id of 0
			// read back the same.
			this.messageid = rs.getLong("messageid");

			// Each text column is fetched twice; a SQL NULL stays null, and any other value is
			// stored with leading and trailing whitespace removed, so "  abc " becomes "abc".
			if (rs.getString("messagetitle") == null)
				this.messagetitle = rs.getString("messagetitle");
			else
				this.messagetitle = rs.getString("messagetitle").trim();

			if (rs.getString("messagebody") == null)
				this.messagebody = rs.getString("messagebody");
			else
				this.messagebody = rs.getString("messagebody").trim();

			if (rs.getString("messagestatus") == null)
				this.messagestatus = rs.getString("messagestatus");
			else
				this.messagestatus = rs.getString("messagestatus").trim();

			if (rs.getString("messagetype") == null)
				this.messagetype = rs.getString("messagetype");
			else
				this.messagetype = rs.getString("messagetype").trim();

			if (rs.getString("messageauthor") == null)
				this.messageauthor = rs.getString("messageauthor");
			else
				this.messageauthor = rs.getString("messageauthor").trim();

			if (rs.getString("serverid") == null)
				this.serverid = rs.getString("serverid");
			else
				this.serverid = rs.getString("serverid").trim();

			if (rs.getString("remark0") == null)
				this.remark0 = rs.getString("remark0");
			else
				this.remark0 = rs.getString("remark0").trim();

			if (rs.getString("remark1") == null)
				this.remark1 = rs.getString("remark1");
			else
				this.remark1 = rs.getString("remark1").trim();

			if (rs.getString("remark2") == null)
				this.remark2 = rs.getString("remark2");
			else
				this.remark2 = rs.getString("remark2").trim();

			if (rs.getString("remark3") == null)
				this.remark3 = rs.getString("remark3");
			else
				this.remark3 = rs.getString("remark3").trim();

			if (rs.getString("remark4") == null)
				this.remark4 = rs.getString("remark4");
			else
				this.remark4 = rs.getString("remark4").trim();

			// As with messageid, SQL NULL in these numeric columns becomes 0 through getLong and
			// getInt.
			this.timetag = rs.getLong("timetag");
			this.deltag = rs.getInt("deltag");
		}
		catch (SQLException sqle)
		{
			// The first SQLException stops the read, so fields read before the failure keep their
			// new values and the rest keep their old ones; the error is appended to mErrors and
			// the method returns false.
			CError tError = new CError();
			tError.moduleName = "messagemainSchema";
			tError.functionName = "setSchema";
			tError.errorMessage = sqle.toString();			      mErrors.addOneError(tError);             
			return false;
		}
		return true;
	}

	/**
	  * 取得 messagemainSchema 对象<P>
	  * @return: messagemainSchema
	  **/
	public messagemainSchema getSchema()
	{
		// Builds a new instance and copies this one's fields into it, so later setter calls on the
		// result do not change this object; the copy starts with an empty mErrors.
		messagemainSchema aschema = new messagemainSchema();
		aschema.setSchema(this);
		return aschema;
	}
	
	/**
	  * 取得 messagemainDB 对象<P>
	  * @return: messagemainDB
	  **/
	public messagemainDB getDB()
	{
		// Hands this object to a new messagemainDB through its setSchema, linking the row data to
		// the database-side class.
		messagemainDB adb = new messagemainDB();
		adb.setSchema(this);
		return adb;
	}
	

	/**
	 * 数据打包
	 * @return: String 返回打包后字符串
	 **/
	public String encode()
	{
		String strReturn = "";

		// Joins the fourteen fields with "|" in index order, giving 13 separators; the string
		// fields go through unicodeToGBK and cTrim, and the numeric ones through ChgData.chgData.
		// decode reads values back by the same positions, so the two methods must keep the same
		// order.
		strReturn = ChgData.chgData(this.messageid) + "|" + StrTool.cTrim(StrTool.unicodeToGBK(this.messagetitle)) + "|" + StrTool.cTrim(StrTool.unicodeToGBK(this.messagebody)) + "|" + StrTool.cTrim(StrTool.unicodeToGBK(this.messagestatus)) + "|" + StrTool.cTrim(StrTool.unicodeToGBK(this.messagetype)) + "|" + StrTool.cTrim(StrTool.unicodeToGBK(this.messageauthor)) + "|" + StrTool.cTrim(StrTool.unicodeToGBK(this.serverid)) + "|" + StrTool.cTrim(StrTool.unicodeToGBK(this.remark0)) + "|" + StrTool.cTrim(StrTool.unicodeToGBK(this.remark1)) + "|" + StrTool.cTrim(StrTool.unicodeToGBK(this.remark2)) + "|" + StrTool.cTrim(StrTool.unicodeToGBK(this.remark3)) + "|" + StrTool.cTrim(StrTool.unicodeToGBK(this.remark4)) + "|" + ChgData.chgData(this.timetag) + "|" + ChgData.chgData(this.deltag);
		return strReturn;
	}

	/**
	 * 数据解包
	 * @param: str String 打包后字符串
	 **/
	public boolean decode(String str)
	{
		try
		{                
			// Positions are counted from 1, so messageid, index 0 elsewhere, is read from position
			// 1; the numeric text is normalised by chgNumericStr before parsing.
			this.messageid = new Long(ChgData.chgNumericStr(StrTool.getStr(str, 1, "|"))).longValue();
			// For each string field, the whole packed string is converted with GBKToUnicode before
			// the field is picked out by position, while the numeric fields are picked from the
			// unconverted string.
			this.messagetitle = StrTool.getStr(StrTool.GBKToUnicode(str), 2, "|");
			this.messagebody = StrTool.getStr(StrTool.GBKToUnicode(str), 3, "|");
			this.messagestatus = StrTool.getStr(StrTool.GBKToUnicode(str), 4, "|");
			this.messagetype = StrTool.getStr(StrTool.GBKToUnicode(str), 5, "|");
			this.messageauthor = StrTool.getStr(StrTool.GBKToUnicode(str), 6, "|");
			this.serverid = StrTool.getStr(StrTool.GBKToUnicode(str), 7, "|");
			this.remark0 = StrTool.getStr(StrTool.GBKToUnicode(str), 8, "|");
			this.remark1 = StrTool.getStr(StrTool.GBKToUnicode(str), 9, "|");
			this.remark2 = StrTool.getStr(StrTool.GBKToUnicode(str), 10, "|");
			this.remark3 = StrTool.getStr(StrTool.GBKToUnicode(str), 11, "|");
			this.remark4 = StrTool.getStr(StrTool.GBKToUnicode(str), 12, "|");
			this.timetag = new Long(ChgData.chgNumericStr(StrTool.getStr(str, 13, "|"))).longValue();
			// deltag sits at position 14, the last one written by encode, and is parsed as an int.
			this.deltag = new Integer(ChgData.chgNumericStr(StrTool.getStr(str, 14, "|"))).intValue();
		}
		catch (NumberFormatException ex)
		{
			// Only NumberFormatException is caught; fields assigned before the failing one keep
			// their new values, so a bad timetag still leaves messageid and all the text fields
			// updated.
			CError tError = new CError();
			tError.moduleName = "messagemainSchema";
			tError.functionName = "decode";
			tError.errorMessage = ex.toString();			      mErrors.addOneError(tError);             
			return false;
		}
		return true;
	}


	/**
	* 取得对应传入参数的String形式的字段值
	* @param: StrFieldName String 希望取得的字段名
	* @return: String
	*/
	public String getV(String StrFieldName)
	{  
		// Names are compared exactly, including case; a name that matches no field leaves
		// strReturn empty, which the final check turns into the text "null".
		String strReturn="";
		if( StrFieldName.equals("messageid") )
		{
			// Every branch passes its value through String.valueOf first, so a null text field
			// becomes the four-letter string "null" before GBKToUnicode sees it.
			strReturn = StrTool.GBKToUnicode(String.valueOf(this.messageid));
		}
		if (StrFieldName.equals("messagetitle"))
		{
			strReturn = StrTool.GBKToUnicode(String.valueOf(this.messagetitle));
		}
		if (StrFieldName.equals("messagebody"))
		{
			strReturn = StrTool.GBKToUnicode(String.valueOf(this.messagebody));
		}
		if (StrFieldName.equals("messagestatus"))
		{
			strReturn = StrTool.GBKToUnicode(String.valueOf(this.messagestatus));
		}
		if (StrFieldName.equals("messagetype"))
		{
			strReturn = StrTool.GBKToUnicode(String.valueOf(this.messagetype));
		}
		if (StrFieldName.equals("messageauthor"))
		{
			strReturn = StrTool.GBKToUnicode(String.valueOf(this.messageauthor));
		}
		if (StrFieldName.equals("serverid"))
		{
			strReturn = StrTool.GBKToUnicode(String.valueOf(this.serverid));
		}
		if (StrFieldName.equals("remark0"))
		{
			strReturn = StrTool.GBKToUnicode(String.valueOf(this.remark0));
		}
		if (StrFieldName.equals("remark1"))
		{
			strReturn = StrTool.GBKToUnicode(String.valueOf(this.remark1));
		}
		if (StrFieldName.equals("remark2"))
		{
			strReturn = StrTool.GBKToUnicode(String.valueOf(this.remark2));
		}
		if (StrFieldName.equals("remark3"))
		{
			strReturn = StrTool.GBKToUnicode(String.valueOf(this.remark3));
		}
		if (StrFieldName.equals("remark4"))
		{
			strReturn = StrTool.GBKToUnicode(String.valueOf(this.remark4));
		}
		if (StrFieldName.equals("timetag"))
		{
			strReturn = StrTool.GBKToUnicode(String.valueOf(this.timetag));
		}
		if (StrFieldName.equals("deltag"))
		{
			strReturn = StrTool.GBKToUnicode(String.valueOf(this.deltag));
		}
		// An empty result, whether from an unknown name or an empty converted value, is reported
		// as "null"; callers cannot tell these two cases apart.
		if( strReturn.equals(""))
		{
			strReturn = "null";
		}

		return strReturn;
	}

	/**
	* 取得Schema拥有字段值
	* 取得对应传入参数的String形式的字段值
	* @param: nFieldIndex int 希望取得的字段索引
	* @return: String
	*/
	public String getV(int nFieldIndex)
	{  
		// Uses the same index order as getFieldName; an index outside 0 to 13 reaches the default
		// case and ends up as "null".
		String strFieldValue = "";
		switch(nFieldIndex)
		{
		case 0:
			// Numeric fields are converted with String.valueOf alone, so messageid 42 gives "42";
			// only the text fields go through GBKToUnicode.
			strFieldValue = String.valueOf(messageid);
			break;
		case 1:
			// Unlike getV(String), the raw field is passed to GBKToUnicode without String.valueOf,
			// so a null field is handed to StrTool as null.
			strFieldValue = StrTool.GBKToUnicode(messagetitle);
			break;
		case 2:
			strFieldValue = StrTool.GBKToUnicode(messagebody);
			break;
		case 3:
			strFieldValue = StrTool.GBKToUnicode(messagestatus);
			break;
		case 4:
			strFieldValue = StrTool.GBKToUnicode(messagetype);
			break;
		case 5:
			strFieldValue = StrTool.GBKToUnicode(messageauthor);
			break;
		case 6:
			strFieldValue = StrTool.GBKToUnicode(serverid);
			break;
		case 7:
			strFieldValue = StrTool.GBKToUnicode(remark0);
			break;
		case 8:
			strFieldValue = StrTool.GBKToUnicode(remark1);
			break;
		case 9:
			strFieldValue = StrTool.GBKToUnicode(remark2);
			break;
		case 10:
			strFieldValue = StrTool.GBKToUnicode(remark3);
			break;
		case 11:
			strFieldValue = StrTool.GBKToUnicode(remark4);
			break;
		case 12:
			strFieldValue = String.valueOf(timetag);
			break;
		case 13:
			strFieldValue = String.valueOf(deltag);
			break;
		default:
			strFieldValue = "";
		}
		// An empty value here, including an empty text field, is returned as "null", which matches
		// the rule in getV(String).
		if( strFieldValue.equals(""))
		{
			strFieldValue = "null";
		}

		return strFieldValue;
	}


	/**
	* 取得Schema拥有字段个数
	* @return: int
	*/
	public int getFieldCount()
	{
		// Reports the constant rather than counting, so it must be changed together with the
		// switch statements when a column is added.
		return messagemainSchema.FIELDNUM;
	}
    /**
     * 取得Schema拥有字段名称
     * @return: String 返回字段名
     */
    public String getFieldName(int nIndex)
    {
        // An index outside 0 to 13 returns an empty string rather than throwing.
        String strFieldName = "";
        switch(nIndex)
        {
        case 0:
            strFieldName = "messageid";
            break;
        case 1:
            strFieldName = "messagetitle";
            break;
        case 2:
            strFieldName = "messagebody";
            break;
        case 3:
            strFieldName = "messagestatus";
            break;
        case 4:
            strFieldName = "messagetype";
            break;
        case 5:
            strFieldName = "messageauthor";
            break;
        case 6:
            strFieldName = "serverid";
            break;
        case 7:
            strFieldName = "remark0";
            break;
        case 8:
            strFieldName = "remark1";
            break;
        case 9:
            strFieldName = "remark2";
            break;
        case 10:
            strFieldName = "remark3";
            break;
        case 11:
            strFieldName = "remark4";
            break;
        case 12:
            strFieldName = "timetag";
            break;
        case 13:
            strFieldName = "deltag";
            break;
        default:
            strFieldName = "";
        }
        return strFieldName;

    }

	/**
	* 通过字段名取得字段位置
	* @param: String 字段名
	* @return: int
	*/
	public int getFieldIndex(String StrFieldName)
	{
		// The reverse of getFieldName: getFieldIndex(getFieldName(k)) is k for each k from 0 to
		// 13, and an unknown or wrongly cased name gives -1.
		if( StrFieldName.equals("messageid") )
		{
			return 0;
		}
		if( StrFieldName.equals("messagetitle") )
		{
			return 1;
		}
		if( StrFieldName.equals("messagebody") )
		{
			return 2;
		}
		if( StrFieldName.equals("messagestatus") )
		{
			return 3;
		}
		if( StrFieldName.equals("messagetype") )
		{
			return 4;
		}
		if( StrFieldName.equals("messageauthor") )
		{
			return 5;
		}
		if( StrFieldName.equals("serverid") )
		{
			return 6;
		}
		if( StrFieldName.equals("remark0") )
		{
			return 7;
		}
		if( StrFieldName.equals("remark1") )
		{
			return 8;
		}
		if( StrFieldName.equals("remark2") )
		{
			return 9;
		}
		if( StrFieldName.equals("remark3") )
		{
			return 10;
		}
		if( StrFieldName.equals("remark4") )
		{
			return 11;
		}
		if( StrFieldName.equals("timetag") )
		{
			return 12;
		}
		if( StrFieldName.equals("deltag") )
		{
			return 13;
		}
		return -1;
	}

	/**
	* 取得字段类型（3：数值，0：字符串，-1：未找到）
	* @param: String 字段名
	* @return: int
	*/
	public int getFieldType(String StrFieldName)
	{
		// messageid, timetag and deltag are the three names reported as numeric; they match the
		// two long fields and the one int field, and every other known name is text.
		if( StrFieldName.equals("messageid") ) { return 3; }
		if( StrFieldName.equals("messagetitle") ) { return 0; }
		if( StrFieldName.equals("messagebody") ) { return 0; }
		if( StrFieldName.equals("messagestatus") ) { return 0; }
		if( StrFieldName.equals("messagetype") ) { return 0; }
		if( StrFieldName.equals("messageauthor") ) { return 0; }
		if( StrFieldName.equals("serverid") ) { return 0; }
		if( StrFieldName.equals("remark0") ) { return 0; }
		if( StrFieldName.equals("remark1") ) { return 0; }
		if( StrFieldName.equals("remark2") ) { return 0; }
		if( StrFieldName.equals("remark3") ) { return 0; }
		if( StrFieldName.equals("remark4") ) { return 0; }
		if( StrFieldName.equals("timetag") ) { return 3; }
		if( StrFieldName.equals("deltag") ) { return 3; }
		return -1;
	}

	/**
	* 取得字段类型（3：数值，0：字符串，-1：未找到）
	* @param: int 字段索引
	* @return: int
	*/
	public int getFieldType(int nFieldIndex)
	{
		// Gives the same answers as getFieldType(String) for the matching index, for example 12,
		// which is timetag, gives 3.
		int nFieldType = -1;
		switch(nFieldIndex)
		{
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
			nFieldType = 0;
			break;
		case 10:
			nFieldType = 0;
			break;
		case 11:
			nFieldType = 0;
			break;
		case 12:
			nFieldType = 3;
			break;
		case 13:
			nFieldType = 3;
			break;
		default:
			nFieldType = -1;
		}
		return nFieldType;
	}

	/**
	* 按照传入参数给对应的字段赋值
	* @param: String FieldName 字段名
	* @param: String FieldValue 字段值
	* @return: boolean
	*/
	public boolean setV(String FieldName, String FieldValue)
	{
		// A null, empty or all-blank name is rejected with false before any comparison; every
		// other name, even an unknown one, falls through to the true at the end.
		if( StrTool.cTrim(FieldName).equals("") )
		{
			return false;
		}
		// For the three numeric fields, a null or empty value leaves the field unchanged, while
		// for text fields it sets the field to null.
		if( FieldName.equals("messageid") )
		{
			if( FieldValue != null && !FieldValue.equals("") )
			{
				// Non-numeric text is not caught here, so setV("messageid", "x") throws
				// NumberFormatException instead of returning false.
				this.messageid = new Long(FieldValue).longValue();
			}
		}
		// Text values are stored trimmed, so "  hi " becomes "hi"; a value of only spaces is not
		// empty, so it is stored as an empty string rather than null.
		if (FieldName.equals("messagetitle"))
		{
			if( FieldValue != null && !FieldValue.equals("") )
			{
				this.messagetitle = FieldValue.trim();
			}
			else
				this.messagetitle = null;
		}
		if (FieldName.equals("messagebody"))
		{
			if( FieldValue != null && !FieldValue.equals("") )
			{
				this.messagebody = FieldValue.trim();
			}
			else
				this.messagebody = null;
		}
		if (FieldName.equals("messagestatus"))
		{
			if( FieldValue != null && !FieldValue.equals("") )
			{
				this.messagestatus = FieldValue.trim();
			}
			else
				this.messagestatus = null;
		}
		if (FieldName.equals("messagetype"))
		{
			if( FieldValue != null && !FieldValue.equals("") )
			{
				this.messagetype = FieldValue.trim();
			}
			else
				this.messagetype = null;
		}
		if (FieldName.equals("messageauthor"))
		{
			if( FieldValue != null && !FieldValue.equals("") )
			{
				this.messageauthor = FieldValue.trim();
			}
			else
				this.messageauthor = null;
		}
		if (FieldName.equals("serverid"))
		{
			if( FieldValue != null && !FieldValue.equals("") )
			{
				this.serverid = FieldValue.trim();
			}
			else
				this.serverid = null;
		}
		if (FieldName.equals("remark0"))
		{
			if( FieldValue != null && !FieldValue.equals("") )
			{
				this.remark0 = FieldValue.trim();
			}
			else
				this.remark0 = null;
		}
		if (FieldName.equals("remark1"))
		{
			if( FieldValue != null && !FieldValue.equals("") )
			{
				this.remark1 = FieldValue.trim();
			}
			else
				this.remark1 = null;
		}
		if (FieldName.equals("remark2"))
		{
			if( FieldValue != null && !FieldValue.equals("") )
			{
				this.remark2 = FieldValue.trim();
			}
			else
				this.remark2 = null;
		}
		if (FieldName.equals("remark3"))
		{
			if( FieldValue != null && !FieldValue.equals("") )
			{
				this.remark3 = FieldValue.trim();
			}
			else
				this.remark3 = null;
		}
		if (FieldName.equals("remark4"))
		{
			if( FieldValue != null && !FieldValue.equals("") )
			{
				this.remark4 = FieldValue.trim();
			}
			else
				this.remark4 = null;
		}
		// timetag follows the messageid rule: text is parsed with the Long constructor, and an
		// empty value keeps the current number.
		if( FieldName.equals("timetag") )
		{
			if( FieldValue != null && !FieldValue.equals("") )
			{
				this.timetag = new Long(FieldValue).longValue();
			}
		}
		if( FieldName.equals("deltag") )
		{
			if( FieldValue != null && !FieldValue.equals("") )
			{
				this.deltag = new Integer(FieldValue).intValue();
			}
		}

		// Returns true whenever the name was not blank, whether or not it matched a field.
		return true;
	}

        /**
         * Compares all fourteen row fields and nothing else, so two objects holding the same row
         * are equal even if their mErrors lists differ.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            // Uses getClass rather than instanceof, so an instance of a subclass is never equal to
            // a plain messagemainSchema.
            if (getClass() != obj.getClass()) {
                return false;
            }
            final messagemainSchema other = (messagemainSchema) obj;
            // The primitive fields are compared with != and the text fields with Objects.equals,
            // which treats two nulls as equal.
            if (this.messageid != other.getmessageid()) {
                return false;
            }
            if (!Objects.equals(this.messagetitle, other.getmessagetitle())) {
                return false;
            }
            if (!Objects.equals(this.messagebody, other.getmessagebody())) {
                return false;
            }
            if (!Objects.equals(this.messagestatus, other.getmessagestatus())) {
                return false;
            }
            if (!Objects.equals(this.messagetype, other.getmessagetype())) {
                return false;
            }
            if (!Objects.equals(this.messageauthor, other.getmessageauthor())) {
                return false;
            }
            if (!Objects.equals(this.serverid, other.getserverid())) {
                return false;
            }
            if (!Objects.equals(this.remark0, other.getremark0())) {
                return false;
            }
            if (!Objects.equals(this.remark1, other.getremark1())) {
                return false;
            }
            if (!Objects.equals(this.remark2, other.getremark2())) {
                return false;
            }
            if (!Objects.equals(this.remark3, other.getremark3())) {
                return false;
            }
            if (!Objects.equals(this.remark4, other.getremark4())) {
                return false;
            }
            if (this.timetag != other.gettimetag()) {
                return false;
            }
            if (this.deltag != other.getdeltag()) {
                return false;
            }
            return true;
        }

        /**
         * Hashes the same fourteen fields that equals compares, so equal objects always get the
         * same hash; the primitive fields are boxed for Objects.hash.
         */
        public int hashCode() {
            return Objects.hash(messageid, messagetitle, messagebody, messagestatus, messagetype, messageauthor, serverid, remark0, remark1, remark2, remark3, remark4, timetag, deltag);
        }
		
	
}
