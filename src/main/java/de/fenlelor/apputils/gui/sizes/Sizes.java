/*
 * Abstract base that holds shared, mutable static defaults for spacing and padding.
 */
package de.fenlelor.apputils.gui.sizes;

/**
 * Basis-Klasse für Größen-Infos.
 */
public abstract class Sizes implements Sizeable {
	public static int defaultSpacing = 2;
	public static int defaultPadding = 3;
}
