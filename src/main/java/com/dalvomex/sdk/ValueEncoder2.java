package com.dalvomex.sdk;

/**
 * The encoder for free-form values (function parameters, e-mail arguments): objects go as
 * pointers, unsaved ones as {}.
 */
public class ValueEncoder2 {

    public static ObjectEncoder getInstance() {
        return PointerEncoder.getInstance();
    }
}
