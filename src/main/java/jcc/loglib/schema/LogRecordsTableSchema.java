package jcc.loglib.schema;

/**
 * <p>ClassName: LogRecordsTableSchema </p>
 * <p>Description: one row of LogRecordsTable; LogInfo only constructs it </p>
 */
public class LogRecordsTableSchema {
}
