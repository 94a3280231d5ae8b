package com.baidu.net;

import org.apache.http.HttpResponse;

import unnamed.HttpTask;

/**
 * Events of one HttpTask run, delivered by RequestQueue on the main thread.
 */
public interface HttpCallBack {

    enum EXCEPTION_TYPE {
        NO_EXCEPTION, NET_EXCEPTION, PARSE_EXCEPTION
    }

    void onStart();

    void onResponse(HttpTask task, HttpResponse response);

    void onFailure(HttpTask task, EXCEPTION_TYPE type, Exception exception);
}
