/*
 * Runs on the UI thread after SearchRunnable's worker search and puts its adapter into the
 * searching activity; the adapter is null when runSearch caught an error.
 */
package de.fenlelor.hwn.gui.listeners;

import de.fenlelor.hwn.adapter.StampListAdapter;

final class SearchResultRunnable implements Runnable {
	
	final SearchRunnable parent;
	private final StampListAdapter result;
	
	SearchResultRunnable(final SearchRunnable parent, final StampListAdapter result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public void run() {
		this.parent.listener.activity.setListAdapter(result);
	}
}
