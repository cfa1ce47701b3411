/*
 * Detail screen for one checkpoint in a list the user can page through. onCreate reads the number
 * of the checkpoint to open from the "stempel_number" extra. onResume loads the list through
 * PlaceLogic, finds the index whose number matches and calls initViews. initViews builds the
 * layout, wires the buttons and arrow icons, then fills the views through showStempel. The arrow
 * icons and horizontal swipes move stempelIndex by one through showNext and showPrevious; each
 * picks a slide animation that showStempel plays once the views are filled.
 */
package de.fenlelor.hwn.gui.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import de.fenlelor.apputils.util.ActivityUtils;
import de.fenlelor.apputils.util.DialogUtils;
import de.fenlelor.apputils.util.TextFormatter;
import de.fenlelor.apputils.util.WindowUtils;
import de.fenlelor.hwn.R;
import de.fenlelor.hwn.logic.PlaceLogic;
import de.fenlelor.hwn.exception.WrappedException;
import de.fenlelor.hwn.gui.listeners.FoundButtonListener;
import de.fenlelor.hwn.gui.listeners.MapButtonListener;
import de.fenlelor.hwn.gui.listeners.NavigationButtonListener;
import de.fenlelor.hwn.gui.listeners.RatingButtonListener;
import de.fenlelor.hwn.model.Checkpoint;
import de.fenlelor.hwn.util.AppState;
import de.fenlelor.hwn.util.LocaleHelper;
import de.fenlelor.hwn.util.TypefaceHelper;

import java.text.DateFormat;
import java.util.ArrayList;

public class StempelDetailActivity
  extends BaseActivity
{
  
    private Button					rateButton;
    private Button					foundButton;
    private Button					navButton;
    private Button					mapsButton;
    private ImageView				steigerIcon;
    private ImageView				hexeIcon;
    private ImageView				goetheIcon;
    private ImageView				grenzeIcon;
    private ImageView				prevIcon;
    private ImageView				nextIcon;
    private RelativeLayout			detailLayout;
    /**
     * Created in onCreate and asked for the list again on every onResume.
     */
    private PlaceLogic				stempelLoader;
    /**
     * Taken from the "stempel_number" intent extra and matched against Checkpoint.getNumber() to
     * find the starting entry.
     */
    private String					stempelNumber		= null;
    /**
     * Position in stempelList of the entry on screen. onResume sets it from stempelNumber, and
     * showNext and showPrevious move it one step at a time within the list.
     */
    private int						stempelIndex		= 0;
    /**
     * Created once per activity and given a new target by every showStempel call. The same
     * instance is reattached to navButton each time initViews runs.
     */
    private NavigationButtonListener	compassClickListener	= new NavigationButtonListener( this );
    private MapButtonListener			mapsClickListener	= new MapButtonListener( this );
    private Animation				slideRightAnim;
    private Animation				slideLeftAnim;
    /**
     * Null until the first page move, so the first display after opening plays no animation. After
     * that it keeps the last direction, which is replayed whenever showStempel runs again,
     * including after onResume or a configuration change.
     */
    private Animation				currentAnim;
    /**
     * X position of the last ACTION_DOWN, compared with the ACTION_UP position to tell which way a
     * swipe went.
     */
    private float					touchStartX;
    /**
     * Raw list of Checkpoint entries from PlaceLogic. It is null until onResume loads it and keeps
     * its previous value when loading throws.
     */
    @SuppressWarnings( "rawtypes" )
    private ArrayList				stempelList				= null;
    
    
    @Override
    public final void initViews()
    {
        // The whole layout is inflated again on each call (each onResume and configuration
        // change), so every view reference below is looked up anew.
        setContentView( R.layout.activity_stempel_details );
        setTitle( R.string.title_activity_stempel_detail );
        this.slideRightAnim = AnimationUtils.loadAnimation( this, R.anim.slide_right );
        this.slideLeftAnim = AnimationUtils.loadAnimation( this, R.anim.slide_left );
        this.detailLayout = (RelativeLayout) findViewById( R.id.layout_details );
        this.navButton = TypefaceHelper.findButtonAltFont( this, R.id.nav_button );
        // The shared navigation listener is reattached here, and showStempel sets its target
        // later.
        navButton.setOnClickListener( this.compassClickListener );
        navButton.setText( ActivityUtils.getStringResource( this, R.string.settings_button_compass ) );
        // The rate and found buttons get their listeners in showStempel, because those listeners
        // depend on the entry shown.
        this.rateButton = TypefaceHelper.findButtonAltFont( this, R.id.rate_button );
        this.foundButton = TypefaceHelper.findButtonAltFont( this, R.id.found_button );
        this.mapsButton = TypefaceHelper.findButtonAltFont( this, R.id.nav_maps );
        this.mapsButton.setText( ActivityUtils.getStringResource( this, R.string.settings_button_maps ) );
        this.mapsButton.setOnClickListener( mapsClickListener );
        this.steigerIcon = (ImageView) findViewById( R.id.detail_icon_steiger  );
        this.hexeIcon = (ImageView) findViewById( R.id.detail_icon_hexe  );
        this.goetheIcon = (ImageView) findViewById( R.id.detail_icon_goethe  );
        this.grenzeIcon = (ImageView) findViewById( R.id.detail_icon_grenze  );
        this.prevIcon = (ImageView) findViewById( R.id.iv_prev_icon );
        // The arrow icons drive the same paging as swipes, through showPrevious and showNext.
        this.prevIcon.setOnClickListener( new StempelPrevListener( this ) );
        this.nextIcon = (ImageView) findViewById( R.id.iv_next_icon );
        this.nextIcon.setOnClickListener( new StempelNextListener( this ) );
        // Must come last, because showStempel writes into every view looked up above.
        showStempel();
    }
    
    /**
     * On the last entry, or without a list, nothing happens. With 5 entries, index 4 is the last
     * and stays 4.
     */
    final void showNext()
    {
        // The size() - 1 bound also covers an empty list: with 0 entries the bound is -1 and the
        // index does not move.
        if( stempelList != null && this.stempelIndex < stempelList.size() - 1 )
        {
            // The animation is chosen before showStempel, which plays it only after filling the
            // views.
            this.currentAnim = this.slideRightAnim;
            this.stempelIndex++;
            this.showStempel();
        }
        
    }
    
    /**
     * Stops at index 0, so a step back from the first entry does nothing. Unlike showNext, this
     * method does not test stempelList itself.
     */
    final void showPrevious()
    {
        if( this.stempelIndex > 0 )
        {
            this.currentAnim = this.slideLeftAnim;
            this.stempelIndex--;
            this.showStempel();
        }
    }
    
    /**
     * Fills every view from the entry at stempelIndex. Does nothing while stempelList is null, for
     * example when loading failed, or holds no entry at that index.
     */
    @SuppressWarnings( { "deprecation" } )
    public final void showStempel()
    {
        // The lower bound also rejects a negative index.
        if( stempelList != null && this.stempelIndex >= 0 && this.stempelIndex < stempelList.size() )
        {
            Checkpoint currentStempel = (Checkpoint) stempelList.get( this.stempelIndex );
            if( currentStempel != null )
            {
                // A new RatingButtonListener is made for each entry shown, bound to that entry's
                // number.
                this.rateButton.setOnClickListener( new RatingButtonListener( this, currentStempel.getNumber() ) );
                // A negative rating means not rated. The button then shows a single blank and
                // the star-off icon further down.
                String ratingLabel = currentStempel.getRating() < 0f ? " " : currentStempel.getRatingText();
                this.rateButton.setText( ratingLabel );
                this.foundButton.setOnClickListener( new FoundButtonListener( this, currentStempel.getNumber() ) );
                // A null date, or one at or before the epoch (getTime() <= 0), leaves the
                // label_unknown text. Otherwise the found date is shown in short date format.
                String dateLabel = ActivityUtils.getStringResource( this, R.string.label_unknown );
                if( currentStempel.getDate() != null && currentStempel.getDate().getTime() > 0 )
                    dateLabel = TextFormatter.formatDate( currentStempel.getDate(), DateFormat.SHORT );
                this.foundButton.setText( dateLabel );
                // Both reusable listeners are retargeted so navigation and map open the entry now
                // shown.
                this.compassClickListener.setTarget( currentStempel );
                this.mapsClickListener.setTarget( currentStempel );
                TextView ourTv = TypefaceHelper.findTextViewAltFont( this, R.id.stempel_number );
                // The total after the slash is the size of AppState.stations, not of
                // stempelList.
                ourTv.setText( currentStempel.getNumber() + " / " + AppState.stations.size() );
                ourTv = TypefaceHelper.findTextViewAltFont( this, R.id.stempel_name );
                ourTv.setText( currentStempel.getName() );
                ourTv = TypefaceHelper.findTextViewAltFont( this, R.id.stempel_ort );
                ourTv.setText( currentStempel.getAddress() );
                // For example, an altitude of 971 gives the label_altitude text, a space, then
                // "971 m".
                String tmpStr = getResources().getString( R.string.label_altitude ) + " " + currentStempel.getAltitude() + " m";
                ourTv = TypefaceHelper.findTextViewAltFont( this, R.id.stempel_altitude );
                ourTv.setText( tmpStr );
                ourTv = TypefaceHelper.findTextViewAltFont( this, R.id.stempel_desc );
                ourTv.setText( currentStempel.getDescription() );
                // Display rotations 0 and 180 put the button icons above the text. Every other
                // value puts them on the left.
                if( WindowUtils.getDisplayOrientation( this ) == Surface.ROTATION_0 || WindowUtils.getDisplayOrientation( this ) == Surface.ROTATION_180 )
                {
                	// In this branch each icon is passed as the top drawable.
                	navButton.setCompoundDrawablesWithIntrinsicBounds( null, getResources().getDrawable( android.R.drawable.ic_menu_compass ), null, null );
                	mapsButton.setCompoundDrawablesWithIntrinsicBounds( null, getResources().getDrawable( android.R.drawable.ic_menu_mapmode ), null, null );
                	if(currentStempel.isFound())
                	{
                		foundButton.setCompoundDrawablesWithIntrinsicBounds( null, getResources().getDrawable(R.drawable.stamped_on ) , null, null );
                	}
                	else{
                		foundButton.setCompoundDrawablesWithIntrinsicBounds( null, getResources().getDrawable(R.drawable.stamped_off ) , null, null );
                	}
                	// This follows the label rule: a rating of 0 or more counts as rated, so 0
                	// shows the filled star while the label shows the rating text.
                	if(currentStempel.getRating()>=0)
                	{
                		rateButton.setCompoundDrawablesWithIntrinsicBounds( null, getResources().getDrawable(android.R.drawable.btn_star_big_on) , null, null );
                	}
                	else{
                		rateButton.setCompoundDrawablesWithIntrinsicBounds( null, getResources().getDrawable(android.R.drawable.btn_star_big_off) , null, null );
                	}
                }
                else
                {
                	// The same icon choices as the branch above, with each icon passed as the left
                	// drawable instead.
                	navButton.setCompoundDrawablesWithIntrinsicBounds( getResources().getDrawable( android.R.drawable.ic_menu_compass ), null, null, null );
                	mapsButton.setCompoundDrawablesWithIntrinsicBounds( getResources().getDrawable( android.R.drawable.ic_menu_mapmode ), null, null, null );
                	if(currentStempel.isFound())
                	{
                		foundButton.setCompoundDrawablesWithIntrinsicBounds( getResources().getDrawable(R.drawable.stamped_on ) , null, null, null );
                	}
                	else{
                		foundButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.stamped_off ), null, null, null );
                	}
                	if(currentStempel.getRating()>=0)
                	{
                		rateButton.setCompoundDrawablesWithIntrinsicBounds( getResources().getDrawable(android.R.drawable.btn_star_big_on) , null, null, null );
                	}
                	else{
                		rateButton.setCompoundDrawablesWithIntrinsicBounds( getResources().getDrawable(android.R.drawable.btn_star_big_off) , null, null, null );
                	}
                }
                // Each flag shows either its own icon or ic_transp, so the four icon views are
                // swapped to a transparent image instead of being hidden.
                if( currentStempel.isSteiger() )
                    this.steigerIcon.setImageResource( R.drawable.ic_steiger );
                else
                    this.steigerIcon.setImageResource( R.drawable.ic_transp );
                if( currentStempel.isHexe() )
                    this.hexeIcon.setImageResource( R.drawable.ic_hexe );
                else
                    this.hexeIcon.setImageResource( R.drawable.ic_transp );
                if( currentStempel.isGoethe() )
                    this.goetheIcon.setImageResource( R.drawable.ic_goethe );
                else
                    this.goetheIcon.setImageResource( R.drawable.ic_transp );
                if( currentStempel.isGrenze() )
                    this.grenzeIcon.setImageResource( R.drawable.ic_grenze );
                else
                    this.grenzeIcon.setImageResource( R.drawable.ic_transp );
                // Jumps back to the top, so a newly shown entry never starts scrolled down.
                ScrollView scrollView = (ScrollView) findViewById( R.id.scrollView_details );
                scrollView.fullScroll( ScrollView.FOCUS_UP );
            }
            else
            {
                // Reached only when the list holds null at this index. The dialog reports the
                // index that failed.
                DialogUtils.showMessageDialog( this, "Suche nach Index '" + this.stempelIndex + "' nicht erfolgreich!" );
            }
            // This also runs after the error dialog, and is skipped while no page move has
            // happened yet.
            if ( currentAnim != null )
            {
                detailLayout.clearAnimation();
                detailLayout.startAnimation( currentAnim );
            }
        }
    }
    
    
    /**
     * Only reads the requested number and creates the loader. Loading the list and building views
     * wait for onResume, which the framework calls after this.
     */
    @SuppressWarnings( "unchecked" )
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        LocaleHelper.applyLocale( this );
        // Null when the extra is missing. Then no entry matches and index 0 is used.
        this.stempelNumber = getIntent().getStringExtra( "stempel_number" );
        this.stempelLoader = new PlaceLogic();
    }
    
    
    @Override
    protected void onResume()
    {
        super.onResume();
        try
        {
            // Stays 0 when no entry has the requested number, so the first entry is shown.
            int tmpIndex = 0;
            this.stempelList = this.stempelLoader.getLocations( this );
            // The loop does not stop at a match, so with duplicate numbers the last match wins.
            // For example, numbers "1", "2", "2" and stempelNumber "2" give index 2.
            if( stempelList != null )
                for( int i = 0; i < stempelList.size(); i++ )
                    tmpIndex = ( ( (Checkpoint) stempelList.get( i ) ).getNumber().equals( stempelNumber ) ? i : tmpIndex );
            // Not reached when loading throws, so the index from the previous resume stays.
            this.stempelIndex = tmpIndex;
        }
        catch( WrappedException e )
        {
            // initViews still runs after the error. If no list was ever loaded, showStempel leaves
            // the views unfilled.
            DialogUtils.showMessageDialog( this, e.getLocalizedMessage() );
        }
        // Rebuilds every view on each resume, so the freshly loaded list is what gets displayed.
        initViews();
        // Any filterMode other than 0 shows a long toast naming the filter through
        // AppState.getFilterLabel.
        if( AppState.filterMode != 0 )
            DialogUtils.showToast( this, "Aktiver Filter: " + AppState.getFilterLabel( this ), Toast.LENGTH_LONG );
    }
    
    
    @Override
    public boolean onTouchEvent( MotionEvent event )
    {
        // Compares the ACTION_UP x with the ACTION_DOWN x. A rightward move (larger x) goes back
        // one entry and a leftward move goes forward; equal x does nothing. For example, down at
        // 300 and up at 120 calls showNext. Any distance counts, with no minimum.
        switch( event.getAction() )
        {
            case MotionEvent.ACTION_DOWN:
            {
                this.touchStartX = event.getX();
                break;
            }
            // This case has no break, but it is the last case, so nothing else runs after it.
            case MotionEvent.ACTION_UP:
            {
                float currentXTouch = event.getX();
                // go to previous Stempel
                if ( this.touchStartX < currentXTouch )
                {
                    showPrevious();
                }
                // go to next Stempel
                if ( this.touchStartX > currentXTouch )
                {
                    showNext();
                }
            }
                
        }
        // Returns false even after a swipe, so the event is never reported as consumed.
        return false;
    }
    
}
