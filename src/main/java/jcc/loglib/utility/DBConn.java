package jcc.loglib.utility;

import java.sql.Connection;

/**
 * A connection to the library's database, as DBConnPool hands it out.
 */
public interface DBConn extends Connection {
}
