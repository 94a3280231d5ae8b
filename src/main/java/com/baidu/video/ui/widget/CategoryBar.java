/*
 * Builds one TextView per name in an inner LinearLayout, each tagged with its index. A tap reads
 * the tag and, if it is not the current selection, recolours the row and tells the listener.
 * setSelection only recolours and never notifies.
 */
package com.baidu.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ItemSelectListener;

import java.util.ArrayList;

/**
 * A horizontal bar of names (seasons or years); the selected one is highlighted and a tap on
 * another selects it and tells the listener its position.
 */
public class CategoryBar extends HorizontalScrollView {
  private LinearLayout content;
  private ItemSelectListener listener;
  /**
   * -1 means nothing is selected; setItems resets it to this.
   */
  private int selection = -1;

  public CategoryBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    content = new LinearLayout(context);
    addView(content);
  }

  public void setOnItemClickListener(ItemSelectListener listener) {
    this.listener = listener;
  }

  public void setItems(ArrayList items) {
    content.removeAllViews();
    // New items start with nothing selected and no highlight.
    selection = -1;
    for (int i = 0; i < items.size(); i++) {
      TextView item = new TextView(getContext());
      item.setText((String) items.get(i));
      item.setPadding(20, 10, 20, 10);
      // The index stored here is what a tap reports.
      item.setTag(Integer.valueOf(i));
      item.setOnClickListener(new ItemClickListener());
      content.addView(item);
    }
  }

  public void setSelection(int position) {
    selection = position;
    // The selected item gets one colour and all others the second; a position out of range leaves
    // every item in the second colour.
    for (int i = 0; i < content.getChildCount(); i++) {
      ((TextView) content.getChildAt(i)).setTextColor(i == position ? 0xFF0070BA : 0xFF686C6E);
    }
  }

  public int getSelection() {
    return selection;
  }

  private final class ItemClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
      int position = ((Integer) v.getTag()).intValue();
      // Tapping the already-selected item neither recolours it nor notifies the listener.
      if (position != selection) {
        setSelection(position);
        if (listener != null) {
          listener.onItemSelected(position);
        }
      }
    }
  }
}
