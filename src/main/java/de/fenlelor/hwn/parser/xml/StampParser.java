/*
 * Reads stempel elements into a list of Stamp objects holding a number, rating, found flag and
 * stamp time. parse runs a SAXParser with this handler. startElement opens a new Stamp and clears
 * the text buffer, and characters accumulates text. endElement writes converted text directly into
 * the Stamp's public fields, and appends the Stamp when stempel closes. A value that fails to
 * convert is reported and leaves that field at its Stamp default.
 */
package de.fenlelor.hwn.parser.xml;

import de.fenlelor.apputils.util.Logger;
import de.fenlelor.apputils.util.ParseUtils;
import de.fenlelor.apputils.util.TextFormatter;
import de.fenlelor.hwn.settings.Stamp;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Stempelkarte
 */
public final class StampParser extends DefaultHandler {

	/**
	 * The Stamp being filled; child elements update the one started last.
	 */
	private Stamp stamp; // will be added to list
	private Logger logger = new Logger();
	private InputStream input = null;
	private StringBuffer text = new StringBuffer();
	/**
	 * Filled across the whole stream; repeated parse calls on one instance add to it.
	 */
	ArrayList stamps = new ArrayList();

	public final ArrayList parse(InputStream stream) {
		long start = System.currentTimeMillis();
		this.input = stream;

		SAXParserFactory factory = SAXParserFactory.newInstance();
		SAXParser saxParser;

		try {
			saxParser = factory.newSAXParser();
			saxParser.parse(this.input, this);
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		long finish = System.currentTimeMillis();
		logger.logMessage(this, "reading stored Personal-Data finished in " + (finish - start) + " ms");
		return stamps;
	}

	// Handler-Methods

	@Override
	public final void characters(char[] array, int start, int length) {
		String aValue = new String(array, start, length);
		text.append(aValue);
	}

	@Override
	public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
		// Reset on every start tag so that a leaf element's end tag sees only its own text.
		this.text = new StringBuffer();
		String name = ParseUtils.elementName(qName, localName);
		if (name.equalsIgnoreCase("stempel")) {
			stamp = new Stamp();
		}
	}

	@Override
	public final void endElement(String namespaceURI, String localName, String qName) {
		String tempValue = text.toString();
		String name = ParseUtils.elementName(qName, localName);

		if (stamp != null) {
		    try {
                if (name.equalsIgnoreCase("stempel")) {
                    stamps.add(stamp);
                }
                else if (name.equalsIgnoreCase("nummer")) {
                    // Uses the same '0' padding to width 3 as StampStationParser numbers and
                    // StampInfoParser keys. Changing one width alone makes them differ.
                    stamp.number = TextFormatter.padLeft(tempValue, '0', 3);
                }
                else if (name.equalsIgnoreCase("rating")) {
                    stamp.rating = ParseUtils.parseFloat(tempValue);
                }
                else if (name.equalsIgnoreCase("found")) {
                    // Case-insensitive exact match: True gives true, and anything else, including
                    // an empty element, gives false.
                    stamp.found = "true".equalsIgnoreCase(tempValue);
                }
                else if (name.equalsIgnoreCase("stamptime")) {
                    // The text is read as milliseconds since the epoch, as the Date(long)
                    // constructor expects; text with a decimal point or letters throws, and
                    // stampTime stays null.
                    long x = Long.valueOf(tempValue);
                    stamp.stampTime = new Date(x);
                }
		    } catch (Exception e) {
		        // The Stamp is still appended at its closing tag when one of its fields failed.
		        System.err.println("Personal Achievment=" + stamp.number + ", tempValue = '" + tempValue + "' > " + e);
		    }
		}
	}

}
