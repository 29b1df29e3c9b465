/*
 * The ApplianceFileSchema rows that ApplianceFileDB.executeQuery returns, indexed from 1.
 */
package jcc.loglib.vschema;

import jcc.loglib.schema.ApplianceFileSchema;

public class ApplianceFileSet extends SchemaSet<ApplianceFileSchema> {
}
