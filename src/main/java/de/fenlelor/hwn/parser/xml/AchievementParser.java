/*
 * Reads a SAX stream of achievement elements into a list of StampCard objects. parse hands this
 * handler to a new SAXParser, which then calls startElement, characters and endElement in document
 * order. Those callbacks share the current card, the text buffer and the result list through
 * fields. startElement creates a card at each achievement start and stores attribute values,
 * characters collects text, and endElement copies that text into the card or appends the finished
 * card to the list. Parse failures are printed, and whatever was collected is still returned.
 */
package de.fenlelor.hwn.parser.xml;

import de.fenlelor.apputils.util.Logger;
import de.fenlelor.apputils.util.ParseUtils;
import de.fenlelor.hwn.model.StampCard;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class AchievementParser extends DefaultHandler {

	/**
	 * The card being filled. It is set by the first achievement start and is not cleared
	 * afterwards, so child elements write into the card that was started last.
	 */
	private StampCard achievement; // will be added to list
	private Logger logger = new Logger();
	private InputStream input = null;
	private StringBuffer text = new StringBuffer();
	/**
	 * Returned by parse. It is created once per instance, so a second parse call on the same
	 * instance adds to the results of the first.
	 */
	ArrayList achievements = new ArrayList();

	public final ArrayList parse(InputStream stream) {
		long start = System.currentTimeMillis();
		this.input = stream;

		SAXParserFactory factory = SAXParserFactory.newInstance();
		SAXParser saxParser;

		try {
			saxParser = factory.newSAXParser();
			// Blocks until the whole stream is read, calling this handler's callbacks; on a
			// SAXException or IOException, the cards added before the failure remain in the list.
			saxParser.parse(this.input, this);
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		long finish = System.currentTimeMillis();
		logger.logMessage(this, "reading stored Nadel-Data finished in " + (finish - start) + " ms");
		return achievements;
	}

	// Handler-Methods

	@Override
	public final void characters(char[] array, int start, int length) {
		// The parser may split one text node across several calls, so each chunk is appended
		// rather than assigned.
		String aValue = new String(array, start, length);
		text.append(aValue);
	}

	@Override
	public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
		String value;

		// Clearing here means endElement sees only the text after the last start tag; for example,
		// for <aname>Foo</aname> the buffer holds exactly Foo.
		this.text = new StringBuffer();
		String name = ParseUtils.elementName(qName, localName);
		if (name.equalsIgnoreCase("achievement")) {
			achievement = new StampCard();
			value = atts.getValue("number");
			// The card number comes from the number attribute, not from element text.
			achievement.setNumber(Integer.valueOf(ParseUtils.parseInt(value)));
		}
		
		if (achievement != null) {
	        if (name.equalsIgnoreCase("required")) {
	            value = atts.getValue("count");
	            // The required element carries two values: its count attribute, read here as the
	            // total, and its text, read in endElement as the requirement.
	            achievement.setTotal(ParseUtils.parseInt(value));
	        }
		}
	}

	@Override
	public final void endElement(String namespaceURI, String localName, String qName) {
		String tempValue = text.toString();
		String name = ParseUtils.elementName(qName, localName);

		// Elements before the first achievement start are ignored because no card exists yet.
		if (achievement != null) {
		    try {
                if (name.equalsIgnoreCase("achievement")) {
                    achievements.add(achievement);
                }
                else if (name.equalsIgnoreCase("aname")) {
                    achievement.setName(tempValue);
                }
                else if (name.equalsIgnoreCase("descrip")) {
                    achievement.setDescription(tempValue);
                }
                else if (name.equalsIgnoreCase("required")) {
                    achievement.setRequirement(tempValue);
                }
                else if (name.equalsIgnoreCase("preis")) {
                    achievement.setPrize(tempValue);
                }
		    } catch (Exception e) {
		        // Catching per element lets one bad value be reported while parsing continues; the
		        // card keeps its previous value for that field.
		        System.err.println("Wandernadel=" + achievement.getNumber() + ", tempValue = '" + tempValue + "' > " + e);
		    }
		}
	}

}
