package de.fenlelor.apputils.util;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;

import de.fenlelor.apputils.gui.sizes.Sizeable;
import de.fenlelor.apputils.gui.sizes.Sizes;

public final class TextFormatter {

    private static Sizeable displayConfig = null;

    /**
     * One shared NumberFormat whose fraction settings each call overwrites; it is not
     * synchronized, so concurrent calls can mix settings.
     */
    private static NumberFormat numberFormat = NumberFormat.getInstance();

    static {
        numberFormat.setGroupingUsed(true);
        // Copied once at class load; later changes to Sizes are not seen here.
        defaultSpacing = Sizes.defaultSpacing;
        defaultPadding = Sizes.defaultPadding;
    }
	public static int defaultSpacing;
    public static int defaultPadding;

    /** The DateFormat style of formatDateTime's callers. */
    public static int dateTimeFormat = DateFormat.SHORT;

    /**
     * @param number
     * @param minFrac
     * @param maxFrac
     * @return the passed number as string formatted as @see NumberFormat.getInstance
     */
    public static String formatDouble(double number, int minFrac, int maxFrac) {
        // Max is set before min, so minFrac wins if it exceeds maxFrac. With a US locale, (1234.5,
        // 2, 2) gives "1,234.50".
        numberFormat.setMaximumFractionDigits(maxFrac);
        numberFormat.setMinimumFractionDigits(minFrac);
        return numberFormat.format(number);
    }

    /**
     * @param number
     * @param minFrac
     * @param maxFrac
     * @return the passed number as string formatted as @see NumberFormat.getInstance
     */
    public static String formatFloat(float number, int minFrac, int maxFrac) {
        numberFormat.setMaximumFractionDigits(maxFrac);
        numberFormat.setMinimumFractionDigits(minFrac);
        return numberFormat.format(number);
    }

    /**
     * @param toFormat
     * @param padChar
     * @param length
     * @return the toFormat-string, leftPadded with padChar
     */
    public static String padLeft(String toFormat, char padChar, int length) {
        // Longer input is returned whole, never truncated; padLeft("7", '0', 3) gives "007".
        StringBuffer toReturn = new StringBuffer(length);
        if (toFormat.length() < length) {
            int padLength = length - toFormat.length();
            while (padLength > 0) {
                toReturn.append(padChar);
                padLength--;
            }
        }
        toReturn.append(toFormat);
        return toReturn.toString();
    }

    public static String formatDateTime(Date date, int formatFields) {
        // The same style constant, such as DateFormat.SHORT, applies to both date and time.
        return DateFormat.getDateTimeInstance(formatFields, formatFields).format(date);
    }

    public static String formatDate(Date date, int formatFields) {
        return DateFormat.getDateInstance(formatFields).format(date);
    }

}
