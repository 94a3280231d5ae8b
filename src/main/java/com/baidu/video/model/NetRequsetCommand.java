package com.baidu.video.model;

/**
 * What a data request is for: LOAD may answer from the cache first, REFRESH goes to the network.
 */
public enum NetRequsetCommand {
    LOAD, REFRESH
}
