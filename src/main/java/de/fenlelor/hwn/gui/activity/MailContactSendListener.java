/*
 * Click handler that opens a mail app through a SEND intent. The intent is addressed to
 * AppState.supportEmail and carries the mail_subject string as subject. If starting it throws, for
 * example because no app handles the intent, the error message appears in a dialog instead of
 * crashing the screen.
 */
package de.fenlelor.hwn.gui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import de.fenlelor.apputils.util.ActivityUtils;
import de.fenlelor.apputils.util.DialogUtils;
import de.fenlelor.hwn.R;
import de.fenlelor.hwn.util.AppState;

final class MailContactSendListener implements View.OnClickListener
{

    final MailContactActivity activity;


    MailContactSendListener( MailContactActivity activity )
    {
        this.activity = activity;
    }


    @Override
    public final void onClick( View v )
    {
        Context context = this.activity;
        String email = AppState.supportEmail;
        String subject = ActivityUtils.getStringResource( activity, R.string.mail_subject );
        try
        {
            Intent intent = new Intent( "android.intent.action.SEND" );
            intent.setType( "plain/text" );
            // Recipient and subject are added only when present, so a null value leaves that extra
            // out of the intent. EXTRA_EMAIL expects an array, so the single address is wrapped.
            if ( email != null )
                intent.putExtra( "android.intent.extra.EMAIL", new String[] { email } );
            if ( subject != null )
                intent.putExtra( "android.intent.extra.SUBJECT", subject );
            context.startActivity( intent );
        }
        catch ( Exception e )
        {
            // Covers every exception thrown while building or starting the intent, not only a
            // missing mail app.
            DialogUtils.showMessageDialog( context, "Error: " + e.getLocalizedMessage() );
        }
    }

}
