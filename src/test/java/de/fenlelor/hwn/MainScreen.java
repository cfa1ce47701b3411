/*
 * Not an assertion test: it starts MainActivity and prints its title, the labels of the visible
 * buttons that share toc_button's parent, the main progress text and the version text to standard
 * output.
 */
package de.fenlelor.hwn;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import de.fenlelor.apputils.gui.component.TextProgressBar;
import de.fenlelor.hwn.gui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.widget.TextView;

/** Starts the app: launches MainActivity under Robolectric and prints what the main screen shows. */
@RunWith(RobolectricTestRunner.class)
public class MainScreen {
    @Test
    public void start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StringBuilder screen = new StringBuilder("\n== " + main.getTitle() + " ==\n");
        // toc_button's parent is taken as the container of the main buttons.
        ViewGroup root = (ViewGroup) main.findViewById(R.id.toc_button).getParent();
        for (int i = 0; i < root.getChildCount(); i++) {
            View view = root.getChildAt(i);
            // Hidden buttons are skipped, so the output lists only what the screen displays.
            if (view instanceof Button && view.getVisibility() == View.VISIBLE) {
                screen.append("[").append(((Button) view).getText()).append("]\n");
            }
        }
        screen.append(((TextProgressBar) main.findViewById(R.id.main_progress)).getText()).append('\n');
        screen.append(((TextView) main.findViewById(R.id.main_version)).getText()).append('\n');
        System.out.println(screen);
    }
}
