/*
 * Reads an app_settings XML stream into one AppSettings object. parse passes this handler to a new
 * SAXParser, whose callbacks share the text buffer and the settings field. startElement clears the
 * buffer and creates the object on app_settings, characters collects text, and endElement converts
 * each known child's text into the matching public field. Fields whose elements are absent keep
 * the defaults set in AppSettings.
 */
package de.fenlelor.hwn.parser.xml;

import de.fenlelor.apputils.util.Logger;
import de.fenlelor.apputils.util.ParseUtils;
import de.fenlelor.hwn.settings.AppSettings;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class AppSettingsParser extends DefaultHandler {
    
    /**
     * Stays null until an app_settings start tag is seen, so parse returns null for a stream
     * without one.
     */
    private AppSettings settings;
	private Logger logger = new Logger();
	private InputStream input = null;
	private StringBuffer text = new StringBuffer();

	public final AppSettings parse(InputStream stream) {
		long start = System.currentTimeMillis();
		this.input = stream;

		SAXParserFactory factory = SAXParserFactory.newInstance();
		SAXParser saxParser;

		try {
			saxParser = factory.newSAXParser();
			// Parse errors are only printed; parse then returns whatever settings were read before
			// the failure.
			saxParser.parse(this.input, this);
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		long finish = System.currentTimeMillis();
		logger.logMessage(this, "reading stored App-Constants finished in " + (finish - start) + " ms");
		return settings;
	}

	// Handler-Methods

	@Override
	public final void characters(char[] array, int start, int length) {
		String aValue = new String(array, start, length);
		// Appended because one text node may arrive in several chunks.
		text.append(aValue);
	}

	@Override
	public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
		String name = ParseUtils.elementName(qName, localName);
		// Reset on every start tag so that each leaf element's text begins empty.
		this.text = new StringBuffer();
		if (name.equalsIgnoreCase("app_settings")) {
			settings = new AppSettings();
		}
	}

	@Override
	public final void endElement(String namespaceURI, String localName, String qName) {
		String tempValue = text.toString();
		String name = ParseUtils.elementName(qName, localName);

		if (settings != null) {
		    try {
                // The closing app_settings tag carries nothing to store, so it is matched here and
                // skipped.
                if (name.equalsIgnoreCase("app_settings")) {}
                else if (name.equalsIgnoreCase("compass_pitchroll")) {
                    // Only a case-insensitive exact match of true counts: TRUE gives true, while
                    // yes, an empty text or a value with surrounding spaces gives false.
                    settings.compassPitchRoll = "true".equalsIgnoreCase(tempValue);
                }
                else if (name.equalsIgnoreCase("tip_of_the_day")) {
                    settings.tipOfTheDay = "true".equalsIgnoreCase(tempValue);
                }
                else if (name.equalsIgnoreCase("ui_lang")) {
                    settings.uiLang = tempValue;
                }
                else if (name.equalsIgnoreCase("compass_type")) {
                    // If the conversion throws, the field keeps its AppSettings default, which is
                    // 1 for compassType and 0 for mapMode.
                    settings.compassType = ParseUtils.parseInt(tempValue);
                }
                else if (name.equalsIgnoreCase("mapmode")) {
                    settings.mapMode = ParseUtils.parseInt(tempValue);
                }
		    } catch (Exception e) {
		        // Logged per element, so a bad value leaves that field at its default and the
		        // remaining elements are still read.
		        System.err.println("App Constant, tempValue = '" + tempValue + "' > " + e);
		    }
		}
	}

}
