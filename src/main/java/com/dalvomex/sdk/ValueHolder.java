/*
 * Mutable box holding one value of type T, initially null.
 */
package com.dalvomex.sdk;

public class ValueHolder<T> {
    private T value;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
