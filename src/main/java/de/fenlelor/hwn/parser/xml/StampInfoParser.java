/*
 * Reads stelle elements into a map from padded station number to a LabelValue holding the
 * description. parse runs a SAXParser with this handler. startElement creates the LabelValue and
 * sets its label from the nr attribute, and characters collects text into the shared buffer.
 * endElement stores the beschreibung text as the value, and puts the entry into the map when
 * stelle closes.
 */
package de.fenlelor.hwn.parser.xml;

import de.fenlelor.apputils.util.Logger;
import de.fenlelor.apputils.util.ParseUtils;
import de.fenlelor.apputils.util.TextFormatter;
import de.fenlelor.hwn.model.LabelValue;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class StampInfoParser extends DefaultHandler {

	/**
	 * The entry for the stelle currently open; its label also serves as the map key.
	 */
	private LabelValue info; // will be added to map
	private Logger logger = new Logger();
	private InputStream input = null;
	private StringBuffer text = new StringBuffer();
	/**
	 * A later stelle with the same padded number replaces the earlier entry, since put overwrites
	 * the value for an existing key.
	 */
	HashMap infoByStation = new HashMap();

	public final HashMap parse(InputStream stream) {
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
		Logger.logMessage(this, "reading stored Stempel-Info finished in " + (finish - start) + " ms");
		return infoByStation;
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

		// Cleared on every start tag so that the beschreibung text does not include anything read
		// before it.
		this.text = new StringBuffer();
		String name = ParseUtils.elementName(qName, localName);
		if (name.equalsIgnoreCase("stelle")) {
			info = new LabelValue();
			value = atts.getValue("nr");
			// Padded exactly like StampStationParser numbers and StampParser numbers. Keys match
			// only if the widths agree.
			value = TextFormatter.padLeft(value, '0', 3);
			info.setLabel(value);
		}
	}

	@Override
	public final void endElement(String namespaceURI, String localName, String qName) {
		String tempValue = text.toString();
		String name = ParseUtils.elementName(qName, localName);

		if (info != null) {
		    try {
                if (name.equalsIgnoreCase("stelle")) {
                    // The entry is stored only at the closing tag, after its value has been set,
                    // so the label used as the key is already final here.
                    infoByStation.put(info.getLabel(), info);
                }
                else if (name.equalsIgnoreCase("beschreibung")) {
                    info.setValue(tempValue);
                }
		    } catch (Exception e) {
		        // Failures are logged per element, and parsing goes on with the next one.
		        Logger.logTagged(this, "Stempelstelle=" + info.getLabel() + ", tempValue = '" + tempValue + "' > " + e);
		    }
		}
	}

}
