/*
 * A ProgressBar that draws one line of text centered over the bar, using a fixed progress drawable
 * and a typeface from FontLoader. Each constructor sets that drawable, and when XML attributes are
 * given it first reads text, color and size from them through setAttrs. The synchronized setters
 * store a value and call postInvalidate, so they may be called from threads other than the UI
 * thread. The synchronized onDraw reads the same fields to paint.
 */
package de.fenlelor.apputils.gui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import de.fenlelor.apputils.DrawableIds;
import de.fenlelor.apputils.StyleableIds;
import de.fenlelor.apputils.util.FontLoader;

/**
 * Eine ProgressBar mit Text.
 */
public class TextProgressBar extends ProgressBar {

	private String text = "";
	private int textColor = 0xFF000000;
	private float textSize = 12;

	private Paint paint = new Paint();
	private Rect textBounds = new Rect();

	/**
	 * @see android.widget.ProgressBar#ProgressBar(android.content.Context)
	 */
	public TextProgressBar(Context context) {
		super(context);
		initProgressDrawable();
	}

	/**
	 * @see android.widget.ProgressBar#ProgressBar(android.content.Context, android.util.AttributeSet)
	 */
	public TextProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAttrs(attrs);
		initProgressDrawable();
	}

	/**
	 * @see android.widget.ProgressBar#ProgressBar(android.content.Context, android.util.AttributeSet, int)
	 */
	public TextProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setAttrs(attrs);
		initProgressDrawable();
	}

	private void initProgressDrawable() {
		setProgressDrawable(getResources().getDrawable(DrawableIds.green_progress));
	}

	/**
	 * Setzt die Attribute und stellt aus den Attributen das Aussehen der Komponente ein.
	 * */
	private void setAttrs(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.TextProgressBar, 0, 0);

			setText(a.getString(StyleableIds.TextProgressBar_text));
			setTextColor(a.getColor(StyleableIds.TextProgressBar_textColor, 0xFF000000));

			// The fallback size here is 15, while the field starts at 12, so a bar inflated from
			// XML without a textSize draws larger text than one built in code.
			setTextSize(a.getDimension(StyleableIds.TextProgressBar_textSize, 15));

			a.recycle();
		}
	}

	public String getText() {
		return text;
	}

	public int getTextColor() {
		return textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		paint.setAntiAlias(true);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.setTypeface(FontLoader.loadUbuntuFont(this.getContext()));
		paint.getTextBounds(text, 0, text.length(), textBounds);

		// Centering uses the measured text bounds, not the baseline. For example, a 200x40 view
		// with bounds centered at (30,-6) draws at x=70 and y=26, because text bounds lie above
		// the baseline and have a negative top.
		int x = getWidth() / 2 - textBounds.centerX();
		int y = getHeight() / 2 - textBounds.centerY();

		canvas.drawText(text, x, y, paint);
	}

	public synchronized void setText(String text) {
		// A null value becomes an empty string, so the length and bounds calls in onDraw always
		// receive real text.
		if(text != null)
			this.text = text;
		else
			this.text = "";
		postInvalidate();
	}

	public synchronized void setTextColor(int textColor) {
		this.textColor = textColor;
		postInvalidate();
	}

	public synchronized void setTextSize(float textSize) {
		this.textSize = textSize;
		postInvalidate();
	}
}
