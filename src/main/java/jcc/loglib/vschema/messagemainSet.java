/*
 * A SchemaSet of messagemainSchema rows, read back by index from 1.
 */
package jcc.loglib.vschema;

import jcc.loglib.schema.messagemainSchema;

public class messagemainSet extends SchemaSet<messagemainSchema> {
}
