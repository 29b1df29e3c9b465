/*
 * Reads and writes rows of the eventtable table using the eventtableSchema fields this class
 * inherits: the object's own field values are both the row to write and the condition to match.
 * insert, update, delete, deleteSQL and getCount hand the schema to a DBOper built in the
 * constructor. getInfo, the query and executeQuery overloads and update(String) run their own JDBC
 * statements, over SQL built by SQLString or supplied by the caller. The mflag field decides who
 * owns the connection for those JDBC methods. Caught failures become return values (false, -1 or a
 * possibly partial set) plus CError entries in mErrors.
 */
package jcc.loglib.db;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import jcc.loglib.schema.eventtableSchema;
import jcc.loglib.utility.CError;
import jcc.loglib.utility.CErrors;
import jcc.loglib.utility.DBConnPool;
import jcc.loglib.utility.DBOper;
import jcc.loglib.utility.SQLString;
import jcc.loglib.utility.StrTool;
import jcc.loglib.vschema.eventtableSet;

public class eventtableDB extends eventtableSchema
{
    // @Field
    private Connection con;

    /**
     * Delegate for the single-schema operations. It is bound to the caller's connection by the
     * one-argument constructor. The no-argument constructor builds it with only the table name and
     * passes it no connection.
     */
    private DBOper db;

    /**
     * True only when a caller supplied the connection. Every JDBC method checks it: when false, it
     * borrows a connection from DBConnPool on entry and closes it before returning. When true, con
     * is used as given and never closed here, so its lifetime stays with the caller.
     */
    private boolean mflag = false;

    /**
     * Nothing in this class clears this list, so a caller reusing one object also sees entries
     * from earlier calls. Each failure appends a CError naming this class and the method,
     * sometimes after copying errors from DBOper or from a row schema.
     */
    public CErrors mErrors = new CErrors();

    // @Constructor
    public eventtableDB(Connection tConnection)
    {
        // The same connection is kept for the JDBC methods and handed to the DBOper, so every
        // operation on this object runs on that one connection.
        this.con = tConnection;
        db = new DBOper(con, "eventtable");
        mflag = true;
    }

    /**
     * con stays null until a JDBC method borrows a pooled connection. That method closes it again
     * before returning, so no open connection is held between calls.
     */
    public eventtableDB()
    {
        con = null;
        db = new DBOper("eventtable");
        mflag = false;
    }

    /**
     * 数据库操作，插入当前Schema到数据库的eventtable表中<br>
     * 
     * @return 插入成功，返回true；否则返回false
     */
    public boolean insert()
    {
        // The row written is whatever getSchema returns for this object's inherited fields;
        // building and running the insert happens inside DBOper.
        eventtableSchema tSchema = this.getSchema();
        if (!db.insert(tSchema))
        { // DBOper执行插入操作
            // DBOper's own entries are copied first, so the underlying cause sits in mErrors ahead
            // of the generic entry below. That entry has an empty message and only names this
            // class and method.
            this.mErrors.copyAllErrors(db.mErrors);
            CError tError = new CError();
            tError.moduleName = "eventtableDB";
            tError.functionName = "insert";
            tError.errorMessage = "";
            this.mErrors.addOneError(tError);
            return false;
        }
        return true;
    }

    /**
     * 数据库操作，按主键更新当前Schema到数据库的eventtable表中
     * 
     * @return 更新成功，返回true；否则返回false
     */
    public boolean update()
    {
        // The schema is forwarded unchanged; matching and the update SQL are decided in DBOper. A
        // false result is reported the same way as in insert.
        eventtableSchema tSchema = this.getSchema();
        if (!db.update(tSchema))
        { // DBOper执行更新操作
            this.mErrors.copyAllErrors(db.mErrors);
            CError tError = new CError();
            tError.moduleName = "eventtableDB";
            tError.functionName = "update";
            tError.errorMessage = "";
            this.mErrors.addOneError(tError);
            return false;
        }
        return true;
    }

    /**
     * 删除数据库中符合条件的数据，删除条件参照当前Schema. 1) 根据主键删除，如果主键值(PK)存在,SQL:delete from eventtable where
     * PK... 2)如果主键值不存在，根据条件删除，SQL:delete from eventtable where fieldname1 =
     * fieldvalue1 and ...,条件字段、值为Schema中的放置的字段<br>
     * 
     * @return 删除成功，返回true
     */
    public boolean deleteSQL()
    {
        // A thin wrapper: DBOper chooses the delete condition from the schema, and this method
        // only converts its false result into error entries.
        eventtableSchema tSchema = this.getSchema();
        if (!db.deleteSQL(tSchema))
        {
            this.mErrors.copyAllErrors(db.mErrors);
            CError tError = new CError();
            tError.moduleName = "eventtableDB";
            tError.functionName = "deleteSQL";
            tError.errorMessage = "";
            this.mErrors.addOneError(tError);
            return false;
        }
        return true;
    }

    /**
     * 数据库操作，按主键删除当前Schema到数据库的eventtable表中. 1)如果主键值不存在，根据条件删除,
     * SQL:delete from eventtable where fieldname1 = fieldvalue1 and
     * ...,条件字段、值为Schema中的放置的字段<br>
     * 
     * @return 删除成功，返回true
     */
    public boolean delete()
    {
        // Same delegation pattern as deleteSQL, calling DBOper.delete instead; the boolean and the
        // copied errors come straight from DBOper.
        eventtableSchema tSchema = this.getSchema();
        if (!db.delete(tSchema))
        {
            this.mErrors.copyAllErrors(db.mErrors);
            CError tError = new CError();
            tError.moduleName = "eventtableDB";
            tError.functionName = "delete";
            tError.errorMessage = "";
            this.mErrors.addOneError(tError);
            return false;
        }
        return true;
    }

    /**
     * 按条件查询数据库满足条件的个数，条件参照当前Schema<br>
     * 
     * @return 符合条件的记录个数，-1表示查询错误
     */
    public int getCount()
    {
        eventtableSchema tSchema = this.getSchema();
        int count = db.getCount(tSchema);
        // Any negative value from DBOper is treated as failure and normalized to -1. Zero is a
        // valid count: a count of 0 returns 0 and adds no error.
        if (count < 0)
        {
            this.mErrors.copyAllErrors(db.mErrors);
            CError tError = new CError();
            tError.moduleName = "eventtableDB";
            tError.functionName = "getCount";
            tError.errorMessage = "";
            this.mErrors.addOneError(tError);
            return -1;
        }
        return count;
    }

    /**
     * 数据库操作，按当前Schema的条件（以主键查询优先，如果主键没有值，则以其他条件查询，条件字段：SchemaX中放置的字段）查询所有相关的记录值，
     * 赋值当前Schema，调用该函数之前，必须有条件赋值。<br>
     * 
     * @return 查询到数据，返回true，否则返回false
     */
    public boolean getInfo()
    {
        Statement stmt = null;
        ResultSet res = null;
        // Without a caller's connection a pooled one is taken here. Every exit path below closes
        // it when mflag is false, including the error paths.
        if (mflag == false)
            con = DBConnPool.getConnection();
        try
        {
            // Forward-only, read-only access is enough, because at most the first row is read.
            stmt = con
                    .createStatement(ResultSet.TYPE_FORWARD_ONLY,
                            ResultSet.CONCUR_READ_ONLY);

            SQLString sqlObj = new SQLString("eventtable");
            // SQLString builds the query text for this table from this object's current field
            // values using mode 6. The condition comes only from those fields, so they must be set
            // before the call.
            sqlObj.setSQL(6, this.getSchema());
            res = stmt.executeQuery(sqlObj.getSQL());

            // i counts rows read. It stays 0 when nothing matched, and becomes 1 after the first
            // row, which is also the row number passed to setSchema.
            int i = 0;
            // 得到一条记录，就说明取到结果了
            if (res.next())
            {
                i++;
                // setSchema copies the first row into this object's own fields, replacing the
                // values that formed the condition. Any further rows are never read, so a
                // condition matching several records yields only the first one returned.
                if (!this.setSchema(res, i))
                {
                    CError tError = new CError();
                    tError.moduleName = "eventtableDB";
                    tError.functionName = "getInfo";
                    tError.errorMessage = "";
                    this.mErrors.addOneError(tError);

                    // The result set and statement are closed before the connection. An exception
                    // while closing them is ignored, so the connection close below still runs.
                    try
                    {
                        res.close();
                        stmt.close();
                    }
                    catch (Exception e3)
                    {
                        ;
                    }
                    if (mflag == false)
                    {
                        try
                        {
                            con.close();
                        }
                        catch (Exception e)
                        {
                            return false;
                        }
                    }
                    return false;
                }
            }
            // Reached both when one row was mapped and when the query returned nothing; i tells
            // the two apart.
            res.close();
            stmt.close();

            // An empty result is reported as false, the same return value as a SQL error. Only the
            // entry's empty message distinguishes it from the catch branch, which stores the
            // exception text.
            if (i == 0)
            {
                CError tError = new CError();
                tError.moduleName = "eventtableDB";
                tError.functionName = "getInfo";
                tError.errorMessage = "";
                this.mErrors.addOneError(tError);
                if (mflag == false)
                {
                    try
                    {
                        con.close();
                    }
                    catch (Exception e)
                    {
                        ;
                    }
                }
                return false;
            }

        }
        catch (Exception e)
        {
            // Any exception from creating the statement, running the query or reading the row ends
            // here, and its toString text is stored.
            CError tError = new CError();
            tError.moduleName = "eventtableDB";
            tError.functionName = "getInfo";
            tError.errorMessage = e.toString();
            this.mErrors.addOneError(tError);
            try
            {
                // res is null when the failure came before executeQuery returned. If stmt is also
                // still null, the exception from closing it is absorbed by the empty catch, and
                // the connection is still closed below.
                if (res != null) res.close();
                stmt.close();
            }
            catch (Exception e3)
            {
                ;
            }
            if (mflag == false)
            {
                try
                {
                    con.close();
                }
                catch (Exception e2)
                {
                    ;
                }
            }
            return false;
        }
        // Success path: the pooled connection is released, and this object now carries the values
        // of the matched row.
        if (mflag == false)
        {
            try
            {
                con.close();
            }
            catch (Exception e)
            {
                ;
            }
        }
        return true;
    }

    /**
     * 按条件（条件参照Schema中有值的项）查询到所有记录的集合
     * 
     * @return eventtableSet
     */
    public eventtableSet query()
    {
        Statement stmt = null;
        ResultSet res = null;

        // Created before any database work, so every return below hands back a set. It is empty
        // when nothing matched or when the failure came before the first row.
        eventtableSet aeventtableSet = new eventtableSet();

        if (mflag == false)
            con = DBConnPool.getConnection();

        try
        {
            stmt = con
                    .createStatement(ResultSet.TYPE_FORWARD_ONLY,
                            ResultSet.CONCUR_READ_ONLY);
            int i = 0;
            SQLString sqlObj = new SQLString("eventtable");
            // The condition comes from this object's current field values through SQLString mode
            // 5, the same mode the paged query overload uses.
            sqlObj.setSQL(5, this.getSchema());
            res = stmt.executeQuery(sqlObj.getSQL());

            // Each row goes into a fresh schema object, so the set holds independent records and
            // this object's own fields are left untouched.
            while (res.next())
            {
                i++;
                eventtableSchema aeventtableSchema = new eventtableSchema();
                // A row that fails to map is still added; only that schema's errors are copied
                // into mErrors. The set's size therefore equals the number of rows read, and bad
                // entries show up only in mErrors.
                if (!aeventtableSchema.setSchema(res, i))
                    this.mErrors.copyAllErrors(aeventtableSchema.mErrors);
                aeventtableSet.add(aeventtableSchema);
            }
            res.close();
            stmt.close();

        }
        catch (Exception e)
        {
            // Rows collected before the exception stay in the set and are returned, so a non-empty
            // set does not prove the whole result was read. The error entry is the only signal.
            CError tError = new CError();
            tError.moduleName = "eventtableDB";
            tError.functionName = "query";
            tError.errorMessage = e.toString();
            this.mErrors.addOneError(tError);
            try
            {
                if (res != null) res.close();
                stmt.close();
            }
            catch (Exception ex33)
            {
                ;
            }
            if (mflag == false)
            {
                try
                {
                    con.close();
                }
                catch (Exception ex3)
                {
                    ;

                }
            }
        }
        // Common exit for success and failure. When the catch already closed the pooled
        // connection, it is closed again here, with any exception ignored.
        if (mflag == false)
        {
            try
            {
                con.close();
            }
            catch (Exception ex)
            {
            }
        }
        return aeventtableSet;
    }

    /**
     * 函数功能：按照SQL语句查询到所有记录的集合
     * 
     * @param sqlString
     *            sql语句
     * @return eventtableSet
     */
    public eventtableSet executeQuery(String sqlString)
    {
        Statement stmt = null;
        ResultSet res = null;

        eventtableSet aeventtableSet = new eventtableSet();

        if (mflag == false)
            con = DBConnPool.getConnection();

        try
        {
            stmt = con
                    .createStatement(ResultSet.TYPE_FORWARD_ONLY,
                            ResultSet.CONCUR_READ_ONLY);
            int i = 0;
            // The caller's complete SQL is run after passing through StrTool.GBKToUnicode. No
            // condition from this object's fields is added, and rows are mapped by setSchema just
            // as in query().
            res = stmt.executeQuery(StrTool.GBKToUnicode(sqlString));
            while (res.next())
            {
                i++;
                eventtableSchema aeventtableSchema = new eventtableSchema();
                // Unlike query(), a mapping failure copies nothing from the row schema. It adds
                // one entry with the fixed message sql, and the row is still put in the set.
                if (!aeventtableSchema.setSchema(res, i))
                {
                    CError tError = new CError();
                    tError.moduleName = "eventtableDB";
                    tError.functionName = "executeQuery";
                    tError.errorMessage = "sql";
                    this.mErrors.addOneError(tError);
                }
                aeventtableSet.add(aeventtableSchema);
            }
            res.close();
            stmt.close();

        }
        catch (Exception e)
        {
            // As in query(), the rows gathered before the exception are returned along with a
            // single error entry carrying the exception text.
            CError tError = new CError();
            tError.moduleName = "eventtableDB";
            tError.functionName = "executeQuery";
            tError.errorMessage = e.toString();
            this.mErrors.addOneError(tError);
            try
            {
                if (res != null) res.close();
                stmt.close();
            }
            catch (Exception ex33)
            {
                ;
            }
            if (mflag == false)
            {
                try
                {
                    con.close();
                }
                catch (Exception ex3)
                {
                    ;
                }
            }
        }
        if (mflag == false)
        {
            try
            {
                con.close();
            }
            catch (Exception ex)
            {
            }
        }
        return aeventtableSet;
    }

    /**
     * 按条件（条件参照Schema中有值的项）查询到nStart基1开始nCount相连的纪录的集合
     * 
     * @return eventtableSet
     */
    public eventtableSet query(int nStart, int nCount)
    {
        Statement stmt = null;
        ResultSet res = null;

        eventtableSet aeventtableSet = new eventtableSet();

        if (mflag == false)
            con = DBConnPool.getConnection();
        try
        {
            stmt = con
                    .createStatement(ResultSet.TYPE_FORWARD_ONLY,
                            ResultSet.CONCUR_READ_ONLY);
            int i = 0;
            SQLString sqlObj = new SQLString("eventtable");
            sqlObj.setSQL(5, this.getSchema());
            res = stmt.executeQuery(sqlObj.getSQL());
            // Paging happens on the client: the full result is walked from its first row, so every
            // row before nStart is still fetched from the database.
            while (res.next())
            {
                i++;
                // i is the 1-based position of the current row. Rows before nStart are skipped
                // without being mapped, and an nStart of 1 or less starts at the first row.
                if (i < nStart)
                    continue;
                // Ends the loop once nCount rows are taken. With nStart 3 and nCount 2, rows 1 and
                // 2 are skipped, rows 3 and 4 are added, and row 5 gives 5 >= 5 and stops. An
                // nCount of 0 or less gives an empty set.
                if (i >= nStart + nCount)
                    break;
                eventtableSchema aeventtableSchema = new eventtableSchema();
                // setSchema receives the absolute row position i, not the position inside the
                // page.
                if (!aeventtableSchema.setSchema(res, i))
                    this.mErrors.copyAllErrors(aeventtableSchema.mErrors);
                aeventtableSet.add(aeventtableSchema);
            }
            // Each close has its own try, so a failing result-set close does not stop the
            // statement from being closed.
            try
            {
                res.close();
            }
            catch (Exception ex3)
            {
            }
            try
            {
                stmt.close();
            }
            catch (Exception ex3)
            {
            }
        }
        catch (Exception e)
        {
            CError tError = new CError();
            tError.moduleName = "eventtableDB";
            tError.functionName = "query";
            tError.errorMessage = e.toString();
            this.mErrors.addOneError(tError);
            // res is still null if the query itself failed. The exception from closing it is
            // swallowed, and the statement close is still attempted.
            try
            {
                res.close();
            }
            catch (Exception ex3)
            {
            }
            try
            {
                stmt.close();
            }
            catch (Exception ex3)
            {
            }
            if (mflag == false)
            {
                try
                {
                    con.close();
                }
                catch (Exception ex3)
                {
                    ;
                }
            }
        }
        // Releases the pooled connection and returns the page, which may be partial if an
        // exception interrupted the loop.
        if (mflag == false)
        {
            try
            {
                con.close();
            }
            catch (Exception ex)
            {
            }
        }
        return aeventtableSet;
    }

    /**
     * 按照SQL语句查询，返回从第nStart条（基1）开始相连的nCount条记录的集合
     * 
     * @param sqlString
     * @param nStart
     * @param nCount
     * @return eventtableSet
     */
    public eventtableSet executeQuery(String sqlString, int nStart, int nCount)
    {
        Statement stmt = null;
        ResultSet res = null;

        eventtableSet aeventtableSet = new eventtableSet();

        if (mflag == false)
            con = DBConnPool.getConnection();
        try
        {
            stmt = con
                    .createStatement(ResultSet.TYPE_FORWARD_ONLY,
                            ResultSet.CONCUR_READ_ONLY);
            int i = 0;
            // Caller-supplied SQL again goes through StrTool.GBKToUnicode, and the page window is
            // then cut out by counting rows, as in query(int, int).
            res = stmt.executeQuery(StrTool.GBKToUnicode(sqlString));
            while (res.next())
            {
                i++;
                if (i < nStart)
                    continue;
                // Same window rule as query(int, int): with nStart 1 and nCount 10, rows 1 to 10
                // are mapped and the eleventh row ends the loop.
                if (i >= nStart + nCount)
                    break;
                eventtableSchema aeventtableSchema = new eventtableSchema();
                // A row that fails to map adds an entry with the message sql but still takes its
                // place in the page.
                if (!aeventtableSchema.setSchema(res, i))
                {
                    CError tError = new CError();
                    tError.moduleName = "eventtableDB";
                    tError.functionName = "executeQuery";
                    tError.errorMessage = "sql";
                    this.mErrors.addOneError(tError);
                }
                aeventtableSet.add(aeventtableSchema);
            }
            try
            {
                res.close();
            }
            catch (Exception ex3)
            {
            }
            try
            {
                stmt.close();
            }
            catch (Exception ex3)
            {
            }
        }
        catch (Exception e)
        {
            CError tError = new CError();
            tError.moduleName = "eventtableDB";
            tError.functionName = "executeQuery";
            tError.errorMessage = e.toString();
            this.mErrors.addOneError(tError);
            try
            {
                res.close();
            }
            catch (Exception ex3)
            {
            }
            try
            {
                stmt.close();
            }
            catch (Exception ex3)
            {
            }
            if (mflag == false)
            {
                try
                {
                    con.close();
                }
                catch (Exception ex3)
                {
                    ;
                }
            }
        }
        if (mflag == false)
        {
            try
            {
                con.close();
            }
            catch (Exception ex)
            {
            }
        }
        return aeventtableSet;
    }

    /**
     * 按当前Schema的值更新满足条件的记录，sqlString为where之后的条件部分
     * 
     * @param sqlString
     * @return boolean
     */
    public boolean update(String sqlString)
    {
        Statement stmt = null;

        if (mflag == false)
            con = DBConnPool.getConnection();
        try
        {
            stmt = con
                    .createStatement(ResultSet.TYPE_FORWARD_ONLY,
                            ResultSet.CONCUR_READ_ONLY);

            SQLString sqlObj = new SQLString("eventtable");
            // SQLString mode 2 is used here only for getUpdPart, the assignment part built from
            // this object's field values. The where condition does not come from the object.
            sqlObj.setSQL(2, this.getSchema());
            // The text is assembled as update eventtable, the assignment part, then where followed
            // by sqlString exactly as passed. sqlString must therefore be a bare condition: x = 1
            // yields a statement ending in where x = 1. An affected-row count of 0 is treated as
            // failure.
            if (stmt.executeUpdate("update eventtable "
                    + sqlObj.getUpdPart() + " " + "where " + sqlString) == 0)
            {
                stmt.close();
                CError tError = new CError();
                tError.moduleName = "eventtableDB";
                tError.functionName = "update";
                tError.errorMessage = "";
                this.mErrors.addOneError(tError);
                // A condition that matched no row returns false with an empty-message error even
                // though the database raised nothing; the pooled connection is released first.
                if (mflag == false)
                {
                    try
                    {
                        con.close();
                    }
                    catch (Exception ex)
                    {
                    }
                }
                return false;
            }
            stmt.close();
        }
        catch (Exception e)
        {
            CError tError = new CError();
            tError.moduleName = "eventtableDB";
            tError.functionName = "update";
            tError.errorMessage = e.toString();
            this.mErrors.addOneError(tError);
            try
            {
                // stmt may still be null if createStatement failed; that exception is absorbed by
                // the empty catch, and the connection close below still runs.
                stmt.close();
            }
            catch (Exception ex3)
            {
            }
            if (mflag == false)
            {
                try
                {
                    con.close();
                }
                catch (Exception ex3)
                {
                    ;
                }
            }
            return false;
        }
        if (mflag == false)
        {
            try
            {
                con.close();
            }
            catch (Exception ex)
            {
            }
        }
        // True means one or more rows changed; the actual count is not returned.
        return true;
    }

}
