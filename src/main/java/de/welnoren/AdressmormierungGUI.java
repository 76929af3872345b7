/*
 * Builds a fixed-size Swing window where a user enters the invoice recipient's names, birth date,
 * postal code and street, plus optional names of a treated person, then shows the normalized
 * address and its hash. All components sit at absolute pixel positions in a null-layout content
 * pane, except the mandatory-field note, which a GridBagLayout places in the bottom bar. main
 * schedules construction on the event dispatch thread. initialize creates every component. The OK
 * button's listener passes the field texts to a fresh Adressnormierung and writes both results
 * into two read-only fields.
 */
package de.welnoren;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

public class AdressmormierungGUI {

	private JFrame frame;
	/**
	 * Text fields are kept as members, unlike the labels, because the OK listener reads their text
	 * or, for the last two, writes the results into them.
	 */
	private JTextField txtNachnameBehandelter;
	private JTextField txtNachname;
	private JTextField txtVornameBehandelter;
	private JTextField txtVorname;
	private JTextField txtGebdatum;
	private JTextField txtPostleitzahl;
	private JTextField txtStrasseUndHausnummer;
	private JTextField txtNormierteAdresse;
	private JTextField txtPatientenHash;


	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Construction and showing happen on the event dispatch thread, as Swing requires for
		// creating and touching components.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				// An exception while building the window is only printed, so the frame is then
				// never shown.
				try {
					AdressmormierungGUI window = new AdressmormierungGUI();
					window.frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the application.
	 */
	public AdressmormierungGUI() {
		// All setup runs here, so the frame field is assigned before main makes it visible.
		initialize();
	}

	/**
	 * Initialize the contents of the frame.
	 */
	private void initialize() {
		frame = new JFrame();
		frame.getContentPane().setBackground(Color.WHITE);
		frame.getContentPane().setFont(new Font("Times New Roman", Font.PLAIN, 12));
		frame.setBounds(100, 100, 970, 564 ); // größe des Fensters 
		frame.setTitle("Adressnormierung");
		// With resizing disabled, the absolute pixel positions used below keep matching the window
		// size.
		frame.setResizable(false);

		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// A null layout sizes nothing automatically, so each component gets setBounds before add;
		// a component without bounds would stay zero-sized and invisible.
		frame.getContentPane().setLayout(null);

		// Top and bottom bars span the full 970-pixel width; the bottom one starts at y 489 and
		// holds the mandatory-field note.
		Panel panelOben = new Panel();
		panelOben.setBackground(SystemColor.textHighlight);
		panelOben.setBounds(0, 0, 970, 46);		
		frame.getContentPane().add(panelOben);

		//Panel ganz unten für Pflichtfeld
		Panel panelUnten = new Panel();
		panelUnten.setBackground(SystemColor.textHighlight);
		panelUnten.setBounds(0, 489, 970, 46);
		frame.getContentPane().add(panelUnten);
		
		// Width and height arrays are zero-filled, so columns and rows are sized only by their
		// content; all weights are zero except the tiny last one, so spare space goes to the last
		// column and row.
		GridBagLayout gbl_panelUnten = new GridBagLayout();
		gbl_panelUnten.columnWidths = new int[28];
		gbl_panelUnten.rowHeights = new int[3];
		gbl_panelUnten.columnWeights = new double[] { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
				0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
		gbl_panelUnten.rowWeights = new double[] { 0.0, 0.0, Double.MIN_VALUE };
		panelUnten.setLayout(gbl_panelUnten);
		
		//Eingabefelder Adresse
		//Label Nachname
		JLabel lblNachname = new JLabel("Nachname*");
		lblNachname.setBackground(Color.BLUE);
		lblNachname.setFont(new Font("Times New Roman", Font.PLAIN, 13));
		// Each label sits at its field's x just above it, e.g. this label at y 190 over the field
		// at y 205.
		lblNachname.setBounds(47, 190, 86, 14);
		frame.getContentPane().add(lblNachname);

		//Textfeld Nachname
		txtNachname = new JTextField();
		// Only this field also takes its disabled, caret and text colors from the UIManager; the
		// other inputs just get the blue rounded border.
		txtNachname.setDisabledTextColor(UIManager.getColor("FormattedTextField.selectionBackground"));
		txtNachname.setBorder(new LineBorder(new Color(0, 120, 215), 2, true));
		txtNachname.setCaretColor(UIManager.getColor("FormattedTextField.selectionBackground"));
		txtNachname.setForeground(UIManager.getColor("FormattedTextField.foreground"));
		txtNachname.setBackground(Color.WHITE);
		txtNachname.setBounds(47, 205, 139, 20);
		frame.getContentPane().add(txtNachname);
		txtNachname.setColumns(10);

		//Label Vorname
		JLabel lblVorname = new JLabel("Vorname*");
		lblVorname.setFont(new Font("Times New Roman", Font.PLAIN, 13));
		lblVorname.setBounds(47, 236, 86, 14);
		frame.getContentPane().add(lblVorname);

		//Textfeld Vorname
		txtVorname = new JTextField();
		txtVorname.setBorder(new LineBorder(new Color(0, 120, 215), 2, true));
		txtVorname.setBounds(47, 253, 139, 20);
		frame.getContentPane().add(txtVorname);
		txtVorname.setColumns(10);

		//Label Postleitzahl
		JLabel lblPostleitzahl = new JLabel("Postleitzahl*");
		lblPostleitzahl.setFont(new Font("Times New Roman", Font.PLAIN, 13));
		lblPostleitzahl.setBounds(47, 347, 86, 14);
		frame.getContentPane().add(lblPostleitzahl);

		//Textfeld Postleitzahl
		txtPostleitzahl = new JTextField();
		txtPostleitzahl.setBorder(new LineBorder(new Color(0, 120, 215), 2, true));
		txtPostleitzahl.setBounds(47, 360, 139, 20);
		frame.getContentPane().add(txtPostleitzahl);
		txtPostleitzahl.setColumns(10);

		//Label Geburtsdatum
		JLabel lblGeburtsdatum = new JLabel("Geburtsdatum*");
		lblGeburtsdatum.setFont(new Font("Times New Roman", Font.PLAIN, 13));
		// Birth date is drawn between the first-name and postal-code rows, so the screen order
		// differs from the order in the code.
		lblGeburtsdatum.setBounds(47, 284, 86, 14);
		frame.getContentPane().add(lblGeburtsdatum);

		//Textfeld Geburtsdatum
		txtGebdatum = new JTextField();
		txtGebdatum.setBorder(new LineBorder(new Color(0, 120, 215), 2, true));
		txtGebdatum.setBounds(47, 297, 139, 20);
		frame.getContentPane().add(txtGebdatum);
		txtGebdatum.setColumns(10);
		
		//Label Strasse und Hausnummer
		JLabel lblStrUndhausnr = new JLabel("Strasse und Haus-Nr*");
		lblStrUndhausnr.setFont(new Font("Times New Roman", Font.PLAIN, 13));
		lblStrUndhausnr.setBounds(47, 391, 139, 14);
		frame.getContentPane().add(lblStrUndhausnr);

		//Textfeld Strasse und Hausnummer
		txtStrasseUndHausnummer = new JTextField();
		txtStrasseUndHausnummer.setBorder(new LineBorder(new Color(0, 120, 215), 2, true));
		txtStrasseUndHausnummer.setBounds(47, 405, 139, 20);
		frame.getContentPane().add(txtStrasseUndHausnummer);
		txtStrasseUndHausnummer.setColumns(10);

		//Label Nachname Behandelter
		JLabel lblNachnameBehandelter = new JLabel("Nachname Behandelter");
		lblNachnameBehandelter.setFont(new Font("Times New Roman", Font.PLAIN, 13));
		lblNachnameBehandelter.setBounds(226, 190, 133, 14);
		frame.getContentPane().add(lblNachnameBehandelter);

		//Textfeld Nachname Behandelter
		txtNachnameBehandelter = new JTextField();
		txtNachnameBehandelter.setBorder(new LineBorder(new Color(0, 120, 215), 2, true));
		txtNachnameBehandelter.setBounds(226, 205, 165, 20);
		frame.getContentPane().add(txtNachnameBehandelter);
		txtNachnameBehandelter.setColumns(10);

		//Label Vorname Behandelter
		JLabel lblVornameBehandelter = new JLabel("Vorname Behandelter");
		lblVornameBehandelter.setFont(new Font("Times New Roman", Font.PLAIN, 13));
		lblVornameBehandelter.setBounds(226, 236, 133, 14);
		frame.getContentPane().add(lblVornameBehandelter);

		//Textfeld Vorname Behandelter - standardmäßig border blau
		txtVornameBehandelter = new JTextField();
		// Unlike the other inputs, this border uses the system highlight color without rounded
		// corners.
		txtVornameBehandelter.setBorder(new LineBorder(SystemColor.textHighlight, 2));
		txtVornameBehandelter.setBounds(226, 253, 165, 20);
		frame.getContentPane().add(txtVornameBehandelter);
		txtVornameBehandelter.setColumns(10);

		// Pflichtfeldtext
		JLabel lblPflichtfeld = new JLabel("* Pflichtfeld");
		GridBagConstraints gbc_lblPflichtfeld = new GridBagConstraints();
		// Only column 25 of row 1 holds a component and the empty columns have zero width, so the
		// 47-pixel left inset lines the note up near x 47 like the input fields.
		gbc_lblPflichtfeld.insets = new Insets(10, 47, 0, 5);
		gbc_lblPflichtfeld.gridx = 25;
		gbc_lblPflichtfeld.gridy = 1;
		panelUnten.add(lblPflichtfeld, gbc_lblPflichtfeld);
		lblPflichtfeld.setVerticalTextPosition(SwingConstants.BOTTOM);
		lblPflichtfeld.setVerticalAlignment(SwingConstants.BOTTOM);
		
		
		//Label normierte Adresse
		JLabel lblNormierteAdresse = new JLabel("Normierte Adresse");
		lblNormierteAdresse.setBounds(226, 347, 165, 14);
		frame.getContentPane().add(lblNormierteAdresse);
		
		//Textfeld normierte Adresse
		txtNormierteAdresse = new JTextField();
		txtNormierteAdresse.setBorder(new LineBorder(SystemColor.textHighlight,2,true));
		txtNormierteAdresse.setBounds(226, 360, 330, 20);
		// Read-only: the field only shows the joined normalized tokens written by the OK listener.
		txtNormierteAdresse.setEditable(false);
		frame.getContentPane().add(txtNormierteAdresse);
		txtNormierteAdresse.setColumns(10);
		
		//Label PATHASH
		JLabel patHashLabel = new JLabel("PAT-Hash");
		patHashLabel.setBounds(226, 391, 165, 14);
		frame.getContentPane().add(patHashLabel);
		
		//Textfeld PATHASH
		txtPatientenHash = new JTextField();
		txtPatientenHash.setBorder(new LineBorder(SystemColor.textHighlight,2,true));
		txtPatientenHash.setBounds(226, 405, 330, 20);
		// Read-only output for the hash string, which starts with the version prefix from
		// Adressnormierung followed by the Base64 form of the SHA-256 digest.
		txtPatientenHash.setEditable(false);
		frame.getContentPane().add(txtPatientenHash);
		txtPatientenHash.setColumns(10);
		
		// Button OK
		JButton btnOk = new JButton("OK");
		
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// An empty birth date fails the substring check in Adressnormierung, and an empty
				// or digit-free postal code fails parseInt; the exception leaves this method
				// early, and both output fields keep their previous text.
				String nachname = txtNachname.getText();
				String vorname = txtVorname.getText();
				String nachnameBehandelter = txtNachnameBehandelter.getText();
				String vornameBehandelter = txtVornameBehandelter.getText();
				String gebDatum = txtGebdatum.getText();
				// The postal code goes through parseInt, so leading zeros vanish: 01067 becomes
				// P_1067.
				String postleitzahl = txtPostleitzahl.getText();
				String strUndHausnr = txtStrasseUndHausnummer.getText();

				// A new instance per click is needed because Adressnormierung appends every token
				// to one list; reusing it would mix tokens from earlier clicks into the address
				// and hash.
				Adressnormierung n = new Adressnormierung();
				
				// Aufruf der Methoden zum normieren der Adresse
				if (nachnameBehandelter.length() > 1) {
					// The seven-argument call also requires the treated person's first name to
					// have more than one character.
					if (vornameBehandelter.length() > 1) {
						n.normiereDaten(nachname, vorname, nachnameBehandelter, vornameBehandelter, gebDatum,
								strUndHausnr, postleitzahl);
					}
				} else {
					// Example: Müller-René, Max, 10.05.1972, Bahnhofstr. 20 A and 71083 yield
					// G_1972-05-10P_71083R_maxR_muellerR_reneS_bahnhofstrasse20a.
					n.normiereDaten(nachname, vorname, gebDatum, strUndHausnr, postleitzahl);
				}

				// Speichern und Ausgabe der normierten Adresse und des PAT-Hash
				String normierteAdresse = n.getNormierteAdresse();
				String gehashteAdresse = n.getGehashteAdresse();
				
				txtNormierteAdresse.setText(normierteAdresse);
				txtPatientenHash.setText(gehashteAdresse);
			}

		});
		
		btnOk.setBorder(new LineBorder(UIManager.getColor("FormattedTextField.selectionBackground"), 2, true));
		btnOk.setBounds(226, 296, 165, 23);
		frame.getContentPane().add(btnOk);
		
		// Label Portalanbieter
		JLabel lblPortalanbieter = new JLabel("Portalanbieter");
		lblPortalanbieter.setFont(new Font("Times New Roman", Font.PLAIN, 24));
		lblPortalanbieter.setBounds(47, 55, 856, 46);
		frame.getContentPane().add(lblPortalanbieter);
		
		// Two heading labels fill the space between the top bar and the input rows that start at y
		// 190.
		JLabel lblAdressnormierung = new JLabel("Adressnormierung");
		lblAdressnormierung.setFont(new Font("Times New Roman", Font.PLAIN, 18));
		lblAdressnormierung.setBounds(47, 125, 319, 44);
		frame.getContentPane().add(lblAdressnormierung);
		
	}
}
