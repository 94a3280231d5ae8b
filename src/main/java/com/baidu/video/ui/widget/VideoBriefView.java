package com.baidu.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.SeriesInfo;

/**
 * The brief tab of the detail page: the video's description.
 */
public class VideoBriefView extends TextView {
  public VideoBriefView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setVideoDetail(SeriesInfo detail, int videoType) {
    setText(detail.getBrief());
  }
}
