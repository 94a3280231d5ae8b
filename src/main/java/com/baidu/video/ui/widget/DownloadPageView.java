/*
 * Supplies the series view with a SeriesGridAdapter wired to the inherited itemListener.
 * selectEpisodes and selectEpisode pass their marks on to that adapter.
 */
package com.baidu.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;

import unnamed.SeriesGridAdapter;
import unnamed.SeriesInfo;

import java.util.List;

/**
 * The offline-download page of a series: the episode grid, where downloaded or chosen episodes
 * are marked.
 */
public class DownloadPageView extends VideoSeriesView {
  public DownloadPageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  BaseAdapter createAdapter(SeriesInfo series) {
    SeriesGridAdapter grid = new SeriesGridAdapter(getContext(), series);
    // Taps on the grid go to the inherited itemListener.
    grid.setClickListener(itemListener);
    return grid;
  }

  public void selectEpisodes(List indices) {
    // With no adapter yet, the marks are dropped, not kept for later.
    if (adapter != null) {
      ((SeriesGridAdapter) adapter).markDownloaded(indices);
    }
  }

  public void selectEpisode(int index) {
    // Same guard: no adapter, no mark.
    if (adapter != null) {
      ((SeriesGridAdapter) adapter).markSelected(index);
    }
  }
}
