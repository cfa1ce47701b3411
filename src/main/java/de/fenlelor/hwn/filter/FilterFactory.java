package de.fenlelor.hwn.filter;

import android.app.Activity;

import de.fenlelor.hwn.R;
import de.fenlelor.hwn.filter.impl.DateFilter;
import de.fenlelor.hwn.filter.impl.NameFilter;
import de.fenlelor.hwn.filter.impl.NumberFilter;
import de.fenlelor.hwn.filter.impl.RadiusFilter;
import de.fenlelor.hwn.filter.impl.TopRatedFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Erzeugt Filter-Instanzen.
 */
public final class FilterFactory {
	
	/**
	 * Ermittelt den Index eines Filters in der Filterliste.
	 * 
	 * @param a
	 *          Der Anwendungskontext.
	 * @param filterName
	 *          Der Name des Filters.
	 * @return Der Index des Filters oder 0 wenn der Filter nicht gefunden werden konnte.
	 */
	public static int indexOfFilter(Activity a, String filterName) {
		// A fresh list is built on each call, and names are compared exactly against the resource
		// strings.
		List<Filter> filters = createFilters(a);
		for(int i = 0; i < filters.size(); i++)
			if(filters.get(i).getName().equals(filterName))
				return i;
		// 0 is also the position of the number filter, so an unknown name cannot be told apart
		// from it.
		return 0;
	}
	
	public static List createFilters(Activity a) {
		// List order fixes the positions. Position and getId() differ for radius (position 2, id
		// 3) and top rated (position 3, id 2).
		ArrayList<Filter> res = new ArrayList();
		res.add(new NumberFilter(a.getResources().getString(R.string.filter_nummer)));
		res.add(new NameFilter(a.getResources().getString(R.string.filter_name)));
		res.add(new RadiusFilter(a.getResources().getString(R.string.filter_umkreis)));
		res.add(new TopRatedFilter(a.getResources().getString(R.string.filter_toprated)));
		res.add(new DateFilter(a.getResources().getString(R.string.filter_date)));
		return res;
	}
}
