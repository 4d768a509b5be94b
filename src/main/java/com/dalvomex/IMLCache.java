package com.dalvomex;

/**
 * A store of cached replies and queued records, one Entry each.
 */
public interface IMLCache {

    void clear();

    void remove(Entry entry);

    /**
     * An entry is found by op, version, condition and tag; data is its content.
     */
    class Entry {
        public String op;
        public String version;
        public String condition;
        public String tag;
        public String data;
        public long createTime;

        public static Entry createEntry(String op, String version) {
            return createEntry(op, version, null, null);
        }

        public static Entry createEntry(String op, String version, String condition, String tag) {
            Entry entry = new Entry();
            entry.op = op;
            entry.version = version;
            entry.condition = condition;
            entry.tag = tag;
            return entry;
        }
    }
}
