/*
 * Decodes JSON like JsonDecoder, but a pointer whose id is a key in the given map resolves to that
 * map's object instead of a new one.
 */
package com.dalvomex.sdk;

import com.dalvomex.MLObject;

import java.util.Map;

public class CachedDecoder extends JsonDecoder
{
    private Map<String, MLObject> cache;

    public CachedDecoder(Map<String, MLObject> cache)
    {
        this.cache = cache;
    }

    @Override public MLObject createPointer(String className, String id)
    {
        if (cache != null && cache.containsKey(id))
        {
            return cache.get(id);
        }

        return super.createPointer(className, id);
    }
}
