package de.fenlelor.hwn.constants;

/**
 * Einstellungen fuer die Anwendung.
 */
public final class Settings {
	// Die Sprache.
	public static String locale = "de_DE";
	
	// Die gelesene Version der Daten-Datei.
	public static String dataVersionText = "unbekannt";
	
	/**
	 * Every field here is a mutable static, so a change made anywhere applies to the whole
	 * process.
	 */
	public static boolean tipOfTheDay = true;
	
	// Der Dateiname der Daten-Datei.
	public static String dataFileName = "hwn_data.xml";
	
	// Der Dateiname der Trader-Datei.
	public static String traderFileName = "hwn_trader.xml";
		
	// Der Dateiname fuer Meta-Daten.
	public static String infoPrefsName = "hwninfo";
	
	// Der Dateiname fuer Nutzer-Daten.
	public static String persDataFileName = "hwn_persdata.xml";
	
	// Der Speicherort der Nutzer-Daten: 0 intern, 1 auf der SD-Karte.
	public static int dataStorage = 1;
	
	// Der Pfad der Nutzer-Daten-Datei.
	public static String persDataFilePath = "??";
	
	// Der Kompass-Typ.
	public static int compassType = 0;
	
	public static int mapType = 3;
	
	// Stempel sortieren.
	public static String stampSortLabel = "Stempel nach Nummer";
	
	// Bekannte Stempel ausblenden?
	public static boolean hideKnown = false;
	
	// Unbekannte Stempel ausblenden?
	public static boolean hideUnknown = false;
	
	// Sortierreihenfolge
	public static int stampSort = 0;
	
	// Nick- und Rollwinkel am Kompass zeigen?
	public static boolean compassPitchRoll = true;
	
	// Die hoechste Bewertung.
	public static int maxRating = 5;
	
	// Webadresse der Nadelregeln
	public static String rulesUrl = "http://www.harzer-wandernadel.de/home/spielregeln.php";
	
	// Die Eintrags-ID.
	public static String entryKey = "nadelentry";
	
	// Sollen auch nicht entdeckte Stempel angezeigt werden?
	public static String showAllKey = "showall";
	
	// Der Schlüssel fuer den Importiermodus.
	public static String importModeKey = "importmode";
	
	// Der Schlüssel fuer die zu importierende Datei.
	public static String importFileKey = "importfile";
}
