package unnamed;

/**
 * Told which filter cell was tapped: the filter row and the value column in it.
 */
public interface FilterItemListener {
	void onItemClick(int row, int column);
}
