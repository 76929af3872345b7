package de.welnoren;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;

/**
 * In dieser Klasse wird eine Patienten-Adresse in ein einheitliches Format
 * gebracht.
 *
 */

public class Adressnormierung {

	// Konstante: Format von Version
	private static final String VERSION = "015_";

	// Attribut: normierte Adresse
	private String normierteAdresse = "";

	// Attribut: gehashte Adresse
	private String gehashteAdresse;

	// Attribut: ArrayList
	private ArrayList<String> al = new ArrayList<String>();
	
	// Methoden zur Normierung für Rechungsempfaenger gleich Behandelter
	/**
	 * Diese Methode dient dem normieren der Daten für Rechungsempfaenger gleich Behandelter
	 * @param nachnameRgEmpfaenger Nachname des Rechnungsempfängers
	 * @param vornameRgEmpfaenger  Vorname des Rechnungsempfängers
	 * @param geburtsdatum Geburtsdatum
	 * @param strasseUndHausnummer Strasse und Hausnummer
	 * @param postleitzahl Postleitzahl
	 */
	public void normiereDaten(String nachnameRgEmpfaenger, String vornameRgEmpfaenger,
			String geburtsdatum, String strasseUndHausnummer, String postleitzahl) {
		
		//Aufruf der Methoden um jeden Datensatz zu normiern
		normiereNachname("R_" ,nachnameRgEmpfaenger);
		// Every part adds prefixed tokens to one list; the order of these calls does not matter
		// because the list is sorted before joining.
		normiereVorname("R_" ,vornameRgEmpfaenger);
		normiereGeburtsdatum(geburtsdatum);
		normiereStrasseUndHausnummer(strasseUndHausnummer);
		normierePostleitzahl(postleitzahl);
		
	}
	
	// Methoden zur Normierung für Rechungsempfaenger ungleich Behandelter
	/**
	 * Diese Methode dient dem normieren der Daten für "Rechungsempfaenger ungleich Behandelter"
	 * @param nachnameRgEmpfaenger Nachname des Rechnungsempfängers
	 * @param vornameRgEmpfaenger  Vorname des Rechnungsempfängers
	 * @param nachnameBehandelter Nachname des Behandelten
	 * @param vornameBehandelter Vorname des Behandelten
	 * @param geburtsdatum Geburtsdatum
	 * @param strasseUndHausnummer Strasse und Hausnummer
	 * @param postleitzahl Postleitzahl
	 */
	public void normiereDaten(String nachnameRgEmpfaenger, String vornameRgEmpfaenger,
			String nachnameBehandelter, String vornameBehandelter, String geburtsdatum,
			String strasseUndHausnummer, String postleitzahl) {

		//Aufruf der Methoden um jeden Datensatz zu normiern
		normiereNachname("R_" ,nachnameRgEmpfaenger);
		// Billing recipient tokens use "R_" and patient tokens "B_", so equal names of both people
		// stay distinguishable after sorting.
		normiereVorname("R_" ,vornameRgEmpfaenger);
		normiereNachname("B_",nachnameBehandelter);
		normiereVorname("B_" ,vornameBehandelter);
		normiereGeburtsdatum(geburtsdatum);
		normiereStrasseUndHausnummer(strasseUndHausnummer);
		normierePostleitzahl(postleitzahl);

	}

	// Methoden zum Normieren der Daten
	/**
	 * Diese Methode dient dem normieren Nachnamen
	 * @param praefix (Rechnungsempfaenger ("R_") oder Behandelter ("B_") )
	 * @param nachname Nachname
	 */
	private void normiereNachname(String praefix ,String nachname) {

		// Aufruf der Methoden um die empfangenen Daten zu normieren
		namenAufbereiten(praefix,ersetzeSonderbuchstaben(ersetzeUmlaute(ersetzeSonderzeichen(ersetzeTitel(nachname)).toLowerCase())));
	}
	
	/**
	 * Diese Methode dient dem normieren Vornamen
	 * @param praefix (Rechnungsempfaenger ("R_") oder Behandelter ("B_") )
	 * @param vorname Vorname
	 */
	private void normiereVorname(String praefix ,String vorname) {

		// Aufruf der Methoden um die empfangenen Daten zu normieren
		namenAufbereiten(praefix,ersetzeSonderbuchstaben(ersetzeUmlaute(ersetzeSonderzeichen(ersetzeTitel(vorname)).toLowerCase())));
	}

	/**
	 * Diese Methode dient dem normieren Geburtsdatums.
	 * @param geburtsdatum
	 */
	private void normiereGeburtsdatum(String geburtsdatum) {
		// Input needs at least 3 characters for the format check, and the German form needs at
		// least 10, otherwise substring throws.
		String geburtsdatumNeu;

		// prüfen ob der String dem Typ deutsch entspricht
		String test = geburtsdatum.substring(2, 3);
		// A dot at index 2 marks the German form; e.g. "10.05.1972" becomes "1972-05-10". Any
		// other input is kept as entered, e.g. "1984-02-01".
		if (test.equals(".")) {

			// Umformung von TT.MM.JJJJ nach JJJJ-MM-TT
			geburtsdatumNeu = geburtsdatum.substring(6, 10) + "-" + geburtsdatum.substring(3, 5) + "-"
					+ geburtsdatum.substring(0, 2);
		} else {
			geburtsdatumNeu = geburtsdatum;
		}

		// normiertes Geburtsdatum mit Präfix (G_) speichern
		al.add("G_" + geburtsdatumNeu);
	}

	/**
	 * Diese Methode dient dem normieren folgender Daten: Strasse und Hausnummer
	 * @param strasseUndHausnummer
	 */
	private void normiereStrasseUndHausnummer(String strasseUndHausnummer) {

		// Normierte Strasse und Hausnummer mit Präfix (S_) speichern
		al.add("S_" + ersetzeLeerzeichen(formatStrasseUndHausnummer(ersetzeSonderbuchstaben(ersetzeUmlaute(ersetzeSonderzeichen(strasseUndHausnummer.toLowerCase(), "."))))));

	}

	/**
	 * Diese Methode dient dem normieren folgender Daten: Postleitzahl
	 * @param postleitzahl
	 */
	private void normierePostleitzahl(String postleitzahl) {
		
		// String-Teil der Postleitzahl entfernt
		String postleitzahlNeu = postleitzahl.replaceAll("[^0-9]", "");
		
		// Only digits are kept, so "DE-71083" gives 71083. parseInt drops leading zeros ("01067"
		// gives 1067) and throws NumberFormatException if no digit is left.
		int plz = Integer.parseInt(postleitzahlNeu);
		
		// normierte PLZ mit Präfix (P_) speichern
		al.add("P_" + plz);
	}

	/**
	 * Diese Methode entfernt Namensbestandteile, die nur 1 Zeichen lang sind, und
	 * speichert die übrigen mit Präfix.
	 * @param praefix (Rechnungsempfaenger ("R_") oder Behandelter ("B_") )
	 * @param name Nachname und Vorname
	 */
	private void namenAufbereiten(String praefix ,String name) {
		// empfangenen Namen in seine Bestandteile zerlegen
		String[] nameArr = name.split(" ");

		// One-letter parts such as initials are dropped: "max j" keeps only "max". If every part
		// is dropped, splitting the empty string gives one empty token and the bare prefix is
		// stored.
		String nameNeu = "";
		// prüfen, ob Namensbestandteile größer als 1 zeichen sind und diese hinzufügen
		for (String nameToken : nameArr) {
			// Multiple spaces left by replaced special characters produce empty tokens, which this
			// length check also skips.
			if (nameToken.length() > 1) {
				nameNeu = nameNeu.concat(nameToken + " ");
			}
		}

		// löschen von nicht mehr benötigten Leerzeichen am Anfang oder Ende
		nameNeu = nameNeu.trim();

		// gekürzten Namen in Namensbestandteile zerlegen
		String[] nameNeuArr = nameNeu.split(" ");

		// Namensbestandteile zur Adresse hinzufügen
		for (String nameToken : nameNeuArr) {
			// One list entry per name part; "mueller rene" gives "R_mueller" and "R_rene".
			al.add(praefix + nameToken);
		}
	}
	
	/**
	 * Diese Methode dient dem Ersetzen von Sonderzeichen in Leerzeichen.
	 * 
	 * @param str String der Sonderzeichen enthalten kann
	 * @return Eingabe-String bereinigt um un-zulässige Sonderzeichen (->in Leerzeichen format)
	 */
	private String ersetzeSonderzeichen(String str) {

		// alle Sonderzeichen (ausgenommen besondere/fremdsprachliche Buchstaben) werden in ein
		// Leerzeichen verwandelt
		// Hyphens and other punctuation become spaces, so "Müller-René" later splits into two name
		// parts. Uppercase letters survive here because lowercasing happens afterwards.
		return str.replaceAll("[^a-zA-Züöäß"
				+ "ÜÖÄáéóúàèòâùêôûÁÉÓÚÀÈÒÙÂÊÔÛ0-9]", " ");
	}

	/**
	 * Diese Methode dient dem Ersetzen von Sonderzeichen in Leerzeichen.
	 * 
	 *  @param str String der Sonderzeichen enthalten kann
	 *  @return Eingabe-String bereinigt um un-zulässige Sonderzeichen
	 *	@param exception Ausnahme(n) von der zu ersetzenden Menge an Sonderzeichen
	 */
	private String ersetzeSonderzeichen(String str, String exception) {

		// alle Sonderzeichen (ausgenommen Buchstaben und einem zulässigen Sonderzeichen
		// bestimmt durch exception) werden in ein Leerzeichen verwandelt
		String regex = "[^a-zA-Zßüöä"
				+ "ÜÖÄáéóúàèòâùêôû0-9" + exception + "]";
		// The exception is inserted into a character class; for the street it is ".", so
		// abbreviations like "str." survive until they are expanded.
		return str.replaceAll(regex, " ");
	}

	/**
	 * Diese Methode dient dem Ersetzen von Leerzeichen in "".
	 * 
	 *  @param strasseUndHausnummer String der Leerzeichen enthalten kann
	 *  @return Eingabe-String ohne Leerzeichen
	 */
	private String ersetzeLeerzeichen(String strasseUndHausnummer) {

		// Leerzeichen werden in "" ersetzt
		// Run last on the street, after the house number is split off, giving e.g.
		// "bahnhofstrasse20a".
		return strasseUndHausnummer.replace(" ", "");
	}

	/**
	 * Diese Methode dient dem umformen von Strasse mit Hausnummer.
	 * 
	 * @param strasseUndHausnummer String der Strassenname mit Hausnummer enthält
	 * @return String mit ausgeschriebenem Strassennamen und Hausnummer
	 */
	private String formatStrasseUndHausnummer(String strasseUndHausnummer) {

		// string wird an der ersten Stelle, wo eine Ziffer auftaucht nach links und
		// rechts aufgeteilt
		String[] strasseUndHausNummerArr = strasseUndHausnummer.split("[$0-9]", 2);

		// Everything before the first digit is the street: "bahnhofstr. 20 a" gives "bahnhofstr. "
		// and house number "20 a".
		String strasse = strasseUndHausNummerArr[0];
		// replace removes every occurrence of the street text, not only the leading one.
		String hausNr = strasseUndHausnummer.replace(strasse, "");

		// entfernen von nervigen Abkürzungen
		String strasseOhneAbkuerzungen = ersetzeAbkuerzungen(strasse);

		// Example: "bahnhofstr. " + "20 a" becomes "bahnhofstrasse 20 a" before spaces are
		// removed.
		return strasseOhneAbkuerzungen + hausNr;
	}

	/**
	 * Diese Methode dient dem Ersetzen von Umlauten und ß.
	 * 
	 * @param name String der Umlaute enthalten kann
	 * @return Eingabe-String mit ausgeschriebenen Umlauten
	 */
 		
	private String[][] UMLAUTE_ERSATZ = { { "ä", "ae" }, { "ö", "oe" },
			{ "ü", "ue" }, { "ß", "ss" } };

	/**
	 * Only lowercase umlauts are listed; callers lowercase the text first, so uppercase ones are
	 * already converted.
	 */
	private String ersetzeUmlaute(String name) {

		String result = name;

		// die Konstante iterieren und in result die Umlaute ersetzen
		for (int i = 0; i < UMLAUTE_ERSATZ.length; i++) {
			// ß becomes "ss", so "Straße" and "Strasse" normalize to the same token.
			result = result.replace(UMLAUTE_ERSATZ[i][0], UMLAUTE_ERSATZ[i][1]);
		}

		return result;

	}

	/**
	 * Diese Methode dient dem Ersetzen von Buchstaben mit Akzent.
	 * 
	 * @param name String der Sonderbuchstaben enthalten kann
	 * @return Eingabe-String mit Buchstaben ohne Akzent
	 */
	private String[][] SONDERBUCHSTABEN_ERSATZ = { { "á", "a" }, { "é", "e" },
			{ "ó", "o" }, { "ú", "u" }, { "à", "a" }, { "è", "e" },
			{ "ò", "o" }, { "ù", "u" }, { "â", "a" }, { "ê", "e" },
			{ "ô", "o" }, { "û", "u" } };

	//Sonderbuchstabe->Buchstabe-Format
		private String ersetzeSonderbuchstaben(String name) {

		// Runs after ersetzeUmlaute on already lowercased text, so only lowercase accented letters
		// need entries.
		String result = name;

		// die Konstante iterieren und in result die Sonderbuchstaben ersetzen
		for (int i = 0; i < SONDERBUCHSTABEN_ERSATZ.length; i++) {
			result = result.replace(SONDERBUCHSTABEN_ERSATZ[i][0], SONDERBUCHSTABEN_ERSATZ[i][1]);
		}

		return result;

	}

	/**
	 * Diese Methode dient dem Ersetzen von Abkürzungen.
	 * 
	 * @param strassenname String indem Abkürzungen enthalten sein könnten
	 * @return Eingabe-String bereinigt um un-zulässige Abkürzungen  
	 */
	private String[][] ABKUERZUNGEN_ERSATZ = {  {"pl.","platz"},
												{"str.","strasse"},
												{"v.","von"} };
	
	//Abkürzung->ausgeschriebenes-Format
	private String ersetzeAbkuerzungen(String strassenname) {

		String result = strassenname;

		// die Konstante iterieren und in result die Abkürzungen ersetzen
		for (int i = 0; i < ABKUERZUNGEN_ERSATZ.length; i++) {
			// Plain substring replacement, applied only to the street part, so a house number is
			// never touched.
			result = result.replace(ABKUERZUNGEN_ERSATZ[i][0], ABKUERZUNGEN_ERSATZ[i][1]);
		}

		return result;
	}

	/**
	 * Diese Methode dient dem Entfernen von Titel wie
	 *  - Dr. 
	 *  - Prof.   
	 *  
	 * @param name String der Titel enthalten kann
	 * @return Eingabe-String bereinigt um Titel 
	 */
	private String[][] TITEL_ERSATZ = { { "Dr. med.", "" }, { "Dr. habil.", "" },
			{ "Dr. h.c.", "" }, { "Dr.", "" }, { "Prof.", "" } };

	private String ersetzeTitel(String name) {

		// Runs before lowercasing and before dots become spaces, because the titles are matched
		// case-sensitively and with their dots.
		String result = name;

		// die Konstante iterieren und in result die Titel entfernen
		for (int i = 0; i < TITEL_ERSATZ.length; i++) {
			// Entries are applied in table order, each on the result of the previous one, so the
			// longer "Dr. ..." titles stand before "Dr.".
			result = result.replace(TITEL_ERSATZ[i][0], TITEL_ERSATZ[i][1]);
		}

		return result;
	}
	
	/**
	 * Diese Methode gibt die normierte Adresse zurück.
	 * 
	 */
	public String getNormierteAdresse() {

		// ArrayList wird alphabetisch aufsteigend sortiert
		Collections.sort(al);

		// Datensätze werden zur Adresse hinzugefügt
		normierteAdresse = "";
		for (String token : al) {
			// The field is rebuilt on each call, and getGehashteAdresse hashes whatever it holds
			// at that point.
			normierteAdresse = normierteAdresse.concat(token);
		}
		return normierteAdresse;
	}

	/**
	 * In dieser Methode wird die normierte Adresse gehasht
	 * 
	 * @return gehashte Adresse
	 */
	public String getGehashteAdresse() {
		
		// SHA-256 gives 32 bytes, which Base64 encodes as 44 characters; with the "015_" prefix
		// the result is 48 characters.
		MessageDigest digest;
		// enthält nach dem hashen die normierte Adresse
		byte[] hash = null;

		try {

			// Methodenaufruf für "Secure Hash Algorithm 256" zum hashen
			digest = MessageDigest.getInstance("SHA-256");

			// speichern der gehashten Adresse mit Kodierung UTF-8 und Formatierung in
			// Byte-Array
			hash = digest.digest(normierteAdresse.getBytes(StandardCharsets.UTF_8));

			// Speichern der gehashten Adresse mit Base64 enkodiert und Präfix Version
			gehashteAdresse = VERSION + Base64.getEncoder().encodeToString(hash);

		} catch (NoSuchAlgorithmException e) {
			// Auf der Konsole wird nützliche Informationen ausgegeben
			e.printStackTrace();
		}

		// Stays null if SHA-256 is unavailable, since the field is only set inside the try block.
		return gehashteAdresse;
	}
	

}
