/*
 * Binds VideoItem album cards into rows. getView inflates a card or reuses one, fills in the title
 * and image, and wires up the play button. It also wires an episode button, but only when the
 * first source has episodes. Each tap goes through a CardButtonListener, which holds the position
 * from when the card was bound and forwards to the listener set at tap time.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Album cards of the search results (VideoItem). The card's buttons carry their action as an
 * Integer tag and report to the SearchItemListener with the card's position.
 */
public class SearchAlbumAdapter extends BaseAdapter {
  public static final int ACTION_DELETE = 0;
  public static final int ACTION_PLAY = 1;
  public static final int ACTION_PLAY_ALT = 2;
  public static final int ACTION_SHARE = 3;
  private Context context;
  /**
   * The caller's list itself, not a copy. getView casts each element to VideoItem.
   */
  private List items;
  private SearchItemListener listener;

  public SearchAlbumAdapter(Context context, List items) {
    this.context = context;
    this.items = items;
  }

  public void setOnItemClickListener(SearchItemListener listener) {
    this.listener = listener;
  }

  /** Cards have no header row. */
  public View getHeaderView() {
    return null;
  }

  public static int toDataPosition(int position) {
    return position;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView;
    // The merged list recycles rows of every part: reuse only a card of this adapter.
    if (view == null || view.getTag() != this) {
      view = LayoutInflater.from(context).inflate(LayoutIds.search_fixed_item, null);
      // The adapter instance in the card's tag is what the reuse check above looks for. The
      // buttons keep their own Integer tags.
      view.setTag(this);
    }
    VideoItem item = (VideoItem) items.get(position);
    ((TextView) view.findViewById(ViewIds.title)).setText(item.getTitle());
    ImageLoader.getInstance().displayImage(item.getImageUrl(), (ImageView) view.findViewById(ViewIds.img));
    bindButton(view.findViewById(ViewIds.play_button), ACTION_PLAY, position);
    Button episode = (Button) view.findViewById(ViewIds.video_ctrl_play);
    List sources = item.getSources();
    // Only the first source is checked. An empty source list gives false before any cast is made.
    boolean hasEpisodes = sources.size() > 0 && ((VideoSource) sources.get(0)).episodes.size() > 0;
    episode.setVisibility(hasEpisodes ? View.VISIBLE : View.GONE);
    if (hasEpisodes) {
      // Fills the episode_text format with the number of the first episode of the first source.
      episode.setText(String.format(context.getString(StringIds.episode_text),
          ((Episode) ((VideoSource) sources.get(0)).episodes.get(0)).number));
      bindButton(episode, ACTION_PLAY_ALT, position);
    }
    return view;
  }

  private void bindButton(View button, int action, int position) {
    button.setTag(Integer.valueOf(action));
    // A fresh listener replaces the one from the card's earlier position, so a reused card reports
    // its current position.
    button.setOnClickListener(new CardButtonListener(this, position));
  }

  static final class CardButtonListener implements View.OnClickListener {
    final SearchAlbumAdapter owner;
    final int position;

    CardButtonListener(SearchAlbumAdapter owner, int position) {
      this.owner = owner;
      this.position = position;
    }

    @Override
    public void onClick(View v) {
      // The listener is read at tap time, so one set after binding still gets clicks. With none
      // set, taps are dropped.
      if (owner.listener != null) {
        owner.listener.onInnerViewClick(v, position);
      }
    }
  }
}
