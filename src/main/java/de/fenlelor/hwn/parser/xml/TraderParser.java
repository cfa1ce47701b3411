/*
 * Reads trader elements into a list of NearbyPlace objects with name, street, place, phone,
 * coordinates and altitude. parse runs a SAXParser with this handler. startElement opens a new
 * NearbyPlace and clears the text buffer, and characters collects text. endElement converts each
 * child's text into the current NearbyPlace, and appends it when trader closes. Conversion
 * failures are printed per element and do not stop the parse.
 */
package de.fenlelor.hwn.parser.xml;

import de.fenlelor.apputils.util.Logger;
import de.fenlelor.apputils.util.ParseUtils;
import de.fenlelor.hwn.model.NearbyPlace;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class TraderParser extends DefaultHandler {

	/**
	 * The current trader; it is set at each trader start and written by every following child
	 * element.
	 */
	private NearbyPlace trader; // will be added to list
	private Logger logger = new Logger();
	private InputStream input = null;
	private StringBuffer text = new StringBuffer();
	/**
	 * Returned by parse and kept across calls on the same instance, so results accumulate.
	 */
	ArrayList traders = new ArrayList();

	public final ArrayList parse(InputStream stream) {
		long start = System.currentTimeMillis();
		this.input = stream;

		SAXParserFactory factory = SAXParserFactory.newInstance();
		SAXParser saxParser;

		try {
			saxParser = factory.newSAXParser();
			// On a SAX or I/O failure, the traders finished before it are still returned.
			saxParser.parse(this.input, this);
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		long finish = System.currentTimeMillis();
		logger.logMessage(this, "reading stored HwnTrader-Data finished in " + (finish - start) + " ms");
		return traders;
	}

	// Handler-Methods

	@Override
	public final void characters(char[] array, int start, int length) {
		String aValue = new String(array, start, length);
		text.append(aValue);
	}

	@Override
	public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
		// A new buffer at each start tag keeps each leaf's text separate from earlier text.
		this.text = new StringBuffer();
		String name = ParseUtils.elementName(qName, localName);
		if (name.equalsIgnoreCase("trader")) {
			trader = new NearbyPlace();
		}
	}

	@Override
	public final void endElement(String namespaceURI, String localName, String qName) {
		String tempValue = text.toString();
		String name = ParseUtils.elementName(qName, localName);

		if (trader != null) {
		    try {
                if (name.equalsIgnoreCase("trader")) {
                    traders.add(trader);
                }
                else if (name.equalsIgnoreCase("name")) {
                    trader.setName(tempValue);
                }
                else if (name.equalsIgnoreCase("strasse")) {
                    trader.setStreet(tempValue);
                }
                else if (name.equalsIgnoreCase("ort")) {
                    trader.setAddress(tempValue);
                }
                else if (name.equalsIgnoreCase("telefon")) {
                    trader.setPhone(tempValue);
                }
                else if (name.equalsIgnoreCase("longitude")) {
                    // Double.valueOf parses the text as a decimal such as 10.61; an unreadable
                    // value throws and the longitude is left unset.
                    double x = Double.valueOf(tempValue);
                    trader.setLongitude(x);
                }
                else if (name.equalsIgnoreCase("latitude")) {
                    double x = Double.valueOf(tempValue);
                    trader.setLatitude(x);
                }
                else if (name.equalsIgnoreCase("altitude")) {
                    // Integer.valueOf accepts only whole numbers without spaces. For example,
                    // "412.5" or " 412" throws, and the altitude is not set.
                    int n = Integer.valueOf(tempValue);
                    trader.setAltitude(n);
                }
		    } catch (Exception e) {
		        // The trader is still added at its closing tag if one of its fields failed.
		        System.err.println("Trader=" + trader.getName() + ", tempValue = '" + tempValue + "' > " + e);
		    }
		}
	}

}
