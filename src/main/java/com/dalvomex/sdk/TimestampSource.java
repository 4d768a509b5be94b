/*
 * Converts millisecond epoch times to whole seconds for event payloads.
 */
package com.dalvomex.sdk;

import java.math.BigDecimal;

public abstract class TimestampSource {

    protected long currentTimeSeconds() {
        return toSeconds(System.currentTimeMillis());
    }

    protected long toSeconds(long epochTime) {
        BigDecimal timestamp = new BigDecimal(epochTime);
        // Mode 2 is ROUND_CEILING at scale 0, so 1500 ms gives 2 and 1000 gives 1.
        return timestamp.divide(new BigDecimal(1000d), 2).longValue();
    }
}
