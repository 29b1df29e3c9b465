package jcc.loglib.schema;

import java.sql.ResultSet;
import java.sql.SQLException;

import jcc.loglib.utility.CError;
import jcc.loglib.utility.CErrors;

/**
 * <p>ClassName: EmailTaskSchema </p>
 * <p>Description: one row of EMAILTASK, a mail to send when an event is logged </p>
 */
public class EmailTaskSchema {
	private String subject;
	private String mailfrom;
	/** recipients, separated by ";" */
	private String mailto;
	/** 01: the event name is the body; others: the filled description */
	private String messagetype;
	public CErrors mErrors = new CErrors();

	public String getsubject() {
		return subject;
	}

	public String getmailfrom() {
		return mailfrom;
	}

	public String getmailto() {
		return mailto;
	}

	public String getmessagetype() {
		return messagetype;
	}

	/**
	 * Reads the row's columns by name; a NULL stays null and other text is trimmed.
	 */
	public boolean setSchema(ResultSet rs, int i) {
		try {
			this.subject = trim(rs.getString("subject"));
			this.mailfrom = trim(rs.getString("mailfrom"));
			this.mailto = trim(rs.getString("mailto"));
			this.messagetype = trim(rs.getString("messagetype"));
			return true;
		} catch (SQLException sqle) {
			CError cError = new CError();
			cError.moduleName = "EmailTaskSchema";
			cError.functionName = "setSchema";
			cError.errorMessage = sqle.toString();
			this.mErrors.addOneError(cError);
			return false;
		}
	}

	private static String trim(String v) {
		return v == null ? null : v.trim();
	}
}
