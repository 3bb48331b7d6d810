/*
 * Immutable key and value pair handed around as an EventMgsBean; the one-argument constructor
 * leaves the value null, so a receiver must allow for a null value.
 */
package com.almevo.base;

/**
 * Plain event: a key and an optional value.
 */
public class EventBean implements EventMgsBean {
    private final int key;
    private final Object value;

    public EventBean(int key) {
        this(key, null);
    }

    public EventBean(int key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public int getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
