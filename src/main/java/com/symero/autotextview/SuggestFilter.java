/*
 * Filters a list of Suggestion items by a case-insensitive substring match on getText. It then
 * reports the outcome through a FilterCallback, calling either onResults or onNoResults.
 */
package com.symero.autotextview;

import android.widget.Filter;

import java.util.ArrayList;

public class SuggestFilter<T extends Suggestion> extends Filter
{
	private FilterCallback callback;
	private ArrayList<T> items;

	public SuggestFilter(ArrayList<T> items, FilterCallback callback)
	{
		this.items = items;
		this.callback = callback;
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) 
	{
		FilterResults filterResults = new FilterResults();
		
		if (items != null) 
		{
			// A null or empty constraint passes the original list itself, so an empty list still
			// yields count 0.
			if (constraint == null || constraint.length() == 0)
			{
				filterResults.values = items;
				filterResults.count = items.size();
			}
			else 
			{
				String query = constraint.toString().toLowerCase();
				ArrayList<T> matches = new ArrayList<T>();
				
				int count = items.size();
				
				for (int i = 0; i < count; i++) 
				{
					T item = items.get(i);
					// Null items and null texts are skipped. For example, the constraint "Ab"
					// becomes "ab" and matches the text "xaBy".
					if((item != null) && (item.getText() != null) && (item.getText().toLowerCase().contains(query)))
					{
						matches.add(item);
					}
				}
				filterResults.values = matches;
				filterResults.count = matches.size();
			}
		}
		return filterResults;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) 
	{
		// A count of 0 covers a null list, an empty list and no matches.
		if (results.count > 0)
			callback.onResults(results.values);
		else
			callback.onNoResults();
	}
}
