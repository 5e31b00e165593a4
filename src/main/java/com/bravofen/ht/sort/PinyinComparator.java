/*
 * Orders entries by their sort letters and always puts the "#" group last, so "#" comes after "Z".
 * Other entries compare by String.compareTo, so both letters must be non-null in that branch.
 */
package com.bravofen.ht.sort;

import com.bravofen.ht.bean.SortModel;

import java.util.Comparator;

public class PinyinComparator implements Comparator<SortModel> {

	@Override
	public int compare(SortModel o1, SortModel o2) {
		boolean other1 = "#".equals(o1.getSortLetters());
		boolean other2 = "#".equals(o2.getSortLetters());
		if (other1 != other2) {
			return other1 ? 1 : -1;
		}
		return o1.getSortLetters().compareTo(o2.getSortLetters());
	}
}
