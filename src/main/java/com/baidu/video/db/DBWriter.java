package com.baidu.video.db;

/**
 * Writes of the app database; Action says what a record write does.
 */
public interface DBWriter {

    enum Action {
        Add, Update, Delete, Clear
    }

    boolean saveTaskCache(String url, String content);
}
