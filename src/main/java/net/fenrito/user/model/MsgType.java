/*
 * Six message content kinds; declaration order fixes each constant's ordinal() value.
 */
package net.fenrito.user.model;

public enum MsgType {
    TEXT,
    AUDIO,
    VIDEO,
    IMAGE,
    FILE,
    LOCATION
}
