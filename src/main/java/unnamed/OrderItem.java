package unnamed;

/**
 * One sort order of a channel list: the title shown and the value sent as "order".
 */
public class OrderItem {
	public String title;
	public String value;

	public OrderItem(String title, String value) {
		this.title = title;
		this.value = value;
	}
}
