/*
 * Starts the real window through its main method, finds it by title among the visible frames, and
 * drives it as a user would: it fills the text fields, clicks the button and reads the two output
 * fields. Components are collected in content-pane order, so indices 0 to 6 are inputs and 7 and 8
 * are outputs, and the test depends on that order. Both runs use the same frame, each setting all
 * seven inputs, and the frame is disposed at the end.
 */
package de.welnoren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

// Läuft nur mit Display (unter xvfb-run), wie das Fenster selbst.
class AdressmormierungGUITest {

	@Test
	void fensterNormiertBeideVariantenPerOk() throws Exception {
		AdressmormierungGUI.main(new String[0]);
		// The empty task returns only after events already queued on the event thread have run, so
		// anything main posted there is done before the frame lookup.
		EventQueue.invokeAndWait(() -> {
		});
		JFrame frame = null;
		// If several visible frames carry this title the last one wins; if none does, frame stays
		// null and the content-pane access throws.
		for (Frame f : Frame.getFrames()) {
			if (f.isVisible() && "Adressnormierung".equals(f.getTitle())) {
				frame = (JFrame) f;
			}
		}
		List<JTextField> felder = new ArrayList<>();
		List<String> pflichtfelder = new ArrayList<>();
		JButton ok = null;
		// Only direct children of the content pane are seen, in the order they were added, which
		// fixes the indices used below.
		for (Component c : frame.getContentPane().getComponents()) {
			if (c instanceof JTextField) {
				felder.add((JTextField) c);
			} else if (c instanceof JButton) {
				ok = (JButton) c;
			} else if (c instanceof JLabel && ((JLabel) c).getText().endsWith("*")) {
				pflichtfelder.add(((JLabel) c).getText());
			}
		}
		assertEquals(5, pflichtfelder.size());
		assertEquals(9, felder.size());
		// The two output fields must be read-only.
		assertFalse(felder.get(7).isEditable() || felder.get(8).isEditable());

		// Reihenfolge im Fenster: Nachname, Vorname, Postleitzahl, Geburtsdatum, Strasse, Nachname und
		// Vorname Behandelter, normierte Adresse, PAT-Hash
		String[] ergebnis = klicke(ok, felder, "Müller-René", "Max", "71083", "10.05.1972", "Bahnhofstr. 20 A", "", "");
		// Trace: "10.05.1972" becomes 1972-05-10, "ü" becomes ue, and the hyphenated surname
		// splits into two R_ tokens.
		assertEquals("G_1972-05-10P_71083R_maxR_muellerR_reneS_bahnhofstrasse20a", ergebnis[0]);
		assertEquals("015_RYHkw9W8P09aqapuoqNg22gxt0WaUTJ1kCOMRwcAz0U=", ergebnis[1]);

		// Second run: the "DE-" prefix is dropped, the ISO date is kept, and the treated person's
		// names appear as B_ tokens.
		ergebnis = klicke(ok, felder, "Müller-René", "Max", "DE-71083", "1984-02-01", "Bahnhofstr. 20 A", "Müller-René",
				"Lilly");
		assertEquals("B_lillyB_muellerB_reneG_1984-02-01P_71083R_maxR_muellerR_reneS_bahnhofstrasse20a", ergebnis[0]);
		assertEquals("015_2DviN3uaAWGhd8jbS5pHKgwUoZtqAmfy56nFiQEE/6w=", ergebnis[1]);
		frame.dispose();
	}

	// Füllt die Eingabefelder, klickt OK und liest die beiden Ausgabefelder
	private static String[] klicke(JButton ok, List<JTextField> felder, String... eingaben) throws Exception {
		// An array, because the lambda cannot assign a local variable; it carries the results out
		// of the event-thread task.
		String[] ergebnis = new String[2];
		// Filling, clicking and reading happen in one event-thread task, so the listener runs
		// inside doClick and the outputs are read after it finishes.
		EventQueue.invokeAndWait(() -> {
			for (int i = 0; i < eingaben.length; i++) {
				felder.get(i).setText(eingaben[i]);
			}
			ok.doClick();
			ergebnis[0] = felder.get(7).getText();
			ergebnis[1] = felder.get(8).getText();
		});
		return ergebnis;
	}
}
