package unnamed;

/**
 * Receives the title-bar requests (TabEvent types 1 and 2) a tab of LocalFragment sends.
 */
public interface TabEventListener {
    void onTabEvent(BaseFragment tab, TabEvent event);
}
