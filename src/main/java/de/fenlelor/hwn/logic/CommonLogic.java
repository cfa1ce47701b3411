package de.fenlelor.hwn.logic;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import de.fenlelor.apputils.util.Logger;
import de.fenlelor.hwn.constants.Settings;
import de.fenlelor.hwn.exception.WrappedException;
import de.fenlelor.hwn.sort.EntryComparator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * Base of the logic classes. It holds static helpers that open the bundled assets and the user's
 * personal data file. The asset openers print the error and return null instead of throwing.
 */
public class CommonLogic
{

    public Logger utils = new Logger();

    /**
     * opens the personal data file on the external storage
     * @throws WrappedException
     */
    private static FileInputStream openSdCardFile () throws WrappedException
    {
        // The path is the external storage root, a slash and the configured file name.
        String fileName = Environment.getExternalStorageDirectory().toString() +
            "/" + Settings.persDataFileName;
        FileInputStream fileStream = null;

        try {
            File personalDataFile = new File(fileName);
            fileStream = new FileInputStream (personalDataFile);
            // The path is stored only after the stream opened, so a failed open keeps the earlier
            // path.
            Settings.persDataFilePath = personalDataFile.getAbsolutePath();
        } catch (FileNotFoundException e) {
            throw new WrappedException (e);
        }

        return fileStream;
    }

    /**
     * opens the personal data file from the internal storage
     * @param context
     * @throws WrappedException
     */
    private static FileInputStream openInternalFile(
        Context context
    ) throws WrappedException {

        try {
            // Opens the app's private file of that name; a missing file is rethrown as
            // WrappedException.
            return context.openFileInput(
                Settings.persDataFileName
            );
        } catch (FileNotFoundException e) {
            throw new WrappedException (e);
        }
    }

    /**
     * @param sortingMode
     */
    public static void sortRecords(
        ArrayList records,
        int sortingMode
    ) {
        // Sorts the given list in place with sorting mode 0 or another mode; nothing is returned.
        Collections.sort(
            records,
            new EntryComparator(sortingMode)
        );
    }

    /**
     * @param context
     */
    public static InputStream openPrimaryAsset (
        Context context
    ) {

        InputStream stream = null;
        AssetManager m  = context.getAssets();
        try {
            stream = m.open (
                Settings.dataFileName
            );
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stream;
    }

    /**
     * @param context
     */
    public static InputStream openSecondaryAsset (
        Context context
    ) {
        InputStream myStream = null;
        AssetManager am  = context.getAssets();
        try {
            myStream = am.open (
                Settings.traderFileName
            );
        } catch (IOException e) {
            e.printStackTrace();
        }
        return myStream;
    }

    /**
     * @param context
     */
    public static InputStream openLocalizedAsset ( Context context )
    {

        InputStream myStream = null;
        AssetManager am  = context.getAssets();
        String fileName =
        Settings.infoPrefsName + "_en.xml";

        // Settings.locale must not be null. Only "de" or "de_DE", in any case, selects the _de
        // file; every other locale gets the _en file.
        if (
            Settings.locale.equalsIgnoreCase (Locale.GERMAN.toString()) ||
            Settings.locale.equalsIgnoreCase (Locale.GERMANY.toString())
        ) {
            fileName =
            Settings.infoPrefsName + "_de.xml";
        }

        try {
            myStream = am.open (fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return myStream;
    }

    /**
     * Opens the personal data file from the internal (0) or external (1)
     * storage; returns null if it can't be opened.
     */
    public static FileInputStream openPersonalDataFile(
        Context context
    ) {
        FileInputStream personalData = null;
        try {
            // dataStorage selects the storage: 0 is internal and 1 is external. Any other value
            // opens nothing and returns null.
            switch ( Settings.dataStorage ) {
                case 0:
                    personalData = openInternalFile ( context );
                break;

                case 1:
                    personalData = openSdCardFile();
                break;

                default:
                break;
            }
        } catch (WrappedException e) {
            System.err.println("HWN, CommonLogic.openPersonalDataFile(): Error reading personal data or File not found...");
        }
        return personalData;
    }
}
