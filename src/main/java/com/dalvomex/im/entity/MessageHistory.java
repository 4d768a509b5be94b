/*
 * Holds the most recent message of a conversation, as Friend, Group and Stranger parse it from
 * their recent object. toMessage converts it into a Message for code that works with messages.
 * fromJSONArray parses each element and drops those that fail.
 */
package com.dalvomex.im.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageHistory implements Serializable {
    private MessageContent content;
    private long ts;
    private String remark;
    private String speaker;

    public static MessageHistory formJSONObject(JSONObject json) {
        if (null != json) {
            try {
                MessageHistory messageHistory = new MessageHistory();
                // speaker and content are required, so {"ts":5} yields null. remark falls back to
                // an empty string and ts falls back to 0.
                messageHistory.setSpeaker(json.getString(EntityFields.SPEAKER));
                messageHistory.setTs(json.optLong(EntityFields.TS));
                // The content object must exist. If it lacks media or body, MessageContent returns
                // null, and the history is still returned with null content.
                messageHistory.setContent(MessageContent.formJSONObject(json
                        .getJSONObject(EntityFields.CONTENT)));
                messageHistory.setRemark(json.optString(EntityFields.REMARK));
                return messageHistory;
            } catch (JSONException e) {
            }

        }

        return null;
    }

    public static List<MessageHistory> fromJSONArray(JSONArray array) {
        List<MessageHistory> histories;
        // Null or empty input returns the immutable empty list. Otherwise failed elements are left
        // out, so the list can be shorter than the array.
        if (null != array && 0 != array.length()) {
            int length = array.length();
            histories = new ArrayList<MessageHistory>(length);
            for (int i = 0; i < length; i++) {
                MessageHistory history = MessageHistory.formJSONObject(array.optJSONObject(i));
                if (null != history) {
                    histories.add(history);
                }
            }
        } else {
            histories = Collections.emptyList();
        }
        return histories;
    }

    public MessageContent getContent() {
        return content;
    }

    public String getRemark() {
        return remark;
    }

    public String getSpeaker() {
        return speaker;
    }

    public long getTs() {
        return ts;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    /**
     * The speaker becomes the sender id, with type 0. The target gets only TYPE_FRIEND and no id.
     * push stays null because a history carries no push settings.
     */
    public Message toMessage() {
        Message message = new Message();
        message.setTs(ts);
        message.setContent(content);
        MessageSource source = new MessageSource();
        source.setId(speaker);

        MessageSource target = new MessageSource();
        target.setType(MessageSource.TYPE_FRIEND);

        message.setFrom(source);
        message.setTo(target);
        message.setRemark(remark);
        return message;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MessageHistory{");
        sb.append("content=").append(content);
        sb.append(", ts=").append(ts);
        sb.append(", remark=").append(remark);
        sb.append(", speaker='").append(speaker).append('\'');
        sb.append('}');
        return sb.toString();
    }

}
