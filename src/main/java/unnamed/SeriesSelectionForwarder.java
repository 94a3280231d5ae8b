package unnamed;

import com.baidu.video.ui.widget.VideoSeriesView;

/**
 * 将剧集List条目点击事件转发到SeriesPlayListener.
 * 
 *
 */
public final class SeriesSelectionForwarder implements ItemSelectListener
{

    final VideoSeriesView view;

    public SeriesSelectionForwarder(VideoSeriesView view)
    {
        super();
        this.view = view;
    }

    /**
     * ItemSelectListener.
     */
    @Override
    public final void onItemSelected(int position)
    {
        // Does nothing when a returns null. Otherwise the listener is fetched before b is called,
        // and then it receives the position unchanged.
        if (VideoSeriesView.a(view) != null)
        {
            SeriesPlayListener listener = VideoSeriesView.a(view);
            VideoSeriesView.b(view);
            listener.onPlay(position);
        }
    }
}
