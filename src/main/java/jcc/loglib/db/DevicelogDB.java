/*
 * Reads and writes rows of the Devicelog table, using the field values this object inherits from
 * DevicelogSchema either as the record to store or as the lookup criteria. Insert, update, the two
 * deletes and getCount hand the work to a DBOper, while getInfo, the executeQuery variants, the
 * step query methods and the conditional update open JDBC statements themselves. The constructor
 * used sets mflag once and so fixes who owns the connection: each call borrows one from DBConnPool
 * and closes it, or the caller's connection is used and never closed here. Failures are not
 * thrown; they are appended to mErrors and reported as false, -1, null or a partly filled set. The
 * step query methods share m_stepquery_stmt and must run in the order executeQuery_Allstart,
 * executeQuery_Allgetonerecord repeatedly, executeQuery_Allstop.
 */
package jcc.loglib.db;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import jcc.loglib.schema.DevicelogSchema;
import jcc.loglib.utility.CError;
import jcc.loglib.utility.CErrors;
import jcc.loglib.utility.DBConnPool;
import jcc.loglib.utility.DBOper;
import jcc.loglib.utility.SQLString;
import jcc.loglib.utility.StrTool;
import jcc.loglib.vschema.DevicelogSet;

/**
 * <p>
 * ClassName: DevicelogDB
 * </p>
 * <p>
 * Description: DB层处理类文件
 * </p>
 *
 */
public class DevicelogDB extends DevicelogSchema {
    
	/**
	 * Connection used by the direct JDBC methods; in pooled mode it is replaced from DBConnPool at
	 * the start of each such call and closed at its end, so it is only meaningful during a call.
	 */
	private Connection con;

    /**
     * Handles the single-record operations; it is built with the caller's connection in external
     * mode or with only the table name in pooled mode.
     */
    private DBOper db;
    
    /**
     * Holds the statement between executeQuery_Allstart and executeQuery_Allstop; only one is
     * kept, so one object can have only one step query open at a time.
     */
    private Statement m_stepquery_stmt =null;
    
    //判断是否继承外部事务连接的标志
    private boolean mflag=false;

    /** 错误处理类，每个需要错误处理的类中都放置该类 */
    public CErrors mErrors = new CErrors();

    /**
     * 构造函数
     */
    public DevicelogDB(Connection tConnection) {
        // The caller owns this connection: no method here closes it, so commit, rollback and close
        // stay with the caller.
        con = tConnection;
        db = new DBOper(con,"Devicelog");
        mflag =true; //表示采用外部事务操作
    }

    public DevicelogDB() {
       con = null;
       // Pooled mode: no connection is held between calls, and each direct JDBC method fetches its
       // own from DBConnPool.
       db = new DBOper("Devicelog");
       mflag =false;
    }

    /**
     * 插入记录
     *
     * @return boolean
     */
    public boolean insert() {
        // getSchema takes a snapshot of the current field values as the record to write. On
        // failure DBOper's errors are copied first and a DevicelogDB entry is added after them, so
        // the last entry in mErrors names this method.
        DevicelogSchema tSchema = this.getSchema();

        if ( !db.insert(tSchema) )
        {
            this.mErrors.copyAllErrors( db.mErrors );
            CError tError = new CError();
            tError.moduleName = "DevicelogDB";
            tError.functionName = "insert";
            tError.errorMessage = "";
            this.mErrors.addOneError(tError);
            return false;
        }
        
        return true;
    }

    /**
     * 设置记录
     *
     * @return boolean
     */
    public boolean update() {
        // Which row is matched and which columns are written is decided by DBOper from the
        // snapshot; failure is reported the same way as in insert.
        DevicelogSchema tSchema = this.getSchema();
        if ( !db.update(tSchema) )
        {
            this.mErrors.copyAllErrors( db.mErrors );
            CError tError = new CError();
            tError.moduleName = "DevicelogDB";
            tError.functionName = "update";
            tError.errorMessage = "";
            this.mErrors.addOneError(tError);
            return false;
        }
        return true;
    }

    /**
     * 删除记录
     *
     * @return boolean
     */
    public boolean deleteSQL() {
        DevicelogSchema tSchema = this.getSchema();
        if ( !db.deleteSQL(tSchema) )
        {
            this.mErrors.copyAllErrors( db.mErrors );
            CError tError = new CError();
            tError.moduleName = "DevicelogDB";
            tError.functionName = "deleteSQL";
            tError.errorMessage = "";
            this.mErrors.addOneError(tError);
            return false;
        }
        return true;
    }

    /**
     * 删除一定条件的记录
     *
     * @return boolean
     */
    public boolean delete() {
    	DevicelogSchema tSchema = this.getSchema();
        if ( !db.delete(tSchema) )
        {
            this.mErrors.copyAllErrors( db.mErrors );
            CError tError = new CError();
            tError.moduleName = "DevicelogDB";
            tError.functionName = "delete";
            tError.errorMessage = "";
            this.mErrors.addOneError(tError);
            return false;
        }
        return true;
    }

    /**
     * 根据条件查询记录数
     *
     * @return int
     */
    public int getCount() {
        DevicelogSchema tSchema = this.getSchema();
        int tCount = db.getCount(tSchema);
        // A negative result from DBOper is treated as failure and returned as -1, so a result of 0
        // still means that no rows matched.
        if ( tCount < 0 )
        {
            this.mErrors.copyAllErrors( db.mErrors );
            CError tError = new CError();
            tError.moduleName = "DevicelogDB";
            tError.functionName = "getCount";
            tError.errorMessage = "";
            this.mErrors.addOneError(tError);
            return -1;
        }
        return tCount;
    }

    /**
     * 查询记录
     *
     * @return boolean
     */
    public boolean getInfo() {
        Statement tStatement = null;
        ResultSet rs = null;
        String strSql = null;
        int count = 0;
        //连接数据库
        if (!mflag)
    	{
        	con = DBConnPool.getConnection();
        }
        
        try
        {
			tStatement = con.createStatement(ResultSet.TYPE_FORWARD_ONLY,ResultSet.CONCUR_READ_ONLY);
			SQLString sqlObj = new SQLString("Devicelog");
			// The query text is built entirely by SQLString from this object's current field
			// values, so the fields must be filled in as criteria before calling.
			sqlObj.setSQL(6, this.getSchema());
			strSql = sqlObj.getSQL();
			rs = tStatement.executeQuery(strSql);
			// Only the first row is read and any further rows are ignored; setSchema copies it
			// into this object's own fields, so on success the object holds the loaded record.
			if (rs.next())
			{
				count++;
				if (!this.setSchema(rs))
				{
					CError tError = new CError();
			        tError.moduleName = "DevicelogDB";
			        tError.functionName = "getInfo";
			        tError.errorMessage = "";
			        this.mErrors.addOneError(tError);
					try{rs.close(); tStatement.close();} catch(Exception ex1){}
					if (!mflag){try{con.close();} catch(Exception ex4){}}
					return false;
				}				            
			}
			rs.close();			
			tStatement.close();
			// No row matched: the result is false with an error entry, and the fields keep the
			// values they had as criteria.
			if (count==0)
			{
				CError tError = new CError();
		        tError.moduleName = "DevicelogDB";
		        tError.functionName = "getInfo";
		        tError.errorMessage = "";
		        this.mErrors.addOneError(tError);
				if (!mflag){try{con.close();} catch(Exception ex4){}}
				return false;
			}
        }
        catch (Exception ex)
        {
        	// @@错误处理
            CError tError = new CError();
            tError.moduleName = "DevicelogDB";
            tError.functionName = "getInfo";
            tError.errorMessage = ex.toString();
            this.mErrors.addOneError(tError);
            try{rs.close(); tStatement.close();} catch(Exception ex1){}
            if (!mflag){try{con.close();} catch(Exception ex4){}}
            return false;
        }
        // The external connection is left open; only a pooled one is closed.
        if (!mflag){try{con.close();} catch(Exception ex4){}}
        return true;
    }

    /**
     * 获取查询结果集
     *
     * @return DevicelogSet
     */
    public DevicelogSet executeQuery(String sql) {
        Statement tStatement = null;
        ResultSet rs = null;
        DevicelogSet rDevicelogSet = new DevicelogSet();
        //连接数据库
        if (!mflag)
    	{
        	con = DBConnPool.getConnection();
        }
        try
        {
            tStatement = con.createStatement(ResultSet.TYPE_FORWARD_ONLY,ResultSet.CONCUR_READ_ONLY);
            // The caller's SQL runs as given after StrTool.GBKToUnicode; the fields of this object
            // play no part in it.
            rs = tStatement.executeQuery(StrTool.GBKToUnicode(sql));
            int count = 0;
            while (rs.next())
            {
                count++;
                DevicelogSchema sDevicelogSchema = new DevicelogSchema();
                // A row that fails to load is still added to the set after its error is recorded,
                // so the set size always equals the number of rows read.
                if (!sDevicelogSchema.setSchema(rs))
                {
                    // @@错误处理
                    CError tError = new CError();
                    tError.moduleName = "DevicelogDB";
                    tError.functionName = "executeQuery";
                    tError.errorMessage = "sql";
                    this.mErrors.addOneError(tError);
                }
                rDevicelogSet.add(sDevicelogSchema);
            }
            rs.close();
	        tStatement.close();
        }
        catch (Exception ex)
        {
            //@@错误处理
            CError tError = new CError();
            tError.moduleName = "DevicelogDB";
            tError.functionName = "executeQuery";
            tError.errorMessage = ex.toString();
            this.mErrors.addOneError(tError);
            try{rs.close(); tStatement.close();} catch(Exception ex1){}
            if (!mflag){try{con.close();} catch(Exception ex4){}}
        }
        //完成处理
        if (!mflag){try{con.close();} catch(Exception ex4){}}
        // The set is never null; if the query fails part way, it holds the rows read before the
        // failure, possibly none.
        return rDevicelogSet;
    }
    
    /**
     * 获取查询结果集
     *
     * @return DevicelogSet
     */
    public DevicelogSet executeQuery(String sql,int nStart,int nCount){
        Statement tStatement = null;
        ResultSet rs = null;
        DevicelogSet rDevicelogSet = new DevicelogSet();
        //连接数据库
        if (!mflag)
    	{
        	con = DBConnPool.getConnection();
        }
        try
        {
            tStatement = con.createStatement(ResultSet.TYPE_FORWARD_ONLY,ResultSet.CONCUR_READ_ONLY);
            rs = tStatement.executeQuery(StrTool.GBKToUnicode(sql));
            int count = 0;
            while (rs.next())
            {
            	count++;
            	// The row count starts at 1, so the window is rows nStart through nStart+nCount-1:
            	// with nStart=3 and nCount=2, rows 1 and 2 are skipped, rows 3 and 4 are kept, and
            	// the loop stops on row 5. With nCount of 0 or less, nothing is kept.
            	if (count<nStart) continue;
				if (count>=nStart+nCount) break;            	
                DevicelogSchema sDevicelogSchema = new DevicelogSchema();
                if (!sDevicelogSchema.setSchema(rs))
                {
                    // @@错误处理
                    CError tError = new CError();
                    tError.moduleName = "DevicelogDB";
                    tError.functionName = "executeQuery";
                    tError.errorMessage = "sql";
                    this.mErrors.addOneError(tError);
                }
                rDevicelogSet.add(sDevicelogSchema);
            }
            try{rs.close();} catch(Exception ex){}
            try{tStatement.close();} catch(Exception ex){}
	    }
        catch (Exception ex)
        {
            //@@错误处理
            CError tError = new CError();
            tError.moduleName = "DevicelogDB";
            tError.functionName = "executeQuery";
            tError.errorMessage = ex.toString();
            this.mErrors.addOneError(tError);
            try{rs.close();} catch(Exception ex1){}
            try{tStatement.close();} catch(Exception ex2){}
            if (!mflag){try{con.close();} catch(Exception ex4){}}
        }
        //完成处理
        if (!mflag){try{con.close();} catch(Exception ex){}}
        return rDevicelogSet;
    }
    /**
     * 开始分步查询，返回的结果集需用executeQuery_Allstop关闭
     *
     * @return ResultSet
     */
    public ResultSet executeQuery_Allstart(String sql){
        // In pooled mode the connection fetched here stays open after this method returns and is
        // only closed by executeQuery_Allstop.
        m_stepquery_stmt = null;
        ResultSet rs = null;
        //连接数据库
        if (!mflag)
    	{
        	con = DBConnPool.getConnection();
        }
        try
        {
            m_stepquery_stmt = con.createStatement(ResultSet.TYPE_FORWARD_ONLY,ResultSet.CONCUR_READ_ONLY);
            rs = m_stepquery_stmt.executeQuery(StrTool.GBKToUnicode(sql));
	    }
        catch (Exception ex)
        {
            //@@错误处理
            CError tError = new CError();
            tError.moduleName = "DevicelogDB";
            tError.functionName = "executeQuery";
            tError.errorMessage = ex.toString();
            this.mErrors.addOneError(tError);
            try{rs.close();} catch(Exception ex2){}
            try{m_stepquery_stmt.close();} catch(Exception ex2){}
            if (!mflag){try{con.close();} catch(Exception ex4){}}
        }
        // The result is null if the query failed, with the error in mErrors. Otherwise it is an
        // open forward-only cursor that must be read with executeQuery_Allgetonerecord and then
        // passed to executeQuery_Allstop.
        return rs;
    }
        
	/**
	 * 从分步查询的结果集中读取下一条记录，无记录或出错时返回null；出错时错误记入mErrors
	 */
	public DevicelogSchema executeQuery_Allgetonerecord(ResultSet rs){
		DevicelogSchema sDevicelogSchema = new DevicelogSchema();
		try{
            // Moves the cursor one row forward. Both the end of the data and an error return null,
            // so mErrors is the only way to tell them apart.
            if (!rs.next()) 
            {
				return null;
            }
	        if (!sDevicelogSchema.setSchema(rs))
	        {
	            // @@错误处理
	            CError tError = new CError();
	            tError.moduleName = "DevicelogDB";
	            tError.functionName = "executeQuery";
	            tError.errorMessage = "sql";
	            this.mErrors.addOneError(tError);
				return null;
	        }
		}
		catch(SQLException e)
		{
	        CError tError = new CError();
	        tError.moduleName = "DevicelogDB";
	        tError.functionName = "executeQuery";
	        tError.errorMessage = e.toString();
	        this.mErrors.addOneError(tError);
			return null;
		}
        return sDevicelogSchema;
    }        
    /**
     * 结束分步查询，关闭结果集、语句及连接
     */
    public void executeQuery_Allstop(ResultSet rs){
            // Each close is guarded on its own, so a null or already closed result set still lets
            // the statement and the connection be closed.
            try{rs.close();} catch(Exception ex2){}
            try{m_stepquery_stmt.close();} catch(Exception ex2){}
            // In pooled mode, this is where the connection opened by executeQuery_Allstart is
            // released.
            if (!mflag){try{con.close();} catch(Exception ex4){}}
    }        
        
    
    /**
     * 条件修改记录
     *
     * @return boolean
     */
    public boolean update(String SQLEx) {
        Statement tStatement = null;

        //连接数据库
        if (!mflag)
    	{
        	con = DBConnPool.getConnection();
        }
        
        try
        {
			tStatement = con.createStatement(ResultSet.TYPE_FORWARD_ONLY,ResultSet.CONCUR_READ_ONLY);
			SQLString tSQLString = new SQLString("Devicelog");
			tSQLString.setSQL(2, this.getSchema());
			// The SET part comes from this object's current field values and SQLEx is appended
			// verbatim after "where". If no row is affected, the call fails: for SQLEx "1=0" the
			// result is false even though the SQL ran.
			if ((tStatement.executeUpdate("update Devicelog " + tSQLString.getUpdPart() + " where " + SQLEx)) == 0)
			{
				tStatement.close();
				// @@错误处理
		        CError tError = new CError();
		        tError.moduleName = "DevicelogDB";
		        tError.functionName = "update";
		        tError.errorMessage = "";
		        this.mErrors.addOneError(tError);
				if (!mflag){try{con.close();} catch(Exception ex4){}}
		        return false;
			}
			tStatement.close();
        }
        catch (Exception ex)
        {
        	// @@错误处理
            CError tError = new CError();
            tError.moduleName = "DevicelogDB";
            tError.functionName = "update";
            tError.errorMessage = ex.toString();
            this.mErrors.addOneError(tError);
            try{tStatement.close();} catch(Exception ex2){}
            if (!mflag){try{con.close();} catch(Exception ex4){}}
            return false;
        }
        if (!mflag){try{con.close();} catch(Exception ex4){}}
        return true;
    }
}
