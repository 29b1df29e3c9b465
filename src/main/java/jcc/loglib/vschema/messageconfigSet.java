/*
 * A SchemaSet of messageconfigSchema rows, read back by index from 1.
 */
package jcc.loglib.vschema;

import jcc.loglib.schema.messageconfigSchema;

public class messageconfigSet extends SchemaSet<messageconfigSchema> {
}
