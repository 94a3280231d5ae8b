package com.baidu.video.detect;

/**
 * Whether the network may be used: freely, after asking the user (mobile data), or not at all.
 */
public enum NetUsable {
    eEnable, ePrompt, eDisable
}
