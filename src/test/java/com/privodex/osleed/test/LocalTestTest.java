/*
 * Runs LocalTest's main class in a child JVM on the current classpath, feeds it scripted standard
 * input and checks its combined output. One run gives a valid 20-byte challenge and then the lines
 * y and n; it expects a 200-hex-digit client string, two different 16-hex-digit OTPs and a final
 * Exiting line. The other run gives a short challenge and expects the length error and no OTP.
 */
package com.privodex.osleed.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class LocalTestTest {

	private static String run(String input) throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// Standard error is merged into standard output so error messages appear in the captured
		// text, and only one stream has to be drained.
		Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), LocalTest.class.getName())
				.redirectErrorStream(true).start();
		// Closing stdin after writing signals end of input, so the child does not wait for more
		// lines.
		try (OutputStream in = p.getOutputStream()) {
			in.write(input.getBytes(StandardCharsets.US_ASCII));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream is = p.getInputStream()) {
			byte[] buf = new byte[4096];
			for (int n; (n = is.read(buf)) > 0;) out.write(buf, 0, n);
		}
		// Exit code 0 is required even for the run with the wrong length.
		assertEquals(0, p.waitFor());
		return out.toString("US-ASCII");
	}

	@Test
	public void printsClientStringAndOtpsUntilNo() throws Exception {
		// 40 hex digits decode to 20 bytes, the length the implementation requires.
		String out = run("00112233445566778899aabbccddeeff01234567\ny\nn\n");
		// 200 hex digits stand for 100 bytes; \R matches any line ending, so the pattern holds
		// whatever line separator the child uses.
		assertTrue(out, Pattern.compile("Client Generated String is: [0-9A-F]{200}\\R").matcher(out).find());
		List<String> otps = new ArrayList<String>();
		Matcher m = Pattern.compile("NextOTP is: ([0-9A-F]{16})\\R").matcher(out);
		while (m.find()) otps.add(m.group(1));
		assertEquals(out, 2, otps.size());
		assertNotEquals(otps.get(0), otps.get(1));
		assertTrue(out, out.trim().endsWith("Exiting"));
	}

	@Test
	public void reportsWrongLengthAndExits() throws Exception {
		// Six hex digits are only 3 bytes, so the length check fails before any OTP is printed.
		String out = run("ABCDEF\n");
		assertTrue(out, out.contains("Remote Response String size is not 20 bytes long"));
		assertTrue(out, out.contains("Exiting"));
		assertTrue(out, !out.contains("NextOTP"));
	}
}
