package unnamed;

/**
 * Receives the title-bar requests (DownloadEvent types 1 and 2) a tab of LocalFragment sends.
 */
public interface TabEventListener {
    void onTabEvent(BaseFragment tab, DownloadEvent event);
}
