package de.fenlelor.apputils.util;

/**
 * These helpers never throw: any failure, including null input, is printed to stderr and yields
 * zero.
 */
public final class ParseUtils {

    /**
     * @param str
     * @return parsed int
     */
    public static int parseInt(String str) {
        // Zero is also a valid parse result, so callers cannot tell a failure from the input "0".
        int toReturn = 0;
        try {
            toReturn = Integer.parseInt(str);
        } catch (Exception e) {
            System.err.println("Error parsing int from '" + str + "'");
        }
        return toReturn;
    }

    /**
     * @param str
     * @return parsed double
     */
    public static double parseDouble(String str) {
        double toReturn = 0;
        try {
            toReturn = Double.parseDouble(str);
        } catch (Exception e) {
            System.err.println("Error parsing double from '" + str + "'");
        }
        return toReturn;
    }

    /**
     * @param str
     * @return parsed float
     */
    public static float parseFloat(String str) {
        float toReturn = 0;
        try {
            toReturn = Float.parseFloat(str);
        } catch (Exception e) {
            System.err.println("Error parsing float from '" + str + "'");
        }
        return toReturn;
    }

    /**
     * @param st
     * @param defaultWishSt
     * @return defaultWishSt if st null or blank, st else
     */
    public static String defaultIfBlank(String st, String defaultWishSt) {
        // Whitespace-only input counts as blank; a non-blank st is returned untrimmed.
        if (st == null || st.trim().length() == 0) {
            return defaultWishSt;
        } else {
            return st;
        }
    }

    /**
     * @param qName
     * @param localName
     * @return the element's name: the local name where SAX gives one, else the qualified name
     */
    public static String elementName(String qName, String localName) {
        return localName != null && localName.length() > 0 ? localName : qName;
    }
}
