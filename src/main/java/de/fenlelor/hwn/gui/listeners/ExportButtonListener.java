/*
 * Shares the personal data file from the root of the external storage by starting an ACTION_SEND
 * intent that carries the file URI and is typed as XML. Each click logs itself first, and any
 * failure is shown to the user in a message dialog instead of ending the click handler.
 */
package de.fenlelor.hwn.gui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import de.fenlelor.apputils.util.DialogUtils;
import de.fenlelor.apputils.util.Logger;
import de.fenlelor.hwn.constants.Settings;

import java.io.File;

public class ExportButtonListener implements View.OnClickListener {

	private Activity activity;

	private Logger logger;

	public ExportButtonListener(final Activity parent) {
		this.activity = parent;
		logger = new Logger();
	}

	/*
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {

		logger.logMessage(ExportButtonListener.class, "ExportButtonListener: clicked");

		// The path is this storage root, a "/" and Settings.persDataFileName. The file is not
		// checked for existence before it is sent.
		String sd = Environment.getExternalStorageDirectory().toString();
		String pathToFile = sd + "/" + Settings.persDataFileName;

		File file = null;
		try {
			file = new File(pathToFile);
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
			shareIntent.setType("application/xml");
			activity.startActivity(shareIntent);
		} catch (Exception e) {
			DialogUtils.showMessageDialog(activity, e.getLocalizedMessage());
		}
	}
}
