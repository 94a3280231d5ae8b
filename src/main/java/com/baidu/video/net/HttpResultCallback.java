package com.baidu.video.net;

/**
 * Result of a plain page fetch made with HttpRequest.get.
 */
public interface HttpResultCallback {

    enum HttpDownloaderResult {
        eSuccessful, eNetworkError, eReadError
    }

    void onResponse(HttpDownloaderResult result, String url, String content);
}
