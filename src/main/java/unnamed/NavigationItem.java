package unnamed;

/**
 * A navigation menu entry (category 0 is a group title row) as read from the navigation file.
 */
public class NavigationItem {

	private final int category;
	private final String title;
	private String name;
	private String tag;
	private String url;
	private String iconUrl;
	private int iconRes;
	private Object channelData;
	private boolean selected;

	public NavigationItem(int category, CharSequence title) {
		this.category = category;
		this.title = title == null ? null : title.toString();
	}

	NavigationItem(int category, String title, String name, String tag, String url, String iconUrl,
			int iconRes, Object channelData) {
		this(category, title);
		this.name = name;
		this.tag = tag;
		this.url = url;
		this.iconUrl = iconUrl;
		this.iconRes = iconRes;
		this.channelData = channelData;
	}

	/**
	 * 0x1000 common, 0x2000 channel (0x2001 home, 0x2002 long videos, 0x2003 short videos), 0x4000
	 * more; 0 for a title row.
	 */
	public int getCategory() {
		return category;
	}

	public String getTitle() {
		return title;
	}

	public String getName() {
		return name;
	}

	public String getTag() {
		return tag;
	}

	public String getUrl() {
		return url;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public int getIconRes() {
		return iconRes;
	}

	/**
	 * The channel's own data: its type name for long-video channels, its category for short ones.
	 */
	public Object getChannelData() {
		return channelData;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
