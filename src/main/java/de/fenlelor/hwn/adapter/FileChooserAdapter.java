/*
 * Lists ResultItem entries for file choosing, filling a title and a subtitle text view in each row
 * from the backing list.
 */
package de.fenlelor.hwn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.fenlelor.hwn.R;

import java.util.List;

/**
 * Adapter fuer die Dateiauswahl.
 */
public final class FileChooserAdapter extends ArrayAdapter {
	private Context context;

	@SuppressWarnings("unchecked")
	private List items;

	private int layoutResId;
	
	
	@SuppressWarnings("unchecked")
	public FileChooserAdapter(final Context context, final List objects) {
		super(context, R.layout.activity_filechooser, objects);
		this.context = context;
		this.layoutResId = R.layout.activity_filechooser;
		this.items = objects;
	}


	/**
	 * Casts the list entry at index; an index outside the list throws as List.get does.
	 */
	public ResultItem getItemAt(final int index) {
		return (ResultItem)items.get(index);
	}
	
	
	@Override
	public Object getItem(int index) {
		return getItemAt(index);
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a new row is inflated; a recycled one keeps its views and just gets new text. A
		// null entry or a missing text view leaves that part of the row as it was.
		if (convertView == null) {
			LayoutInflater layoutInflator = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflator.inflate(layoutResId, null);
		}
		ResultItem item = (ResultItem)items.get( position );
		if (item != null) {
			TextView titleText = (TextView)convertView.findViewById( R.id.TextView01 );
			TextView subtitleText = (TextView)convertView.findViewById( R.id.TextView02 );
			if( titleText != null ){
				titleText.setText( item.getTitle() );
			}
			if( subtitleText != null ){
				subtitleText.setText( item.getSubtitle() );
			}
		}
		return convertView;
	}

}
