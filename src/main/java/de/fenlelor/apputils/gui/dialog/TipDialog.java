package de.fenlelor.apputils.gui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import de.fenlelor.apputils.LayoutIds;
import de.fenlelor.apputils.StringIds;
import de.fenlelor.apputils.ViewIds;

import java.util.Random;

/**
 * Zeigt Tipps in einem Dialog.
 */
public final class TipDialog extends Dialog {
	// Platz fuer den Tipp.
	private TextView tipView;
	// Der Button zum Schliessen des Tipps.
	private Button closeButton;
	// Der Button den vorigen Tipp anzuzeigen.
	private Button prevButton;
	// Der Button den naechsten Tipp anzuzeigen.
	private Button nextButton;
	// Der Index des aktuellen Tipps.
	int index = 0;
	// Alle Tipps.
	private String[] tips;
	// Der Anwendungskontext.
	private Context context;
	
	/**
	 * Erstellt einen Dialog mit Tipps.
	 */
	public TipDialog(Context context, String[] tips) {
		// Tips must not be empty, because Random.nextInt throws for a bound of 0 when the first
		// tip is picked below.
		super(context);
		
		// Die Tipps speichern.
		this.tips = tips;
		// The context is kept so that showTip can read the title string from the resources.
		this.context = context;
		
		// Das XML einbinden.
		setContentView(LayoutIds.dialog_tipps);
		
		// Den Dialog so einstellen, dass er mit der Zurueck-Taste geschlossen werden kann.
		setCancelable(true);
		
		// Das Textfeld erzeugen und die Buttons korrekt belegen.
		tipView = (TextView)this.findViewById(ViewIds.dialog_tip_dailytip);
		closeButton = (Button)findViewById(ViewIds.dialog_tip_close);
		closeButton.setOnClickListener(new CloseListener(this));
		prevButton = (Button)findViewById(ViewIds.dialog_tip_prev);
		prevButton.setOnClickListener(new PrevListener(this, tips));
		nextButton = (Button)findViewById(ViewIds.dialog_tip_next);
		// All three listeners hold this dialog and the same tips array, so replacing the array
		// here would not reach them.
		nextButton.setOnClickListener(new NextListener(this, tips));
		
		// Ein zufaelliger Tipp anzeigen.
		Random r = new Random(System.currentTimeMillis());
		showTip(r.nextInt(tips.length));
    }

	/**
	 * Zeigt einen Tipp an.
	 * @param index
	 *            Der Index des Tipps.
	 */
	final void showTip(int index) {
		// Wenn der Index nicht im Bereich ist, 0 anzeigen.
		if(index > tips.length || index < 0)
			index = 0;
		
		// Den Index merken.
		this.index = index;
		
		// Den Titel mit dem Index anzeigen.
		String title = context.getResources().getString(StringIds.dialog_tip_title);
		// The title counts from 1. For example, index 0 of 5 tips shows "(1/5)".
		this.setTitle(title + " (" + (this.index + 1) + "/" + tips.length + ")");
		
		// Und den Tipp anzeigen.
		tipView.setText(tips[index]);
	}
}
