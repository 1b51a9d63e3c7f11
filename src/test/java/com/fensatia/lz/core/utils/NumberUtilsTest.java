/*
 * Pins NumberUtils conversions with worked values: big-endian integer byte arrays, bit strings and
 * hex strings.
 */
package com.fensatia.lz.core.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class NumberUtilsTest {

	@Test
	public void numbersAndByteArraysConvertBothWays() {
		// 300 is 0x012C, so the int gives four big-endian bytes and the long gives eight.
		assertArrayEquals(new byte[] { 0, 0, 0x01, 0x2C }, NumberUtils.intToByteArray(300));
		assertArrayEquals(new byte[] { 0, 0, 0, 0, 0, 0, 0x01, 0x2C }, NumberUtils.longToByteArray(300L));
		assertEquals(300, NumberUtils.byteArrayToInt(new byte[] { 0x01, 0x2C }, 0));
		// Reading starts at the offset and takes up to four bytes, so 01 2C 00 00 gives
		// 0x012C0000, while a two-byte array gives just 0x012C.
		assertEquals(0x012C0000, NumberUtils.byteArrayToInt(new byte[] { 0, 0, 0x01, 0x2C, 0, 0 }, 2));
		long big = 0x7FABCDEF89012345L;
		assertEquals(big, NumberUtils.byteArrayToLong(NumberUtils.longToByteArray(big), 0));
		assertEquals(-1, NumberUtils.byteArrayToLong(null, 0));
		assertEquals(-1, NumberUtils.byteArrayToInt(NumberUtils.intToByteArray(-1), 0));
		assertEquals(-300L, NumberUtils.byteArrayToLong(NumberUtils.longToByteArray(-300L), 0));
	}

	@Test
	public void bitStringsFollowTheDocumentedExamples() throws Exception {
		assertEquals("00110101", NumberUtils.byteToBitString((byte) 0x35));
		// 0x35 is 00110101; bits 2 to 5 (start 2, end 6 exclusive) are 1101, which is 13, and an
		// end past the eighth bit gives 0.
		assertEquals(13, NumberUtils.byteArrayToInt(new byte[] { 0x35 }, 2, 6));
		assertEquals(0, NumberUtils.byteArrayToInt(new byte[] { 0x35 }, 2, 9));
		assertEquals(13L, NumberUtils.byteArrayToLong(new byte[] { 0x35 }, 2, 6));
		assertEquals("000101", NumberUtils.intToBitString(5, 6));
		// Only the low bits fit the width, so 5 (101) in two bits is 01.
		assertEquals("01", NumberUtils.intToBitString(5, 2));
		assertEquals(-1, NumberUtils.bitStringToByte("11111111"));
		// Bits are grouped in eights from the right: the leading 11 becomes 0x03, and the last
		// eight bits, 00000001, become 0x01.
		assertArrayEquals(new byte[] { 0x03, 0x01 }, NumberUtils.bitStringToByteArray("1100000001"));
		for (String bad : new String[] { "", "111111111" }) {
			try {
				NumberUtils.bitStringToByte(bad);
				fail("accepted " + bad);
			} catch (Exception expected) {
			}
		}
	}

	@Test
	public void hexStringsKeepLeadingZeros() {
		assertEquals("351a", NumberUtils.binaryStringTohexString(new byte[] { 0x35, 0x1a }));
		// Each byte always takes two lowercase hex digits, so 0x0f keeps its leading zero.
		assertEquals("0f", NumberUtils.binaryStringTohexString(new byte[] { 0x0f }));
		assertArrayEquals(new byte[] { 0x35, 0x1a }, NumberUtils.hexStringToByteArray("351a"));
	}

}
