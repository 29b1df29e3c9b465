/*
 * Rows that eventtableDBSet.insert writes one by one, indexed from 1.
 */
package jcc.loglib.vschema;

import jcc.loglib.schema.eventtableSchema;

public class eventtableSet extends SchemaSet<eventtableSchema> {
}
