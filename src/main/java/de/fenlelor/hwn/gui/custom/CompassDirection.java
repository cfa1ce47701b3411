/*
 * Sixteen compass points in clockwise order from north, each carrying the label CompassView draws
 * there; CompassView looks them up by declaration order, so the order is fixed.
 */
package de.fenlelor.hwn.gui.custom;

import de.fenlelor.apputils.util.TextFormatter;

enum CompassDirection {

	  N("N"), 
	  NNE (" 23"),
	  NE ("NE"),
	  ENE("68"),
	  E("E"),
	  ESE("113"),
	  SE("SE"),
	  SSE("158"),
	  S("S"),
	  SSW("203"),
	  SW("SW"),
	  WSW("248"),
	  W("W"),
	  WNW("293"),
	  NW("NW"),
	  NNW("338");
	  
	  private final String label;

	  CompassDirection(String label) {
		this.label = label;
	  }

	  @Override
	  final public String toString() {
		  int width = 1;
		  return (TextFormatter.padLeft(label, ' ', width));
	  }
}
