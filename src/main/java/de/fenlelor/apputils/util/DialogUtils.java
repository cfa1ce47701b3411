package de.fenlelor.apputils.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import de.fenlelor.apputils.StringIds;
import de.fenlelor.apputils.gui.checkable.Checkable;

/**
 * A utility class to show dialogs and toasts
 *
 */
public final class DialogUtils {

    /**
     * @param activity
     */
    public static ProgressDialog showProgressDialog(Activity activity) {
        ProgressDialog progress = new ProgressDialog(activity);
        // Back cannot close it, so the caller must dismiss the returned dialog.
        progress.setCancelable(false);
        progress.setMessage(activity.getResources().getString(StringIds.dialog_wait));
        progress.setIndeterminate(true);
        progress.show();
        return progress;
    }

    /**
     * @param context
     * @param message
     */
    public static void showMessageDialog(Context context, String message) {
        // The button label is a fixed string, unlike the resource-based wait message; a null
        // listener just closes the dialog.
        new AlertDialog.Builder(context).setMessage(message).setNeutralButton("Close", null).show();
    }

    /**
     * @param context
     * @param message
     * @param duration
     */
    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /**
     * Shows a yes no dialog; the callback is notified when the positive button is pressed
     * @param callback
     * @param message
     */
    public static void showYesNoDialog(Checkable callback, String message, String positive, String negative) {
        // The callback must also be an Activity, or this cast throws ClassCastException.
        AlertDialog.Builder builder = new AlertDialog.Builder((Activity) callback);
        builder.setMessage(message);
        // Only the two buttons can close it; Back does nothing.
        builder.setCancelable(false);
        builder.setIcon(android.R.drawable.ic_menu_help);
        // Positive notifies the callback; negative only cancels the dialog.
        builder.setPositiveButton(positive, new PositiveClickListener(callback));
        builder.setNegativeButton(negative, new NegativeClickListener(callback));
        AlertDialog alert = builder.create();
        alert.show();
    }

}
