/*
 * The EmailTaskSchema rows that EmailTaskDB.executeQuery returns, indexed from 1.
 */
package jcc.loglib.vschema;

import jcc.loglib.schema.EmailTaskSchema;

public class EmailTaskSet extends SchemaSet<EmailTaskSchema> {
}
