/*
 * Represents a chat message with sender, target, push settings, remark and content. It is built
 * from JSON, or from the parrot string extra of a push Intent, and is written back to JSON for
 * sending. Parsing hands each nested object to its own class's parser, and a nested parse failure
 * becomes a null field rather than a null message.
 */
package com.dalvomex.im.entity;

import android.content.Intent;

import com.dalvomex.utils.JSONBuilder;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Message implements Serializable {
    private long ts;
    private MessageSource from;
    private MessageSource to;
    private MessagePush push;
    private String remark;
    private MessageContent content;

    public Message() {

    }

    /**
     * This constructor leaves from unset and ts at 0; MessageBuilder uses it for outgoing
     * messages.
     */
    public Message(MessageSource to, MessagePush push, String remark, MessageContent content) {
        this.to = to;
        this.push = push;
        this.remark = remark;
        this.content = content;
    }

    public static Message fromJSONObject(JSONObject json) {
        if (null != json) {
            Message message = new Message();
            message.setTs(json.optLong(EntityFields.TS));
            message.setFrom(MessageSource.fromJSONObject(json.optJSONObject(EntityFields.FROM)));
            message.setTo(MessageSource.fromJSONObject(json.optJSONObject(EntityFields.TO)));
            // A missing or malformed nested object yields a null field here, so getContent,
            // getPush, getFrom and getTo can return null on a parsed message.
            message.setContent(MessageContent.formJSONObject(json.optJSONObject(EntityFields.CONTENT)));
            message.setPush(MessagePush.formJSONObject(json.optJSONObject(EntityFields.PUSH)));
            // The null fallback keeps remark null, rather than an empty string, when the key is
            // absent. MessageHistory, by contrast, stores an empty remark.
            message.setRemark(json.optString(EntityFields.REMARK, null));
            return message;
        }
        return null;
    }

    public static Message fromPushIntent(Intent intent) {
        // Returns null when the intent has no parrot extra or its string is not valid JSON; a
        // string that parses is passed to fromJSONObject.
        if (intent.hasExtra("parrot")) {
            String parrot = intent.getStringExtra("parrot");
            try {
                JSONObject json = new JSONObject(parrot);
                return fromJSONObject(json);
            } catch (JSONException e) {

            }
        }

        return null;
    }

    public MessageContent getContent() {
        return content;
    }

    public MessageSource getFrom() {
        return from;
    }

    public MessagePush getPush() {
        return push;
    }

    public String getRemark() {
        return remark;
    }

    public MessageSource getTo() {
        return to;
    }

    public long getTs() {
        return ts;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }

    public void setFrom(MessageSource from) {
        this.from = from;
    }

    public void setPush(MessagePush push) {
        this.push = push;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTo(MessageSource to) {
        this.to = to;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public JSONObject toJSONObject() {
        // ts is not written. content and push are serialised unconditionally through their own
        // toJSONObject, so both must be set before this call; to, from and remark go only through
        // putIfNotNull.
        return new JSONBuilder()
                .putIfNotNull(EntityFields.TO, null != to ? to.toJSONObject() : null)
                .putIfNotNull(EntityFields.FROM, null != from ? from.toJSONObject() : null)
                .putAlways(EntityFields.CONTENT, content.toJSONObject())
                .putAlways(EntityFields.PUSH, push.toJSONObject())
                .putIfNotNull(EntityFields.REMARK, null != remark ? remark : null)
                .build();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Message{");
        sb.append("content=").append(content);
        sb.append(", ts=").append(ts);
        sb.append(", from=").append(from);
        sb.append(", to=").append(to);
        sb.append(", push=").append(push);
        sb.append(", remark=").append(remark);
        sb.append('}');
        return sb.toString();
    }

}
