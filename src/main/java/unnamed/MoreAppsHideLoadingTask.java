/*
 * Runnable that, when run, turns off the loading state of the fragment that owns the given web
 * client.
 */
package unnamed;

final class MoreAppsHideLoadingTask implements Runnable {
    final MoreAppsWebViewClient webClient;

    MoreAppsHideLoadingTask(MoreAppsWebViewClient client) {
        webClient = client;
    }

    @Override
    public void run() {
        webClient.fragment.setLoading(false);
    }
}
