package unnamed;

/**
 * Told which order column was tapped.
 */
public interface OrderItemListener {
	void onItemClick(int column);
}
