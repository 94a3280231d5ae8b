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
        // Does nothing when getBarListener returns null. Otherwise the listener is fetched before
        // getSliceBar is called, and then it receives the position unchanged.
        if (VideoSeriesView.getBarListener(view) != null)
        {
            SeriesPlayListener listener = VideoSeriesView.getBarListener(view);
            VideoSeriesView.getSliceBar(view);
            listener.onPlay(position);
        }
    }
}
