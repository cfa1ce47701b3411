/*
 * Immutable row of the file chooser holding title, type and path. getSubtitle and getType both
 * return the type, and ordering compares titles only.
 */
package de.fenlelor.hwn.adapter;

/**
 * Eine Zeile der Dateiauswahl: Name, Art (als Untertitel) und Pfad. Sortiert nach Name.
 */
public final class ResultItem implements Comparable<ResultItem> {
	private final String title;
	private final String type;
	private final String path;

	public ResultItem(final String title, final String type, final String path) {
		this.title = title;
		this.type = type;
		this.path = path;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return type;
	}

	public String getType() {
		return type;
	}

	public String getPath() {
		return path;
	}

	@Override
	public int compareTo(final ResultItem other) {
		// This is plain String.compareTo, so it is case-sensitive, and a null title throws
		// NullPointerException.
		return title.compareTo(other.title);
	}
}
