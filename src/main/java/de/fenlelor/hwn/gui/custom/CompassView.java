/*
 * Draws an attitude-style compass. onDraw sizes two concentric ovals from the measured view, fills
 * the outer one with a radial ring gradient, and splits the inner one into two gradient segments,
 * tilted by roll and shifted by pitch. It then calls drawTargetMarker, drawDirectionLabels and
 * drawCrosshairAndRings, and lays a translucent fog and the borders on top. setOrientation is the
 * input path: it stores heading, pitch, roll, target angle and distance, then invalidates. The
 * three helpers read center, which onDraw sets first, so they only work when called from onDraw.
 */
package de.fenlelor.hwn.gui.custom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import de.fenlelor.apputils.util.ActivityUtils;
import de.fenlelor.apputils.util.FontLoader;
import de.fenlelor.apputils.util.TextFormatter;
import de.fenlelor.hwn.R;

public class CompassView extends View {

	// Private variables
	private Paint					ringPaint;
	/**
	 * Shared by the horizon arc, the horizon line and the tick marks; onDraw sets its stroke width
	 * to 2, and that width carries over to the ticks and to later frames.
	 */
	private Paint					markerPaint;
	private Paint					targetPaint;
	private Paint					textPaint;
	private Paint					smallTextPaint;
	private Paint					degreePaint;
	private float					textSize = 16;

	/**
	 * Measured once in initPaints after the digital typeface is set. onDraw adds 6 to it for the
	 * gap between the outer and inner oval, and labels sit with their baseline this far below the
	 * outer top.
	 */
	private int						textHeight;			// width of "yY" in the text font

	private int						ringColors[];
	/**
	 * Stops run from 0 at the centre to 1 at the rim, one per entry of ringColors; RadialGradient
	 * needs both arrays to have equal length.
	 */
	private float[]					ringPositions;
	private int						innerRingColors[];
	private float[]					innerRingPositions;

	// Bearing sensor settings
	private Point					center;
	private float					heading	= 35;
	private float					pitch	= 26;
	private float					roll	= 45;
	private int						targetAngle	= 87;
	private int 					targetDistance	= 120;

	// Distance in metres covered by the inner radius
	int								scaleRange = 900;

	int								horizonSkyFrom, horizonSkyTo, horizonGroundFrom, horizonGroundTo;				// Colors
																						// for
																						// Horizon

	public CompassView(Context ctx) {
		super(ctx);
		initGradients();
		initPaints();
	}

	public CompassView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		initGradients();
		initPaints();
	}

	public CompassView(Context ctx, AttributeSet attrs, int defStyle) {
		super(ctx, attrs, defStyle);
		initGradients();
		initPaints();
	}

	// ------------------------------------------------
	// Private methods
	// ------------------------------------------------
	private static int measureDimension(int measureSpec) {
		int result = 0;

		// Decode the measurement specifications.
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		// UNSPECIFIED carries no usable size, so a fixed 200 px is used; EXACTLY and AT_MOST both
		// take the offered size.
		if (specMode == MeasureSpec.UNSPECIFIED) {

			result = 200;
		}
		else {
			result = specSize;
		}

		return result;
	}

	private void drawDirectionLabels(Canvas canvas, RectF rect) {

		// Save the unrotated canvas
		canvas.save();
		// Turning by minus the heading keeps N pointing north: with heading 35 the N label is
		// drawn 35 degrees anticlockwise of the top.
		canvas.rotate(-1.0f * heading, this.center.x, this.center.y);

		// Draw the Marker every 22.5 degrees
		double markerStepDegrees = 22.5;
		// Sixteen steps from 0 to 337.5; 22.5 is exact in binary, so markerDegree / 22.5 yields
		// the indices 0 to 15 without rounding, matching the sixteen CompassDirection constants.
		for (double markerDegree = 0; markerDegree < 360; markerDegree += markerStepDegrees) {

			// Labels are dynamic (not static)
			// We dynamically create the labels from 16 current points
			String marker = CompassDirection.values()[(int) (markerDegree / markerStepDegrees)].toString();

			// Marker is Automatically centered
			float lftOffset = this.textPaint.measureText(marker);
			PointF markerPos = new PointF(this.center.x - lftOffset / 2.0f, rect.top + 1.0f + this.textHeight);

			if (markerDegree % markerStepDegrees == 0) {
				// Only the four cardinal points use the larger bold textPaint; the other twelve
				// use smallTextPaint.
				if ((markerDegree == 0 || markerDegree == 90 || markerDegree == 180 || markerDegree == 270)) {
					canvas.drawText(marker, markerPos.x, markerPos.y, this.textPaint);
				}
				else {
					canvas.drawText(marker, markerPos.x, markerPos.y, this.smallTextPaint);
				}
			}
			// Draw line
			else {
				canvas.drawLine(this.center.x, (int) rect.top, this.center.x, (int) rect.top + 3, this.markerPaint);
			}

			// Rotations add up across passes, so the k-th label lands k × 22.5 degrees from north;
			// restore undoes all of them at once.
			canvas.rotate((float) markerStepDegrees, this.center.x, this.center.y);
		}

		canvas.restore();
	}
	
    private void drawCrosshairAndRings(Canvas canvas, RectF rect, int height, int width) {
		// Stroke style makes drawCircle draw outlines; the change stays on the shared textPaint,
		// which drawDirectionLabels also uses on the next frame.
		this.textPaint.setStyle(Paint.Style.STROKE);
		
		// The line runs from 20 px inside the top of rect to the mirrored point below the centre,
		// since height - top lies as far below centre as top lies above.
		canvas.drawLine(
				center.x,
				rect.top + 20,
				center.x,
				height - rect.top - 20,
				this.textPaint);
		
		// rect.top doubles as the horizontal inset because onMeasure makes the view square, so
		// rect.left equals rect.top.
		canvas.drawLine(
				rect.top + 20,
				center.y,
				width - rect.top - 20,
				center.y,
				this.textPaint);
		
		// center.x - rect.top is the inner radius, and a third of it gives two rings at one and
		// two thirds. For an inner radius of 150 the rings are at 50 and 100 px.
		int radius 		= (int) ((this.center.x - rect.top) / 3.0f);
		
		// Draw Inner Circles from swatch
		for (int wR = 1; wR < 3; wR++) {
			// About 300 and 600 for a scaleRange of 900, which is the same metres-per-pixel scale
			// drawTargetMarker uses.
			double disM = this.scaleRange * (wR * 0.3333333);
			String disStr = TextFormatter.formatDouble(disM, 0, 0) + "m";
			float lftOffset = this.degreePaint.measureText(disStr);		
			
			canvas.drawText(
				disStr,
				this.center.x - (int) (lftOffset / 2.0f),
				this.center.y - (radius * wR),
				this.degreePaint);

			canvas.drawCircle(
				this.center.x,
				this.center.y,
				radius * wR,
				this.textPaint);
		}
    } 
	
	private void initPaints() {

		setFocusable(true);
		Resources res = getResources();

		this.ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.ringPaint.setColor(res.getColor(R.color.compass_ring_background_color));
		this.ringPaint.setStrokeWidth(1f);
		this.ringPaint.setStyle(Paint.Style.STROKE);

		this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.textPaint.setColor(res.getColor(R.color.compass_text_color));
		this.textPaint.setFakeBoldText(true);
		this.textPaint.setSubpixelText(true);
		this.textPaint.setStyle(Paint.Style.FILL);
		this.textPaint.setTextAlign(Paint.Align.LEFT);
		this.textPaint.setTypeface(FontLoader.loadDigitalFont(getContext()));
		// The returned size is kept for the target circle; the sub-paints below take their sizes
		// from textPaint.getTextSize(), so textPaint must be set up first.
		this.textSize = ActivityUtils.scaledTextSize(getContext(), this.textSize, this.textPaint);

		this.smallTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.smallTextPaint.setColor(res.getColor(R.color.compass_text_color));
		this.smallTextPaint.setFakeBoldText(false);
		this.smallTextPaint.setSubpixelText(false);
		this.smallTextPaint.setTextAlign(Paint.Align.LEFT);
		this.smallTextPaint.setStyle(Paint.Style.FILL);
		this.smallTextPaint.setTypeface(FontLoader.loadDigitalFont(getContext()));
		this.smallTextPaint.setTextSize(this.textPaint.getTextSize() - 2.0f);

		this.degreePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.degreePaint.setStrokeWidth(1f);
		this.degreePaint.setTextSize(this.textPaint.getTextSize() - 4.0f);
		this.degreePaint.setColor(res.getColor(R.color.compass_marker_color));
		this.degreePaint.setTypeface(FontLoader.loadDigitalFont(getContext()));

		this.textHeight = (int) this.textPaint.measureText("yY");

		// Main marker paint (used for small lines)
		this.markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG); 
		this.markerPaint.setColor(res.getColor(R.color.compass_marker_color));
		// Alpha is set after setColor, so it overrides any alpha in the resource colour.
		this.markerPaint.setAlpha(255);
		this.markerPaint.setStrokeWidth(1f);
		this.markerPaint.setStyle(Paint.Style.STROKE);
		this.markerPaint.setShadowLayer(2.0f, 1.0f, 1.0f, res.getColor(R.color.compass_shadow_color));

		this.targetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.targetPaint.setColor(res.getColor(R.color.compass_target_color));
		this.targetPaint.setAlpha(200);
		this.targetPaint.setStrokeWidth(2f);
		this.targetPaint.setStyle(Paint.Style.STROKE);
		this.targetPaint.setShadowLayer(2.0f, 1.0f, 1.0f, res.getColor(R.color.compass_shadow_color));
		
		this.horizonSkyFrom 		= res.getColor(R.color.compass_horizon_sky_from);
		this.horizonSkyTo 			= res.getColor(R.color.compass_horizon_sky_to);
		this.horizonGroundFrom 		= res.getColor(R.color.compass_horizon_ground_from);
		this.horizonGroundTo 		= res.getColor(R.color.compass_horizon_ground_to);
	}

	private void initGradients() {
		Resources res 		= getResources();
		
		// Outer Ring		
		this.ringColors 	= new int[4];
		this.ringColors[3] 	= res.getColor(R.color.outer_border);		
		this.ringColors[2] 	= res.getColor(R.color.inner_border_one);
		this.ringColors[1] 	= res.getColor(R.color.inner_border_two);
		this.ringColors[0] 	= res.getColor(R.color.inner_border);

		this.ringPositions 	= new float[4];
		// The colour bands sit in the outer 6 percent: with a radius of 200 px the stops fall at
		// 188, 194 and 200 px, while everything inside blends out from inner_border at the centre.
		this.ringPositions[3] = 1.00f;
		this.ringPositions[2] = 0.97f;
		this.ringPositions[1] = 0.94f;
		this.ringPositions[0] = 0.00f;

		// Inner Ring
		this.innerRingColors	= new int[5];
		this.innerRingColors[4] = Color.argb(65, 245, 245, 245);
		this.innerRingColors[3] = Color.argb(100, 245, 245, 245);
		this.innerRingColors[2] = Color.argb(50, 245, 245, 245);
		// The fog is fully transparent out to 80 percent of the radius, peaks at alpha 100 at 94
		// percent, then falls to 65 at the rim.
		this.innerRingColors[1] = Color.argb(0, 245, 245, 245);
		this.innerRingColors[0] = Color.argb(0, 245, 245, 245);

		this.innerRingPositions		= new float[5];
		this.innerRingPositions[4] 	= 1.00f;
		this.innerRingPositions[3] 	= 0.94f;
		this.innerRingPositions[2] 	= 0.90f;
		this.innerRingPositions[1] 	= 0.80f;
		this.innerRingPositions[0] 	= 0.00f;
	}

	private void drawTargetMarker(Canvas canvas, RectF rect) {

		// Save the unrotated canvas
		canvas.save();
		// Rotate the canvas based on the heading
		canvas.rotate(-1.0f * this.heading, this.center.x, this.center.y);

		// Draw a tick every 10 degrees and the target marker at its angle
		for (int degree = 0; degree < 360; degree++) {
			if (degree % 10 == 0) {
				canvas.drawLine(
					this.center.x,
					(int) (rect.top),
					this.center.x,
					(int) (rect.top) + 5,
					this.markerPaint);
			}
			
			// Only an integer angle from 0 to 359 matches, so a targetAngle outside that range
			// draws no marker.
			if (degree == this.targetAngle) {
				int offset 		= (int) rect.top;
				int wRadiusAdj 	= 0;
				int wRadius		= this.center.x - offset;
				// Metres per pixel: a scaleRange of 900 over a 150 px radius gives 6, so a
				// targetDistance of 120 puts the circle 20 px above the centre.
				float wScale	= (float) this.scaleRange / wRadius;
				int wTargetAlt;
				
				// At or beyond scaleRange the circle is pinned 10 px below the top of rect instead
				// of leaving the inner oval.
				if (this.targetDistance >= this.scaleRange) {
					wTargetAlt = offset + wRadiusAdj + 10;
				} else {
					wTargetAlt = this.center.y - (int) (this.targetDistance	/ wScale);
				}				

				// The circle uses a 4 px stroke; the width goes back to 2 before the chevron, so
				// the shared targetPaint ends each frame at 2.
				targetPaint.setStrokeWidth(4f);				
				canvas.drawCircle(
						this.center.x,
						wTargetAlt,
						this.textSize - 8f,
						this.targetPaint);
				
				targetPaint.setStrokeWidth(2f);
				Path targetDirection = new Path();
				targetDirection.moveTo(this.center.x - 3, (int) (rect.top) + 14);
				targetDirection.lineTo(this.center.x, (int) (rect.top) + 10);
				targetDirection.moveTo(this.center.x + 3, rect.top + 14.0f);
				targetDirection.lineTo(this.center.x, rect.top + 10.0f);
				
				canvas.drawPath(targetDirection, targetPaint);
			}

			canvas.rotate(1, this.center.x, this.center.y);
		}
		canvas.restore();
	}

	/**
	 * The distance becomes targetDistance, which is compared with scaleRange in the same units. The
	 * call also triggers a redraw.
	 */
	public final void setOrientation(float h, float p, float r, int target, int distance) {
		// No range checks are made: pitch and roll are folded in onDraw, while targetAngle must be
		// 0 to 359 for a marker to appear.
		heading 		= h;
		roll 			= r;
		pitch 			= p;
		targetAngle 	= target;
		targetDistance 	= distance;
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {

		float margin 		= this.textHeight + 6;

		int height 			= getMeasuredHeight();
		int width 			= getMeasuredWidth();
		int px 				= width / 2;
		int py				= height / 2;

		// center is rebuilt on every draw and is null before the first one, which is why the
		// helpers depend on being called from here.
		this.center			= new Point(px, py);
		int radius 			= Math.min(px, py) - 2;

		RectF outerRect 	= new RectF(this.center.x - radius, this.center.y - radius, this.center.x + radius, this.center.y + radius);
		RectF innerRect 	= new RectF(this.center.x - radius + margin, this.center.y - radius + margin, this.center.x + radius - margin, this.center.y + radius - margin);

		float hH 			= innerRect.height() / 2.0f;

		// Ring of the compass
		RadialGradient ringGradient = new RadialGradient((float) px, (float) py, radius, this.ringColors, this.ringPositions, Shader.TileMode.CLAMP);
		Paint ringPainting = new Paint();
		ringPainting.setShader(ringGradient);

		Path outerRing 	= new Path();
		outerRing.addOval(outerRect, Path.Direction.CW);
		canvas.drawPath(outerRing, ringPainting);

		// Draw the horizon
		// Adjust pitch to be within +/- 90
		float cAdj = pitch;
		
		// Folds values past ±90 back into range, e.g. 120 becomes -90 + 30 = -60.
		while (cAdj > 90.0f || cAdj < -90.0f) {
			if (cAdj > 90.0f) {
				cAdj = -90.0f + (cAdj - 90.0f);
			}
			if (cAdj < -90.0f) {
				cAdj = 90.0f - (cAdj + 90.0f);
			}
		}

		// Adjust roll to be within +/- 180
		float rAdj = roll;
		// Wraps by whole turns: 200 becomes -180 + 20 = -160.
		while (rAdj > 180.0f || rAdj < -180.0f) {
			if (rAdj > 180.0f) {
				rAdj = -180.0f + (rAdj - 180.0f);
			}
			if (rAdj < -180.0f) {
				rAdj = 180.0f - (rAdj + 180.0f);
			}
		}

		// Vertical offset of the horizon line for the pitch
		double horizonOffset = hH * Math.cos(Math.toRadians(90.0f - cAdj));
		double tX = this.center.y - horizonOffset;

		// Set the gradients
		LinearGradient skyGradient = new LinearGradient(
			this.center.x,
			innerRect.top,
			this.center.x,
			innerRect.bottom,
			this.horizonSkyFrom,
			this.horizonSkyTo,
			Shader.TileMode.CLAMP);
		
		Paint skyPaint = new Paint();
		skyPaint.setShader(skyGradient);
		
		LinearGradient groundGradient = new LinearGradient(
			this.center.x,
			innerRect.top,
			this.center.x,
			innerRect.bottom,
			this.horizonGroundFrom,
			this.horizonGroundTo,
			Shader.TileMode.CLAMP);
		
		Paint groundPaint = new Paint();
		groundPaint.setShader(groundGradient);

		// Draw the horizon
		Path pathArc 	= new Path();
		// Android arcs are measured clockwise from the positive x axis. This arc runs from -cAdj
		// to 180 + cAdj, so both its ends lie at height center.y - hH·sin(cAdj), the height of the
		// horizon line; with pitch 30 it spans -30 to 210 degrees.
		float startDegrees 		= -cAdj;
		float sweepDegrees 		= 180.0f + (cAdj * 2.0f);

		pathArc.addArc(innerRect, startDegrees, sweepDegrees);

		// The roll rotation is not restored, so everything drawn after it in this frame, including
		// labels, rings, fog and borders, turns with the roll.
		canvas.rotate(-rAdj, this.center.x, this.center.y);
		// The ground oval goes down first; the arc, filled as if closed by its chord, is painted
		// over it with the sky gradient and then outlined with markerPaint.
		canvas.drawOval(innerRect, groundPaint);		
		canvas.drawPath(pathArc, skyPaint);
		canvas.drawPath(pathArc, this.markerPaint);
		
		// Horizontal line
		this.markerPaint.setStrokeWidth(2.0f);
		canvas.drawLine(
			this.center.x - (radius / 2),
			(float) tX,
			this.center.x + (radius / 2),
			(float) tX,
			this.markerPaint);
		
		// Target marker
		drawTargetMarker(canvas, innerRect);
		
		// Labels, mill-rings, crosshair
		drawDirectionLabels(canvas, outerRect);
		// Crosshair and rings come after the target marker and labels, and all of them lie beneath
		// the fog drawn next.
		drawCrosshairAndRings(canvas, innerRect, height, width);
		
		RadialGradient innerRingGradient = new RadialGradient(px, py, (int) hH, this.innerRingColors, this.innerRingPositions, Shader.TileMode.CLAMP);
		Paint innerRingPainting = new Paint();
		innerRingPainting.setShader(innerRingGradient);

		// Draw Fog
		canvas.drawOval(innerRect, innerRingPainting);
		
		// Draw the border after fog
		canvas.drawOval(outerRect, ringPaint);
		ringPaint.setStrokeWidth(2.0f);
		canvas.drawOval(innerRect, ringPaint);
	}

	/**
	 * Both sides take the smaller measured size, so 400 by 300 becomes 300 by 300; the drawing
	 * code relies on this square.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Measure the view to ensure it's nice and square.
		int width = measureDimension(widthMeasureSpec);
		int height = measureDimension(heightMeasureSpec);

		// Set the dimension to the smallest dimension so it never gets bigger than the available height.
		if (width < height) {
			height = width;
		}
		else {
			width = height;
		}

		// MUST CALL THIS
		setMeasuredDimension(width, height);
	}

}
