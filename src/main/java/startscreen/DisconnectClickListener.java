/*
 * Handles a debounced tap on the connect control of StartOneActivity. Without a network it only
 * shows a toast. When tvStatus reads the connected string, it opens a dialog: OK calls
 * disconnectVpn and cancel just closes it. Any other status starts a session through
 * startVpnSession and sets tvStatus to the connecting text. The state is read from the label text,
 * so the label must hold the exact resource string for this switch to work.
 */
package startscreen;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.bridalio.castotv.mobileapp.R;
import com.bridalio.castotv.mobileapp.adservice.extras.StartOneActivity;

import ads.AppState;
import listener.DebouncedClickListener;

public class DisconnectClickListener extends DebouncedClickListener
{
    public DisconnectClickListener( StartOneActivity aStartOneActivity, long j )
    {
        super( j );
        this.activity = aStartOneActivity;
    }

    @Override
    public void onDebouncedClick( View vLocateableView )
    {
        if( !AppState.isNetworkAvailable( this.activity ) )
        {
            Toast.makeText( this.activity, "No Internet Connection!", Toast.LENGTH_SHORT ).show();
            return;
        }

        // Compares the shown text with the localized connected string, so a label set in any other
        // form falls to the connect branch.
        if( this.activity.tvStatus.getText().equals( this.activity.getResources().getString( R.string.state_connected ) ) )
        {
            // Bereits verbunden: vor dem Trennen nachfragen
            final Dialog dialog = new Dialog( this.activity );
            // Clears the window background so only the d_dialog layout's own drawing shows.
            dialog.getWindow().setBackgroundDrawableResource( android.R.color.transparent );
            dialog.setContentView( R.layout.d_dialog );
            // Outside taps don't dismiss the dialog, so it closes through its buttons or the back
            // key.
            dialog.setCanceledOnTouchOutside( false );

            ( ( TextView ) dialog.findViewById( R.id.tv_description ) ).setText( "Are you sure want to disconnect VPN ?" );
            ( ( TextView ) dialog.findViewById( R.id.tv_quit_learning ) ).setText( "We Disconnect your VPN" );
            dialog.show();
            AppCompatTextView cancelButton = ( AppCompatTextView ) dialog.findViewById( R.id.btn_cancel );
            cancelButton.setAllCaps( false );
            cancelButton.setOnClickListener
                    (
                            new View.OnClickListener()
                            {
                                @Override
                                public void onClick( View v )
                                {
                                    dialog.dismiss();
                                }
                            }
                    );

            AppCompatTextView okButton = ( AppCompatTextView ) dialog.findViewById( R.id.btn_ok );
            okButton.setText( "Disconnect" );
            okButton.setAllCaps( false );

            okButton.setOnClickListener
                    (
                            new View.OnClickListener()
                            {
                                @Override
                                public void onClick( View v )
                                {
                                    // Disconnects first, then dismisses the dialog; the status
                                    // text is not changed here.
                                    DisconnectClickListener.this.activity.disconnectVpn();
                                    dialog.dismiss();
                                }
                            }
                    );

        }
        else
        {
            // Starts the session and shows the connecting text at once, without waiting for the
            // result.
            this.activity.startVpnSession();
            StartOneActivity startOneActivity = this.activity;
            startOneActivity.tvStatus.setText( startOneActivity.getResources().getString( R.string.state_connecting ) );
        }
    }

    public final StartOneActivity activity;
}
