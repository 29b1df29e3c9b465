/*
 * A SchemaSet of usermessageSchema rows, read back by index from 1.
 */
package jcc.loglib.vschema;

import jcc.loglib.schema.usermessageSchema;

public class usermessageSet extends SchemaSet<usermessageSchema> {
}
