/*
 * Reads a stream of myplace elements into a list of TimedPlace objects. parse runs a SAXParser
 * with this handler. startElement starts a new place and clears the text buffer, and characters
 * accumulates text. endElement converts the text of name, ts, mylongitude and mylatitude into the
 * current place, and appends the place to the list when its myplace element closes. The callbacks
 * communicate only through the place, text and places fields.
 */
package de.fenlelor.hwn.parser.xml;

import de.fenlelor.apputils.util.Logger;
import de.fenlelor.apputils.util.ParseUtils;
import de.fenlelor.hwn.model.TimedPlace;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class MyPlacesParser extends DefaultHandler {

	/**
	 * Set at each myplace start and not cleared at its end; child elements are written into
	 * whichever place was started last.
	 */
	private TimedPlace place; // will be added to list
	private Logger logger = new Logger();
	private InputStream input = null;
	private StringBuffer text = new StringBuffer();
	/**
	 * Returned by parse and created once per instance, so repeated parse calls accumulate into it.
	 */
	ArrayList places = new ArrayList();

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
		logger.logMessage(this, "reading stored MyPlaces-Data finished in " + (finish - start) + " ms");
		return places;
	}

	// Handler-Methods

	@Override
	public final void characters(char[] array, int start, int length) {
		String aValue = new String(array, start, length);
		text.append(aValue);
	}

	@Override
	public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
		// Each start tag clears the buffer, so the endElement of a leaf sees only that element's
		// own text.
		this.text = new StringBuffer();
		String name = ParseUtils.elementName(qName, localName);
		if (name.equalsIgnoreCase("myplace")) {
			place = new TimedPlace();
		}
	}

	@Override
	public final void endElement(String namespaceURI, String localName, String qName) {
		String tempValue = text.toString();
		String name = ParseUtils.elementName(qName, localName);

		if (place != null) {
		    try {
                if (name.equalsIgnoreCase("myplace")) {
                    places.add(place);
                }
                else if (name.equalsIgnoreCase("name")) {
                    place.setName(tempValue);
                }
                else if (name.equalsIgnoreCase("ts")) {
                    // The timestamp must be plain decimal digits, optionally signed; for example,
                    // 1500 parses, while 1500.0 throws and the time is left unset.
                    long value = Long.valueOf(tempValue);
                    place.setTime(value);
                }
                else if (name.equalsIgnoreCase("mylongitude")) {
                    // Double.valueOf accepts forms such as 10.61 or 1e1; text it cannot read
                    // throws and is reported below.
                    double x = Double.valueOf(tempValue);
                    place.setLongitude(x);
                }
                else if (name.equalsIgnoreCase("mylatitude")) {
                    double x = Double.valueOf(tempValue);
                    place.setLatitude(x);
                }
		    } catch (Exception e) {
		        // The place is still added at its closing tag, even when one of its fields failed
		        // to parse.
		        System.err.println("Personal Achievment=" + place.getName() + ", tempValue = '" + tempValue + "' > " + e);
		    }
		}
	}

}
