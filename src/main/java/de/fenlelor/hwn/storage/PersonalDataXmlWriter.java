package de.fenlelor.hwn.storage;

import android.content.Context;
import android.os.Environment;
import android.util.Xml;

import de.fenlelor.apputils.util.Logger;
import de.fenlelor.hwn.constants.Settings;
import de.fenlelor.hwn.exception.WrappedException;
import de.fenlelor.hwn.logic.AchievementLogic;
import de.fenlelor.hwn.logic.CommonLogic;
import de.fenlelor.hwn.logic.PlaceLogic;
import de.fenlelor.hwn.model.TimedPlace;
import de.fenlelor.hwn.model.VisitTracker;
import de.fenlelor.hwn.util.AppState;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import org.xmlpull.v1.XmlSerializer;

/**
 * The xml writer of the personal data (app settings, own places and stamp achievements).
 * The static method backupPersonalData(Context applicationContext) needs no instance of the PersonalDataXmlWriter to be called.
 */
public final class PersonalDataXmlWriter {

	private Logger logger;

	/**
	 * Only store() sets this, for data version 1. A later version-0 store leaves the previous path
	 * in place.
	 */
	private String lastFilePath;

	/**
	 * The Constructor initializes the Logger and lastFilePath. lastFilePath is set by the store method when the file is written to the external storage and is empty otherwise.
	 */
	public PersonalDataXmlWriter() {
		logger = new Logger();
		lastFilePath = "";
	}

	/**
	 * Copies the personal data file to a ".bak" file on the external storage.
	 * 
	 * @param applicationContext
	 *            The application context.
	 * @return The path of the backup file or null, if no backup was written.
	 */
	public static String backupPersonalData(Context applicationContext) {
		String bakPath = null;
		System.out.println("XmlWriteLogic: Backing up Personal Data File...");
		try {
			CommonLogic commonLogic = new CommonLogic();
			String path = Environment.getExternalStorageDirectory().getAbsolutePath();
			// If this returns null, no .bak file is created and the method returns null.
			FileInputStream inputStream = commonLogic.openPersonalDataFile(applicationContext);
			File file = new File(path, Settings.persDataFileName + ".bak");
			if (inputStream != null) {
				FileOutputStream outputStream = new FileOutputStream(file);
				// The file is copied in 10 KiB chunks (1024 * 10 = 10240 bytes). The last read can
				// be shorter, so only len bytes are written each pass.
				byte[] buffer = new byte[1024 * 10];
				int len = 0;
				while ((len = inputStream.read(buffer)) != -1) {
					outputStream.write(buffer, 0, len);
				}
				// bakPath is set only after the copy loop has read the whole input.
				bakPath = file.getAbsolutePath();
				outputStream.close();
				inputStream.close();
			}
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (WrappedException e1) {
			e1.printStackTrace();
		}
		return (bakPath);
	}

	/**
	 * Writes the app settings, the own places and the achievements of the given VisitTracker as XML data to the FileOutputStream. If the
	 * VisitTracker is <b>null</b>, the achievements are skipped.
	 * 
	 * @param context
	 *            A reference to the activity.
	 * @param fos
	 *            The FileOutputStream to store the data in.
	 * @param session
	 *            The VisitTracker with the achievements to store.
	 */
	private void writeXml(Context context, FileOutputStream fos, VisitTracker session) {
		XmlSerializer xmlSerializer = Xml.newSerializer();
		try {
			long start = System.currentTimeMillis();
			logger.logMessage(this, "Start creating XML File Structure...");
			// startDocument with a null encoding uses the "UTF-8" given here, and declares the
			// document standalone.
			xmlSerializer.setOutput(fos, "UTF-8");
			xmlSerializer.startDocument(null, Boolean.valueOf(true));
			// This is set before the first tag, so every element in the tree is indented.
			xmlSerializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
			xmlSerializer.startTag(null, "hwn_personaldata");
			xmlSerializer.startTag(null, "app_settings");
			writeTextElement(xmlSerializer, "compass_pitchroll", String.valueOf(Settings.compassPitchRoll));
			writeTextElement(xmlSerializer, "compass_type", String.valueOf(Settings.compassType));
			writeTextElement(xmlSerializer, "tip_of_the_day", String.valueOf(Settings.tipOfTheDay));
			writeTextElement(xmlSerializer, "ui_lang", Settings.locale);
			writeTextElement(xmlSerializer, "mapmode", String.valueOf(Settings.mapType));
			xmlSerializer.endTag(null, "app_settings");
			xmlSerializer.startTag(null, "myplaces");
			// An empty myplaces element is still written when myPlaces is null or empty, so the
			// file keeps the same structure.
			if (AppState.myPlaces != null && AppState.myPlaces.size() > 0) {
				for (final TimedPlace myTarget : AppState.myPlaces.values()) {
					xmlSerializer.startTag(null, "myplace");
					writeTextElement(xmlSerializer, "name", myTarget.getName());
					writeTextElement(xmlSerializer, "ts", String.valueOf(myTarget.getTime()));
					writeTextElement(xmlSerializer, "mylatitude", String.valueOf(myTarget.getLatitude()));
					writeTextElement(xmlSerializer, "mylongitude", String.valueOf(myTarget.getLongitude()));
					xmlSerializer.endTag(null, "myplace");
				}
			}
			xmlSerializer.endTag(null, "myplaces");
			// Readers must use exactly this tag name.
			xmlSerializer.startTag(null, "hwn_achievments");
			if (session != null) {
				// Visited numbers are written first with found=true. The second loop adds only
				// numbers from getRatings that are not visited, so no number is written twice.
				for (final String number : session.getVisited()) {
					double rating = session.getRating(number);
					final Date time = session.getTimestamp(number);
					// A missing timestamp is stored as 0.
					long timeValue = time != null ? time.getTime() : 0;
					xmlSerializer.startTag(null, "stempel");
					writeTextElement(xmlSerializer, "nummer", number);
					writeTextElement(xmlSerializer, "found", "true");
					writeTextElement(xmlSerializer, "rating", Double.toString(rating));
					writeTextElement(xmlSerializer, "stamptime", Long.toString(timeValue));
					xmlSerializer.endTag(null, "stempel");
				}
				for (final String number : session.getRatings().keySet()) {
					if (!session.getVisited().contains(number)) {
						double rating = session.getRating(number);
						final Date time = session.getTimestamp(number);
						long timeValue = time != null ? time.getTime() : 0;
						xmlSerializer.startTag(null, "stempel");
						writeTextElement(xmlSerializer, "nummer", number);
						writeTextElement(xmlSerializer, "found", "false");
						writeTextElement(xmlSerializer, "rating", String.valueOf(rating));
						writeTextElement(xmlSerializer, "stamptime", Long.toString(timeValue));
						xmlSerializer.endTag(null, "stempel");
					}
				}
			} else {
				logger.logMessage(this, "XmlWriteLogic: Personal Achievements not found! Skipping...");
			}
			xmlSerializer.endTag(null, "hwn_achievments");
			xmlSerializer.endTag(null, "hwn_personaldata");
			long end = System.currentTimeMillis();
			logger.logMessage(this, "ready creating XML File Structure... " + (end - start) + "ms");
			start = System.currentTimeMillis();
			logger.logMessage(this, "start writing XML File Structure... ");
			// endDocument closes any open tags. flush then pushes the buffered XML into fos before
			// it is closed.
			xmlSerializer.endDocument();
			xmlSerializer.flush();
			fos.close();
			end = System.currentTimeMillis();
			logger.logMessage(this, "ready writing XML File Structure... " + (end - start) + "ms");
			logger.logMessage(this, "Storing Personal Data File...successful");
			// Places are loaded after writing only where none are. The returned list is not used.
			new PlaceLogic().getLocations(context);
		} catch (Exception e) {
			logger.logMessage(this, e.getMessage());
			e.printStackTrace();
		} catch (WrappedException x) {
			logger.logMessage(this, x.getMessage());
		}
	}

	/**
	 * Helper method to write a tag with a text value. Like this: <outputtag>outputtext</outputtag>
	 * 
	 * @param xmlSerializer
	 * @param outputTag
	 * @param outputText
	 * @throws IOException
	 */
	private static void writeTextElement(final XmlSerializer xmlSerializer, final String outputTag, final String outputText) throws IOException {
		// The null namespace gives unqualified tag names. text() escapes markup characters in
		// outputText.
		xmlSerializer.startTag(null, outputTag);
		xmlSerializer.text(outputText);
		xmlSerializer.endTag(null, outputTag);
	}

	/**
	 * This Method is called, if a new session or file should be written. It loads the session if needed and calls the write method.
	 * 
	 * Data version 0: The file is written to the internal storage.
	 * 
	 * Data version 1: The file is written to the external storage.
	 * 
	 * @param context
	 *            The reference to the activity.
	 */
	public final void store(Context context) {
		FileOutputStream fos = null;
		// The session is loaded from internal storage first so its achievements are not dropped.
		// If loading fails, the session stays null and writeXml skips the achievements.
		if (AppState.session == null) {
			try {
				new AchievementLogic().loadVisits(context);
			} catch (WrappedException x) {
				logger.logMessage(this, x.getMessage());
			}
		}
		VisitTracker session = AppState.session;
		// Any data storage other than 0 or 1 writes nothing.
		switch (Settings.dataStorage) {
			case 0:
				System.out.println("XmlWriteLogic: Storing Personal Data File...");
				try {
					// MODE_PRIVATE replaces the existing file in app-private storage.
					fos = context.openFileOutput(Settings.persDataFileName, Context.MODE_PRIVATE);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				writeXml(context, fos, session);
				break;
			case 1:
				System.out.println("XmlWriteLogic: Storing Personal Data File...");
				try {
					String path = Environment.getExternalStorageDirectory().getAbsolutePath();
					// This is the external-storage path that ExportButtonListener shares.
					fos = new FileOutputStream(new File(path, Settings.persDataFileName));
					lastFilePath = new File(path, Settings.persDataFileName).getAbsolutePath();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				writeXml(context, fos, session);
				break;
			default:
				break;
		}
	}
}
