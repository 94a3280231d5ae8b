package com.baidu.video.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import unnamed.SearchFragment;
import unnamed.ViewIds;

/**
 * The search screen: hosts SearchFragment; back first closes the fragment's suggestions or
 * results.
 */
public class SearchActivity extends FragmentActivity {
  private SearchFragment fragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FrameLayout frame = new FrameLayout(this);
    frame.setId(ViewIds.content_layout);
    setContentView(frame);
    fragment = new SearchFragment();
    getSupportFragmentManager().beginTransaction().add(ViewIds.content_layout, fragment).commit();
  }

  /** Opens a link of the web results that leaves the search site. */
  public void openUrl(String url) {
    if (url != null) {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
  }

  @Override
  public void onBackPressed() {
    if (!fragment.handleBack()) {
      super.onBackPressed();
    }
  }
}
