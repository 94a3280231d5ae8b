package unnamed;

/**
 * Turns SelectableListAdapter's three posted states into EditStateCallback calls: select state (-1 an
 * empty list), enable state (the select state 0/1/2) and count state (0 nothing selected).
 */
final class EditStateBridge implements TaskAdapterCallback {
    private final EditStateCallback target;

    EditStateBridge(EditStateCallback target) {
        this.target = target;
    }

    @Override
    public final void onSelectState(Integer value) {
        target.onEditModeChanged(value.intValue() >= 0);
    }

    @Override
    public final void onEnableState(Integer value) {
        target.onSelectStateChanged(value.intValue());
    }

    @Override
    public final void onCountState(Integer value) {
        target.onDeleteEnabledChanged(value.intValue() != 0);
    }
}
