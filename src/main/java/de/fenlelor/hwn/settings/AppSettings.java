/*
 * Holds the app settings; the defaults set here remain for any element that AppSettingsParser does
 * not find.
 */
package de.fenlelor.hwn.settings;

public final class AppSettings {
    
     public boolean compassPitchRoll = false;
     public boolean tipOfTheDay = true;
     public String uiLang = "de_DE";
     public int compassType = 1;
     public int mapMode = 0;
}
