/*
 * A SchemaSet of systemconfigSchema rows, read back by index from 1.
 */
package jcc.loglib.vschema;

import jcc.loglib.schema.systemconfigSchema;

public class systemconfigSet extends SchemaSet<systemconfigSchema> {
}
