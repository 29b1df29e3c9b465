package jcc.loglib.utility;

/**
 * One error: where it happened and what it says.
 */
public class CError {
	public String moduleName = "";
	public String functionName = "";
	public String errorMessage = "";
}
