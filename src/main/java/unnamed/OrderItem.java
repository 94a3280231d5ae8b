package unnamed;

/**
 * One sort order of a channel list: its label and the value sent to the server.
 */
public class OrderItem {

	public String title;
	public String value;

	public OrderItem(String title, String value) {
		this.title = title;
		this.value = value;
	}
}
