/*
 * Represents one device log row with six fields and moves it between a JDBC result row, another
 * instance, a "|"-joined string and name/value text pairs. Field positions 0 to 5 are shared by
 * getV(int), getFieldName, getFieldIndex and getFieldType, and they match the order that encode
 * writes and decode reads. Failures in setSchema(ResultSet) and decode are recorded in mErrors and
 * reported by a false return instead of an exception. equals and hashCode use all six fields, and
 * getDB hands the instance to a DevicelogDB.
 */
package jcc.loglib.schema;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Objects;

import jcc.loglib.db.DevicelogDB;
import jcc.loglib.pubfun.FDate;
import jcc.loglib.utility.CError;
import jcc.loglib.utility.CErrors;
import jcc.loglib.utility.ChgData;
import jcc.loglib.utility.Schema;
import jcc.loglib.utility.StrTool;

public class DevicelogSchema  implements Schema {
    /**
     * Inserttime is the only numeric field and starts at 0; the other five are Strings that stay
     * null until set.
     */
    private long Inserttime; // 创建时间
    private String Deviceid; // 设备ID
    private String Portid; // 端口ID
    private String Datetime; // 日期时间
    private String Devicelogtime; // 设备日志发生的时间
    private String Logstring; // 事件描述

    /**
     * Must equal the number of cases in the index-based switches below, which cover indexes 0 to
     * 5.
     */
    public static final int FIELDNUM = 6; // 字段个数

    /**
     * Static, so every instance shares one array; each constructor replaces it with a new empty
     * array, meaning no key columns are declared.
     */
    private static String[] PK; // 主键

    private FDate fDate = new FDate(); // 处理日期

    /**
     * Public and kept per instance; the shown methods only add entries to it, through
     * setSchema(ResultSet) and decode.
     */
    public CErrors mErrors = new CErrors();

    /** 构造函数 */
    public DevicelogSchema() {
        PK = new String[0];
    }

    public String[] getPK() {
        return PK;
    }

    public long getInserttime() {
        return Inserttime;
    }

    public void setInserttime(long aInserttime) {
        Inserttime = aInserttime;
    }

    /**
     * Null or "" leaves the current value; otherwise the text must parse as a long, so "42" gives
     * 42 while "4x" throws NumberFormatException to the caller.
     */
    public void setInserttime(String aInserttime) {
        if (aInserttime != null && !aInserttime.equals("")) {
            Long i = new Long(aInserttime);
            Inserttime = i.longValue();
        }
    }

    public String getDeviceid() {
        return Deviceid;
    }

    public void setDeviceid(String aDeviceid) {
        Deviceid = aDeviceid;
    }

    public String getPortid() {
        return Portid;
    }

    public void setPortid(String aPortid) {
        Portid = aPortid;
    }

    public String getDatetime() {
        return Datetime;
    }

    public void setDatetime(String aDatetime) {
        Datetime = aDatetime;
    }

    public String getDevicelogtime() {
        return Devicelogtime;
    }

    public void setDevicelogtime(String aDevicelogtime) {
        Devicelogtime = aDevicelogtime;
    }

    public String getLogstring() {
        return Logstring;
    }

    public void setLogstring(String aLogstring) {
        Logstring = aLogstring;
    }

    /**
     * 使用另外一个 DevicelogSchema 对象给 Schema 赋值
     *
     * @param: aDevicelogSchema DevicelogSchema
     **/
    public void setSchema(DevicelogSchema aDevicelogSchema) {
        // Copies the six values field by field; since Strings are immutable, later setter calls on
        // either object do not affect the other.
        this.Inserttime = aDevicelogSchema.getInserttime();
        this.Deviceid = aDevicelogSchema.getDeviceid();
        this.Portid = aDevicelogSchema.getPortid();
        this.Datetime = aDevicelogSchema.getDatetime();
        this.Devicelogtime = aDevicelogSchema.getDevicelogtime();
        this.Logstring = aDevicelogSchema.getLogstring();
    }

    /**
     * 使用 ResultSet 的当前行给 Schema 赋值
     *
     * @param: rs ResultSet 类对象
     * @return: boolean
     **/
    public boolean setSchema(ResultSet rs) {
        // Reads by column name from the row the cursor is on, so the caller must have moved it
        // there first, for example with rs.next(). getLong gives 0 for an SQL NULL, while a NULL
        // text column stays null and a non-null one is trimmed.
        try {
            this.Inserttime = rs.getLong("Inserttime");
            if (rs.getString("Deviceid") == null) {
                this.Deviceid = rs.getString("Deviceid");
            } else {
                this.Deviceid = rs.getString("Deviceid").trim();
            }

            if (rs.getString("Portid") == null) {
                this.Portid = rs.getString("Portid");
            } else {
                this.Portid = rs.getString("Portid").trim();
            }

            if (rs.getString("Datetime") == null) {
                this.Datetime = rs.getString("Datetime");
            } else {
                this.Datetime = rs.getString("Datetime").trim();
            }

            if (rs.getString("Devicelogtime") == null) {
                this.Devicelogtime = rs.getString("Devicelogtime");
            } else {
                this.Devicelogtime = rs.getString("Devicelogtime").trim();
            }

            if (rs.getString("Logstring") == null) {
                this.Logstring = rs.getString("Logstring");
            } else {
                this.Logstring = rs.getString("Logstring").trim();
            }

        } catch (SQLException sqle) {
            // A failing column stops the copy: fields read before it keep their new values and
            // later fields keep their old ones.
            CError tError = new CError();
            tError.moduleName = "DevicelogSchema";
            tError.functionName = "setSchema";
            tError.errorMessage = sqle.toString();
            this.mErrors.addOneError(tError);
            return false;
        }
        return true;
    }

    /** 返回本 Schema 的副本 */
    public DevicelogSchema getSchema() {
        // Fills a fresh instance through setSchema(this), so the copy shares no state except the
        // static PK.
        DevicelogSchema aSchema = new DevicelogSchema();
        aSchema.setSchema(this);
        return aSchema;
    }

    public DevicelogDB getDB() {
        // Builds a new DevicelogDB on each call and passes this record to its setSchema.
        DevicelogDB aDB = new DevicelogDB();
        aDB.setSchema(this);
        return aDB;
    }

    /**
     * 数据打包 用 "|" 分隔的 String 返回该表中的类成员 @return: String
     **/
    public String encode() {
        String strReturn = "";
        // Writes Inserttime, then the five strings in index order, with "|" between them, six
        // values in all, which is the layout decode expects at positions 1 to 6.
        strReturn = ChgData.chgData(Inserttime)+"|"+
                    StrTool.cTrim(StrTool.unicodeToGBK(Deviceid))+"|"+
                    StrTool.cTrim(StrTool.unicodeToGBK(Portid))+"|"+
                    StrTool.cTrim(StrTool.unicodeToGBK(Datetime))+"|"+
                    StrTool.cTrim(StrTool.unicodeToGBK(Devicelogtime))+"|"+
                    StrTool.cTrim(StrTool.unicodeToGBK(Logstring));
        return strReturn;
    }

    /**
     * 数据解包 @param: strMessage String @return: boolean
     **/
    public boolean decode(String strMessage) {
        try {
            // Inserttime is parsed from the raw message and the strings from the
            // GBKToUnicode-converted one. A NumberFormatException on this first line leaves every
            // field unchanged, and exceptions of other types reach the caller.
            this.Inserttime = new Long(ChgData.chgNumericStr(StrTool.getStr(strMessage, 1, "|"))).longValue();
            Deviceid = StrTool.getStr(StrTool.GBKToUnicode(strMessage), 2, "|");
            Portid = StrTool.getStr(StrTool.GBKToUnicode(strMessage), 3, "|");
            Datetime = StrTool.getStr(StrTool.GBKToUnicode(strMessage), 4, "|");
            Devicelogtime = StrTool.getStr(StrTool.GBKToUnicode(strMessage), 5, "|");
            Logstring = StrTool.getStr(StrTool.GBKToUnicode(strMessage), 6, "|");
        } catch (NumberFormatException ex) {
            CError tError = new CError();
            tError.moduleName = "DevicelogSchema";
            tError.functionName = "decode";
            tError.errorMessage = ex.toString();
            this.mErrors.addOneError(tError);
            return false;
        }
        return true;
    }

    /**
     * 取得对应传入参数的字段的内容, 字段类型为 int 或其他可以转化为 String 的 @param: FCode String @return: String
     **/
    public String getV(String FCode) {
        String strReturn = "";
        // FCode must be non-null. Names are matched exactly and case-sensitively; an unknown name
        // leaves strReturn empty, and an empty result is returned as the text "null".
        if (FCode.equals("Inserttime")) {
            strReturn = StrTool.GBKToUnicode(String.valueOf(Inserttime));
        }
        if (FCode.equals("Deviceid")) {
            strReturn = StrTool.GBKToUnicode(String.valueOf(Deviceid));
        }
        if (FCode.equals("Portid")) {
            strReturn = StrTool.GBKToUnicode(String.valueOf(Portid));
        }
        if (FCode.equals("Datetime")) {
            strReturn = StrTool.GBKToUnicode(String.valueOf(Datetime));
        }
        if (FCode.equals("Devicelogtime")) {
            strReturn = StrTool.GBKToUnicode(String.valueOf(Devicelogtime));
        }
        if (FCode.equals("Logstring")) {
            strReturn = StrTool.GBKToUnicode(String.valueOf(Logstring));
        }
        if (strReturn.equals("")) {
            strReturn = "null";
        }
        return strReturn;
    }

    /**
     * 取得对应传入参数的字段的内容, 字段类型为 int 或其他可以转化为 String 的 @param: nFieldIndex int @return: String
     **/
    public String getV(int nFieldIndex) {
        // Unlike getV(String), this overload does not pass Inserttime through GBKToUnicode. An
        // index outside 0 to 5, or any empty result, gives the text "null".
        String strFieldValue = "";
        switch (nFieldIndex) {
            case 0: strFieldValue = String.valueOf(Inserttime); break;
            case 1: strFieldValue = StrTool.GBKToUnicode(Deviceid); break;
            case 2: strFieldValue = StrTool.GBKToUnicode(Portid); break;
            case 3: strFieldValue = StrTool.GBKToUnicode(Datetime); break;
            case 4: strFieldValue = StrTool.GBKToUnicode(Devicelogtime); break;
            case 5: strFieldValue = StrTool.GBKToUnicode(Logstring); break;
            default: strFieldValue = ""; break;
        }
        if (strFieldValue.equals("")) {
            strFieldValue = "null";
        }
        return strFieldValue;
    }

    /**
     * 取得对应传入参数的字段名 @param: nFieldIndex int @return: String
     **/
    public String getFieldName(int nFieldIndex) {
        // Returns "" for an index outside 0 to 5; getFieldIndex is its inverse, so 2 gives
        // "Portid" and "Portid" gives 2, with -1 for an unknown name.
        String strFieldName = "";
        switch (nFieldIndex) {
            case 0: strFieldName = "Inserttime"; break;
            case 1: strFieldName = "Deviceid"; break;
            case 2: strFieldName = "Portid"; break;
            case 3: strFieldName = "Datetime"; break;
            case 4: strFieldName = "Devicelogtime"; break;
            case 5: strFieldName = "Logstring"; break;
            default: strFieldName = ""; break;
        }
        return strFieldName;
    }

    /**
     * 取得对应传入参数的字段的索引值 @param: strFieldName String @return: int
     **/
    public int getFieldIndex(String strFieldName) {
        if (strFieldName.equals("Inserttime")) {
            return 0;
        }
        if (strFieldName.equals("Deviceid")) {
            return 1;
        }
        if (strFieldName.equals("Portid")) {
            return 2;
        }
        if (strFieldName.equals("Datetime")) {
            return 3;
        }
        if (strFieldName.equals("Devicelogtime")) {
            return 4;
        }
        if (strFieldName.equals("Logstring")) {
            return 5;
        }
        return -1;
    }

    /**
     * 取得 Schema 的字段个数 @return: int
     **/
    public int getFieldCount() {
        return FIELDNUM;
    }

    /**
     * 取得对应传入字段名的字段类型 @param: strFieldName String @return: int
     **/
    public int getFieldType(String strFieldName) {
        // Type code 3 marks the long Inserttime and 0 marks the five String fields, with -1 for an
        // unknown name; the int overload below must return the same codes by index.
        if (strFieldName.equals("Inserttime")) {
            return 3;
        }
        if (strFieldName.equals("Deviceid")) {
            return 0;
        }
        if (strFieldName.equals("Portid")) {
            return 0;
        }
        if (strFieldName.equals("Datetime")) {
            return 0;
        }
        if (strFieldName.equals("Devicelogtime")) {
            return 0;
        }
        if (strFieldName.equals("Logstring")) {
            return 0;
        }
        return -1;
    }

    /**
     * 取得对应传入字段索引的字段类型 @param: nFieldIndex int @return: int
     **/
    public int getFieldType(int nFieldIndex) {
        // Starts at -1 so that an index outside 0 to 5 falls through the switch with that value.
        int nFieldType = -1;
        switch (nFieldIndex) {
            case 0: // Inserttime
                nFieldType = 3;
                break;
            case 1: // Deviceid
                nFieldType = 0;
                break;
            case 2: // Portid
                nFieldType = 0;
                break;
            case 3: // Datetime
                nFieldType = 0;
                break;
            case 4: // Devicelogtime
                nFieldType = 0;
                break;
            case 5: // Logstring
                nFieldType = 0;
                break;
        }
        return nFieldType;
    }

    /**
     * 赋值函数,对于非字符或数字类型,建议直接取得并赋值 @param: FCode String @param: FVal String @return: boolean
     **/
    public boolean setV(String FCode, String FVal) {
        // An FCode that cTrim reduces to "" returns false; any other name returns true even when
        // it matches no field, so true does not mean a field changed.
        if (StrTool.cTrim(FCode).equals("")) {
            return false;
        }
        if (FCode.equals("Inserttime")) {
            // An empty or null FVal leaves Inserttime unchanged, while for the String fields it
            // sets null; non-numeric text such as "x1" throws NumberFormatException.
            if (FVal != null && !FVal.equals("")) {
                Long i = new Long(FVal);
                Inserttime = i.longValue();
            }
        }
        if (FCode.equals("Deviceid")) {
            if (FVal != null && !FVal.equals("")) {
                Deviceid = FVal.trim();
            } else {
                Deviceid = null;
            }
        }
        if (FCode.equals("Portid")) {
            if (FVal != null && !FVal.equals("")) {
                // Values are trimmed, so setV("Portid", " p1 ") stores "p1".
                Portid = FVal.trim();
            } else {
                Portid = null;
            }
        }
        if (FCode.equals("Datetime")) {
            if (FVal != null && !FVal.equals("")) {
                Datetime = FVal.trim();
            } else {
                Datetime = null;
            }
        }
        if (FCode.equals("Devicelogtime")) {
            if (FVal != null && !FVal.equals("")) {
                Devicelogtime = FVal.trim();
            } else {
                Devicelogtime = null;
            }
        }
        if (FCode.equals("Logstring")) {
            if (FVal != null && !FVal.equals("")) {
                Logstring = FVal.trim();
            } else {
                Logstring = null;
            }
        }
        return true;
    }

    /**
     * 判断两张表是否相等； 判断条件： 所有字段相等 @param: obj Object @return: boolean
     **/
    public boolean equals(Object obj) {
        // The getClass check makes a subclass instance unequal even with the same field values;
        // Objects.equals treats two null Strings as equal.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final DevicelogSchema other = (DevicelogSchema) obj;
        if (Inserttime != other.getInserttime()) {
            return false;
        }
        if (!Objects.equals(Deviceid, other.getDeviceid())) {
            return false;
        }
        if (!Objects.equals(Portid, other.getPortid())) {
            return false;
        }
        if (!Objects.equals(Datetime, other.getDatetime())) {
            return false;
        }
        if (!Objects.equals(Devicelogtime, other.getDevicelogtime())) {
            return false;
        }
        if (!Objects.equals(Logstring, other.getLogstring())) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal records give equal hash codes;
        // Inserttime is boxed to Long for Objects.hash.
        return Objects.hash(Inserttime, Deviceid, Portid, Datetime, Devicelogtime, Logstring);
    }

}
