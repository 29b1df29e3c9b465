/*
 * Collects CError entries; copyAllErrors appends another collection's entries, keeping their order
 * and any duplicates.
 */
package jcc.loglib.utility;

import java.util.Vector;

/**
 * The errors a class has collected.
 */
public class CErrors {
	private Vector<CError> mErrors = new Vector<CError>();

	public void addOneError(CError cError) {
		mErrors.add(cError);
	}

	public void copyAllErrors(CErrors cErrors) {
		mErrors.addAll(cErrors.mErrors);
	}
}
