package de.fenlelor.hwn.gui.custom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.ImageView;

import de.fenlelor.hwn.R;
import de.fenlelor.hwn.constants.Settings;

import java.text.NumberFormat;

public class ImageCompass extends ImageView {

    /**
     * ---------------------------------------------------- 
     * Private variables
     * ----------------------------------------------------
     **/
    private static RectF		leftBarRect;
    /**
     * Both bar rectangles are static, so they are shared by every instance, and each draw with
     * compassPitchRoll replaces them.
     */
    private static RectF		bottomBarRect;
	private Paint				paint;
	private TextPaint			textPaint;
	private float				textHeight 		= 11f;
    
	// reference height for scaling
	double referenceHeight = 580.0;
	// radius of the marker dot
	double markerRadius = 43.0;
	double originOffset = 25.0;
	// scale
	double scale = 1.0;
	
	// compass
	private float 				bearing;
	private float 				targetBearing;
	private int 				pitchOffset = 0;
	private int 				rollOffset = 0;	
	
	// stored target values
	private double 				targetDistance = 323.43;
	private double 				targetElevation = 4.32;

	// bearing tolerances for the green and the yellow marker
	private int					greenTolerance 	= 10;
	private int					yellowTolerance = 20;
	private NumberFormat 		numberFormat = NumberFormat.getInstance();	
	

	
    // ----------------------------------------------------
	// Constructor
    // ----------------------------------------------------
	/**
	 * Constructor
	 * @param ctx Context
	 */
	public ImageCompass(Context ctx) {
		super(ctx);
		initPaints();
	}
	
	public ImageCompass(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		initPaints();
	}
	
	public ImageCompass(Context ctx, AttributeSet attrs, int defStyle) {
		super(ctx, attrs, defStyle);
		initPaints();
	}
	
	/* Private Methods */
	
	/**
	 * Measurement method
	 * @param measureSpec int
	 * @return int
	 */
	private static int measureDimension(int measureSpec) {
	    int result 		= 0;

	    // Decode the measurement specifications.
	    int specMode 	= MeasureSpec.getMode(measureSpec);
	    int specSize 	= MeasureSpec.getSize(measureSpec);

	    if (specMode == MeasureSpec.UNSPECIFIED) {
	    	
	        result = 200;
	    } 
	    else {
	        result = specSize;
	    }

	    return result;
	}
	
	/**
	 * Initialise Paints
	 */
	private void initPaints() {
		Resources res = getResources();

	    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	    this.paint.setColor(0xFFFFFFFF);
	    this.paint.setStrokeWidth(5f);
	    this.paint.setStyle(Paint.Style.STROKE);
	    
		this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		this.textPaint.setStrokeWidth(3f);
		this.textPaint.setColor(res.getColor(R.color.compass_text_color));
	    // 17 dp converted to pixels.
	    float ps = 17.0f * (getContext().getResources().getDisplayMetrics().density);
	    this.textPaint.setTextSize(ps);	    
	    textHeight = this.textPaint.measureText("WyW");
	    
	    this.numberFormat.setMaximumFractionDigits(2);
	    this.numberFormat.setMinimumFractionDigits(2);
	    
	    // Compass image and needle background
	    this.setImageResource(R.drawable.kompass);
	    // The background is drawn before onDraw and is never rotated, so the needle stays fixed
	    // while the compass image turns.
	    this.setBackgroundResource(R.drawable.needle);
	}
	
    // ----------------------------------------------------
	// (Public) setter
    // ----------------------------------------------------
	/**
	 * Setstate of compass 
	 * 
	 * @param bearing to set
	 * @param aPitchOffset to set
	 * @param aRollOffset to set
	 * @param aStoredDistance to set
	 * @param aStoredElevation to set
	 * @param targetBearing to set
	 */
	public final void setState(float bearing, double aPitchOffset, double aRollOffset, double aStoredDistance, double aStoredElevation, float targetBearing) {
		this.bearing 		= bearing;
		this.targetDistance = aStoredDistance;
		// Pitch and roll are truncated to whole degrees.
		this.pitchOffset 	= (int) aPitchOffset;
		this.rollOffset 	= (int) aRollOffset;
		this.targetElevation= aStoredElevation;
		this.targetBearing  = targetBearing;
		
	    invalidate();
	}		

	//------------------------------------------------
    // Public Methods
    //------------------------------------------------
	/**
	 * Compass drawing method
	 * @param canvas Canvas
	 */
	@Override
	public void onDraw(Canvas canvas) {	  
	  int px = getMeasuredHeight();
	  int inPx = (getMeasuredWidth() / 2);
	  int inPy = (px / 2);
	  // Sizes scale with the view height against 580; at 290 px the marker radius is 43 * 0.5 =
	  // 21.5 px.
	  scale = (double) px / referenceHeight;
	  float radius = (float) (markerRadius * scale);  
	  
	  paint.setStrokeWidth(2f);
	  paint.setStyle(Paint.Style.STROKE);
	  paint.setColor(0xFFFFFFFF);

	  // Angle between bearing and target across north, in 0 to 180 degrees: 355 and 5 are 10 apart.
	  float offTarget = Math.abs(((bearing - targetBearing) % 360 + 540) % 360 - 180);
	  if (offTarget <= yellowTolerance) {
		  paint.setStyle(Paint.Style.FILL);
		  paint.setColor(0xFFFFFF00);
		  canvas.drawCircle(inPx, inPy, radius, paint);
	  }

	  // The green tolerance lies inside the yellow one, so within 10 degrees the green dot covers
	  // the yellow dot.
	  if (offTarget <= greenTolerance) {
		  paint.setStyle(Paint.Style.FILL);
		  paint.setColor(0xFF00FF00);
		  canvas.drawCircle(inPx, inPy, radius, paint);
	  }
	  
	  paint.setStyle(Paint.Style.STROKE);
	  paint.setColor(0xFFFFFFFF);
	  String text = (int)bearing + "\u00b0";
	  // The baseline sits 15% of the "WyW" width below the centre so the digits land roughly
	  // centred.
	  canvas.drawText(text, inPx - (int)(this.textPaint.measureText(text) / 2.0f), (int)(textHeight * 0.15) + inPy, this.textPaint);
	  
	  if (Settings.compassPitchRoll) {
		// bars span +/- 90 degrees
		int hcrosshair = getHeight();   
		int wcrosshair = getWidth();
		
		// Pixels per degree over half the view: a width of 300 px gives 150 / 90 = 1.67.
		float sx = ((wcrosshair / 2f) / 90);
		float sy = ((hcrosshair / 2f) / 90);
		
		leftBarRect = new RectF(0f, 0f, (float)12, hcrosshair - 12);
		bottomBarRect = new RectF(12f, hcrosshair - 12, (float)wcrosshair, (float)hcrosshair);
		paint.setColor(0xFF888888);
		paint.setStrokeWidth(2f);
		canvas.drawRoundRect(leftBarRect, 12f, 12f, paint);
		canvas.drawRoundRect(bottomBarRect, 12f, 12f, paint);
		
		paint.setColor(0xFFFF00FF); 
		paint.setStrokeWidth(5f);
		canvas.drawLine(0, hcrosshair / 2, 12, hcrosshair / 2, paint);
		canvas.drawLine(wcrosshair / 2, hcrosshair, wcrosshair / 2, hcrosshair - 12, paint);
		
		paint.setColor(0xFF00FF00); 
		double pitchR = pitchOffset;
		int pitchDraw = 0;
		// Both branches give h/2 + pitch * sy; with sy 2, a pitch of 30 is drawn 60 px below the
		// centre.
		if (pitchOffset > 0) {
		    pitchDraw = (hcrosshair / 2) + ((int) (pitchR * sy));
		}
		else {
		    pitchDraw = (hcrosshair / 2) - ((int) (pitchR * -1.0f * sy));			
		}
		canvas.drawLine(0, pitchDraw, 12, pitchDraw, paint);
		
		int rollDraw = 0;
		if (rollOffset > 0) {
		    rollDraw = (wcrosshair / 2) + (int) (rollOffset * sx);
		}
		else {
		    rollDraw = (wcrosshair / 2) - (int) (rollOffset * -1 * sx);			
		}
		canvas.drawLine(rollDraw, hcrosshair, rollDraw, hcrosshair - 12, paint);
	  }
	    	    
	  // The rotation comes last, so only the drawable drawn by super.onDraw turns. The dot, text
	  // and bars above stay upright and lie beneath the image.
	  canvas.rotate((float)(360.0f - bearing) , (int)inPx, (int) inPy);   
	  super.onDraw(canvas);
	}

	/**
	 * onMeasure
	 * @param widthMeasureSpec int
	 * @param heightMeasureSpec int
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	  int width 	= measureDimension(widthMeasureSpec);
	  int height 	= measureDimension(heightMeasureSpec);
	  
	  if (width < height) {
	      height 	= width;
	  }
	  else {
	      width 	= height;
	  }
	  
	  
	  setMeasuredDimension(width, height);
	}
}
