/*
 * Reads and writes rows of the usermessage table, using the field values this object inherits from
 * usermessageSchema as the record or condition for each call. Insert, update, delete and count are
 * delegated to a DBOper bound to the table, while the query methods open their own Statement, get
 * SQL from SQLString or from the caller, and turn each row into a schema object through setSchema.
 * The constructor chosen sets who owns the connection: with an outside connection the class never
 * opens or closes it, otherwise each query method takes one from DBConnPool and closes it before
 * returning. Failures are not thrown to the caller but recorded in mErrors and reported as false,
 * -1 or a partly filled set.
 */
package jcc.loglib.db;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import jcc.loglib.schema.usermessageSchema;
import jcc.loglib.utility.CError;
import jcc.loglib.utility.CErrors;
import jcc.loglib.utility.DBConnPool;
import jcc.loglib.utility.DBOper;
import jcc.loglib.utility.SQLString;
import jcc.loglib.utility.StrTool;
import jcc.loglib.vschema.usermessageSet;

/*
 * <p>ClassName: usermessageDB </p>
 * <p>Description: DB数据层类文件 </p>
 */
public class usermessageDB extends usermessageSchema {
    /**
     * Connection used by the query and where-update methods; when this class owns it, it is
     * replaced by a fresh pooled connection at the start of each such method, so it is not meant
     * to be shared across calls.
     */
    private Connection con;

    /**
     * Helper that performs insert, update, delete and count for the usermessage table, holding its
     * own error list that is merged into mErrors on failure.
     */
    private DBOper db;

    // 为true时使用外部传入的连接，不自行打开和关闭
    private boolean mflag = false;

    /**
     * Errors pile up across calls because nothing in this class clears the list, so callers should
     * check it right after the call they care about.
     */
    public CErrors mErrors = new CErrors(); // 错误信息

    // 使用外部传入的连接
    public usermessageDB(Connection tConnection) {
        // Binds both this object and its DBOper to the given connection, and mflag = true stops
        // every method here from closing it, leaving commit and close to the caller.
        this.con = tConnection;
        this.db = new DBOper(this.con, "usermessage");
        this.mflag = true;
        return;
    }

    /**
     * No connection is held here: DBOper is built from the table name alone, and each query method
     * fetches and closes its own pooled connection.
     */
    public usermessageDB() {
        this.con = null;
        this.db = new DBOper("usermessage");
        this.mflag = false;
        return;
    }

    // 新增
    public boolean insert() {
        // The current field values become the row to insert; on failure DBOper's errors are copied
        // first and then one entry naming this method is added.
        usermessageSchema tSchema = this.getSchema();
        if (!db.insert(tSchema)) {
            mErrors.copyAllErrors(db.mErrors);
            CError tError = new CError();
            tError.moduleName = "usermessageDB";
            tError.functionName = "insert";
            tError.errorMessage = "";
            this.mErrors.addOneError(tError);
            return false;
        }
        return true;
    }

    // 修改
    public boolean update() {
        // The whole current record is handed to DBOper's update, so which row it targets depends
        // on how DBOper matches the schema values.
        usermessageSchema tSchema = this.getSchema();
        if (!db.update(tSchema)) {
            mErrors.copyAllErrors(db.mErrors);
            CError tError = new CError();
            tError.moduleName = "usermessageDB";
            tError.functionName = "update";
            tError.errorMessage = "";
            this.mErrors.addOneError(tError);
            return false;
        }
        return true;
    }

    // sql方式删除
    public boolean deleteSQL() {
        // Same error pattern as delete below but calls DBOper's deleteSQL instead; both take the
        // current record as the thing to remove.
        usermessageSchema tSchema = this.getSchema();
        if (!db.deleteSQL(tSchema)) {
            mErrors.copyAllErrors(db.mErrors);
            CError tError = new CError();
            tError.moduleName = "usermessageDB";
            tError.functionName = "deleteSQL";
            tError.errorMessage = "";
            this.mErrors.addOneError(tError);
            return false;
        }
        return true;
    }

    // 删除
    public boolean delete() {
        usermessageSchema tSchema = this.getSchema();
        if (!db.delete(tSchema)) {
            mErrors.copyAllErrors(db.mErrors);
            CError tError = new CError();
            tError.moduleName = "usermessageDB";
            tError.functionName = "delete";
            tError.errorMessage = "";
            this.mErrors.addOneError(tError);
            return false;
        }
        return true;
    }

    // 计数
    public int getCount() {
        // Counts rows that match the current record; DBOper reports failure with a negative
        // number, which becomes -1 here after its errors are copied.
        usermessageSchema tSchema = this.getSchema();
        int tCount = 0;
        tCount = db.getCount(tSchema);
        if (tCount < 0) {
            mErrors.copyAllErrors(db.mErrors);
            CError tError = new CError();
            tError.moduleName = "usermessageDB";
            tError.functionName = "getCount";
            tError.errorMessage = "";
            this.mErrors.addOneError(tError);
            return -1;
        }
        return tCount;
    }

    // 根据条件查询
    public boolean getInfo() {
        // Loads the first matching row into this object's own fields; success means one row was
        // found and mapped, and any row after the first is ignored.
        Statement stmt = null;
        ResultSet rs = null;
        // 判定外部是否需要新建连接
        if (mflag == false)
            con = DBConnPool.getConnection();
        // Forward-only, read-only is enough because the result set is walked once from start to
        // end.
        try {
            stmt = con.createStatement(ResultSet.TYPE_FORWARD_ONLY,
                    ResultSet.CONCUR_READ_ONLY);
            // ********************************************
            // 组装sql语句
            SQLString tSQLString = new SQLString("usermessage");
            usermessageSchema mSchema = this.getSchema();
            // The SQL text is built from this object's current values, so the fields used as the
            // condition must be set before calling.
            tSQLString.setSQL(6, mSchema);
            // ********************************************
            // 执行sql语句
            rs = stmt.executeQuery(tSQLString.getSQL());
            // Counts rows seen; it stays 0 when the query returns nothing, which the check further
            // down treats as a failure.
            int i = 0;
            // 将查询的值赋给类
            if (rs.next()) {
                // setSchema receives the 1-based row number, here always 1 because only the first
                // row is read.
                i++; // 记始Schema位置

                // 处理赋值
                if (this.setSchema(rs, i) == false) {
                    // A mapping failure may leave this object's fields partly overwritten; the
                    // result set, statement and owned connection are closed before returning
                    // false.
                    CError tError = new CError();
                    tError.moduleName = "usermessageDB";
                    tError.functionName = "getInfo";
                    tError.errorMessage = "";
                    this.mErrors.addOneError(tError);
                    try {
                        rs.close();
                        stmt.close();
                    } catch (Exception ex2) {
                    }

                    // 判定外部是否需要新建连接
                    if (mflag == false)
                        try {
                            con.close();
                        } catch (Exception ex2) {
                        }
                    return false;
                }
            }
            // Closed here on the normal path, so each return below only has the connection left to
            // release.
            rs.close();
            stmt.close();
            // No matching row is an error, not an empty success: an entry is logged and false is
            // returned, with this object's fields left as they were.
            if (i == 0) {
                CError tError = new CError();
                tError.moduleName = "usermessageDB";
                tError.functionName = "getInfo";
                tError.errorMessage = "";
                this.mErrors.addOneError(tError);

                // 判定外部是否需要新建连接
                if (mflag == false)
                    try {
                        con.close();
                    } catch (Exception ex3) {
                    }
                return false;
            }
            // *******************************************
        } catch (Exception ex) {
            // 出错处理
            CError tError = new CError();
            // ex.toString() keeps the exception class and message, the only record of what failed
            // since nothing is rethrown.
            tError.moduleName = "usermessageDB";
            tError.functionName = "getInfo";
            tError.errorMessage = ex.toString();
            this.mErrors.addOneError(tError);
            try {
                if (rs != null) rs.close();
                stmt.close();
            } catch (Exception ex5) {
            }

            // Only a connection taken from the pool inside this call is closed; an outside
            // connection is left open even after an error.
            if (mflag == false)
                try {
                    con.close();
                } catch (Exception ex5) {
                }
            return false;
        }

        // 判定外部是否需要新建连接
        if (mflag == false)
            try {
                // Reached only after one row was found and mapped without error.
                con.close();
            } catch (Exception e) {
            }
        // On true, this object now holds the values of the first matching row.
        return true;
    }

    // 根据条件查询(查询方式获得)
    public usermessageSet query() {
        Statement stmt = null;
        ResultSet rs = null;
        // Created before the try so the caller always gets a set, empty or partly filled if the
        // query fails.
        usermessageSet aSet = new usermessageSet();
        // 判定外部是否需要新建连接
        if (mflag == false)
            con = DBConnPool.getConnection();
        try {
            stmt = con.createStatement(ResultSet.TYPE_FORWARD_ONLY,
                    ResultSet.CONCUR_READ_ONLY);
            // ********************************************
            // 组装sql语句
            SQLString tSQLString = new SQLString("usermessage");
            // Unlike getInfo, every matching row is returned as a new object, and this object's
            // own fields are only read as the condition.
            usermessageSchema mSchema = this.getSchema();
            // 5--按条件查询
            tSQLString.setSQL(5, mSchema);
            // ********************************************
            // 执行sql语句
            rs = stmt.executeQuery(tSQLString.getSQL());
            // Running 1-based row number passed to setSchema for each row.
            int i = 0;
            // 将查询的值赋给类
            while (rs.next()) {
                i++;// 记始Schema位置
                // A fresh object per row keeps rows from overwriting each other inside the set.
                usermessageSchema u = new usermessageSchema();
                // 处理赋值
                if (!u.setSchema(rs, i))
                    this.mErrors.copyAllErrors(u.mErrors);
                // 结果值加入集合
                aSet.add(u);
            }
            // A row whose mapping failed is still added to the set; its errors are copied into
            // mErrors, so a non-empty mErrors can sit beside a full-sized result.
            rs.close();
            stmt.close();
            // *******************************************
        } catch (Exception ex) {
            // 出错处理
            CError tError = new CError();
            tError.moduleName = "usermessageDB";
            tError.functionName = "query";
            tError.errorMessage = ex.toString();
            this.mErrors.addOneError(tError);
            try {
                if (rs != null) rs.close();
                stmt.close();
            } catch (Exception ex5) {
            }

            // On this error path the connection is closed here and closed again after the catch,
            // the second close being caught and ignored.
            if (mflag == false)
                try {
                    con.close();
                } catch (Exception ex5) {
                }
        }

        // 判定外部是否需要新建连接
        if (mflag == false)
            try {
                con.close();
            } catch (Exception e) {
            }
        // No boolean is returned, so callers tell failure apart from zero matches only through
        // mErrors.
        return aSet;
    }

    // 根据sql语句查询
    public usermessageSet executeQuery(String querySql) {
        Statement stmt = null;
        ResultSet rs = null;
        usermessageSet aSet = new usermessageSet();
        // 判定外部是否需要新建连接
        if (mflag == false)
            con = DBConnPool.getConnection();
        // The caller's SQL is run as given after StrTool.GBKToUnicode; its select list must suit
        // usermessageSchema.setSchema for the rows to map.
        try {
            stmt = con.createStatement(ResultSet.TYPE_FORWARD_ONLY,
                    ResultSet.CONCUR_READ_ONLY);
            // ********************************************
            // 执行sql语句
            rs = stmt.executeQuery(StrTool.GBKToUnicode(querySql));
            // Row number passed to setSchema, counted from 1.
            int i = 0;
            // 将查询的值赋给类
            while (rs.next()) {
                i++;// 记始Schema位置
                usermessageSchema u = new usermessageSchema();
                // 处理赋值
                if (u.setSchema(rs, i) == false) {
                    // Here a mapping failure logs one entry with message "sql" instead of copying
                    // the row object's own errors as query() does.
                    CError tError = new CError();
                    tError.moduleName = "usermessageDB";
                    tError.functionName = "executeQuery";
                    tError.errorMessage = "sql";
                    this.mErrors.addOneError(tError);
                }
                // 结果值加入集合
                aSet.add(u);
            }
            rs.close();
            stmt.close();
            // *******************************************
        } catch (Exception ex) {
            // 出错处理
            CError tError = new CError();
            tError.moduleName = "usermessageDB";
            tError.functionName = "executeQuery";
            tError.errorMessage = ex.toString();
            this.mErrors.addOneError(tError);
            try {
                if (rs != null) rs.close();
                stmt.close();
            } catch (Exception ex5) {
            }

            if (mflag == false)
                try {
                    con.close();
                } catch (Exception ex5) {
                }
        }

        // 判定外部是否需要新建连接
        if (mflag == false)
            try {
                con.close();
            } catch (Exception e) {
            }
        return aSet;
    }

    // 根据条件查询(翻页方式获得,aStart=起始值，aCount=向后翻页的个数)
    public usermessageSet query(int aStart, int aCount) {
        Statement stmt = null;
        ResultSet rs = null;
        usermessageSet aSet = new usermessageSet();
        // 判定外部是否需要新建连接
        if (mflag == false)
            con = DBConnPool.getConnection();
        try {
            stmt = con.createStatement(ResultSet.TYPE_FORWARD_ONLY,
                    ResultSet.CONCUR_READ_ONLY);
            // ********************************************
            // 组装sql语句
            SQLString tSQLString = new SQLString("usermessage");
            usermessageSchema mSchema = this.getSchema();
            // 5--按条件查询
            tSQLString.setSQL(5, mSchema);
            // ********************************************
            // 执行sql语句
            rs = stmt.executeQuery(tSQLString.getSQL());
            // i counts every row read, including the skipped ones, so the page window below is set
            // by absolute row number.
            int i = 0;
            // 将查询的值赋给类
            while (rs.next()) {
                i++;// 记始Schema位置
                // Rows before the window are read and discarded, so every earlier row still comes
                // back from the database.
                if (i < aStart)
                    continue;
                // With aStart = 3 and aCount = 2, rows 1 and 2 are skipped, rows 3 and 4 are kept,
                // and row 5 hits 5 >= 3 + 2 and ends the loop; with aCount 0 or less nothing is
                // kept.
                if (i >= aStart + aCount)
                    break;
                // setSchema gets the absolute row number, e.g. 3 for the first kept row above, not
                // the position inside the page.
                usermessageSchema u = new usermessageSchema();
                // 处理赋值
                if (!u.setSchema(rs, i))
                    this.mErrors.copyAllErrors(u.mErrors);
                // 结果值加入集合
                aSet.add(u);
            }
            // Each close is wrapped on its own so a failed result-set close still lets the
            // statement close and the method return the page.
            try {
                rs.close();
            } catch (Exception ex) {
            }
            try {
                stmt.close();
            } catch (Exception exx) {
            }
            // *******************************************
        } catch (Exception ex) {
            // 出错处理
            CError tError = new CError();
            tError.moduleName = "usermessageDB";
            tError.functionName = "query";
            tError.errorMessage = ex.toString();
            this.mErrors.addOneError(tError);
            try {
                rs.close();
            } catch (Exception ex5) {
            }
            try {
                stmt.close();
            } catch (Exception ex5) {
            }

            if (mflag == false)
                try {
                    con.close();
                } catch (Exception ex6) {
                }
        }

        // 判定外部是否需要新建连接
        if (mflag == false)
            try {
                con.close();
            } catch (Exception e) {
            }
        return aSet;
    }

    // 根据sql语句查询集合(aStart=起始值，aCount=向后翻页的个数)
    public usermessageSet executeQuery(String querySql, int aStart, int aCount) {
        Statement stmt = null;
        ResultSet rs = null;
        usermessageSet aSet = new usermessageSet();
        // 判定外部是否需要新建连接
        if (mflag == false)
            con = DBConnPool.getConnection();
        try {
            stmt = con.createStatement(ResultSet.TYPE_FORWARD_ONLY,
                    ResultSet.CONCUR_READ_ONLY);
            // ********************************************
            // 执行sql语句
            rs = stmt.executeQuery(StrTool.GBKToUnicode(querySql));
            int i = 0;
            // 将查询的值赋给类
            while (rs.next()) {
                i++;// 记始Schema位置
                // Same paging rule as query(int, int), applied to the rows of the caller's SQL:
                // rows numbered below aStart are skipped.
                if (i < aStart)
                    continue;
                // Stops reading at row aStart + aCount, so at most aCount rows go into the set.
                if (i >= aStart + aCount)
                    break;
                usermessageSchema u = new usermessageSchema();
                // 处理赋值
                if (u.setSchema(rs, i) == false) {
                    CError tError = new CError();
                    tError.moduleName = "usermessageDB";
                    tError.functionName = "executeQuery";
                    tError.errorMessage = "sql";
                    this.mErrors.addOneError(tError);
                }
                // 结果值加入集合
                aSet.add(u);
            }
            try {
                rs.close();
            } catch (Exception ex) {
            }
            try {
                stmt.close();
            } catch (Exception exx) {
            }
            ;
            // *******************************************
        } catch (Exception ex) {
            // 出错处理
            CError tError = new CError();
            tError.moduleName = "usermessageDB";
            tError.functionName = "executeQuery";
            tError.errorMessage = ex.toString();
            this.mErrors.addOneError(tError);
            try {
                rs.close();
            } catch (Exception ex5) {
            }
            try {
                stmt.close();
            } catch (Exception ex5) {
            }

            if (mflag == false)
                try {
                    con.close();
                } catch (Exception ex6) {
                }
        }

        // 判定外部是否需要新建连接
        if (mflag == false)
            try {
                con.close();
            } catch (Exception e) {
            }
        return aSet;
    }

    // 按照传来的Where串更新
    public boolean update(String aWhereSql) {
        Statement stmt = null;
        // 判定外部是否需要新建连接
        if (mflag == false)
            con = DBConnPool.getConnection();
        try {
            stmt = con.createStatement(ResultSet.TYPE_FORWARD_ONLY,
                    ResultSet.CONCUR_READ_ONLY);
            // ********************************************
            // 组装sql语句
            SQLString tSQLString = new SQLString("usermessage");
            usermessageSchema mSchema = this.getSchema();
            // Only the SET part of the generated SQL is used; the row selection comes wholly from
            // the caller's where text.
            tSQLString.setSQL(2, mSchema);
            // ********************************************
            // 执行sql语句
            int n = stmt.executeUpdate(
                    "update usermessage " + tSQLString.getUpdPart()
                            + " where " + aWhereSql);
            // The number of changed rows is kept in n, so the statement can be closed before it is
            // checked.
            stmt.close();
            // Zero rows changed counts as failure, so a where clause that matches nothing returns
            // false even though the SQL ran.
            if (n == 0) {
                // 出错处理
                CError tError = new CError();
                tError.moduleName = "usermessageDB";
                tError.functionName = "update";
                tError.errorMessage = "";
                this.mErrors.addOneError(tError);
                // 判定外部是否需要新建连接
                if (mflag == false)
                    try {
                        con.close();
                    } catch (Exception e) {
                    }
                return false;
            }
        } catch (Exception ex) {
            // 出错处理
            CError tError = new CError();
            tError.moduleName = "usermessageDB";
            tError.functionName = "update";
            tError.errorMessage = ex.toString();
            this.mErrors.addOneError(tError);
            try {
                stmt.close();
            } catch (Exception exx) {
            }
            ;

            // 判定外部是否需要新建连接
            if (mflag == false)
                try {
                    con.close();
                } catch (Exception ex2) {
                }
            return false;
        }

        // 判定外部是否需要新建连接
        if (mflag == false)
            try {
                con.close();
            } catch (Exception e) {
            }
        // True means at least one row was updated; with an outside connection, committing it is up
        // to the caller.
        return true;
    }
}
