/*
 * Event payload passed to activities and fragments: an int key plus an untyped value.
 */
package com.almevo.base;

public interface EventMgsBean {

    int getKey();

    Object getValue();

}
