package unnamed;

/**
 * Told by an editable list how its edit state changed.
 */
public interface EditStateCallback {

    /** Whether the list has items (and so can be edited). */
    void onEditModeChanged(boolean hasItems);

    /** 0 nothing selected, 1 some, 2 all. */
    void onSelectStateChanged(int selectState);

    /** Whether anything is selected, so delete can be offered. */
    void onDeleteEnabledChanged(boolean enabled);
}
