/*
 * Checks the event and log-description bundles against the public EVENT_ constants of LogInfo. It
 * also exercises the UtilProperties lookup, placeholder-counting and formatting helpers.
 */
package jcc.loglib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

import jcc.loglib.pubfun.UtilProperties;

class BundlesTest {
	@Test
	void everyEventHasANameAndADescriptionWithItsParameterCount() throws Exception {
		ResourceBundle names = ResourceBundle.getBundle("jcc.loglib.event", Locale.ENGLISH);
		ResourceBundle descriptions = ResourceBundle.getBundle("jcc.loglib.logdescription", Locale.ENGLISH);
		// These two IDs have descriptions with two placeholders and the next list has one; every
		// other event must have none.
		List<String> two = Arrays.asList("0120161", "0120162");
		List<String> one = Arrays.asList("0530010", "0530011", "0530012", "0730000", "0720001", "0710002");
		int events = 0;
		// Reflection picks every public field whose name starts with EVENT_ and reads it as a
		// static String, so such a field must be static and a String.
		for (Field f : LogInfo.class.getFields()) {
			if (!f.getName().startsWith("EVENT_"))
				continue;
			String id = (String) f.get(null);
			assertFalse(names.getString(id).isEmpty(), f.getName());
			int expected = two.contains(id) ? 2 : one.contains(id) ? 1 : 0;
			// The count must match what putlog accepts as parameters for the event, measured on
			// the English description.
			assertEquals(expected, UtilProperties.getMaxParams(descriptions.getString(id)), f.getName());
			events++;
		}
		// 167 is the number of EVENT_ constants; adding or removing one means changing this total.
		assertEquals(167, events);
		assertEquals("Replicate database", descriptions.getString("PSys.Task.MNTask.PGtasks.tasktable.tasktype.0"));
		assertEquals("Clean delete ID", descriptions.getString("PSys.Task.MNTask.PGtasks.tasktable.tasktype.555"));
	}

	@Test
	void resourceHelpers() {
		assertTrue(UtilProperties.getResourceBundle("jcc.loglib.event"));
		assertFalse(UtilProperties.getResourceBundle("jcc.loglib.nosuch"));
		assertEquals("Service started", UtilProperties.getResourceStr("0130000", "jcc.loglib.event"));
		// A missing key gives null from the two-argument form but "" from the locale form below.
		assertNull(UtilProperties.getResourceStr("9999999", "jcc.loglib.event"));
		// The test expects the English text back for a Japanese lookup of this key.
		assertEquals("Service started", UtilProperties.getResourceStr(Locale.JAPANESE, "0130000", "jcc.loglib.event"));
		assertEquals("", UtilProperties.getResourceStr(Locale.ENGLISH, "9999999", "jcc.loglib.event"));

		assertEquals(1, UtilProperties.getMaxParams("{0} {2}"));
		assertEquals(0, UtilProperties.getMaxParams(null));
		assertEquals("a-b", UtilProperties.getCombinedString(new String[] { "a", "b" }, "{0}-{1}"));
		// With fewer values than placeholders the result is "" rather than a partly filled string.
		assertEquals("", UtilProperties.getCombinedString(new String[] { "a" }, "{0}-{1}"));
		assertEquals("plain", UtilProperties.getCombinedString(null, "plain"));
		assertEquals("", UtilProperties.getCombinedString(null, ""));
	}
}
