/*
 * JSON key names used by the entity classes in this package, both to parse incoming objects and to
 * build outgoing ones. Each key, such as "ts" or "members", is read and written through the same
 * constant, so both directions stay matched.
 */
package com.dalvomex.im.entity;

public interface EntityFields {
    String TYPE = "type";
    String RECENT = "recent";
    String ONLINE = "online";
    String ATTRIBUTES = "attributes";

    String SESSIONS = "sessions";
    String INSTALL_IDS = "installs";
    String FRIENDS = "friends";
    String ENABLE = "enable";
    String NAME = "name";
    String ID = "id";
    String PUSH = "push";
    String GROUPS = "groups";
    String ROOMS = "rooms";

    String MEDIA = "media";
    String FROM = "from";
    String TO = "to";
    String PREFIX = "prefix";
    String SUFFIX = "suffix";
    String OVERWRITE = "overwrite";
    String SPEAKER = "speaker";
    String CONTENT = "content";
    String BODY = "body";
    String REMARK = "remark";
    String GID = "gid";
    String TS = "ts";

    String MEMBERS = "members";
    String OWNER = "owner";
}
