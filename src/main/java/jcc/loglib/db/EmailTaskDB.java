/*
 * Turns each row of a caller-supplied SELECT into an EmailTaskSchema inside an EmailTaskSet, using
 * the connection passed in. Errors from the query or from a row are gathered in mErrors rather
 * than thrown.
 */
package jcc.loglib.db;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import jcc.loglib.schema.EmailTaskSchema;
import jcc.loglib.utility.CError;
import jcc.loglib.utility.CErrors;
import jcc.loglib.utility.StrTool;
import jcc.loglib.vschema.EmailTaskSet;

/**
 * <p>ClassName: EmailTaskDB </p>
 * <p>Description: DB层处理类文件 </p>
 */
public class EmailTaskDB extends EmailTaskSchema {
	private Connection con;

	/** 错误处理类，每个需要错误处理的类中都放置该类 */
	public CErrors mErrors = new CErrors();

	/**
	 * 构造函数：采用外部事务连接
	 */
	public EmailTaskDB(Connection tConnection) {
		// Never closed here; whoever passed the connection closes it.
		con = tConnection;
	}

	/**
	 * 获取查询结果集
	 * 
	 * @return EmailTaskSet
	 */
	public EmailTaskSet executeQuery(String sql) {
		EmailTaskSet tSet = new EmailTaskSet();
		try (Statement tStatement = con.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
				ResultSet rs = tStatement.executeQuery(StrTool.GBKToUnicode(sql))) {
			int count = 0;
			while (rs.next()) {
				count++;
				EmailTaskSchema tSchema = new EmailTaskSchema();
				// A row that fails to read is kept in the set anyway; its errors move into this
				// mErrors.
				if (!tSchema.setSchema(rs, count))
					this.mErrors.copyAllErrors(tSchema.mErrors);
				tSet.add(tSchema);
			}
		} catch (Exception ex) {
			// @@错误处理
			CError tError = new CError();
			tError.moduleName = "EmailTaskDB";
			tError.functionName = "executeQuery";
			tError.errorMessage = ex.toString();
			// A failing query still returns the set, holding whatever rows came before the
			// failure.
			this.mErrors.addOneError(tError);
		}
		return tSet;
	}
}
