/*
 * Runs a caller-built SELECT on the connection given at construction and turns each row into an
 * ApplianceFileSchema, collected in an ApplianceFileSet. Failures are never thrown; they are
 * recorded in mErrors, so callers check mErrors after each query.
 */
package jcc.loglib.db;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import jcc.loglib.schema.ApplianceFileSchema;
import jcc.loglib.utility.CError;
import jcc.loglib.utility.CErrors;
import jcc.loglib.utility.StrTool;
import jcc.loglib.vschema.ApplianceFileSet;

/**
 * <p>ClassName: ApplianceFileDB </p>
 * <p>Description: DB层处理类文件 </p>
 */
public class ApplianceFileDB extends ApplianceFileSchema {
	private Connection con;

	/** 错误处理类，每个需要错误处理的类中都放置该类 */
	public CErrors mErrors = new CErrors();

	/**
	 * 构造函数：采用外部事务连接
	 */
	public ApplianceFileDB(Connection tConnection) {
		// The connection belongs to the caller: only the Statement and ResultSet are closed here.
		con = tConnection;
	}

	/**
	 * 获取查询结果集
	 * 
	 * @return ApplianceFileSet
	 */
	public ApplianceFileSet executeQuery(String sql) {
		ApplianceFileSet tSet = new ApplianceFileSet();
		try (Statement tStatement = con.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
				ResultSet rs = tStatement.executeQuery(StrTool.GBKToUnicode(sql))) {
			int count = 0;
			while (rs.next()) {
				count++;
				ApplianceFileSchema tSchema = new ApplianceFileSchema();
				// A row whose setSchema fails is still added, with its errors copied into this
				// object's mErrors; count is 1-based.
				if (!tSchema.setSchema(rs, count))
					this.mErrors.copyAllErrors(tSchema.mErrors);
				tSet.add(tSchema);
			}
		} catch (Exception ex) {
			// @@错误处理
			CError tError = new CError();
			tError.moduleName = "ApplianceFileDB";
			tError.functionName = "executeQuery";
			tError.errorMessage = ex.toString();
			// On failure the returned set keeps the rows read before the error, possibly none.
			this.mErrors.addOneError(tError);
		}
		return tSet;
	}
}
