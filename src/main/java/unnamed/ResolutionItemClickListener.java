/*
 * Switches resolution when a row with a different code is tapped. It records the code on the
 * PlayParams and on the album's current item, then asks the host to queue the switch first;
 * tapping the already selected row just dismisses the popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class ResolutionItemClickListener implements AdapterView.OnItemClickListener {
	private final PlayParams data;
	final ResolutionPopup popup;

	ResolutionItemClickListener(final ResolutionPopup popup, final PlayParams data) {
		this.popup = popup;
		this.data = data;
	}

	// 处理切换清晰度
	@Override
	public final void onItemClick(AdapterView parent,
			View view, int position, long id) {
		int resolution = ((ResolutionItem) this.data.items.get(position)).resolution;
		if (this.data.selected != resolution) {

			this.data.selected = resolution;
			// 选择了一个和当前播放不同的清晰度的播放链接
			popup.host.getAlbum().current.selected = resolution;
			popup.host.queueTaskFirst(this.data);
		} else {
			// 选择了当前播放的清晰度的播放链接，直接关闭弹窗，不进行处理
			this.popup.dismiss();
		}
	}

}
