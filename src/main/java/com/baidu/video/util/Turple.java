/*
 * Holds two values fixed at construction and hands them back as given; either may be null.
 */
package com.baidu.video.util;

/**
 * A pair of values.
 */
public class Turple {

    private final Object first;
    private final Object second;

    public Turple(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public Object getFirst() {
        return first;
    }

    public Object getSecond() {
        return second;
    }
}
