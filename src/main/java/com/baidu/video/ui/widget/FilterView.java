/*
 * Builds the filter panel from a list of FilterItem rows and keeps one selected value per row.
 * setFiltes rebuilds every row from scratch and tags each value cell with its row and column.
 * onClick reads that tag back, moves the selection within the clicked row and passes the pair to
 * the listener set by setOnItemClickListener. The selection lives only in the views' selected
 * state, so a later setFiltes call resets it to each item's own selected index.
 */
package com.baidu.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.FilterItem;
import unnamed.FilterItemListener;
import unnamed.FilterValue;

import java.util.List;

/**
 * Filter panel of a channel list: one row per filter (its title, then its values); tapping a value
 * selects it in its row and reports row and column.
 */
public class FilterView extends LinearLayout implements View.OnClickListener {
	private FilterItemListener listener;

	public FilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setOnItemClickListener(FilterItemListener listener) {
		this.listener = listener;
	}

	/**
	 * Drops all rows first, so a second call replaces the rows rather than adding to them, and an
	 * empty list leaves the panel empty. Each element must be a FilterItem, and each value a
	 * FilterValue, or the casts throw.
	 */
	public void setFiltes(List filters) {
		removeAllViews();
		for (int row = 0; row < filters.size(); row++) {
			FilterItem item = (FilterItem) filters.get(row);
			LinearLayout cells = new LinearLayout(getContext());
			TextView title = new TextView(getContext());
			title.setText(item.title);
			cells.addView(title);
			for (int column = 0; column < item.values.size(); column++) {
				TextView cell = new TextView(getContext());
				cell.setText(((FilterValue) item.values.get(column)).title);
				cell.setPadding(16, 8, 16, 8);
				// The {row, column} pair travels with the cell, so onClick needs no lookup: the
				// third value of the second row carries {1, 2}.
				cell.setTag(new int[] { row, column });
				cell.setSelected(column == item.selected);
				cell.setOnClickListener(this);
				cells.addView(cell);
			}
			HorizontalScrollView scroller = new HorizontalScrollView(getContext());
			scroller.addView(cells);
			addView(scroller);
		}
	}

	@Override
	public void onClick(View v) {
		int[] position = (int[]) v.getTag();
		LinearLayout cells = (LinearLayout) v.getParent();
		// Starts at 1 because child 0 of the row is its title, which is never selected.
		for (int i = 1; i < cells.getChildCount(); i++) {
			cells.getChildAt(i).setSelected(cells.getChildAt(i) == v);
		}
		if (this.listener != null) {
			this.listener.onItemClick(position[0], position[1]);
		}
	}
}
