/*
 * Runs both normalization cases on the console with fixed sample data: one where the recipient is
 * the treated person, and one with separate treated-person names. Each case uses its own
 * Adressnormierung and reads the normalized address before the hash.
 */
package de.welnoren;

public class MainClass {
	
	public static void main(String[] args) {
		
		//Adressnormierung für regulären Fall
		Adressnormierung an = new Adressnormierung();
		an.normiereDaten("Müller-René","Max","10.05.1972","Bahnhofstr. 20 A","71083");
		String normierteAdresse = an.getNormierteAdresse();
		String patHash  = an.getGehashteAdresse();
		System.out.println("Rechnungsempfänger gleich Behandelter\n" +
						   "Normierte Adresse:" + normierteAdresse +
				           "\nGehashte Adresse:" + patHash + "\n");
		
		
		//Adressnormierung für Rechnungsempfänger ungleich Behandelter
		Adressnormierung rebe = new Adressnormierung();
		// The ISO date stays unchanged because its third character is not a dot, and DE-71083
		// keeps only its digits, giving P_71083.
		rebe.normiereDaten("Müller-René","Max", "Müller-René","Lilly", "1984-02-01", "Bahnhofstr. 20 A", "DE-71083");
		System.out.println("Rechnungsempfänger ungleich Behandelter");
		System.out.println("Normierte Adresse:" + rebe.getNormierteAdresse());
		System.out.println("Gehashte Adresse:" + rebe.getGehashteAdresse());
	
		
	}
}
