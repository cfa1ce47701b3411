/*
 * Reads a single version string from an XML stream. parse runs a SAXParser with this handler.
 * characters collects text into a buffer that every start tag clears, and endElement stores that
 * text when a version element closes. If several version elements appear, the last one is kept; if
 * none appears, the initial value is returned.
 */
package de.fenlelor.hwn.parser.xml;

import de.fenlelor.apputils.util.Logger;
import de.fenlelor.apputils.util.ParseUtils;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the data version
 */
public final class VersionParser extends DefaultHandler {

	private Logger logger = new Logger();
	private InputStream input = null;
	private StringBuffer text = new StringBuffer();
	/**
	 * Starts non-null and is replaced only by buffer text, so it never becomes null.
	 */
	private String version = new String();

	public final String parse(InputStream stream) {

		long start = System.currentTimeMillis();
		this.input = stream;

		SAXParserFactory factory = SAXParserFactory.newInstance();
		SAXParser saxParser;

		try {
			saxParser = factory.newSAXParser();
			// Parse failures are printed, and the version read so far, if any, is returned.
			saxParser.parse(this.input, this);
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		long finish = System.currentTimeMillis();
		logger.logMessage(this, "reading stored Version-Data finished in " + (finish - start) + " ms");
		return version;
	}

	// Handler-Methods

	@Override
	public final void characters(char[] array, int start, int length) {
		String aValue = new String(array, start, length);
		text.append(aValue);
	}

	@Override
	public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
		// Clearing here means the version end tag sees only its own text, not text from earlier
		// elements.
		this.text = new StringBuffer();

		String name;
		name = ParseUtils.elementName(qName, localName);

		if (name.equalsIgnoreCase("version")) {
		}
	}

	@Override
	public final void endElement(String namespaceURI, String localName, String qName) {
		String tempValue = text.toString();
		String name = ParseUtils.elementName(qName, localName);

		if (version != null) {
		    try {
                if (name.equalsIgnoreCase("version")) {
                    // Whitespace around the text is kept as it is; for example, <version> 2
                    // </version> yields ' 2 ' with its spaces.
                    this.version = tempValue;
                }
		    } catch (Exception e) {
		        Logger.logTagged(this, "Error reading Data Version > " + e);
		    }
		}
	}

}
