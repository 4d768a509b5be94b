/*
 * Holds a message's media type and its body. The body is plain text for MEDIA_TEXT and, as
 * MessageBuilder uses it, a URL for image, audio and video.
 */
package com.dalvomex.im.entity;

import com.dalvomex.utils.JSONBuilder;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageContent implements Serializable {
    public static final int MEDIA_TEXT = 0;
    public static final int MEDIA_IMAGE = 1;
    public static final int MEDIA_AUDIO = 2;
    public static final int MEDIA_VIDEO = 3;
    private int media;
    private String body;

    public static MessageContent formJSONObject(JSONObject json) {
        if (null != json) {
            try {
                MessageContent content = new MessageContent();
                // Both media and body are required: getInt and getString throw JSONException when
                // either is absent, and the method then returns null. For example, {"media":1}
                // yields null.
                content.setMedia(json.getInt(EntityFields.MEDIA));
                content.setBody(json.getString(EntityFields.BODY));
                return content;
            } catch (JSONException e) {
            }
        }
        return null;
    }

    public String getBody() {
        return body;
    }

    public int getMedia() {
        return media;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setMedia(int media) {
        this.media = media;
    }

    public JSONObject toJSONObject() {
        // Both keys are always given to putAlways; body is passed as it is, even when null.
        return new JSONBuilder()
                .putAlways(EntityFields.MEDIA, media)
                .putAlways(EntityFields.BODY, body)
                .build();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MessageContent{");
        sb.append("media=").append(media);
        sb.append(", body='").append(body).append('\'');
        sb.append('}');
        return sb.toString();
    }

}
