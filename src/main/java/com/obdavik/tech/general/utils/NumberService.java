/*
 * Static helpers for Integer arrays: an inclusive range, a membership test, removing a value, and
 * a modulo that stays non-negative for a positive divisor.
 */
package com.obdavik.tech.general.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NumberService {
	static public Integer[] range(int from, int to) {
		List<Integer> list = new ArrayList<Integer>();
		// Both ends are included: range(2,4) gives {2,3,4}, and from greater than to gives an
		// empty array.
		for (int i = from; i <= to ;i++)
			list.add(i);

		Integer[] result=new Integer[list.size()];
		list.toArray(result);
		return result;
	}

	static public boolean contains(Integer[] i_list , final Integer i_number) {
		return Arrays.asList(i_list).contains(i_number);
	}

	static public Integer[] removeNumber(Integer[] i_list, final Integer i_number) {
		if (!contains(i_list,i_number)) {
			// An absent value returns the same array object, not a copy.
			return i_list;
		}
		// Sized for a single removal; with duplicates the trailing slots stay unused and copyOf
		// trims them.
		Integer[] newList = new Integer[i_list.length -1];
		int counter = 0;
		for (int index = 0; index < i_list.length; index++ ) {
			Integer tempNumber = i_list[index];
			// Null-aware comparison, so null entries are removed when i_number is null.
			if (tempNumber == null ? i_number == null : tempNumber.equals(i_number)) {
				continue;
			}
			newList[counter] = tempNumber;
			counter ++;
		}
		// every copy of the number is gone
		return Arrays.copyOf(newList, counter);
	}
	
	static public int mod(int x, int y)
	{
	  int result = x % y;
	  // Java's % keeps the sign of x; mod(-1,5) computes -1%5 = -1, then adds 5 to give 4.
	  return result < 0? result + y : result;
	}
	
}
