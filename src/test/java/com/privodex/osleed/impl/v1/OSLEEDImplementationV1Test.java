/*
 * Drives OSLEEDImplementationV1 through the OSLEEDAuth interface along its session lifecycle. Keys
 * are set first, then startNewSession takes a challenge, then generateRemotePart moves the status
 * to session-ok, and only after that does getNextOTP work. The tests check the status changes, OTP
 * sizes and that OTPs differ, the reset of the permutation counter, the exact error messages for
 * steps done out of order or for bad input, and that keys are stored by their type.
 */
package com.privodex.osleed.impl.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

import com.privodex.osleed.OSLEEDAuth;
import com.privodex.osleed.OSLEEDException;
import com.privodex.osleed.OSLEEDKey;

public class OSLEEDImplementationV1Test {

	/**
	 * Each key gets its own start offset, so swapped keys would hold different bytes.
	 */
	private final OSLEEDKey pa = new OSLEEDKey(OSLEEDKey.KEYTYPE_PA, filled(OSLEEDImplementationV1.PA_SIZE, 64));
	private final OSLEEDKey pb = new OSLEEDKey(OSLEEDKey.KEYTYPE_PB, filled(OSLEEDImplementationV1.PB_SIZE, 96));
	/**
	 * The challenge is HALF_SEED_SIZE bytes long, which startNewSession accepts; the error
	 * messages below show that the required length is 20.
	 */
	private final byte[] challenge = filled(OSLEEDImplementationV1.HALF_SEED_SIZE, 7);

	private static byte[] filled(int size, int start) {
		byte[] b = new byte[size];
		for (int i = 0; i < size; i++) b[i] = (byte) (start + i);
		return b;
	}

	/**
	 * Each test gets a fresh instance with both required keys set.
	 */
	private OSLEEDAuth auth() {
		OSLEEDAuth auth = new OSLEEDImplementationV1();
		auth.setKey(pa);
		auth.setKey(pb);
		return auth;
	}

	/**
	 * Expects an OSLEEDException with exactly this message, so any change to a message text in the
	 * implementation breaks these tests.
	 */
	private static void fails(String message, ThrowingRunnable call) {
		assertEquals(message, assertThrows(OSLEEDException.class, call).getMessage());
	}

	@Test
	public void sessionGivesChangingOtpsAndRestartResetsCount() throws OSLEEDException {
		OSLEEDAuth auth = auth();
		assertEquals(OSLEEDAuth.ISTATUS_NOSESSION, auth.getInternalStatus());
		// A successful start returns null and leaves the status at GOTSERVER_RESPONSE; the remote
		// part must still be generated before any OTP can be made.
		assertNull(auth.startNewSession(challenge));
		assertEquals(OSLEEDAuth.ISTATUS_GOTSERVER_RESPONSE, auth.getInternalStatus());
		assertEquals(OSLEEDImplementationV1.REMOTE_STRING_SIZE, auth.generateRemotePart().length);
		assertEquals(OSLEEDAuth.ISTATUS_SESSIONOK, auth.getInternalStatus());

		byte[] first = auth.getNextOTP();
		byte[] second = auth.getNextOTP();
		assertEquals(OSLEEDImplementationV1.OTP_SIZE, first.length);
		assertEquals(OSLEEDImplementationV1.OTP_SIZE, second.length);
		assertFalse(Arrays.equals(first, second));
		// Each getNextOTP call counts as one permutation, and starting a new session sets the
		// count back to 0.
		assertEquals(2, auth.getNumberOfPermutations());

		auth.startNewSession(challenge);
		assertEquals(0, auth.getNumberOfPermutations());
		assertEquals(OSLEEDAuth.ISTATUS_GOTSERVER_RESPONSE, auth.getInternalStatus());
	}

	@Test
	public void refusesStepsOutOfOrderOrWithBadInput() throws OSLEEDException {
		OSLEEDAuth auth = auth();
		fails("Need to start session before generating remote part", auth::generateRemotePart);
		auth.startNewSession(challenge);
		fails("Session not started yet ... unable to produce nextOTP", auth::getNextOTP);
		// Null and a 19-byte challenge both fail the length check with the same message.
		fails("Remote Response String size is not 20 bytes long", () -> auth.startNewSession(null));
		fails("Remote Response String size is not 20 bytes long", () -> auth.startNewSession(new byte[19]));
		auth.removeKey(pb);
		// With pb removed the key set is incomplete, so even a valid challenge is refused.
		fails("Incomplete KeySet ... Unable to Start", () -> auth.startNewSession(challenge));
	}

	@Test
	public void keysArePlacedByType() throws OSLEEDException {
		OSLEEDAuth auth = new OSLEEDImplementationV1();
		OSLEEDKey other = new OSLEEDKey(OSLEEDKey.KEYTYPE_PC, new byte[8]);
		// The keys arrive in a HashSet in no fixed order, and the extra KEYTYPE_PC key is dropped:
		// getKeys then holds only pa and pb.
		auth.setKeys(new HashSet<OSLEEDKey>(Arrays.asList(pb, other, pa)));
		assertEquals(new HashSet<OSLEEDKey>(Arrays.asList(pa, pb)), auth.getKeys());
		auth.startNewSession(challenge);
		auth.generateRemotePart(); // reads the last 8 of pb's 72 bytes: fails if the keys were swapped

		auth.removeKey(pa);
		assertEquals(new HashSet<OSLEEDKey>(Arrays.asList(pb)), auth.getKeys());
		// Removing a key that was never stored leaves the set unchanged and throws nothing.
		auth.removeKey(other);
		assertEquals(new HashSet<OSLEEDKey>(Arrays.asList(pb)), auth.getKeys());
	}
}
