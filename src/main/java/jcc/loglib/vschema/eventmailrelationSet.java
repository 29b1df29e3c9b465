/*
 * A SchemaSet of eventmailrelationSchema rows, read back by index from 1.
 */
package jcc.loglib.vschema;

import jcc.loglib.schema.eventmailrelationSchema;

public class eventmailrelationSet extends SchemaSet<eventmailrelationSchema> {
}
