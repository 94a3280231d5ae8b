/*
 * Hosts VideoDetailFragment in a FrameLayout built in code, passing it the extras videoid and
 * videoType. Back presses all go to the fragment.
 */
package com.baidu.video.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import unnamed.VideoDetailFragment;
import unnamed.ViewIds;

/**
 * The video detail screen: hosts VideoDetailFragment for the extras videoid and videoType.
 */
public class VideoDetailActivity extends FragmentActivity {
  private VideoDetailFragment fragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FrameLayout frame = new FrameLayout(this);
    frame.setId(ViewIds.content_layout);
    setContentView(frame);
    fragment = new VideoDetailFragment();
    // A missing videoType extra counts as 1.
    fragment.setVideoInfo(getIntent().getStringExtra("videoid"), getIntent().getIntExtra("videoType", 1));
    getSupportFragmentManager().beginTransaction().add(ViewIds.content_layout, fragment).commit();
  }

  @Override
  public void onBackPressed() {
    // The activity's own back handling never runs here; leaving is up to the fragment.
    fragment.onBackPressed();
  }
}
