package jcc.loglib.schema;

import java.sql.ResultSet;
import java.sql.SQLException;

import jcc.loglib.utility.CError;
import jcc.loglib.utility.CErrors;

/**
 * <p>ClassName: ApplianceFileSchema </p>
 * <p>Description: one row of APPLIANCEFILE, an uploaded firmware file </p>
 */
public class ApplianceFileSchema {
	/** path of the file, below the upload folder */
	private String filepath;
	public CErrors mErrors = new CErrors();

	public String getfilepath() {
		return filepath;
	}

	/**
	 * Reads the row's columns by name; a NULL stays null and other text is trimmed.
	 */
	public boolean setSchema(ResultSet rs, int i) {
		try {
			String v = rs.getString("filepath");
			this.filepath = v == null ? null : v.trim();
			return true;
		} catch (SQLException sqle) {
			CError cError = new CError();
			cError.moduleName = "ApplianceFileSchema";
			cError.functionName = "setSchema";
			cError.errorMessage = sqle.toString();
			this.mErrors.addOneError(cError);
			return false;
		}
	}
}
