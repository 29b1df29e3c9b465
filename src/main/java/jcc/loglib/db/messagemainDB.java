/*
 * Provides data access for the messagemain table on top of messagemainSchema, whose own field
 * values serve as the record for inserts, updates, deletes, counts and lookups. Single-record
 * writes and counts go through a DBOper helper bound to the table. getInfo, the query and
 * executeQuery variants and update(String) instead create a Statement themselves and map each
 * ResultSet row into a schema with setSchema. Connection ownership is fixed at construction: with
 * a supplied Connection every call reuses it and leaves it open, and without one each
 * statement-running method borrows from DBConnPool and closes it before returning. Failures return
 * false, -1 or a partial set and leave their details in mErrors.
 */
package jcc.loglib.db;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import jcc.loglib.schema.messagemainSchema;
import jcc.loglib.utility.CError;
import jcc.loglib.utility.CErrors;
import jcc.loglib.utility.DBConnPool;
import jcc.loglib.utility.DBOper;
import jcc.loglib.utility.SQLString;
import jcc.loglib.utility.StrTool;
import jcc.loglib.vschema.messagemainSet;

/**
 * Extends the schema, so this object is both the record being written and the target that getInfo
 * fills. Field values set on it before a call become the input to the SQL built by DBOper or
 * SQLString.
 */
public class  messagemainDB extends  messagemainSchema
{
   /**
    * Connection used by the hand-written statement methods. When mflag is false it is replaced by
    * a pooled connection on each such call, so in that mode it only means something during a call.
    */
   private Connection con ;
   /**
    * Helper that runs insert, update, deleteSQL, delete and getCount. It receives either the
    * caller's connection or only the table name, depending on which constructor was used.
    */
   private DBOper db ;
   /**
    * True only when the caller supplied the connection. In that case the caller owns it and no
    * method here closes it. When false, each statement-running method takes a connection from
    * DBConnPool and closes it itself.
    */
   private  boolean mflag = false ;
   /**
    * Collects errors from this object, from DBOper and from row schemas. Methods here only add to
    * it, so read it after a call returns false, -1 or a short set.
    */
   public CErrors mErrors = new CErrors() ;              

   /**
    * Use this form when several operations must share one connection that the caller controls and
    * eventually closes.
    */
   public messagemainDB(Connection tConnection)
   {
      con = tConnection ;
      db = new DBOper(con,"messagemain");
      mflag = true ;
   }
   
   /**
    * Pooled mode: no connection is held between calls.
    */
   public messagemainDB()
   {
     con = null ;
     db = new DBOper("messagemain");
     mflag = false ;
   }
	
   /**
    * Writes this object's current field values through DBOper. On failure, DBOper's errors are
    * copied first and then an entry naming this module and method is appended.
    */
   public boolean insert()
   {
      messagemainSchema tSchema = this.getSchema() ;
      if (db.insert(tSchema)== false)
      {
        this.mErrors.copyAllErrors( db.mErrors ) ;
        CError tError = new CError()  ;
        tError.moduleName="messagemainDB";
        tError.functionName="insert";
        tError.errorMessage="";
        this.mErrors.addOneError( tError ) ;
        return false ;
      }
      return  true ;
   }

   /**
    * Same pattern as insert, delegating to DBOper.update with this object's schema and wrapping
    * any DBOper errors the same way.
    */
   public boolean update()
   {
        messagemainSchema tSchema = this.getSchema() ;
        if (db.update(tSchema)== false)
        {
            this.mErrors.copyAllErrors( db.mErrors ) ;
            CError tError = new CError()  ;
            tError.moduleName="messagemainDB";
            tError.functionName="update";
            tError.errorMessage="";
            this.mErrors.addOneError( tError ) ;
            return  false ;
        }
        return true  ;
   }

   /**
    * deleteSQL and delete both pass the same schema to DBOper and differ only in which DBOper
    * method runs. They report failure identically.
    */
   public boolean deleteSQL()
   {
       messagemainSchema tSchema = this.getSchema() ;
       if (db.deleteSQL(tSchema)== false)
       {
            this.mErrors.copyAllErrors( db.mErrors ) ;
            CError tError = new CError()  ;
            tError.moduleName="messagemainDB";
            tError.functionName="deleteSQL";
            tError.errorMessage="";
            this.mErrors.addOneError( tError ) ;
            return false   ;
       }
        return true  ;
   }

    public boolean delete()
    {
        messagemainSchema tSchema = this.getSchema() ;
        if (db.delete(tSchema)== false)
        {
            this.mErrors.copyAllErrors( db.mErrors ) ;
            CError tError = new CError()  ;
            tError.moduleName="messagemainDB";
            tError.functionName="delete";
            tError.errorMessage="";
            this.mErrors.addOneError( tError ) ;
            return false  ;
        }
        return true   ;
   }

   /**
    * A negative count from DBOper signals failure and is normalised to -1. Callers can therefore
    * treat any non-negative result, including 0 for no matches, as a real count.
    */
   public int  getCount()
   {
       messagemainSchema tSchema = this.getSchema() ;
       int tCount = db.getCount(tSchema) ;
       if(tCount<0)
       {
           this.mErrors.copyAllErrors( db.mErrors ) ;
           CError tError = new CError()  ;
            tError.moduleName="messagemainDB";
            tError.functionName="getCount";
            tError.errorMessage="";
            this.mErrors.addOneError( tError ) ;
            return -1   ;
       }
       return tCount ;
   }

   /**
    * Loads one matching row into this object itself. Returns false when no row matches, when
    * setSchema cannot map the row, or when any exception occurs. Only the first row is read, even
    * if more rows match.
    */
   public boolean getInfo()
   {
       boolean tReturn = false ;
       Statement  tStatement = null ;
       ResultSet  tRs =  null;
       // In pooled mode a connection is fetched here and closed on every return path below.
       if(mflag == false)
       {
            con  = DBConnPool.getConnection() ;
       }
       try
       {
           // Forward-only, read-only cursor: rows are read once, in order, and are never changed
           // through the ResultSet.
           tStatement = con.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
           SQLString tSQLString = new SQLString("messagemain");
           // The SQL is built from getSchema() of this object, so field values set before the call
           // decide which row is looked up.
           messagemainSchema tSchemaClone = this.getSchema() ;
           tSQLString.setSQL(6,tSchemaClone);
           String sql = tSQLString.getSQL();
           tRs = tStatement.executeQuery(sql);
           int i = 0;
           // An if, not a while: at most one row is mapped, and i stays 0 when the query returns
           // nothing.
           if( tRs.next() )
           {
               i++;
               // The inherited setSchema fills this object's own fields, overwriting the values
               // set before the call.
               tReturn = setSchema(tRs,i);
               // This early return skips the normal cleanup below, so the closes are repeated
               // here. Close errors are swallowed so they cannot replace the mapping failure.
               if( tReturn == false )
               {
                   CError tError = new CError()  ;
                   tError.moduleName="messagemainDB";
                   tError.functionName="getInfo";
                   tError.errorMessage="";
                   this.mErrors.addOneError( tError ) ;
                   try
                   {
                    tRs.close();
                    tStatement.close();
                   }catch(Exception e)
                   {

                   }
                   if(mflag==false)
                   {
                       try
                       {
                         con.close();
                       }
                       catch(Exception e)
                       {

                       }
                   }
                   return false ;
               }
          }
          tRs.close();
          tStatement.close();
          // i == 0 means no row matched. This is reported as a failure, not as an empty result.
          if( i == 0 )
          {
                CError tError = new CError()  ;
                tError.moduleName="messagemainDB";
                tError.functionName="getInfo";
                tError.errorMessage="";
                this.mErrors.addOneError( tError ) ;
                if(mflag==false)
                {
                    try
                    {
                         con.close();
                    }
                    catch(Exception e)
                    {

                    }
                 }
                return false ;
          }
       }
       catch (Exception e)
       {
           // Any SQL or mapping exception arrives here, and e.toString() is stored as the message.
           // tRs is null-checked because the failure may happen before executeQuery returns.
           CError tError = new CError()  ;
           tError.moduleName="messagemainDB";
           tError.functionName="getInfo";
           tError.errorMessage=e.toString();
           this.mErrors.addOneError( tError ) ;
           try
           {
             if(tRs != null) tRs.close();
             tStatement.close();
           }catch(Exception e2)
           {

           }
           if(mflag==false)
           {
               try
               {
                  con.close();
               }
                catch(Exception e3)
               {

               }
           }
           return false ;
       }
       if(mflag==false)
       {
           try
           {
              con.close();
           }
            catch(Exception e)
           {

           }
       }
       return true ;
    }

    /**
     * Returns all rows matching the SQL built from this object's fields, as a new messagemainSet.
     * A row whose setSchema fails is still added, with that schema's errors copied. After an
     * exception the set holds whatever rows were added before it.
     */
    public messagemainSet query()
    {
        Statement  tStatement = null ;
        ResultSet  tRs =  null;
        messagemainSet tSet = new messagemainSet();
        if(mflag == false)
        {
            con  = DBConnPool.getConnection() ;
        }
        try
        {
            tStatement = con.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            SQLString tSQLString = new SQLString("messagemain");
            messagemainSchema tSchemaClone = this.getSchema() ;
            tSQLString.setSQL(5,tSchemaClone);
            String sql = tSQLString.getSQL();
            tRs = tStatement.executeQuery(sql);
            int i = 0;
            // i is the 1-based row number passed to setSchema.
            while( tRs.next() )
            {
                i++;
                messagemainSchema tSchema = new messagemainSchema();
                if (!tSchema.setSchema(tRs, i))
                    this.mErrors.copyAllErrors(tSchema.mErrors);
                tSet.add( tSchema );
            }
            tRs.close();
            tStatement.close();
        }
        catch (Exception e)
        {
            CError tError = new CError()  ;
            tError.moduleName="messagemainDB";
            tError.functionName="query";
            tError.errorMessage=e.toString();
            this.mErrors.addOneError( tError ) ;
            try
            {
              if(tRs != null) tRs.close();
              tStatement.close();
            }catch(Exception e2)
            {

            }
            if(mflag==false)
            {
                try
                { 
                  con.close();
                }
                catch(Exception e3)
                {

                }
            }
       }
       // The pooled connection is closed here after both the success path and the catch path. With
       // a supplied connection nothing is closed.
       if(mflag==false)
       {
           try
           {
              con.close();
           }
            catch(Exception e)
           {

           }
       }
       return tSet;
       }

       /**
        * Runs caller-written SQL and maps each row into a messagemainSchema, so the query must
        * return columns that setSchema can map for this table. The text is passed through
        * StrTool.GBKToUnicode before it is executed.
        */
       public messagemainSet executeQuery(String sql)
       {
        boolean tReturn = false ;
        Statement  tStatement = null ;
        ResultSet  tRs =  null;
        messagemainSet tSet = new messagemainSet();
        if(mflag == false)
        {
            con  = DBConnPool.getConnection() ;
        }
        try
        {
            tStatement = con.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            sql = StrTool.GBKToUnicode(sql);
            tRs = tStatement.executeQuery(sql);
            int i = 0;
            while( tRs.next() )
            {
                i++;
                messagemainSchema tSchema = new messagemainSchema();
                tReturn = tSchema.setSchema(tRs,i);
                // Unlike query(), the row schema's own errors are not copied. Only a generic entry
                // with the message "sql" is added, and the row is still kept.
                if(tReturn==false)
                {
                   //记录错误后继续
                    CError tError = new CError()  ;
                    tError.moduleName="messagemainDB";
                     tError.functionName="executeQuery";
                     tError.errorMessage="sql";
                    this.mErrors.addOneError( tError ) ;
                }
                tSet.add( tSchema );
            }
            tRs.close();
            tStatement.close();
        }
        catch (Exception e)
        {
            CError tError = new CError()  ;
            tError.moduleName="messagemainDB";
            tError.functionName="executeQuery";
            tError.errorMessage=e.toString();
            this.mErrors.addOneError( tError ) ;
            try
            {
              if(tRs != null) tRs.close();
              tStatement.close();
            }catch(Exception e2)
            {

            }
            if(mflag==false)
            {
                try
                {
                  con.close();
                }
                catch(Exception e3)
                {

                }
            }
       }
       if(mflag==false)
       {
           try
           {
              con.close();
           }
            catch(Exception e)
           {

           }
       }
       return tSet;
       }

       /**
        * Paged form of query(): all matching rows come back from the database, are counted from 1,
        * and are kept only when start <= i < start + nCount. Example: start 3 and nCount 2 keep
        * rows 3 and 4, and reading stops at row 5.
        */
       public messagemainSet query(int start,int nCount)
       {
        Statement  tStatement = null ;
        ResultSet  tRs =  null;
        messagemainSet tSet = new messagemainSet();
        if(mflag == false)
        {
            con  = DBConnPool.getConnection() ;
        }
        try
        {
            tStatement = con.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            SQLString tSQLString = new SQLString("messagemain");
            messagemainSchema tSchemaClone = this.getSchema() ;
            tSQLString.setSQL(5,tSchemaClone);
            String sql = tSQLString.getSQL();
            tRs = tStatement.executeQuery(sql);
            int i = 0;
            while( tRs.next() )
            {
                i++;
                // Rows before the page are still read from the cursor and discarded, so the cost
                // grows with start.
                if(i < start)continue;
                // break stops reading once the page is full instead of scanning the remaining
                // rows.
                if(i>=(start+nCount))break; 
                messagemainSchema tSchema = new messagemainSchema();
                if (!tSchema.setSchema(tRs, i))
                    this.mErrors.copyAllErrors(tSchema.mErrors);
                tSet.add( tSchema );
            }
            // Each close failure is swallowed on its own, so a ResultSet close error does not stop
            // the Statement close and does not reach the outer catch.
            try
            {
                tRs.close();
            }catch(Exception ex2){;}
            try
            { 
                tStatement.close(); 
            }catch (Exception ex3)
            {
            }
        }
        catch (Exception e)
        {
            CError tError = new CError()  ;
            tError.moduleName="messagemainDB";
            tError.functionName="query";
            tError.errorMessage=e.toString();
            this.mErrors.addOneError( tError ) ;
            try
            {
              tRs.close();
            }catch(Exception e1)
            {

            }
            try
            {
              tStatement.close();
            }catch (Exception e2) { ; }
            if(mflag==false)
            {
                try
                {
                  con.close();
                }
                catch(Exception e3)
                {

                }
            }
       }
       if(mflag==false)
       {
           try
           {
              con.close();
           }
            catch(Exception e)
           {

           }
       }
       return tSet;
    }

    /**
     * Paged form of executeQuery(String): the same 1-based window start <= i < start + nCount is
     * applied to the caller's SQL, with the same per-row error handling. Example: start 1 and
     * nCount 10 return at most the first ten rows.
     */
    public messagemainSet executeQuery(String sql,int start, int nCount)
    {
        boolean tReturn = false ;
        Statement  tStatement = null ;
        ResultSet  tRs =  null;
        messagemainSet tSet = new messagemainSet();
        if(mflag == false)
        {
            con  = DBConnPool.getConnection() ;
        }
        try
        {
            tStatement = con.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            sql = StrTool.GBKToUnicode(sql);
            tRs = tStatement.executeQuery(sql);
            int i = 0;
            while( tRs.next() )
            {
                i++;
                if(i < start)continue;
                if(i>=(start+nCount)) break;
                messagemainSchema tSchema = new messagemainSchema();
                tReturn = tSchema.setSchema(tRs,i);
                if(tReturn==false)
                {
                   //记录错误后继续
                    CError tError = new CError()  ;
                    tError.moduleName="messagemainDB";
                    tError.functionName="executeQuery";
                    tError.errorMessage="sql";
                    this.mErrors.addOneError( tError ) ;
                }
                tSet.add( tSchema );
            }
            try
            {
                tRs.close();
            }catch(Exception ex2){;}
            try
            {
                tStatement.close();
            }catch (Exception ex3){;}
        }
        catch (Exception e)
        {
            CError tError = new CError()  ;
            tError.moduleName="messagemainDB";
            tError.functionName="executeQuery";
            tError.errorMessage=e.toString();
            this.mErrors.addOneError( tError ) ;
            try
            {
              tRs.close();  
            }catch(Exception e1)
            {

            }
            try
            {
              tStatement.close(); 
            }catch (Exception e2) 
            { 
                ; 
            }
            if(mflag==false)
            {
                try
                {
                  con.close();
                }
                catch(Exception e3)
                {

                }
            }
       }
       if(mflag==false)
       {
           try
           {
              con.close();
           }
            catch(Exception e)
           {

           }
       }
       return tSet;
       }

      	  /**
      	   * Updates every row matching the caller's wherePart, using the SET part that SQLString
      	   * derives from this object's fields. wherePart is appended verbatim after " where ", so
      	   * it must be a complete condition. Returns false when no row is affected or on any
      	   * exception.
      	   */
      	  public boolean update(String wherePart)
      	  {
            if(mflag==false)
            {
               con  = DBConnPool.getConnection() ;
            }
            Statement stmt = null ;
            try
            {
            	stmt = con.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            	SQLString tSQLString = new SQLString("messagemain");
              	messagemainSchema tSchemaClone = this.getSchema() ;
              	tSQLString.setSQL(2,tSchemaClone);

            	StringBuffer sql = new StringBuffer(256) ;
            	sql.append( "update " ) ;
            	sql.append( "messagemain" ) ;
            	sql.append( " " ) ;
            	// getUpdPart supplies the text between the table name and the where clause.
            	sql.append( tSQLString.getUpdPart() ) ;
            	sql.append( " where " ) ;
            	sql.append( wherePart ) ;
            	// executeUpdate returns the affected row count, which decides the result below.
            	int i = stmt.executeUpdate( sql.toString() ) ;
            	stmt.close() ;
            	// A wherePart that selects nothing leaves i at 0, so the call returns false even
            	// though the SQL ran without error.
            	if( i == 0 )
                {
                    CError tError = new CError()  ;
                    tError.moduleName="messagemainDB";
                     tError.functionName="update";
                     tError.errorMessage="";
                    this.mErrors.addOneError( tError ) ;
                    if(mflag==false)
                    {
                      try
                      {
                         con.close();
                      }
                      catch(Exception e)
                      {

                      }
                    }
                return  false ;
            	}
            }
       	    catch (Exception e){
           		// stmt is still null if createStatement failed, in which case the close below
           		// throws and that exception is swallowed.
           		CError tError = new CError()  ;
              	tError.moduleName="messagemainDB";
              	tError.functionName="update";
              	tError.errorMessage=e.toString();
              	this.mErrors.addOneError( tError ) ;
              	try
              	{
                  stmt.close() ;
              	}catch(Exception e2)
              	{

              	}
              	if(mflag==false)
              	{
                 	try
                 	{
                 		con.close();
                 	}catch(Exception e3)
                	 {

                	 }
              	 }
              	return false ;
       	    }
            if(mflag==false)
            {
               try
               {
                 con.close();
               }
               catch(Exception e)
               {

               }
            }
           return  true ;
          }
        	
   
   
}
