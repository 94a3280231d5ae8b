/*
 * Remembers the episode index chosen before the off-Wi-Fi prompt. Only the OK button asks the
 * detail fragment to download it; any other result does nothing.
 */
package unnamed;

import com.baidu.video.ui.widget.PopupDialog;

/**
 * The off-Wi-Fi download prompt: OK downloads the episode.
 */
final class DownloadConfirmListener implements ConfirmDialogListener {
  final VideoDetailFragment fragment;
  final int index;

  DownloadConfirmListener(VideoDetailFragment fragment, int index) {
    this.fragment = fragment;
    this.index = index;
  }

  @Override
  public void onDialogResult(PopupDialog.ReturnType returnType, boolean checked) {
    if (returnType == PopupDialog.ReturnType.OK) {
      VideoDetailFragment.confirmDownload(fragment, index);
    }
  }
}
