/*
 * Four message delivery states; declaration order fixes each constant's ordinal() value.
 */
package net.fenrito.user.model;

public enum MsgSendStatus {
    DEFAULT,
    SENDING,
    FAILED,
    SENT
}
