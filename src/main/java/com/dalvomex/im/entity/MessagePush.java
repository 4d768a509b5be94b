/*
 * Carries per-message push settings: an enable flag and optional prefix, overwrite and suffix
 * texts. They are parsed from JSON and written to JSON alongside a message.
 */
package com.dalvomex.im.entity;

import com.dalvomex.utils.JSONBuilder;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagePush implements Serializable {
    /**
     * Defaults to true, so a MessagePush created by MessageBuilder stays enabled unless
     * disablePush is called.
     */
    private boolean enable = true;
    private String prefix;
    private String overwrite;
    private String suffix;

    public static MessagePush formJSONObject(JSONObject json) {
        if (null != json) {
            try {
                MessagePush push = new MessagePush();
                // enable is required even though the field defaults to true: without it getBoolean
                // throws and the whole push is null.
                push.setEnable(json.getBoolean(EntityFields.ENABLE));
                // Each text is null when its key is absent, never an empty string; a key that is
                // present is read with getString.
                push.setPrefix(json.has(EntityFields.PREFIX) ? json.getString(EntityFields.PREFIX) : null);
                push.setOverwrite(json.has(EntityFields.OVERWRITE) ? json.getString(EntityFields.OVERWRITE) : null);
                push.setSuffix(json.has(EntityFields.SUFFIX) ? json.getString(EntityFields.SUFFIX) : null);
                return push;
            } catch (JSONException e) {
            }

        }
        return null;
    }

    public String getOverwrite() {
        return overwrite;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setOverwrite(String overwrite) {
        this.overwrite = overwrite;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public JSONObject toJSONObject() {
        // All four keys go through putAlways, so absent texts are passed as null rather than
        // skipped.
        return new JSONBuilder()
                .putAlways(EntityFields.ENABLE, enable)
                .putAlways(EntityFields.PREFIX, prefix)
                .putAlways(EntityFields.OVERWRITE, overwrite)
                .putAlways(EntityFields.SUFFIX, suffix)
                .build();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MessagePush{");
        sb.append("enable=").append(enable);
        sb.append("prefix=").append(prefix);
        sb.append("overwrite=").append(overwrite);
        sb.append(", suffix='").append(suffix).append('\'');
        sb.append('}');
        return sb.toString();
    }

}
