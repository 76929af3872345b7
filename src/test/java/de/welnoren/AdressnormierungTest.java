/*
 * Tests the normalisation class directly, without a window: each case builds a record, calls
 * normiereDaten and checks the normalised string or the hash. The five-argument form covers a
 * billing recipient who is also the treated person, and the seven-argument form adds the treated
 * person's surname and first name. The expected strings show the layout: tokens prefixed B_, G_,
 * P_, R_ and S_ joined without separators, with the name tokens in alphabetical order.
 */
package de.welnoren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AdressnormierungTest {

	// Normiert einen Datensatz "Rechnungsempfänger gleich Behandelter" und gibt die normierte Adresse zurück
	private static String normiere(String nachname, String vorname, String geburtsdatum, String strasse,
			String postleitzahl) {
		// A fresh instance per call, so no state carries over between records.
		Adressnormierung an = new Adressnormierung();
		an.normiereDaten(nachname, vorname, geburtsdatum, strasse, postleitzahl);
		return an.getNormierteAdresse();
	}

	@Test
	void rechnungsempfaengerGleichBehandelter() {
		assertEquals("G_1972-05-10P_71083R_maxR_muellerR_reneS_bahnhofstrasse20a",
				normiere("Müller-René", "Max", "10.05.1972", "Bahnhofstr. 20 A", "71083"));
	}

	@Test
	void rechnungsempfaengerUngleichBehandelter() {
		Adressnormierung an = new Adressnormierung();
		// Argument order: payer surname, payer first name, treated surname, treated first name,
		// date, street, postcode.
		an.normiereDaten("Müller-René", "Max", "Müller-René", "Lilly", "1984-02-01", "Bahnhofstr. 20 A", "DE-71083");
		assertEquals("B_lillyB_muellerB_reneG_1984-02-01P_71083R_maxR_muellerR_reneS_bahnhofstrasse20a",
				an.getNormierteAdresse());
	}

	@Test
	void patHash() {
		Adressnormierung an = new Adressnormierung();
		an.normiereDaten("Müller-René", "Max", "10.05.1972", "Bahnhofstr. 20 A", "71083");
		// The first result is discarded; the assertion below checks that a repeated call returns
		// the same address.
		an.getNormierteAdresse();
		// Ein zweiter Aufruf liefert dieselbe Adresse und ändert den Hash nicht
		assertEquals("G_1972-05-10P_71083R_maxR_muellerR_reneS_bahnhofstrasse20a", an.getNormierteAdresse());
		String hash = an.getGehashteAdresse();
		assertEquals("015_RYHkw9W8P09aqapuoqNg22gxt0WaUTJ1kCOMRwcAz0U=", hash);
		assertEquals(48, hash.length());
	}

	@Test
	void geburtsdatumDeutschWirdIsoUndIsoBleibt() {
		assertTrue(normiere("Weber", "Hans", "01.02.1950", "Weg 1", "12345").contains("G_1950-02-01P_"));
		assertTrue(normiere("Weber", "Hans", "1950-02-01", "Weg 1", "12345").contains("G_1950-02-01P_"));
	}

	@Test
	void postleitzahlBehaeltNurZiffern() {
		// The expected token drops both the country prefix and the leading zero: "DE-01067"
		// becomes 1067.
		assertTrue(normiere("Weber", "Hans", "1950-02-01", "Weg 1", "DE-01067").contains("P_1067R_"));
	}

	@Test
	void einbuchstabigeNamensteileEntfallen() {
		// "J." and "K" drop out as single letters, leaving only "Hans" among the first names.
		assertEquals("G_1950-02-01P_12345R_hansR_weberS_weg1", normiere("Weber", "J. Hans K", "1950-02-01", "Weg 1", "12345"));
	}

	@Test
	void umlauteAkzenteUndBindestrich() {
		// Trace: "Bär-Öz" gives baer and oez, "Jürgen-Hélène" gives juergen and helene with the
		// accent removed, and "Große" gives grosse.
		assertEquals("G_1950-02-01P_12345R_baerR_heleneR_juergenR_oezS_grossegasse1",
				normiere("Bär-Öz", "Jürgen-Hélène", "1950-02-01", "Große Gasse 1", "12345"));
	}

	@Test
	void strassenabkuerzungenAusgeschriebenOhneLeerzeichen() {
		assertTrue(normiere("Weber", "Hans", "1950-02-01", "Marktpl. 3 b", "12345").endsWith("S_marktplatz3b"));
		// "Str." expands to strasse and "v." to von, with the spaces removed.
		assertTrue(normiere("Weber", "Hans", "1950-02-01", "Str. v. Stein 4", "12345").endsWith("S_strassevonstein4"));
	}

	@Test
	void titelWerdenEntfernt() {
		// "Dr." and "med." are removed, and the leading zero of 01067 is lost.
		assertEquals("G_1950-02-01P_1067R_hansR_muellerS_hauptstrasse5",
				normiere("Dr. med. Müller", "Hans", "01.02.1950", "Hauptstraße 5", "01067"));
		String adresse = normiere("Prof. Dr. habil. Weber", "Hans", "01.02.1950", "Weg 1", "12345");
		// The address is passed as the failure message, so a failing run shows it.
		assertFalse(adresse.contains("R_prof") || adresse.contains("R_habil") || adresse.contains("R_dr"), adresse);
	}
}
