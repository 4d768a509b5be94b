/*
 * Holds a host and port parsed from a "host:port" string. It also keeps the highest private and
 * public message ids seen, and each of those ids only increases.
 */
package com.dalvomex.internal.push;

public class CometNode{
    private long preMaxPrivateMsgId;
    private long preMaxPublicMsgId;

    private String host;
    private String port;

    public String getHost() {
        return host;
    }

    public int getPort() {
        return Integer.valueOf(port);
    }

    /**
     * The string is split on ':', and a string without a colon throws
     * ArrayIndexOutOfBoundsException. For example, "host1:8080" gives host "host1" and port
     * "8080". The port stays text until getPort parses it, so a non-numeric port fails there.
     */
    public CometNode(String hostAndPort) {
        this.host = hostAndPort.split(":")[0];
        this.port = hostAndPort.split(":")[1];
    }

    /**
     * Stores the id and returns true only when it exceeds the stored one. With 5 stored, passing 5
     * returns false and passing 7 stores 7 and returns true. Both ids start at 0, so values of 0
     * or below are rejected.
     */
    public boolean setPreMaxPrivateMsgId(long maxPrivateMsgId) {
        if (preMaxPrivateMsgId >= maxPrivateMsgId) {
            return false;
        } else {
            preMaxPrivateMsgId = maxPrivateMsgId;
            return true;
        }
    }

    public boolean setPreMaxPublicMsgId(long preMaxPublicMsgId) {
        if (this.preMaxPublicMsgId >= preMaxPublicMsgId) {
            return false;
        } else {
            this.preMaxPublicMsgId = preMaxPublicMsgId;
            return true;
        }
    }
}
