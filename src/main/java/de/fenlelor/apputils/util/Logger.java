package de.fenlelor.apputils.util;

/** Some helper functions for logging purpose */
public final class Logger {

    /**
     * Use this for logging
     *
     * @param originator
     * @param message
     */
    public static void logMessage(Object originator, String message) {
        String tag = originator.getClass().getName();
        System.out.println(tag + "> " + message);
    }

    /**
     * Prints the message prefixed with the originator's class name, like logMessage
     *
     * @see #logMessage(Object, String)
     * @param originator
     * @param message
     */
    public static void logTagged(Object originator, String message) {
        // Output matches logMessage exactly; both print to standard out, and a null originator
        // throws NullPointerException.
        String tag = originator.getClass().getName();
        System.out.println(tag + "> " + message);
    }

}
