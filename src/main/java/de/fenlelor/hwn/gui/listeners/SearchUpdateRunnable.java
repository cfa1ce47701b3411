/*
 * Posted to the UI thread for Enter-key searches, so both the search and the adapter change run on
 * that thread, with no worker thread.
 */
package de.fenlelor.hwn.gui.listeners;

import de.fenlelor.hwn.adapter.StampListAdapter;

final class SearchUpdateRunnable implements Runnable {
	
	final SearchListener listener;
	
	SearchUpdateRunnable(final SearchListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		final StampListAdapter adapter = listener.runSearch();
		listener.activity.setListAdapter(adapter);
	}

}
