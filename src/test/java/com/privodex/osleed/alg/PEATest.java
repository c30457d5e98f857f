/*
 * Checks that PEA.peadec turns the output of PEA.peaenc back into the original bytes. Also checks
 * that PEA.paehash is repeatable and changes both its source and shift arrays in place.
 */
package com.privodex.osleed.alg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;

public class PEATest {

	/**
	 * Fills bytes in steps of 37 modulo 256; because 37 is odd, no value repeats within 256
	 * positions, which keeps the test data non-trivial.
	 */
	private static byte[] filled(int size, int start) {
		byte[] b = new byte[size];
		for (int i = 0; i < size; i++) b[i] = (byte) (start + 37 * i);
		return b;
	}

	@Test
	public void decryptionUndoesEncryptionPastTheKeyHalf() {
		byte[] key = filled(40, 5);
		byte[] plain = filled(50, 200);
		byte[] cipher = new byte[50];
		byte[] back = new byte[50];
		// The 50-byte message is longer than the 20-byte half of the 40-byte key, so the bytes
		// past that half are also checked for a round trip.
		PEA.peaenc(plain, key, cipher, 50, 20);
		assertFalse(Arrays.equals(plain, cipher));
		PEA.peadec(cipher, key, back, 50, 20);
		assertArrayEquals(plain, back);
	}

	@Test
	public void hashIsDeterministicAndAdvancesItsState() {
		byte[] permvector = filled(72, 96);
		byte[] source1 = filled(40, 3), shift1 = filled(8, 11);
		byte[] source2 = filled(40, 3), shift2 = filled(8, 11);
		// Two identical copies are hashed in place with the same inputs; they must end up equal to
		// each other, and each must differ from its starting fill.
		PEA.paehash(source1, permvector, shift1, 8, 32);
		PEA.paehash(source2, permvector, shift2, 8, 32);
		assertArrayEquals(source1, source2);
		assertArrayEquals(shift1, shift2);
		assertFalse(Arrays.equals(filled(40, 3), source1));
		assertFalse(Arrays.equals(filled(8, 11), shift1));
	}
}
