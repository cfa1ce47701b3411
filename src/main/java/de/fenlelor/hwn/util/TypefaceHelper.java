package de.fenlelor.hwn.util;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import de.fenlelor.apputils.util.FontLoader;

/**
 * Helfer bei allgemeinen Operationen
 *
 */
public final class TypefaceHelper 
{
	/**
	 * Liefert eine Textview-Ansicht mit gesetztem Label-Font.
	 * 
	 * @param activity Application-Context
	 * @param resourceId Resource-ID der Textview
	 * @return gesetzte Textview-Ansicht
	 */
	public static TextView findTextView(final Activity activity, final int resourceId) {
		// Returns null when the id is not found or the view is no TextView. Button extends
		// TextView, so a button id also passes and gets the digital font.
		TextView widget = null;
		View view = activity.findViewById(resourceId);
		if( view != null && (view instanceof TextView) ) {
			widget = (TextView)view;
			widget.setTypeface( FontLoader.loadDigitalFont(activity) );
		}
		return widget;
	}

	
	/**
	 * Liefert eine Textview-Ansicht mit gesetztem Label-Font.
	 * 
	 * @param activity Application-Context
	 * @param resourceId Resource-ID der Textview
	 * @return gesetzte Textview-Ansicht
	 */
	public static TextView findTextViewAltFont(final Activity activity, final int resourceId) {
		// Same as findTextView but with the Ubuntu font; for buttons the pairing is reversed, with
		// findButton using Ubuntu and findButtonAltFont digital.
		TextView widget = null;
		View view = activity.findViewById(resourceId);
		if (view != null && (view instanceof TextView) ) {
			widget = (TextView)view;
			widget.setTypeface( FontLoader.loadUbuntuFont(activity) );
		}
		return widget;
	}


	/**
	 * Liefert einen normalen Button mit modifizierter Darstellung (Schriftart).
	 */
	public static Button findButton(final Activity activity, final int resourceId) {
		Button widget = null;
		View view = activity.findViewById(resourceId);
		// RadioButton extends Button, so radio button ids also pass here.
		if( view != null && (view instanceof Button) ) {
			widget = (Button)view;
			widget.setTypeface( FontLoader.loadUbuntuFont(activity) );
		}
		return widget;
	}


	/**
	 * Liefert einen normalen Button mit modifizierter Darstellung (Schriftart).
	 */
	public static Button findButtonAltFont(final Activity activity, final int resourceId) {
		Button widget = null;
		View view = activity.findViewById(resourceId);
		if( view != null && (view instanceof Button) ) {
			widget = (Button)view;
			widget.setTypeface( FontLoader.loadDigitalFont(activity) );
		}
		return widget;
	}


	/**
	 * Liefert einen RadioButton mit gesetzter Schriftart.
	 */
	public static RadioButton findRadioButton(final Activity activity, final int resourceId) {
		RadioButton widget = null;
		View view = activity.findViewById(resourceId);
		// The typeface is reloaded and applied on every call, not only on the first lookup.
		if( view != null && (view instanceof RadioButton) ) {
			widget = (RadioButton)view;
			widget.setTypeface( FontLoader.loadUbuntuFont(activity) );
		}
		return widget;
	}
}
