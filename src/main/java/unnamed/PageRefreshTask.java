package unnamed;

final class PageRefreshTask implements Runnable {
    final MoreAppsWebViewClient webClient;

    PageRefreshTask(MoreAppsWebViewClient client) {
        webClient = client;
    }

    @Override
    public void run() {
        webClient.fragment.setLoading(false);
    }
}
