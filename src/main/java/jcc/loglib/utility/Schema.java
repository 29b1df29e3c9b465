package jcc.loglib.utility;

/**
 * One table row as DBOper and SQLString see it. Field indexes run from 0 to getFieldCount() - 1;
 * getFieldType gives 0 for text and 3 for a number.
 */
public interface Schema {
	String[] getPK();

	int getFieldCount();

	String getFieldName(int nFieldIndex);

	int getFieldIndex(String strFieldName);

	int getFieldType(int nFieldIndex);

	String getV(int nFieldIndex);
}
