/*
 * Handles taps on collection rows: in edit mode a tap toggles the row's check mark, otherwise it
 * opens the item according to its source type.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.video.browser.BrowserSpecActivity;

final class CollectItemClickListener implements AdapterView.OnItemClickListener {
    final CollectFragment fragment;

    CollectItemClickListener(CollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's rows are indexed directly by the tapped position.
        CollectItem item = (CollectItem) this.fragment.adapter.getItems().get(position);
        if (!this.fragment.editMode) {
            DownloadConfig config = item.config;
            // A tapped item without a config does nothing.
            if (config != null) {
                switch (config.sourceType()) {
                    case 0:
                        String typeMessage = "album.getType=" + config.type;
                        // Content type 6 opens the detail page as type 1, so a type 6 item opens
                        // like a movie; other types pass through unchanged.
                        int actualType = config.type == 6 ? 1 : config.type;
                        this.fragment.activity.showVideoDetail(config.id, actualType);
                        break;
                    case 1:
                    case 2:
                        // Source types 1 and 2 start playback from the stored current progress.
                        PlayerLauncher.launch(this.fragment.hostActivity, config, config.current);
                        break;
                    case 3:
                        Intent intent = new Intent(this.fragment.activity, BrowserSpecActivity.class);
                        intent.putExtra("BrowSpecRefer", config.refer);
                        intent.putExtra("BrowSpecName", config.title);
                        String number;
                        try {
                            // only a numeric episode is passed on
                            number = config.current.episode;
                            // parseInt only tests the value. A non-numeric or null episode throws
                            // NumberFormatException and an empty string is sent instead, e.g. "12"
                            // is passed on but "ep12" becomes "".
                            Integer.parseInt(number);
                        } catch (NumberFormatException e) {
                            number = "";
                        }
                        intent.putExtra("BrowSpecIndex", number);
                        this.fragment.startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        } else {
            this.fragment.adapter.toggleItem(position);
        }
    }
}
