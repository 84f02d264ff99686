/*
 * Switch read by RetrofitManager, alongside the debuggable flag, to enable HTTP logging.
 */
package net.fenrito.user.http.log;

public class NetSwift {
    // 是否打印网络日志
    public static final Boolean LOG_NET = true;
}
