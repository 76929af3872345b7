/*
 * Captures standard output while the console demo runs and checks that it printed both the
 * same-person and the different-person result, with the values the other tests expect.
 */
package de.welnoren;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class MainClassTest {

	@Test
	void konsolenDemoGibtBeideVariantenAus() {
		PrintStream vorher = System.out;
		ByteArrayOutputStream ausgabe = new ByteArrayOutputStream();
		// The buffer is decoded as UTF-8 below, matching this stream's encoding.
		System.setOut(new PrintStream(ausgabe, true, StandardCharsets.UTF_8));
		try {
			MainClass.main(new String[0]);
		} finally {
			// Restores the original stream even if main throws, so later output is not swallowed.
			System.setOut(vorher);
		}
		String text = ausgabe.toString(StandardCharsets.UTF_8);
		// Each expected line includes a trailing "\n".
		assertTrue(text.contains("Normierte Adresse:G_1972-05-10P_71083R_maxR_muellerR_reneS_bahnhofstrasse20a\n"), text);
		assertTrue(text.contains("Gehashte Adresse:015_RYHkw9W8P09aqapuoqNg22gxt0WaUTJ1kCOMRwcAz0U=\n"), text);
		assertTrue(text.contains(
				"Normierte Adresse:B_lillyB_muellerB_reneG_1984-02-01P_71083R_maxR_muellerR_reneS_bahnhofstrasse20a\n"), text);
		assertTrue(text.contains("Gehashte Adresse:015_2DviN3uaAWGhd8jbS5pHKgwUoZtqAmfy56nFiQEE/6w=\n"), text);
	}
}
