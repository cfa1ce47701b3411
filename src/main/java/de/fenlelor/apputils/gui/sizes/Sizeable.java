package de.fenlelor.apputils.gui.sizes;

/**
 * Trigger-Interface.
 */
public interface Sizeable {
}
