/*
 * Lays out hot words as tappable text in rows of three and reports vertical drags to a
 * FlingListener. setHotTopics reads the click listener and the fade duration as they are when it
 * runs, so setOnItemClickListener and setDuration must come first to affect the words.
 * onInterceptTouchEvent watches touches on their way to the children without taking them, so taps
 * on words still reach the click listener.
 */
package com.baidu.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.FlingListener;

import java.util.List;

/**
 * Cloud of hot words: one tappable TextView per word, faded in over the set duration, in rows of
 * three with sizes varying by position. A vertical move on the cloud asks to hide the keyboard.
 */
public class KeywordsFlow extends LinearLayout {
  private long duration = 800;
  private View.OnClickListener itemClickListener;
  private FlingListener flingListener;
  private float downY;

  public KeywordsFlow(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  public void setOnItemClickListener(View.OnClickListener listener) {
    itemClickListener = listener;
  }

  public void setOnFlingListener(FlingListener listener) {
    flingListener = listener;
  }

  /**
   * Each list element is cast to String. A new row opens at indexes 0, 3, 6 and so on, and every
   * row gets weight 1 with zero height, so the rows share the view's height equally.
   */
  public void setHotTopics(List words) {
    removeAllViews();
    LinearLayout row = null;
    for (int i = 0; i < words.size(); i++) {
      if (i % 3 == 0) {
        row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
      }
      TextView word = new TextView(getContext());
      word.setText((String) words.get(i));
      // Sizes cycle through ten values: index 0 gives 14, 1 gives 21, 2 gives 18 (14 plus 14 mod
      // 10), 3 gives 15.
      word.setTextSize(14 + (i * 7) % 10);
      word.setPadding(12, 8, 12, 8);
      word.setOnClickListener(itemClickListener);
      AlphaAnimation fade = new AlphaAnimation(0f, 1f);
      fade.setDuration(duration);
      word.startAnimation(fade);
      row.addView(word);
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      downY = event.getY();
    } else if (event.getAction() == MotionEvent.ACTION_MOVE
        && Math.abs(event.getY() - downY) > 20 && flingListener != null) {
      flingListener.onRequestHide();
    }
    // Returning false leaves every event to the children, so watching the gesture never blocks
    // word clicks.
    return false;
  }
}
