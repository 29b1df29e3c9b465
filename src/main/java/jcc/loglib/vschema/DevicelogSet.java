/*
 * A SchemaSet of DevicelogSchema rows, read back by index from 1.
 */
package jcc.loglib.vschema;

import jcc.loglib.schema.DevicelogSchema;

public class DevicelogSet extends SchemaSet<DevicelogSchema> {
}
