/*
 * Reads and writes rows of the eventmailrelation table, using the field values this object
 * inherits from eventmailrelationSchema either as the record to store or as query criteria.
 * Insert, update, the deletes and getCount go through a DBOper; getInfo, the query and
 * executeQuery variants and the conditional update run their own JDBC statements. mflag, fixed by
 * the constructor, decides whether each call borrows and closes a pooled connection or uses the
 * caller's connection and leaves it open. Errors are collected in mErrors rather than thrown, and
 * results signal failure with false, -1 or a partly filled set. The query methods build their SQL
 * from the current fields, and executeQuery runs caller-supplied SQL.
 */
package jcc.loglib.db;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import jcc.loglib.schema.eventmailrelationSchema;
import jcc.loglib.utility.CError;
import jcc.loglib.utility.CErrors;
import jcc.loglib.utility.DBConnPool;
import jcc.loglib.utility.DBOper;
import jcc.loglib.utility.SQLString;
import jcc.loglib.utility.StrTool;
import jcc.loglib.vschema.eventmailrelationSet;

/**
 * <p>
 * ClassName: eventmailrelationDB
 * </p>
 * <p>
 * Description: DB层处理类文件
 * </p>
 */
public class eventmailrelationDB extends eventmailrelationSchema {
	/**
	 * In pooled mode this is reassigned from DBConnPool on every direct JDBC call and closed when
	 * that call ends.
	 */
	private Connection con;

	/**
	 * Performs the single-record operations, sharing the caller's connection in external mode.
	 */
	private DBOper db;

	// 判断是否继承外部事务连接的标志
	private boolean mflag = false;

	/** 错误处理类，每个需要错误处理的类中都放置该类 */
	public CErrors mErrors = new CErrors();

	/**
	 * 构造函数
	 */
	public eventmailrelationDB(Connection tConnection) {
		// The caller keeps ownership of this connection; no method here closes, commits or rolls
		// it back.
		con = tConnection;
		db = new DBOper(con, "eventmailrelation");
		mflag = true; // 表示采用外部事务操作
	}

	public eventmailrelationDB() {
		con = null;
		// No connection is held between calls; each direct JDBC method gets one from DBConnPool.
		db = new DBOper("eventmailrelation");
		mflag = false;
	}

	/**
	 * 插入记录
	 * 
	 * @return boolean
	 */
	public boolean insert() {
		// Writes a snapshot of the current fields. On failure DBOper's errors are copied before a
		// local entry is added, so the most recent entry names this class and method.
		eventmailrelationSchema tSchema = this.getSchema();

		if (!db.insert(tSchema)) {
			this.mErrors.copyAllErrors(db.mErrors);
			CError tError = new CError();
			tError.moduleName = "eventmailrelationDB";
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
		eventmailrelationSchema tSchema = this.getSchema();
		// DBOper decides from the snapshot which row is matched and which columns change.
		if (!db.update(tSchema)) {
			this.mErrors.copyAllErrors(db.mErrors);
			CError tError = new CError();
			tError.moduleName = "eventmailrelationDB";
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
		eventmailrelationSchema tSchema = this.getSchema();
		if (!db.deleteSQL(tSchema)) {
			this.mErrors.copyAllErrors(db.mErrors);
			CError tError = new CError();
			tError.moduleName = "eventmailrelationDB";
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
		eventmailrelationSchema tSchema = this.getSchema();
		if (!db.delete(tSchema)) {
			this.mErrors.copyAllErrors(db.mErrors);
			CError tError = new CError();
			tError.moduleName = "eventmailrelationDB";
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
		eventmailrelationSchema tSchema = this.getSchema();
		int tCount = db.getCount(tSchema);
		// A negative count becomes -1; 0 is a normal answer meaning that no rows matched.
		if (tCount < 0) {
			this.mErrors.copyAllErrors(db.mErrors);
			CError tError = new CError();
			tError.moduleName = "eventmailrelationDB";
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
		// 连接数据库
		if (!mflag) {
			con = DBConnPool.getConnection();
		}

		try {
			tStatement = con.createStatement(ResultSet.TYPE_FORWARD_ONLY,
					ResultSet.CONCUR_READ_ONLY);
			SQLString sqlObj = new SQLString("eventmailrelation");
			// The lookup SQL comes from SQLString built from the current field values, which act
			// as the search criteria.
			sqlObj.setSQL(6, this.getSchema());
			strSql = sqlObj.getSQL();
			rs = tStatement.executeQuery(strSql);
			// Only the first matching row is read. setSchema receives the row number, here always
			// 1, and overwrites this object's fields with the loaded values.
			if (rs.next()) {
				count++;
				if (!this.setSchema(rs, count)) {
					CError tError = new CError();
					tError.moduleName = "eventmailrelationDB";
					tError.functionName = "getInfo";
					tError.errorMessage = "";
					this.mErrors.addOneError(tError);
					try {
						rs.close();
						tStatement.close();
					} catch (Exception ex1) {
					}
					if (!mflag) {
						try {
							con.close();
						} catch (Exception ex4) {
						}
					}
					return false;
				}
			}
			rs.close();
			tStatement.close();
			// When nothing matches, the result is false and the criteria fields are left
			// unchanged.
			if (count == 0) {
				CError tError = new CError();
				tError.moduleName = "eventmailrelationDB";
				tError.functionName = "getInfo";
				tError.errorMessage = "";
				this.mErrors.addOneError(tError);
				if (!mflag) {
					try {
						con.close();
					} catch (Exception ex4) {
					}
				}
				return false;
			}
		} catch (Exception ex) {
			// @@错误处理
			CError tError = new CError();
			tError.moduleName = "eventmailrelationDB";
			tError.functionName = "getInfo";
			tError.errorMessage = ex.toString();
			this.mErrors.addOneError(tError);
			try {
				// A failure can occur before the query runs, so the result set is closed only if
				// it exists.
				if (rs != null) rs.close();
				tStatement.close();
			} catch (Exception ex1) {
			}
			if (!mflag) {
				try {
					con.close();
				} catch (Exception ex4) {
				}
			}
			return false;
		}
		// Only a pooled connection is released; the external one is left open for the caller.
		if (!mflag) {
			try {
				con.close();
			} catch (Exception ex4) {
			}
		}
		return true;
	}

	/**
	 * 获取查询结果集
	 * 
	 * @return eventmailrelationSet
	 */
	public eventmailrelationSet query() {
		Statement tStatement = null;
		ResultSet rs = null;
		eventmailrelationSet rEventMailRelationSet = new eventmailrelationSet();
		// 连接数据库
		if (!mflag) {
			con = DBConnPool.getConnection();
		}
		try {
			tStatement = con.createStatement(ResultSet.TYPE_FORWARD_ONLY,
					ResultSet.CONCUR_READ_ONLY);
			SQLString tSQLString = new SQLString("eventmailrelation");
			// Unlike getInfo, every matching row is returned; the criteria are again this object's
			// current fields, and this object itself is not modified.
			tSQLString.setSQL(5, this.getSchema());
			rs = tStatement.executeQuery(tSQLString.getSQL());
			int count = 0;
			while (rs.next()) {
				count++;
				eventmailrelationSchema tEventMailRelationSchema = new eventmailrelationSchema();
				// On a row that fails to load, the row's own errors are copied into mErrors and
				// the row is still added, so the set size matches the number of rows read.
				if (!tEventMailRelationSchema.setSchema(rs, count))
					this.mErrors.copyAllErrors(tEventMailRelationSchema.mErrors);
				rEventMailRelationSet.add(tEventMailRelationSchema);
			}
			rs.close();
			tStatement.close();
		} catch (Exception ex) {
			// @@错误处理
			CError tError = new CError();
			tError.moduleName = "eventmailrelationDB";
			tError.functionName = "query";
			tError.errorMessage = ex.toString();
			this.mErrors.addOneError(tError);
			try {
				if (rs != null) rs.close();
				tStatement.close();
			} catch (Exception ex1) {
			}
			if (!mflag) {
				try {
					con.close();
				} catch (Exception ex4) {
				}
			}
		}
		// 完成处理
		if (!mflag) {
			try {
				con.close();
			} catch (Exception ex4) {
			}
		}
		// The set is never null; after an exception it holds whatever rows were read before the
		// failure.
		return rEventMailRelationSet;
	}

	/**
	 * 获取查询结果集
	 * 
	 * @return eventmailrelationSet
	 */
	public eventmailrelationSet executeQuery(String sql) {
		Statement tStatement = null;
		ResultSet rs = null;
		eventmailrelationSet rEventMailRelationSet = new eventmailrelationSet();
		// 连接数据库
		if (!mflag) {
			con = DBConnPool.getConnection();
		}
		try {
			tStatement = con.createStatement(ResultSet.TYPE_FORWARD_ONLY,
					ResultSet.CONCUR_READ_ONLY);
			// Runs the caller's SQL after StrTool.GBKToUnicode; the fields of this object are
			// ignored.
			rs = tStatement.executeQuery(StrTool.GBKToUnicode(sql));
			int count = 0;
			while (rs.next()) {
				count++;
				eventmailrelationSchema sEventMailRelationSchema = new eventmailrelationSchema();
				// A failed row adds only a generic entry here, not the row's own errors as query
				// does, and is still added to the set.
				if (!sEventMailRelationSchema.setSchema(rs, count)) {
					// @@错误处理
					CError tError = new CError();
					tError.moduleName = "eventmailrelationDB";
					tError.functionName = "executeQuery";
					tError.errorMessage = "sql";
					this.mErrors.addOneError(tError);
				}
				rEventMailRelationSet.add(sEventMailRelationSchema);
			}
			rs.close();
			tStatement.close();
		} catch (Exception ex) {
			// @@错误处理
			CError tError = new CError();
			tError.moduleName = "eventmailrelationDB";
			tError.functionName = "executeQuery";
			tError.errorMessage = ex.toString();
			this.mErrors.addOneError(tError);
			try {
				if (rs != null) rs.close();
				tStatement.close();
			} catch (Exception ex1) {
			}
			if (!mflag) {
				try {
					con.close();
				} catch (Exception ex4) {
				}
			}
		}
		// 完成处理
		if (!mflag) {
			try {
				con.close();
			} catch (Exception ex4) {
			}
		}
		return rEventMailRelationSet;
	}

	/**
	 * 获取查询结果集
	 * 
	 * @return eventmailrelationSet
	 */
	public eventmailrelationSet query(int nStart, int nCount) {
		Statement tStatement = null;
		ResultSet rs = null;
		eventmailrelationSet rEventMailRelationSet = new eventmailrelationSet();
		// 连接数据库
		if (!mflag) {
			con = DBConnPool.getConnection();
		}
		try {
			tStatement = con.createStatement(ResultSet.TYPE_FORWARD_ONLY,
					ResultSet.CONCUR_READ_ONLY);
			SQLString tSQLString = new SQLString("eventmailrelation");
			tSQLString.setSQL(5, this.getSchema());
			rs = tStatement.executeQuery(tSQLString.getSQL());
			int count = 0;
			while (rs.next()) {
				count++;
				// The count is 1-based, so with nStart=1 and nCount=10 rows 1 to 10 are returned
				// and row 11 ends the loop; rows before nStart are still fetched from the
				// database, only skipped.
				if (count < nStart)
					continue;
				if (count >= nStart + nCount)
					break;
				eventmailrelationSchema sEventMailRelationSchema = new eventmailrelationSchema();
				if (!sEventMailRelationSchema.setSchema(rs, count))
					this.mErrors.copyAllErrors(sEventMailRelationSchema.mErrors);
				rEventMailRelationSet.add(sEventMailRelationSchema);
			}
			try {
				rs.close();
			} catch (Exception ex) {
			}
			try {
				tStatement.close();
			} catch (Exception ex) {
			}
		} catch (Exception ex) {
			// @@错误处理
			CError tError = new CError();
			tError.moduleName = "eventmailrelationDB";
			tError.functionName = "query";
			tError.errorMessage = ex.toString();
			this.mErrors.addOneError(tError);
			try {
				rs.close();
			} catch (Exception ex1) {
			}
			try {
				tStatement.close();
			} catch (Exception ex2) {
			}
			if (!mflag) {
				try {
					con.close();
				} catch (Exception ex4) {
				}
			}
		}
		// 完成处理
		if (!mflag) {
			try {
				con.close();
			} catch (Exception ex) {
			}
		}
		return rEventMailRelationSet;
	}

	/**
	 * 获取查询结果集
	 * 
	 * @return eventmailrelationSet
	 */
	public eventmailrelationSet executeQuery(String sql, int nStart, 
			int nCount) {
		Statement tStatement = null;
		ResultSet rs = null;
		eventmailrelationSet rEventMailRelationSet = new eventmailrelationSet();
		// 连接数据库
		if (!mflag) {
			con = DBConnPool.getConnection();
		}
		try {
			tStatement = con.createStatement(ResultSet.TYPE_FORWARD_ONLY,
					ResultSet.CONCUR_READ_ONLY);
			rs = tStatement.executeQuery(StrTool.GBKToUnicode(sql));
			int count = 0;
			while (rs.next()) {
				count++;
				// The same 1-based window as query(nStart, nCount): nStart=5 and nCount=3 keep
				// rows 5, 6 and 7.
				if (count < nStart)
					continue;
				if (count >= nStart + nCount)
					break;
				eventmailrelationSchema sEventMailRelationSchema = new eventmailrelationSchema();
				if (!sEventMailRelationSchema.setSchema(rs, count)) {
					// @@错误处理
					CError tError = new CError();
					tError.moduleName = "eventmailrelationDB";
					tError.functionName = "executeQuery";
					tError.errorMessage = "sql";
					this.mErrors.addOneError(tError);
				}
				rEventMailRelationSet.add(sEventMailRelationSchema);
			}
			// Each close is guarded separately, so a failure closing the result set does not stop
			// the statement from being closed.
			try {
				rs.close();
			} catch (Exception ex) {
			}
			try {
				tStatement.close();
			} catch (Exception ex) {
			}
		} catch (Exception ex) {
			// @@错误处理
			CError tError = new CError();
			tError.moduleName = "eventmailrelationDB";
			tError.functionName = "executeQuery";
			tError.errorMessage = ex.toString();
			this.mErrors.addOneError(tError);
			try {
				rs.close();
			} catch (Exception ex1) {
			}
			try {
				tStatement.close();
			} catch (Exception ex2) {
			}
			if (!mflag) {
				try {
					con.close();
				} catch (Exception ex4) {
				}
			}
		}
		// 完成处理
		if (!mflag) {
			try {
				con.close();
			} catch (Exception ex) {
			}
		}
		return rEventMailRelationSet;
	}

	/**
	 * 条件修改记录
	 * 
	 * @return boolean
	 */
	public boolean update(String SQLEx) {
		Statement tStatement = null;
		// 连接数据库
		if (!mflag) {
			con = DBConnPool.getConnection();
		}
		try {
			tStatement = con.createStatement(ResultSet.TYPE_FORWARD_ONLY,
					ResultSet.CONCUR_READ_ONLY);
			SQLString tSQLString = new SQLString("eventmailrelation");
			// The SET part is built from the current field values, so every field should hold the
			// intended new value before calling.
			tSQLString.setSQL(2, this.getSchema());
			// SQLEx is appended as given after "where", and a statement that changes no rows is
			// reported as failure.
			if ((tStatement.executeUpdate("update eventmailrelation "
					+ tSQLString.getUpdPart() + " where " + SQLEx)) == 0) {
				tStatement.close();
				// @@错误处理
				CError tError = new CError();
				tError.moduleName = "eventmailrelationDB";
				tError.functionName = "update";
				tError.errorMessage = "";
				this.mErrors.addOneError(tError);
				if (!mflag) {
					try {
						con.close();
					} catch (Exception ex4) {
					}
				}
				return false;
			}
			tStatement.close();
		} catch (Exception ex) {
			// @@错误处理
			CError tError = new CError();
			tError.moduleName = "eventmailrelationDB";
			tError.functionName = "update";
			tError.errorMessage = ex.toString();
			this.mErrors.addOneError(tError);
			try {
				tStatement.close();
			} catch (Exception ex2) {
			}
			if (!mflag) {
				try {
					con.close();
				} catch (Exception ex4) {
				}
			}
			return false;
		}
		// Reached only after at least one row was updated; only a pooled connection is closed
		// here.
		if (!mflag) {
			try {
				con.close();
			} catch (Exception ex4) {
			}
		}
		return true;
	}
}
