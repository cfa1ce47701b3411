/*
 * Toggles the four filter buttons of the overview between filter modes stored in
 * AppState.filterMode: 1 hexe, 2 goethe, 3 grenze, 4 steiger, and 0 for no filter. After each
 * valid click, refresh highlights the button of the active mode, resets the others, reloads the
 * locations into the StempelkarteView and scrolls the overview to the top. refresh is public, so
 * the buttons can also be brought in line with a mode that was set elsewhere.
 */
package de.fenlelor.hwn.gui.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import de.fenlelor.apputils.util.DialogUtils;
import de.fenlelor.hwn.R;
import de.fenlelor.hwn.exception.WrappedException;
import de.fenlelor.hwn.gui.custom.StempelkarteView;
import de.fenlelor.hwn.logic.PlaceLogic;
import de.fenlelor.hwn.util.AppState;

import java.util.ArrayList;

/**
 * Handles the click on the filter buttons in the achievaments view.
 *
 */
public final class OverviewFilterButtonListener implements View.OnClickListener {

	private Activity activity = null;
	/**
	 * onClick compares the clicked view against these references by identity to tell which filter
	 * was pressed.
	 */
	private Button hexeButton = null;
	private Button goetheButton = null;
	private Button grenzeButton = null;
	private Button steigerButton = null;

	// overview scrollview for autoscrolling to top
	private ScrollView scrollView = null;

	/**
	 * The Constructor.
	 *
	 * @param parent
	 *            The parent activity.
	 */
	public OverviewFilterButtonListener(final Activity parent) {
		// The buttons and the scroll view are looked up only once, here, so they must already be
		// in the activity's layout when the listener is built.
		this.activity = parent;

		// buttons from layout
		this.hexeButton = (Button) this.activity.findViewById(R.id.overview_filter_hexe);
		this.goetheButton = (Button) this.activity.findViewById(R.id.overview_filter_goethe);
		this.grenzeButton = (Button) this.activity.findViewById(R.id.overview_filter_grenze);
		this.steigerButton = (Button) this.activity.findViewById(R.id.overview_filter_steiger);

		// scrollview from layout
		this.scrollView = (ScrollView) this.activity.findViewById(R.id.scrollView_gesoverview);
	}

	/**
	 * Resets the filter button style to unpressed. (Actual style: 'button_hwn')
	 *
	 * @param button
	 *            The button to reset.
	 */
	private void resetButtonStyle(final Button button) {
		// This is the unpressed look that refresh also sets by hand when no filter is active.
		button.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_hwn));
		button.setTextColor(this.activity.getResources().getColor(R.color.app_text_color));
	}

	/**
	 * Highlighs the filter button and resets style of formerly active button.
	 *
	 * @param button
	 *            The button to spotlight.
	 */
	private void highlightFilterButton(final Button button) {
		// The buttons are looked up again here instead of using the fields, and the passed button
		// is matched against them by reference.
		final Button hexeButtonTemp = (Button) this.activity.findViewById(R.id.overview_filter_hexe);
		final Button goetheButtonTemp = (Button) this.activity.findViewById(R.id.overview_filter_goethe);
		final Button grenzeButtonTemp = (Button) this.activity.findViewById(R.id.overview_filter_grenze);
		final Button steigerButtonTemp = (Button) this.activity.findViewById(R.id.overview_filter_steiger);
		
		// Each of the four checks either marks the passed button as pressed or resets that
		// filter's button. For example, passing the goethe button resets hexe, grenze and steiger
		// and marks only goethe.
		if (button == hexeButtonTemp) {
			button.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.shape_button_hwn_pressed));
			button.setTextColor(this.activity.getResources().getColor(R.color.black));
		} else {
			resetButtonStyle(hexeButtonTemp);
		}

		if (button == goetheButtonTemp) {
			button.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.shape_button_hwn_pressed));
			button.setTextColor(this.activity.getResources().getColor(R.color.black));
		} else {
			resetButtonStyle(goetheButtonTemp);
		}

		if (button == grenzeButtonTemp) {
			button.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.shape_button_hwn_pressed));
			button.setTextColor(this.activity.getResources().getColor(R.color.black));
		} else {
			resetButtonStyle(grenzeButtonTemp);
		}

		if (button == steigerButtonTemp) {
			button.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.shape_button_hwn_pressed));
			button.setTextColor(this.activity.getResources().getColor(R.color.black));
		} else {
			resetButtonStyle(steigerButtonTemp);
		}
	}

	/**
	 * Highlights the button of the filter mode in the AppState and redraws the GesamtView.
	 */
	public final void refresh() {
		// highlight selected filter button
		if (AppState.filterMode == 4) {
			// The four values are distinct, so the order of the checks does not matter. Any value
			// other than 1 to 4, not only 0, takes the final branch and unhighlights all buttons.
			highlightFilterButton(this.steigerButton);
		} else if (AppState.filterMode == 1) {
			highlightFilterButton(this.hexeButton);
		} else if (AppState.filterMode == 3) {
			highlightFilterButton(this.grenzeButton);
		} else if (AppState.filterMode == 2) {
			highlightFilterButton(this.goetheButton);
		} else {
			// unhighlight all button if no filter is active
			this.hexeButton.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_hwn));
			this.hexeButton.setTextColor(this.activity.getResources().getColor(R.color.app_text_color));

			this.grenzeButton.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_hwn));
			this.grenzeButton.setTextColor(this.activity.getResources().getColor(R.color.app_text_color));

			this.steigerButton.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_hwn));
			this.steigerButton.setTextColor(this.activity.getResources().getColor(R.color.app_text_color));

			this.goetheButton.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button_hwn));
			this.goetheButton.setTextColor(this.activity.getResources().getColor(R.color.app_text_color));
		}

		// force redraw of GesamtView
		final StempelkarteView gesamtView = (StempelkarteView) this.activity.findViewById(R.id.gesamtView);
		// If getLocations throws, list stays null: the error is shown, and the view is neither
		// given a new list nor redrawn or scrolled.
		ArrayList list = null;
		try {
			list = (new PlaceLogic()).getLocations(activity);
		} catch (WrappedException e) {
			DialogUtils.showMessageDialog(this.activity, e.getLocalizedMessage());
		}
		if (list != null) {
			gesamtView.setGesamtStempelList(list);
			// invalidate makes the view draw again with the list it was just given.
			gesamtView.invalidate();
			// After the list changes, the scroll view jumps back to the top.
			this.scrollView.fullScroll(View.FOCUS_UP);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(final View v) {
		// Pressing the button of the active filter clears the filter, and pressing any other
		// button switches to its filter. For example, with mode 2, pressing goethe gives 0 and
		// pressing hexe gives 1.
		if (v == this.hexeButton) {
			if ((AppState.filterMode) == 1) {
				AppState.filterMode = 0;
			} else {
				AppState.filterMode = 1;
			}
		} else if (v == this.goetheButton) {
			if ((AppState.filterMode) == 2) {
				AppState.filterMode = 0;
			} else {
				AppState.filterMode = 2;
			}
		} else if (v == this.grenzeButton) {
			if ((AppState.filterMode) == 3) {
				AppState.filterMode = 0;
			} else {
				AppState.filterMode = 3;
			}
		} else if (v == this.steigerButton) {
			if ((AppState.filterMode) == 4) {
				AppState.filterMode = 0;
			} else {
				AppState.filterMode = 4;
			}
		} else {
			// An unknown view only shows the error and returns early, so neither the filter mode
			// nor the display changes.
			DialogUtils.showMessageDialog(this.activity, "Error: OverviewFilterButtonListener");
			return;
		}

		// The display is refreshed only after a valid filter button has changed the mode.
		refresh();
	}
}
