/*
 * Clamps a float into the range min to max. For example, clamp(5, 0, 3) gives 3. If min exceeds
 * max, the result is max.
 */
package com.ixdelin.mobile.module.forum.customscrollview;

public final class MathUtil {

    public static float clamp(float value, float min, float max) {
        return Math.min(max, Math.max(min, value));
    }
}
