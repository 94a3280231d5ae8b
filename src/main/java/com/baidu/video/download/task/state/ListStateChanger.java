package com.baidu.video.download.task.state;

/**
 * Switches the list between its states.
 */
public interface ListStateChanger {
    enum Type {
        eRegular, ePlay, ePause
    }

    void changeState(Type type);
}
