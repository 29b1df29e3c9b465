package jcc.loglib.schema;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Objects;

import jcc.loglib.db.messageconfigDB;
import jcc.loglib.pubfun.FDate;
import jcc.loglib.utility.CError;
import jcc.loglib.utility.CErrors;
import jcc.loglib.utility.Schema;
import jcc.loglib.utility.StrTool;

/*
 * <p>ClassName: messageconfigSchema </p>
 * <p>Description: messageconfigSchema类文件 </p>
 */
public class messageconfigSchema  implements Schema{
	// @Field
	/** vname */
	private String vname;
	/** vtype */
	private String vtype;
	/** model */
	private String model;
	/** value1 */
	private String value1;
	/** value2 */
	private String value2;


	/**
	 * The five column names and indexes used by getV, getFieldName, getFieldIndex and getFieldType
	 * must stay in line with this count.
	 */
	public static final int FIELDNUM = 5;    // 数据库表的字段个数
	/**
	 * PK is static, so every constructor call replaces the one shared array that all instances
	 * return from getPK.
	 */
	private static String[] PK;              // 主键

	private FDate fDate = new FDate();		// 处理日期

	/**
	 * Each instance owns its own error list; setSchema(ResultSet) and decode append to it when
	 * they fail and then return false.
	 */
	public CErrors mErrors;           // 错误信息

	// @Constructor
	public messageconfigSchema() {
		mErrors = new CErrors();

		// The key is made of vname, vtype and model; value1 and value2 are not part of it.
		String[] pk = new String[3];
		pk[0] = "vname";
		pk[1] = "vtype";
		pk[2] = "model";

		PK = pk;
	}


	/**
	 * 取得主键
	 * @return String[]
	 */

	public String[] getPK() {
		// The caller receives the shared static array itself, so changing an element changes the
		// key seen by every instance.
		return PK;
	}

	// @Method
	public String getvname() {
		if(vname != null && !vname.equals("") ) {
		}
		return vname;
	}
	public void setvname(String v) {
		vname = v;
	}
	public String getvtype() {
		if(vtype != null && !vtype.equals("") ) {
		}
		return vtype;
	}
	public void setvtype(String v) {
		vtype = v;
	}
	public String getmodel() {
		if(model != null && !model.equals("") ) {
		}
		return model;
	}
	public void setmodel(String v) {
		model = v;
	}
	public String getvalue1() {
		if(value1 != null && !value1.equals("") ) {
		}
		return value1;
	}
	public void setvalue1(String v) {
		value1 = v;
	}
	public String getvalue2() {
		if(value2 != null && !value2.equals("") ) {
		}
		return value2;
	}
	public void setvalue2(String v) {
		value2 = v;
	}

  /**
   * 使用另外一个 messageconfigSchema 对象给 Schema 赋值
   * @param: aSchema messageconfigSchema
   **/
	public void setSchema(messageconfigSchema aSchema) {
		// The source is read through its getters, so a null aSchema raises a NullPointerException
		// before any field is changed.
		this.vname = aSchema.getvname();
		this.vtype = aSchema.getvtype();
		this.model = aSchema.getmodel();
		this.value1 = aSchema.getvalue1();
		this.value2 = aSchema.getvalue2();
  }

  /**
   * 使用 ResultSet 的当前行给 Schema 赋值
   * @param: rs ResultSet
   * @param: i int（未使用）
   * @return: boolean
   **/
  public boolean setSchema(ResultSet rs,int i) {
    try {
      // Each column is read by name and trimmed only when it is not SQL NULL. A value of " abc "
      // is stored as "abc", and NULL stays null.
      if( rs.getString("vname") == null )
		vname = rs.getString("vname") ;
      else
		vname = rs.getString("vname").trim() ;

      if( rs.getString("vtype") == null )
		vtype = rs.getString("vtype") ;
      else
		vtype = rs.getString("vtype").trim() ;

      if( rs.getString("model") == null )
		model = rs.getString("model") ;
      else
		model = rs.getString("model").trim() ;

      if( rs.getString("value1") == null )
		value1 = rs.getString("value1") ;
      else
		value1 = rs.getString("value1").trim() ;

      if( rs.getString("value2") == null )
		value2 = rs.getString("value2") ;
      else
		value2 = rs.getString("value2").trim() ;

    }
    catch(SQLException sqle) {
      // If a column read fails, the fields read before it keep their new values, the rest keep
      // their old ones, and the error is logged with this module and method name.
      CError tError = new CError();
      tError.moduleName = "messageconfigSchema";
      tError.functionName = "setSchema";
      tError.errorMessage = sqle.toString();
      mErrors.addOneError(tError);
      return false;
    }
    return true;
  }

  public messageconfigSchema getSchema() {
    // The copy is a new instance with its own empty error list, so errors recorded on this object
    // do not carry over.
    messageconfigSchema aSchema = new messageconfigSchema();
    aSchema.setSchema(this);
    return aSchema;
  }

  public messageconfigDB getDB() {
    // Builds a database helper and hands this schema to it through setSchema, giving the database
    // layer the current field values.
    messageconfigDB aDB = new messageconfigDB();
    aDB.setSchema(this);
    return aDB;
  }

  /***
   * 获取当前实例所有的变量
   * @return String：该Schema的所有字段拼接的字符串，用“|”分割开
   */
  public String encode() {
    String strReturn = "";
    // The order vname, vtype, model, value1, value2 matches field indexes 0 to 4 and the positions
    // 1 to 5 that decode reads.
    strReturn = StrTool.cTrim(StrTool.unicodeToGBK(vname)) + "|" +
                 StrTool.cTrim(StrTool.unicodeToGBK(vtype)) + "|" +
                 StrTool.cTrim(StrTool.unicodeToGBK(model)) + "|" +
                 StrTool.cTrim(StrTool.unicodeToGBK(value1)) + "|" +
                 StrTool.cTrim(StrTool.unicodeToGBK(value2));
    return strReturn;
   }

  /**
   * 解析Schema里面的某一个字符串
   * @param strMessage String：Schema里面某一个字符串,每个字段用“|”分割开
   * @return boolean:成功true,否则false
   */
  public boolean decode(String strMessage) {
    try {
		// Positions here start at 1, while getV(int) and getFieldName start at 0. The whole
		// message is converted again for each field.
		vname = StrTool.getStr(StrTool.GBKToUnicode(strMessage),1,"|");
		vtype = StrTool.getStr(StrTool.GBKToUnicode(strMessage),2,"|");
		model = StrTool.getStr(StrTool.GBKToUnicode(strMessage),3,"|");
		value1 = StrTool.getStr(StrTool.GBKToUnicode(strMessage),4,"|");
		value2 = StrTool.getStr(StrTool.GBKToUnicode(strMessage),5,"|");
	} catch (NumberFormatException ex) {
      // Only NumberFormatException is caught; fields already assigned before it stay changed when
      // false is returned.
      CError tError = new CError();
      tError.moduleName = "messageconfigSchema";
      tError.functionName = "decode";
      tError.errorMessage = ex.toString();
      mErrors.addOneError(tError);
      return false;
	}
    return true;

  }

  /**
   * 取得某个字段的值，根据字段名
   * @param FCode String：字段名称
   * @return String：字段值
   */
	public String getV(String FCode) {
		// Names are compared case-sensitively and each if is checked on its own. An unknown name
		// leaves the empty string, which is then turned into "null".
		String strReturn = "";
		if (FCode.equals("vname")) {
			// String.valueOf turns a null field into the text "null" before conversion, so unset
			// fields and empty fields both come back as "null".
			strReturn = StrTool.GBKToUnicode(String.valueOf(vname));
		}
		if (FCode.equals("vtype")) {
			strReturn = StrTool.GBKToUnicode(String.valueOf(vtype));
		}
		if (FCode.equals("model")) {
			strReturn = StrTool.GBKToUnicode(String.valueOf(model));
		}
		if (FCode.equals("value1")) {
			strReturn = StrTool.GBKToUnicode(String.valueOf(value1));
		}
		if (FCode.equals("value2")) {
			strReturn = StrTool.GBKToUnicode(String.valueOf(value2));
		}
		if( strReturn.equals(""))
		{
			strReturn = "null";
		}
		return strReturn;
	}
  /**
   * 取得某个字段的值，根据字段位置（从 0 开始编号）
   * @param nFieldIndex int：字段位置
   * @return String：字段值
   */
  public String getV(int nFieldIndex)
  {
    // Index 0 maps to vname up to index 4 for value2; any other index gives the empty string,
    // which the check below returns as "null".
    String strFieldValue = "";
    switch (nFieldIndex)
    {
      case 0:
		strFieldValue = StrTool.GBKToUnicode(vname);
        break;
      case 1:
		strFieldValue = StrTool.GBKToUnicode(vtype);
        break;
      case 2:
		strFieldValue = StrTool.GBKToUnicode(model);
        break;
      case 3:
		strFieldValue = StrTool.GBKToUnicode(value1);
        break;
      case 4:
		strFieldValue = StrTool.GBKToUnicode(value2);
        break;
      default:
		strFieldValue = "";
    }
		if( strFieldValue.equals(""))
		{
			strFieldValue = "null";
		}
	return strFieldValue;
  }

  /**
   * 取得Schema字段的名称，根据字段位置（从 0 开始编号）
   * @param nfieldIndex int：字段位置
   * @return String：字段名称
   */
  public String getFieldName(int nfieldIndex)
  {
    // An out-of-range index gives the empty string rather than an exception, the reverse of
    // getFieldIndex's -1 for an unknown name.
    String strField = "";
    switch (nfieldIndex)
    {
      case 0:
		strField = "vname";
        break;
      case 1:
		strField = "vtype";
        break;
      case 2:
		strField = "model";
        break;
      case 3:
		strField = "value1";
        break;
      case 4:
		strField = "value2";
        break;
      default:
		strField = "";
    }
	return strField;
  }

	public int getFieldIndex(String FCode)
    {
	   // The return is the inverse of getFieldName: getFieldIndex("model") is 2 and
	   // getFieldName(2) is "model".
	   if(FCode.equals("vname"))
       {
		    return 0 ;    
 	   }
	   if(FCode.equals("vtype"))
       {
		    return 1 ;    
 	   }
	   if(FCode.equals("model"))
       {
		    return 2 ;    
 	   }
	   if(FCode.equals("value1"))
       {
		    return 3 ;    
 	   }
	   if(FCode.equals("value2"))
       {
		    return 4 ;    
 	   }
	   return -1;
	}
 /**
   * 取得Schema字段个数
   * @return int：字段个数
   */
  public int getFieldCount()
  {
    return FIELDNUM;
  }

  /**
   * 取得某个字段的类型
   * @param FCode String：字段名称
   * @return int：类型编码，0为String，1为int，2为double
   */
	
	public int getFieldType(String FCode)
    {
	   // Every known field is a String, so each branch returns type code 0; an unknown name
	   // returns -1.
	   if(FCode.equals("vname"))
       {
		    return 0 ;    
 	   }
	   if(FCode.equals("vtype"))
       {
		    return 0 ;    
 	   }
	   if(FCode.equals("model"))
       {
		    return 0 ;    
 	   }
	   if(FCode.equals("value1"))
       {
		    return 0 ;    
 	   }
	   if(FCode.equals("value2"))
       {
		    return 0 ;    
 	   }
	   return -1;
	}
  /**
   * 取得某个字段的类型
   * @param nFieldIndex int：字段位置（从 0 开始）
   * @return int：类型编码，0为String，1为int，2为double
   */
  public int getFieldType(int nFieldIndex)
  {
    // Indexes 0 to 4 all give 0, for String, and any other index gives -1, the same codes as
    // getFieldType(String).
    int nFieldType = -1;
    switch (nFieldIndex)
    {
      case 0:
		nFieldType = 0;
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
      default:
		nFieldType = -1;
    }
    return nFieldType;
  }
  /**
   * 更改某个字段的值，根据字段名称
   * @param fcode String：字段名称
   * @param fValue String：字段值
   * @return boolean：成功true,否则false
   */
	public boolean setV(String fcode, String fValue) {
		// @@错误处理
		if (StrTool.cTrim(fcode).equals(""))
			return false;

		// A null or empty value clears the field to null; any other value is trimmed first. A
		// value of "  " is not empty, so it is stored as "".
		if (fcode.equals("vname")) {
			if (fValue != null && !fValue.equals("")) {
				vname = fValue.trim();
			} else {
				vname = null;
			}
		}
		if (fcode.equals("vtype")) {
			if (fValue != null && !fValue.equals("")) {
				vtype = fValue.trim();
			} else {
				vtype = null;
			}
		}
		if (fcode.equals("model")) {
			if (fValue != null && !fValue.equals("")) {
				model = fValue.trim();
			} else {
				model = null;
			}
		}
		if (fcode.equals("value1")) {
			if (fValue != null && !fValue.equals("")) {
				value1 = fValue.trim();
			} else {
				value1 = null;
			}
		}
		if (fcode.equals("value2")) {
			if (fValue != null && !fValue.equals("")) {
				value2 = fValue.trim();
			} else {
				value2 = null;
			}
		}
    // True is returned for any non-blank name, including one that matches no field, in which case
    // nothing changes.
    return true;
  }

  public boolean equals(Object otherObject)
  {
    // All five fields decide equality, compared null-safely; mErrors and fDate play no part.
    if (this == otherObject) return true;
    if (otherObject == null) return false;
    if (getClass() != otherObject.getClass()) return false;
	final messageconfigSchema other = (messageconfigSchema) otherObject;
    return (
      Objects.equals(vname, other.getvname())       &&
      Objects.equals(vtype, other.getvtype())       &&
      Objects.equals(model, other.getmodel())       &&
      Objects.equals(value1, other.getvalue1())       &&
      Objects.equals(value2, other.getvalue2()) 
      
    );
 }

  public int hashCode()
  {
    // The same five fields as equals are hashed, so equal schemas give equal hash codes.
    return Objects.hash(vname, vtype, model, value1, value2);
  }
	
}
