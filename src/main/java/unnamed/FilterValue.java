package unnamed;

/**
 * One choice of a channel filter: its label and the value sent to the server.
 */
public class FilterValue {

	public String title;
	public String value;

	public FilterValue(String title, String value) {
		this.title = title;
		this.value = value;
	}
}
