/*
 * Thread body started by SearchListener for button clicks: runSearch runs off the UI thread, and
 * the result is then posted back through runOnUiThread for SearchResultRunnable to apply.
 */
package de.fenlelor.hwn.gui.listeners;

import de.fenlelor.hwn.adapter.StampListAdapter;

final class SearchRunnable implements Runnable {
	
	final SearchListener listener;
	
	SearchRunnable(final SearchListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		final StampListAdapter adapter = listener.runSearch();
		listener.activity.runOnUiThread(new SearchResultRunnable(this, adapter));
	}
}
