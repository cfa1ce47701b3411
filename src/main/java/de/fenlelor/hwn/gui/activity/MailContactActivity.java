/*
 * Shows a notice text from resources and a button wired to MailContactSendListener, rebuilding
 * both on each resume. Unlike the other screens here, onCreate does not call
 * LocaleHelper.applyLocale.
 */
package de.fenlelor.hwn.gui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import de.fenlelor.apputils.util.ActivityUtils;
import de.fenlelor.hwn.R;
import de.fenlelor.hwn.util.TypefaceHelper;

/**
 * Diese Activity-Klasse stellt einen Mail-Button zur Verfügung, mit
 * welchem man den App-Entwickler kontaktieren kann.
 *
 */
public class MailContactActivity extends BaseActivity {

  /**
   * Reassigned on every initViews, since the layout is recreated.
   */
  private Button sendMailButton;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onResume() {
    super.onResume();
    initViews();
  }

  @Override
  public final void initViews() {
    setContentView(R.layout.activity_sendmail);
    setTitle(R.string.title_activity_sendmail);
    TextView t = TypefaceHelper.findTextViewAltFont(this, R.id.textview_mail_notice);
    String healtWarning = ActivityUtils.getStringResource(this, R.string.warning_sendmail_devcontact);
    t.setText(healtWarning);
    sendMailButton = TypefaceHelper.findButton(this, R.id.button_sendmail);
    sendMailButton.setOnClickListener(new MailContactSendListener(this));
  }

}
