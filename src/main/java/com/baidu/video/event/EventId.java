package com.baidu.video.event;

/**
 * The events dispatched on the app's EventBus; a listener subscribed under eAll receives all.
 */
public enum EventId {
    eAll,
    eNetStateChanged,
    eSDCardStateChanged,
    eStartPlay,
    ePlayListUpdate
}
