package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One channel filter row: the parameter name, its label, its choices and the selected one.
 */
public class FilterItem {

	public String name;
	public String title;
	public final List<FilterValue> values = new ArrayList<FilterValue>();
	public int selected = 0;

	public FilterValue getValue() {
		if (selected < 0 || selected >= values.size()) {
			return null;
		}
		return values.get(selected);
	}
}
