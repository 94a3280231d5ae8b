/*
 * Shows one tab per sort order plus a toggle, and reports tab choices and the toggle state to two
 * separate listeners. The constructor finds the tab container and the toggle by their positions in
 * the inflated layout, so the layout must keep that child order. selectedColumn survives
 * setOrders, so a rebuilt tab list keeps the earlier choice highlighted when it still has that
 * index.
 */
package com.baidu.video.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ExpandStateListener;
import unnamed.LayoutIds;
import unnamed.OrderItem;
import unnamed.OrderItemListener;

import java.util.List;

/**
 * Order bar of a channel list: one tab per sort order, and a toggle that opens the filter panel.
 */
public class OrderView extends LinearLayout implements View.OnClickListener {
	private LinearLayout orderList;
	private TextView toggle;
	private OrderItemListener itemListener;
	private ExpandStateListener expandListener;
	private int selectedColumn = 0;
	private boolean expanded = false;

	public OrderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(LayoutIds.order_layout, this);
		// The first child is the inflated bar; its child 0 holds the tabs and child 1 is the
		// toggle.
		LinearLayout bar = (LinearLayout) getChildAt(0);
		this.orderList = (LinearLayout) bar.getChildAt(0);
		this.toggle = (TextView) bar.getChildAt(1);
		this.toggle.setOnClickListener(this);
	}

	public void setOnItemClickListener(OrderItemListener listener) {
		this.itemListener = listener;
	}

	public void setOnExpandStateChangeListener(ExpandStateListener listener) {
		this.expandListener = listener;
	}

	public void setOrders(List orders) {
		this.orderList.removeAllViews();
		for (int i = 0; i < orders.size(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(((OrderItem) orders.get(i)).title);
			tab.setPadding(24, 0, 24, 0);
			// The tab's index becomes its tag, and onClick reads it back to learn which order was
			// chosen.
			tab.setTag(Integer.valueOf(i));
			tab.setSelected(i == this.selectedColumn);
			tab.setOnClickListener(this);
			this.orderList.addView(tab);
		}
	}

	public int getSelectedColumn() {
		return this.selectedColumn;
	}

	/**
	 * The bounds are in the parent's coordinates from the last layout pass; before any layout they
	 * are all zero.
	 */
	public Rect getRect() {
		return new Rect(getLeft(), getTop(), getRight(), getBottom());
	}

	/**
	 * Only changes the flag and the toggle's look and does not call the expand listener, so
	 * callers can set the state without a report coming back.
	 */
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
		this.toggle.setSelected(expanded);
	}

	@Override
	public void onClick(View v) {
		// The toggle shares this handler with the tabs, so it is checked first and returns early:
		// only tabs carry the Integer tag the rest of the method reads.
		if (v == this.toggle) {
			setExpanded(!this.expanded);
			if (this.expandListener != null) {
				this.expandListener.onExpandStateChanged(this.expanded);
			}
			return;
		}
		this.selectedColumn = ((Integer) v.getTag()).intValue();
		for (int i = 0; i < this.orderList.getChildCount(); i++) {
			this.orderList.getChildAt(i).setSelected(i == this.selectedColumn);
		}
		if (this.itemListener != null) {
			this.itemListener.onItemClick(this.selectedColumn);
		}
	}
}
