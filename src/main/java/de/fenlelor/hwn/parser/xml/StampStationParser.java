/*
 * Reads stelle elements into a list of Checkpoint objects. parse runs a SAXParser with this
 * handler. startElement creates a Checkpoint for each stelle and, for latitude and longitude,
 * stores the position attribute before the element's text is known. endElement then converts each
 * child's text (number, name, place, coordinates, height and four theme flags) into the same
 * Checkpoint, and appends it when stelle closes. The padded number uses the same width as the keys
 * built by StampInfoParser and the numbers built by StampParser.
 */
package de.fenlelor.hwn.parser.xml;

import de.fenlelor.apputils.util.Logger;
import de.fenlelor.apputils.util.ParseUtils;
import de.fenlelor.apputils.util.TextFormatter;
import de.fenlelor.hwn.model.Checkpoint;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class StampStationParser extends DefaultHandler {

	/**
	 * The current station. It is created at a stelle start, and child elements write into it at
	 * both their start and end tags.
	 */
	private Checkpoint station; // will be added to list
	private Logger logger = new Logger();
	private InputStream input = null;
	private StringBuffer text = new StringBuffer();
	/**
	 * Returned by parse. It is created once per instance, so parsing twice accumulates stations.
	 */
	ArrayList stations = new ArrayList();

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
		logger.logMessage(this, "reading stored Stempel-Data finished in " + (finish - start) + " ms");
		return stations;
	}

	// Handler-Methods

	@Override
	public final void characters(char[] array, int start, int length) {
		String aValue = new String(array, start, length);
		text.append(aValue);
	}

	@Override
	public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
		String value;

		// Clearing here means a leaf's end tag sees only its own text.
		this.text = new StringBuffer();
		String name = ParseUtils.elementName(qName, localName);
		if (name.equalsIgnoreCase("stelle")) {
			station = new Checkpoint();
		}
		
		// Attributes are only available in startElement, so the coordinate positions are captured
		// here, while the numeric values are read at the end tag.
		if (station != null) {
	        // the "position" attributes of the coordinates are kept as their positions
	        if (name.equalsIgnoreCase("latitude")) {
	            value = atts.getValue("position");
	            station.setLatitudePosition(value);
	        }
            else if (name.equalsIgnoreCase("longitude")) {
                value = atts.getValue("position");
                station.setLongitudePosition(value);
            }
		}
	}

	@Override
	public final void endElement(String namespaceURI, String localName, String qName) {
		String tempValue = text.toString();
		String name = ParseUtils.elementName(qName, localName);

		if (station != null) {
		    try {
                if (name.equalsIgnoreCase("stelle")) {
                    stations.add(station);
                }
                else if (name.equalsIgnoreCase("nummer")) {
                    // Padded with '0' to width 3 so that it matches the keys of StampInfoParser
                    // and the numbers from StampParser.
                    station.setNumber(TextFormatter.padLeft(tempValue, '0', 3));
                }
                else if (name.equalsIgnoreCase("name")) {
                    station.setName(tempValue);
                }
                else if (name.equalsIgnoreCase("ort")) {
                    station.setAddress(tempValue);
                }
                else if (name.equalsIgnoreCase("latitude")) {
                    // The latitude element delivers two values: its position attribute was stored
                    // at the start tag, and its text is parsed here; longitude works the same way.
                    station.setLatitude(ParseUtils.parseDouble(tempValue));
                }
                else if (name.equalsIgnoreCase("longitude")) {
                    station.setLongitude(ParseUtils.parseDouble(tempValue));
                }
                else if (name.equalsIgnoreCase("hoehe")) {
                    station.setAltitude(ParseUtils.parseInt(tempValue));
                }
                
                else if (name.equalsIgnoreCase("thema_hexe")) {
                    // Each theme flag is true only for a case-insensitive exact true; any other
                    // text, including empty text, leaves it false.
                    station.setHexe("true".equalsIgnoreCase(tempValue));
                }
                else if (name.equalsIgnoreCase("thema_grenze")) {
                    station.setGrenze("true".equalsIgnoreCase(tempValue));
                }
                else if (name.equalsIgnoreCase("thema_goethe")) {
                    station.setGoethe("true".equalsIgnoreCase(tempValue));
                }
                else if (name.equalsIgnoreCase("thema_steiger")) {
                    station.setSteiger("true".equalsIgnoreCase(tempValue));
                }
		    } catch (Exception e) {
		        // Errors are logged with the station number and that element is skipped, so the
		        // station is still added at its closing tag.
		        Logger.logTagged(this, "Stempelstelle=" + station.getNumber() + ", tempValue = '" + tempValue + "' > " + e);
		    }
		}
	}

}
