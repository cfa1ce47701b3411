/*
 * Keeps one found flag and one label per checkpoint in parallel arrays, filled by
 * setGesamtStempelList, which also allocates four arrays of cell bounds. onDraw walks the flags
 * row by row, draws each cell as a gradient-filled or outlined box with its label, and records
 * that cell's bounds. onTouchEvent tests a finger release against those recorded bounds and opens
 * StempelDetailActivity with the cell's label under stempel_number. The list must be set before
 * onDraw runs, and taps only find cells once a draw has stored their bounds.
 */
package de.fenlelor.hwn.gui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import de.fenlelor.apputils.util.ActivityUtils;
import de.fenlelor.hwn.R;
import de.fenlelor.hwn.gui.activity.StempelDetailActivity;
import de.fenlelor.hwn.model.Checkpoint;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A grid of stamp cells, one per checkpoint, filled with a gradient when found; tapping a cell
 * opens its detail screen.
 */
public class StempelkarteView extends View {

	// Private Variables
	private RectF				cellRect;
	private Paint				activeFillPaint 	= new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint				borderPaint			= new Paint(Paint.ANTI_ALIAS_FLAG);
	private TextPaint			activeTextPaint		= new TextPaint(Paint.ANTI_ALIAS_FLAG);
	private TextPaint			inactiveTextPaint	= new TextPaint(Paint.ANTI_ALIAS_FLAG);
	private LinearGradient		activeGradient;
	/**
	 * Null until setGesamtStempelList runs; while null, onDraw draws nothing and taps hit nothing.
	 */
	private boolean[] 			stamped				= null;
	private String[] 			labels				= null;
	/**
	 * Width of "999" in the inactive paint; onMeasure multiplies it by 1.6 to size the cells.
	 */
	private float 				textWidth			= 10.0f;
	
	/**
	 * Written by onDraw and read by onTouchEvent, where index i is the i-th checkpoint; they hold
	 * zeros until the first draw after the list is set.
	 */
	private int[] 	cellLefts;
	private int[] 	cellTops;
	private int[] 	cellRights;
	private int[] 	cellBottoms;
	/**
	 * Used as both the left and the top inset of the grid.
	 */
	private int 	marginLeft 		= 6;
	private int 	cellWidth 		= 20;
	private int 	cellHeight		= 20;
	
	public StempelkarteView(Context context) {
		super(context);
		this.initPaints();
	}
	public StempelkarteView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initPaints();
	}
	public StempelkarteView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initPaints();
	}
	
	private void initPaints() {
		// A single rectangle is reused and overwritten for every cell.
		this.cellRect			= new RectF(0, 0, 0, 0);
		
		this.activeFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		this.activeFillPaint.setStrokeWidth(1.5f);
		
		this.borderPaint.setStyle(Paint.Style.STROKE);
		this.borderPaint.setStrokeWidth(1.5f);
		this.borderPaint.setColor(0xFF888888);
		
		this.activeTextPaint.setFakeBoldText(true);
		this.activeTextPaint.setStrokeWidth(1f);
		this.activeTextPaint.setColor(this.getResources().getColor(R.color.stempelkarte_active_color));
		this.activeTextPaint.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL));
		float activeTextSize = ActivityUtils.scaledTextSize(this.getContext(), 12f, this.activeTextPaint);
		this.activeTextPaint.setTextSize(activeTextSize);
		
		this.inactiveTextPaint.setFakeBoldText(true);
		this.inactiveTextPaint.setStrokeWidth(1f);
		this.inactiveTextPaint.setColor(this.getResources().getColor(R.color.stempelkarte_inactive_color));
		this.inactiveTextPaint.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL));
		float inactiveTextSize = ActivityUtils.scaledTextSize(this.getContext(), 12f, this.inactiveTextPaint);
		this.inactiveTextPaint.setTextSize(inactiveTextSize);
		this.textWidth = this.inactiveTextPaint.measureText("999");
	}
	
	
	// ------------------------------------------------
	// Public Methods
	// ------------------------------------------------
	@Override
	protected void onDraw(Canvas canvas) {
		int px 			= getMeasuredWidth();
		int startX		= marginLeft;
		int startY		= marginLeft;
	    int col 		= 0;
	    int row 		= 0;
	    // Whole cells per row, e.g. 250 / 32 gives 7. The view must be at least one cell wide;
	    // with 0 columns the modulo below throws ArithmeticException.
	    int cols 		= ((px - (px % cellWidth)) / cellWidth);
	    
	    
	    if (this.stamped != null) {
	    	for (int i = 0; i < this.stamped.length; i++) {
	    		boolean doneBefore = this.stamped[i];
	    		String label = this.labels[i];
	    		// With textWidth 20 and cellWidth 32 this is (32 - 20) / 3 = 4 px.
	    		int offsetX = (int)((cellWidth - this.textWidth) / 3.0f);
	    		
	    		int left 	= startX + (cellWidth * col);
	    		int top 	= startY + (cellHeight * row);
	    		// right and bottom leave out the marginLeft added to left and top, so each box is
	    		// 6 px smaller than the grid pitch; with cellWidth 32, column 1 spans 38 to 64.
	    		int right	= cellWidth + (cellWidth * col);
	    		int bottom	= cellHeight + (cellHeight * row);
	    		
				this.cellLefts[i] = left;
				this.cellTops[i] = top;
				this.cellRights[i] = right;
				this.cellBottoms[i] = bottom;
	    		
			    this.cellRect.left		= left;
			    this.cellRect.top		= top;
			    this.cellRect.right		= right;
			    this.cellRect.bottom	= bottom;
	    		
	    		// Filled Rectangles
		    	if (doneBefore) {
				    // A new gradient is built for each found cell so its colours run corner to
				    // corner within that cell.
				    this.activeGradient = new LinearGradient(left, top, right, bottom,
				    		this.getResources().getColor(R.color.stempelkarte_color1),
				    		this.getResources().getColor(R.color.stempelkarte_color2),
				    		Shader.TileMode.CLAMP);

				    this.activeFillPaint.setShader(this.activeGradient);
			    	canvas.drawRect(this.cellRect, this.activeFillPaint);
			    	
			    	// The baseline sits 3 px below the cell's vertical middle.
			    	canvas.drawText(label, left + offsetX, (cellHeight / 2) + top + 3, this.activeTextPaint);
				}
		    	// Rectangle stroke lines
		    	else {
		    		canvas.drawRect(this.cellRect, this.borderPaint);
			    	canvas.drawText(label,
			    		left + offsetX,
			    		(cellHeight / 2) + top + 3,
			    		this.inactiveTextPaint);
				}
		    	
		    	col++;	
		    	// Wraps after every cols cells; testing i + 1 works because col restarts at 0 at
		    	// each wrap.
		    	if ((i + 1) % cols == 0) {
		    		row 	+= 1;
		    		col 	= 0;
			    }
			}
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {		// Remember to measure the view and set the height of the view
		// 240 is used when the width spec carries no size.
		int width 	= 240;
		if (MeasureSpec.getSize(widthMeasureSpec) > 0)
			width = MeasureSpec.getSize(widthMeasureSpec);
		
		cellWidth 	= (int) (this.textWidth * 1.6);
		cellHeight 	= (int) (this.textWidth * 1.6);
			
		int posX 	= width - (width % cellWidth);
		// Rows are 222 divided by the column count plus one, times the cell size: 7 columns give
		// (31 + 1) × 32 = 1024 px for a cell of 32. Fewer than one column would divide by zero.
		int height 	= (((222 / (posX / cellWidth)) + 1) * cellWidth);
		
		// A non-zero spec size wins on each axis; the computed height applies only when the height
		// spec is 0.
		int wM = MeasureSpec.getSize(widthMeasureSpec) > 0 ? MeasureSpec.getSize(widthMeasureSpec) : width;
		int hM = MeasureSpec.getSize(heightMeasureSpec) > 0 ? MeasureSpec.getSize(heightMeasureSpec) : height;
		
	    setMeasuredDimension(wM, hM);
	}
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
	    final int action = ev.getAction();

	    float curX = ev.getX();
        float curY = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_UP: {
    	    	String stempelNumber = "";
    	    	boolean result = false;
	        
	        	// Before the list is set there are no cells to hit.
	        	for (int i = 0; stamped != null && i < stamped.length; i++) {
		        	boolean stampedTempX;
		        	boolean stampedTempY;
		        	
		        	// The first cell whose bounds contain the point wins, and edges count as
		        	// inside.
		        	stampedTempX = curX >= cellLefts[i] && curX <= cellRights[i];
		        	stampedTempY = curY >= cellTops[i] && curY <= cellBottoms[i];
		        	if (stampedTempX && stampedTempY) {
		        		result 				= true;
		        		stempelNumber 		= labels[i];
		        		break;
		        	}
	        	}
		    	
		    	if (result) { 
		    		HashMap<String, String> extras = new HashMap<String, String>();
		    		extras.put("stempel_number", stempelNumber);
		    		
		    		ActivityUtils.startActivityWithExtras(this.getContext(), StempelDetailActivity.class, extras);
		    	}
	

	            break;
	        }

	    }
	    
	    // Consuming every event, ACTION_DOWN included, is what makes Android deliver the later
	    // ACTION_UP to this view.
	    return true;
	}
	
	//------------------------------------------------
	// (Public) Setter
	//------------------------------------------------
	public void setGesamtStempelList(ArrayList<Checkpoint> list) {
    	// A null list throws here; an empty one leaves empty arrays and an empty grid. No redraw
    	// is requested.
    	stamped = new boolean[list.size()];
    	
    	this.labels = new String[list.size()];
    	Checkpoint checkpoint;
        for (int i = 0; i < stamped.length; i++ ) {
        	checkpoint 			= list.get(i);
        	stamped[i] 			= checkpoint.isFound();
        	labels[i] 			= checkpoint.getNumber();
        }	
        
		// The bounds arrays are sized to the new list and stay zero until the next onDraw.
		this.cellLefts	 = new int[stamped.length];
		this.cellTops	 = new int[stamped.length];
		this.cellRights	 = new int[stamped.length];
		this.cellBottoms = new int[stamped.length];
	}
}
