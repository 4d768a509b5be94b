/*
 * Assembles outgoing messages. Chained calls set the target, push settings and remark, and then
 * one of text, image, audio or video sets the body and media type and returns the finished
 * Message.
 */
package com.dalvomex.im.entity;

public class MessageBuilder {
    private MessageSource source;
    private MessageContent content;
    private MessagePush push;
    private String remark;

    /**
     * The builder owns one MessageSource, one MessageContent and one MessagePush, and every
     * finished Message receives these same instances. A second terminal call or a later setter
     * therefore changes messages already returned, so use one builder per message.
     */
    private MessageBuilder() {
        source = new MessageSource();
        content = new MessageContent();
        push = new MessagePush();
    }

    public static MessageBuilder newBuilder() {
        return new MessageBuilder();
    }

    public Message audio(String url) {
        content.setBody(url);
        content.setMedia(MessageContent.MEDIA_AUDIO);
        return new Message(source, push, remark, content);
    }

    /**
     * Sets all three texts at once; passing null for one clears any earlier value.
     */
    public MessageBuilder customPush(String prefix, String overwrite, String suffix) {
        push.setPrefix(prefix);
        push.setOverwrite(overwrite);
        push.setSuffix(suffix);
        return this;
    }

    public MessageBuilder disablePush() {
        push.setEnable(false);
        return this;
    }

    public Message image(String url) {
        content.setBody(url);
        content.setMedia(MessageContent.MEDIA_IMAGE);
        return new Message(source, push, remark, content);
    }

    public MessageBuilder remark(String remark) {
        this.remark = remark;
        return this;
    }

    public Message text(String text) {
        content.setBody(text);
        content.setMedia(MessageContent.MEDIA_TEXT);
        return new Message(source, push, remark, content);
    }

    /**
     * userId true marks the target as a friend and false as a stranger. If to is never called, the
     * source type stays 0, which equals TYPE_FRIEND.
     */
    public MessageBuilder to(String val, boolean userId) {
        source.setId(val);
        if (userId) {
            source.setType(MessageSource.TYPE_FRIEND);
        } else {
            source.setType(MessageSource.TYPE_STRANGER);
        }

        return this;
    }

    public MessageBuilder toGroup(String val) {
        source.setId(val);
        source.setType(MessageSource.TYPE_GROUP);
        return this;
    }

    public MessageBuilder toRoom(String val) {
        source.setId(val);
        source.setType(MessageSource.TYPE_ROOM);
        return this;
    }

    public Message video(String url) {
        content.setBody(url);
        content.setMedia(MessageContent.MEDIA_VIDEO);
        return new Message(source, push, remark, content);
    }

}
