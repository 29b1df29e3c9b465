package jcc.loglib.schema;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Objects;

import jcc.loglib.db.systemconfigDB;
import jcc.loglib.pubfun.FDate;
import jcc.loglib.utility.CError;
import jcc.loglib.utility.CErrors;
import jcc.loglib.utility.ChgData;
import jcc.loglib.utility.Schema;
import jcc.loglib.utility.StrTool;

/*
 * <p>ClassName: systemconfigSchema </p>
 * <p>Description: Schema class </p>
 */
public class systemconfigSchema implements Schema {
    // @Field
    /** <p>变量名称</p> */
    private String vname;
    /** <p>变量类型</p> */
    private String vtype;
    /** <p>项：可能为程序名称，或CL变量名称等</p> */
    private String model;
    /** <p>变量数值1</p> */
    private String value1;
    /** <p>变量数值2</p> */
    private String value2;
    /** <p>时间戳</p> */
    private long timetag;
    /** <p>删除标志</p> */
    private int deltag;

    /** <p>字段的个数，实现序列化接口</p> */
    public static final int FIELDNUM = 7;

    private static String[] PK;

    private FDate fDate = new FDate();

    /**
     * Collects errors from setSchema(ResultSet, int) and decode. Nothing in this class ever clears
     * it.
     */
    public CErrors mErrors = new CErrors();

    // @Constructor
    public systemconfigSchema() {
        // PK is static, so every construction replaces the one array shared by all instances; the
        // key order is vname, vtype, model.
        PK = new String[ 3 ];
        PK[ 0 ] = "vname";
        PK[ 1 ] = "vtype";
        PK[ 2 ] = "model";
    }

    /**
     * <p>得到表的主键</p>
     * @return String[]
     */
    public String[] getPK() {
        // Returns the shared static array itself, so a change made through it is seen from every
        // instance until the next construction.
        return PK;
    }

    /**
     * <p>删除标志	 * @return int</p>
     */
    public int getdeletag() {
        return deltag;
    }

    public void setdeltag(int adeltag) {
        deltag = adeltag;
    }

    /**
     * <p>删除标志</p>
     */
    public void setdeltag(String adeltag) {
        // A null or empty string leaves deltag unchanged. Text that is not a decimal integer
        // throws NumberFormatException, for example "12" gives 12 and "1.5" throws.
        if (adeltag != null && !adeltag.equals("")) {
            deltag = (new Integer(adeltag)).intValue();
        } // end of if
    }

    /**
     * <p>时间戳	 * @return long</p>
     */
    public long gettimetag() {
        return timetag;
    }

    public void settimetag(long atimetag) {
        timetag = atimetag;
    }

    /**
     * <p>时间戳</p>
     */
    public void settimetag(String atimetag) {
        // A null or empty string leaves timetag unchanged. Text that is not a decimal integer
        // throws NumberFormatException.
        if (atimetag != null && !atimetag.equals("")) {
            timetag = (new Long(atimetag)).longValue();
        } // end of if
    }

    // @Method
    /**
     * <p>Getter method for vname</p>
     * @return String
     */
    public String getvname() {
        return vname;
    }
    /**
     * <p>Setter method for vname</p>
     * @param  aString the String value to be set
     */
    public void setvname(String aString) {
        vname = aString;
    }

    /**
     * <p>Getter method for vtype</p>
     * @return String
     */
    public String getvtype() {
        return vtype;
    }
    /**
     * <p>Setter method for vtype</p>
     * @param  aString the String value to be set
     */
    public void setvtype(String aString) {
        vtype = aString;
    }

    /**
     * <p>Getter method for model</p>
     * @return String
     */
    public String getmodel() {
        return model;
    }
    /**
     * <p>Setter method for model</p>
     * @param  aString the String value to be set
     */
    public void setmodel(String aString) {
        model = aString;
    }

    /**
     * <p>Getter method for value1</p>
     * @return String
     */
    public String getvalue1() {
        return value1;
    }
    /**
     * <p>Setter method for value1</p>
     * @param  aString the String value to be set
     */
    public void setvalue1(String aString) {
        value1 = aString;
    }

    /**
     * <p>Getter method for value2</p>
     * @return String
     */
    public String getvalue2() {
        return value2;
    }
    /**
     * <p>Setter method for value2</p>
     * @param  aString the String value to be set
     */
    public void setvalue2(String aString) {
        value2 = aString;
    }

    /**
     * <p>以另一个Schema的对象的值为该类属性赋值</p> 
     * <p>Get all the data of the <B>SystemconfigSchema</B> object into this schema</p>
     * @param aSystemconfigSchema SystemconfigSchema
     */
    public void setSchema(systemconfigSchema aSystemconfigSchema) {
        // Every field is copied from the argument, including timetag and deltag. mErrors is not
        // copied.
        this.vname = aSystemconfigSchema.getvname();
        this.vtype = aSystemconfigSchema.getvtype();
        this.model = aSystemconfigSchema.getmodel();
        this.value1 = aSystemconfigSchema.getvalue1();
        this.value2 = aSystemconfigSchema.getvalue2();
        this.timetag = aSystemconfigSchema.gettimetag();
        this.deltag = aSystemconfigSchema.getdeletag();
    }

    /**
     * <p>use the ResultSet rs update the field values of the schema
     * do not close the connection</p>
     * <p>get a table of data from DB</p>
     * @param  rs     the ResultSet
     * @param  i     not used
     * @return boolean
     */
    public boolean setSchema(ResultSet rs, int i) {
        // Columns are read by name, so the parameter i plays no part. A SQL NULL string stays null
        // and any other string is trimmed.
        try {
            if (rs.getString("vname") == null) {
                this.vname = rs.getString("vname");
            }
            else {
                this.vname = rs.getString("vname").trim();
            }

            if (rs.getString("vtype") == null) {
                this.vtype = rs.getString("vtype");
            }
            else {
                this.vtype = rs.getString("vtype").trim();
            }

            if (rs.getString("model") == null) {
                this.model = rs.getString("model");
            }
            else {
                this.model = rs.getString("model").trim();
            }

            if (rs.getString("value1") == null) {
                this.value1 = rs.getString("value1");
            }
            else {
                this.value1 = rs.getString("value1").trim();
            }

            if (rs.getString("value2") == null) {
                this.value2 = rs.getString("value2");
            }
            else {
                this.value2 = rs.getString("value2").trim();
            }

            // For a SQL NULL, JDBC getLong and getInt give 0, so a missing timetag or deltag reads
            // as 0.
            timetag = rs.getLong("timetag");
            deltag = rs.getInt("deltag");
        } // end of try
        catch (SQLException sqle) {
            CError tError = new CError();
            tError.moduleName = "systemconfigSchema";
            tError.functionName = "setSchema";
            tError.errorMessage = sqle.toString();
            this.mErrors.addOneError(tError);
            return false;
        }
        return true;
    }

    /**
     * <p>Convert this object to a SystemconfigSchema object </p>
     * @return SystemconfigSchema
     */
    public systemconfigSchema getSchema() {
        // The copy is built through the constructor, which also replaces the shared PK array.
        systemconfigSchema aSystemconfigSchema = new systemconfigSchema();
        aSystemconfigSchema.setSchema(this);
        return aSystemconfigSchema;
    }

    public systemconfigDB getDB() {
        systemconfigDB aDBOper = new systemconfigDB();
        // The DB object is handed this schema. Whatever it reads back depends on the state of this
        // object at that call.
        aDBOper.setSchema(this);
        
        return aDBOper;
    }

    /**
     * <p>Convert the schema to a String.</p>
     * @return String
     */
    public String encode() {
        String strReturn = "";
        // The field order is vname|vtype|model|value1|value2|timetag|deltag, and decode reads it
        // back as positions 1 to 7. A "|" inside a string value would shift every later field on
        // decode.
        strReturn = StrTool.cTrim(StrTool.unicodeToGBK(vname)) + "|" +
                    StrTool.cTrim(StrTool.unicodeToGBK(vtype)) + "|" +
                    StrTool.cTrim(StrTool.unicodeToGBK(model)) + "|" +
                    StrTool.cTrim(StrTool.unicodeToGBK(value1)) + "|" +
                    StrTool.cTrim(StrTool.unicodeToGBK(value2)) + "|" +
                    ChgData.chgData(timetag) + "|" +
                    ChgData.chgData(deltag);
        return strReturn;
    }

    /**
     * <p>Covert a String to a SystemconfigSchema.</p> 
     * @param   str 一个字符串
     * @see     #encode()
     * @return  boolean
     */
    public boolean decode(String str) {
        try {
            // The string fields are split from the GBKToUnicode form of str, while timetag and
            // deltag are split from the raw str.
            vname = StrTool.getStr(StrTool.GBKToUnicode(str), 1, "|");
            vtype = StrTool.getStr(StrTool.GBKToUnicode(str), 2, "|");
            model = StrTool.getStr(StrTool.GBKToUnicode(str), 3, "|");
            value1 = StrTool.getStr(StrTool.GBKToUnicode(str), 4, "|");
            value2 = StrTool.getStr(StrTool.GBKToUnicode(str), 5, "|");
            // Only NumberFormatException is caught. Fields already read keep their new values when
            // a later number fails to parse.
            timetag = (new Long(ChgData.chgNumericStr(StrTool.getStr(str, 6,
                    "|")))).longValue();
            deltag = (new Integer(ChgData.chgNumericStr(StrTool.getStr(str, 7,
                    "|")))).intValue();

        } // end of try
        catch (NumberFormatException ex) {
            CError tError = new CError();
            tError.moduleName = "systemconfigSchema";
            tError.functionName = "decode";
            tError.errorMessage = ex.toString();
            this.mErrors.addOneError(tError);
            return false;
        }
        return true;
    }

    /**
     * <p>根据字段名称得到该字段的值</p> 
     * @param   strFieldName 字段名称
     * @return  String  
     */
    public String getV(String strFieldName) {
        String strReturn = "";
        if (strFieldName.equals("vname")) {
            // String.valueOf turns a null field into the text "null". The checks are separate ifs,
            // but a name can match only one of them.
            strReturn = StrTool.GBKToUnicode(String.valueOf(vname));
        }
        if (strFieldName.equals("vtype")) {
            strReturn = StrTool.GBKToUnicode(String.valueOf(vtype));
        }
        if (strFieldName.equals("model")) {
            strReturn = StrTool.GBKToUnicode(String.valueOf(model));
        }
        if (strFieldName.equals("value1")) {
            strReturn = StrTool.GBKToUnicode(String.valueOf(value1));
        }
        if (strFieldName.equals("value2")) {
            strReturn = StrTool.GBKToUnicode(String.valueOf(value2));
        }
        if (strFieldName.equals("timetag")) {
            strReturn = StrTool.GBKToUnicode(String.valueOf(timetag));
        }
        if (strFieldName.equals("deltag")) {
            strReturn = StrTool.GBKToUnicode(String.valueOf(deltag));
        }
        // An unknown field name and an empty value both come back as "null", so callers cannot
        // tell them apart.
        if (strReturn.equals("")) {
            strReturn = "null";
        } // end of if
        
        return strReturn;
    }

    /**
     * <p>设置一个字段的值，根据字段名称</p> <p>setting the field value, according the field name</p> 
     * @param   strFieldName the field name
     * @param   value the value
     * @return boolean, false if the field name is empty
     */
    public boolean setV(String strFieldName, String value) {
        // False only for a blank field name. An unknown name changes nothing and still returns
        // true.
        if (StrTool.cTrim(strFieldName).equals("")) {
            return false;
        }
        if (strFieldName.equals("vname")) {
            // A null or empty value sets a string field to null, and any other value is trimmed.
            if (value != null && !value.equals("")) {
                vname = value.trim();
            }
            else {
                vname = null;
            }
        }
        if (strFieldName.equals("vtype")) {
            if (value != null && !value.equals("")) {
                vtype = value.trim();
            }
            else {
                vtype = null;
            }
        }
        if (strFieldName.equals("model")) {
            if (value != null && !value.equals("")) {
                model = value.trim();
            }
            else {
                model = null;
            }
        }
        if (strFieldName.equals("value1")) {
            if (value != null && !value.equals("")) {
                value1 = value.trim();
            }
            else {
                value1 = null;
            }
        }
        if (strFieldName.equals("value2")) {
            if (value != null && !value.equals("")) {
                value2 = value.trim();
            }
            else {
                value2 = null;
            }
        }
        if (strFieldName.equals("timetag")) {
            // A null or empty value leaves timetag unchanged, unlike the string fields, which are
            // set to null. Text that is not a number throws NumberFormatException.
            if (value != null && !value.equals("")) {
                timetag = (new Long(value)).longValue();
            }
        }
        if (strFieldName.equals("deltag")) {
            // A null or empty value leaves deltag unchanged. Text that is not an integer throws
            // NumberFormatException.
            if (value != null && !value.equals("")) {
                deltag = (new Integer(value)).intValue();
            }
        }
        return true;
    }

    /**
     * <p>Override equals() in class Object</p>
     * @param  anObject An object
     * @return boolean
     */
    public boolean equals(Object anObject) {
        if (this == anObject) {
            return true;
        }
        if (anObject == null) {
            return false;
        }
        if (getClass() != anObject.getClass()) {
            return false;
        }
        systemconfigSchema other = (systemconfigSchema) anObject;
        // All seven fields are compared, not only the three PK fields.
        return
                Objects.equals(vname, other.getvname()) &&
                Objects.equals(vtype, other.getvtype()) &&
                Objects.equals(model, other.getmodel()) &&
                Objects.equals(value1, other.getvalue1()) &&
                Objects.equals(value2, other.getvalue2()) &&
                timetag == other.gettimetag() &&
                deltag == other.getdeletag();
    }

    public int hashCode() {
        return Objects.hash(vname, vtype, model, value1, value2, timetag, deltag);
    }

    /**
     * <p>得到类的第nIndex个字段的值</p>
     * <p>get field value of the schema according to the field Index</p> 
     * @param  nIndex Int  the index of the field
     * @return String
     */
    public String getV(int nIndex) {
        String strFieldValue = "";
        // The indexes 0 to 6 follow the same order as getFieldName, getFieldIndex, getFieldType
        // and the positions in encode.
        switch (nIndex) {
        case 0:
            // Unlike getV(String), the string fields go to GBKToUnicode without String.valueOf.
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
        case 5:
            strFieldValue = String.valueOf(timetag);
            break;
        case 6:
            strFieldValue = String.valueOf(deltag);
            break;
        default:
            strFieldValue = "";
        }
        // An index outside 0 to 6 returns "null", not an empty string.
        if (strFieldValue.equals("")) {
            strFieldValue = "null";
        }
        return strFieldValue;
    }

    /**
     * <p>get field name according to the position</p>
     * <p>得到类的第nIndex个字段的名字</p>
     * @param  nIndex the column index in the DB
     * @return the name of field, if there is none, return empty
     */
    public String getFieldName(int nIndex) {
        String strFieldName = "";
        switch (nIndex) {
        case 0:
            strFieldName = "vname";
            break;
        case 1:
            strFieldName = "vtype";
            break;
        case 2:
            strFieldName = "model";
            break;
        case 3:
            strFieldName = "value1";
            break;
        case 4:
            strFieldName = "value2";
            break;
        case 5:
            strFieldName = "timetag";
            break;
        case 6:
            strFieldName = "deltag";
            break;
        default:
            // An index outside 0 to 6 returns the empty string.
            strFieldName = "";
        }
        return strFieldName;
    }

    /**
     * <p>get Field position in the Schema</p>
     * <p>得到类的某个字段所在的位置</p>
     * @param  strFieldName   the name of field
     * @return the position of the field
     */
    public int getFieldIndex(String strFieldName) {
        // Matching is case-sensitive, and an unknown name returns -1.
        if (strFieldName.equals("vname")) {
            return 0;
        }
        if (strFieldName.equals("vtype")) {
            return 1;
        }
        if (strFieldName.equals("model")) {
            return 2;
        }
        if (strFieldName.equals("value1")) {
            return 3;
        }
        if (strFieldName.equals("value2")) {
            return 4;
        }
        if (strFieldName.equals("timetag")) {
            return 5;
        }
        if (strFieldName.equals("deltag")) {
            return 6;
        }
        return -1;
    }

    /**
     * <p>得到类所包含的字段的个数</p>
     * <p>get the total number of field</p>
     * @return the total number of field
     */
    public int getFieldCount() {
        // FIELDNUM must stay equal to the number of cases in getV(int), getFieldName and
        // getFieldType.
        return FIELDNUM;
    }

    /**
     * <p>得到某个字段的数据类型</p>
     * <P>get the type of field, according the name</P>
     * @param  strFieldName the name of field
     * @return the data type of the field, if the field does not used, return -1   
     */
    public int getFieldType(String strFieldName) {
        // The five string fields map to 0, and timetag and deltag map to 3. This must agree with
        // getFieldType(int) for the same field.
        if (strFieldName.equals("vname")) {
            return 0;
        }
        if (strFieldName.equals("vtype")) {
            return 0;
        }
        if (strFieldName.equals("model")) {
            return 0;
        }
        if (strFieldName.equals("value1")) {
            return 0;
        }
        if (strFieldName.equals("value2")) {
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
     * <p>得到某个字段的数据类型</p>
     * <P>get the type of field, according the index</P>
     * @param  nFieldIndex the index of field
     * @return the data type of the field, if the field does not used, return -1   
     */
    public int getFieldType(int nFieldIndex) {
        // An index outside 0 to 6 returns -1.
        int nFieldType = -1;
        switch (nFieldIndex) {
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
        case 5:
            nFieldType = 3;
            break;
        case 6:
            nFieldType = 3;
            break;
        default:
            nFieldType = -1;
            break;
        }
        return nFieldType;
    }
}
