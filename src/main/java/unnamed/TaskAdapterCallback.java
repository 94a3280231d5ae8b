/*
 * Receives the adapter's select, enable and count states through TaskAdapterHandler.
 */
package unnamed;

/**
 * SelectableListAdapter回调
 * 
 */
public interface TaskAdapterCallback
{
    void onSelectState(Integer value);

    void onEnableState(Integer value);

    void onCountState(Integer value);
}
