package com.baidu.video.detect;

/**
 * Answer to a network check: the result, or word that the mobile-data prompt could not be shown.
 */
public interface FilterCallback {

    enum DetectPromptReturn {
        eTrue, eFalse, eNoNetAvailable
    }

    void onDetectResult(DetectPromptReturn result);

    void onPromptFailed();
}
