package unnamed;

/**
 * Told when the order bar's filter toggle opens or closes.
 */
public interface ExpandStateListener {
	void onExpandStateChanged(boolean expanded);
}
