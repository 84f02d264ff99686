/*
 * Immutable row for the message list, set once by its single constructor. mid is an int and the
 * other values are strings.
 */
package net.fenrito.user.model;

/**
 * One conversation in the message list: the other party and the last message.
 */
public class MsgListBean {
    private int mid;
    private String mname;
    private String micon;
    private String mcontent;
    /**
     * mtime is text, so sorting rows by it compares characters rather than numbers. For example,
     * "9" sorts after "10".
     */
    private String mtime;

    public MsgListBean(int mid, String mname, String micon, String mcontent, String mtime) {
        this.mid = mid;
        this.mname = mname;
        this.micon = micon;
        this.mcontent = mcontent;
        this.mtime = mtime;
    }

    public int getMid() {
        return mid;
    }

    public String getMname() {
        return mname;
    }

    public String getMicon() {
        return micon;
    }

    public String getMcontent() {
        return mcontent;
    }

    public String getMtime() {
        return mtime;
    }
}
