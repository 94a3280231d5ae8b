/*
 * Shows a series' episodes as a slice bar above rows built from an adapter. setVideoSeries picks a
 * list or a grid adapter, fills the bar with episode ranges and inflates every adapter item into
 * the rows container, so all items are laid out at once rather than scrolled by an AdapterView. A
 * DataSetObserver rebuilds the rows whenever the adapter reports a change, which refresh triggers.
 * The static getters expose the bar and the bar listener outside the instance.
 */
package com.baidu.video.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import unnamed.SeriesGridAdapter;
import unnamed.SeriesInfo;
import unnamed.SeriesListAdapter;
import unnamed.SeriesPlayListener;
import unnamed.SeriesSelectionForwarder;

import java.util.ArrayList;

/**
 * Episodes of a series: a bar of 60-episode slices when the series is sliced, then the episode
 * buttons (a grid, or a list of titles for TV shows) laid out in full for the scroll view.
 */
public class VideoSeriesView extends LinearLayout {
  private CategoryBar sliceBar;
  private LinearLayout rows;
  BaseAdapter adapter;
  SeriesPlayListener itemListener;
  private SeriesPlayListener barListener;

  public VideoSeriesView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    sliceBar = new CategoryBar(context, null);
    // Taps on the slice bar go to a forwarder that holds this view.
    sliceBar.setOnItemClickListener(new SeriesSelectionForwarder(this));
    addView(sliceBar);
    rows = new LinearLayout(context);
    rows.setOrientation(VERTICAL);
    addView(rows);
  }

  public static SeriesPlayListener getBarListener(VideoSeriesView view) {
    return view.barListener;
  }

  public static CategoryBar getSliceBar(VideoSeriesView view) {
    return view.sliceBar;
  }

  public void setOnItemClickListener(SeriesPlayListener listener) {
    itemListener = listener;
  }

  public void setOnItemClickListenerOfSerieBar(SeriesPlayListener listener) {
    barListener = listener;
  }

  /**
   * Video type 3 gets the list of titles and every other type the grid. Both adapters take
   * itemListener as it is now, so setOnItemClickListener must be called before setVideoSeries.
   */
  BaseAdapter createAdapter(SeriesInfo series) {
    if (series.getVideoType() == 3) {
      SeriesListAdapter list = new SeriesListAdapter(getContext(), series);
      list.setClickListener(itemListener);
      return list;
    }
    SeriesGridAdapter grid = new SeriesGridAdapter(getContext(), series);
    grid.setClickListener(itemListener);
    return grid;
  }

  public void setVideoSeries(SeriesInfo series) {
    adapter = createAdapter(series);
    // Each call registers a new observer on the new adapter; the old adapter is dropped along with
    // its observer.
    adapter.registerDataSetObserver(new RowsObserver());
    int count = series.getSliceCount();
    ArrayList names = new ArrayList();
    // The count > 1 test leaves names empty for a series of one slice. A finished series lists
    // slices in order and others newest first: with 3 slices, a finished one gives 1-60, 61-120,
    // 121-180 and an unfinished one 121-180, 61-120, 1-60.
    for (int i = 0; count > 1 && i < count; i++) {
      int slice = series.isFinish() ? i : count - 1 - i;
      names.add((slice * 60 + 1) + "-" + (slice + 1) * 60);
    }
    sliceBar.setItems(names);
    sliceBar.setSelection(0);
    sliceBar.setVisibility(count > 1 ? VISIBLE : GONE);
    showRows();
  }

  public void refresh() {
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Asks the adapter for a fresh view of every item and passes no view to reuse, so it needs an
   * adapter set by setVideoSeries first.
   */
  void showRows() {
    rows.removeAllViews();
    for (int i = 0; i < adapter.getCount(); i++) {
      rows.addView(adapter.getView(i, null, rows));
    }
  }

  private final class RowsObserver extends DataSetObserver {
    @Override
    public void onChanged() {
      showRows();
    }
  }
}
