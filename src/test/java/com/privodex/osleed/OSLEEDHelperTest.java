/*
 * Unit tests for OSLEEDHelper, covering hex-string and byte-array conversion both ways,
 * little-endian encoding of a long, and the ordering of a key set into an array by key type.
 */
package com.privodex.osleed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;

import org.junit.Test;

public class OSLEEDHelperTest {

	@Test
	public void hexConversionRoundTrips() {
		byte[] bytes = { 0x00, 0x1f, (byte) 0xa0, (byte) 0xff, 0x7e };
		assertArrayEquals(bytes, OSLEEDHelper.hstoba("001FA0FF7E"));
		assertArrayEquals(bytes, OSLEEDHelper.hstoba("001fa0ff7e"));
		assertEquals("001FA0FF7E", OSLEEDHelper.batohs(bytes));
		// An odd-length string keeps only whole byte pairs: "abc" gives the single byte 0xAB and
		// drops the trailing c, while "a" has no full pair and gives null.
		assertArrayEquals(new byte[] { (byte) 0xab }, OSLEEDHelper.hstoba("abc"));
		assertNull(OSLEEDHelper.hstoba(null));
		assertNull(OSLEEDHelper.hstoba("a"));
		assertNull(OSLEEDHelper.batohs(null));
	}

	@Test
	public void longToBytesIsLittleEndian() {
		// The lowest byte 0x08 comes first and the top byte 0x81 last; 0x81 has its sign bit set,
		// so the byte cast is also checked on a negative long.
		assertArrayEquals(new byte[] { 0x08, 0x07, 0x06, 0x05, 0x04, 0x03, 0x02, (byte) 0x81 },
				OSLEEDHelper.longToBytes(0x8102030405060708L));
	}

	@Test
	public void setTransformSortsKeysByType() {
		OSLEEDKey a = new OSLEEDKey(OSLEEDKey.KEYTYPE_PA, null);
		OSLEEDKey b = new OSLEEDKey(OSLEEDKey.KEYTYPE_PB, null);
		OSLEEDKey c = new OSLEEDKey(OSLEEDKey.KEYTYPE_PC, null);
		OSLEEDKey d = new OSLEEDKey(OSLEEDKey.KEYTYPE_PD, null);
		// The keys go in as d, b, c, a through a LinkedHashSet, so a sorted result cannot come
		// from iteration order alone.
		assertArrayEquals(new OSLEEDKey[] { a, b, c, d },
				OSLEEDHelper.setTransform(new LinkedHashSet<OSLEEDKey>(Arrays.asList(d, b, c, a))));
		assertNull(OSLEEDHelper.setTransform(null));
		// Both null and an empty set give null, not an empty array.
		assertNull(OSLEEDHelper.setTransform(Collections.<OSLEEDKey>emptySet()));
	}
}
