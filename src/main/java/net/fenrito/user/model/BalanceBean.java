/*
 * Reply model listing balance entries. Each entry has an int type, an int symbol, a creation time
 * string and an amount string.
 */
package net.fenrito.user.model;

import java.util.List;

import net.fenrito.user.http.BaseResponse;

public class BalanceBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int type;
        private String create_time;
        private int symbol;
        /**
         * money is text. Parse it before doing arithmetic.
         */
        private String money;

        public int getType() {
            return type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getSymbol() {
            return symbol;
        }

        public String getMoney() {
            return money;
        }
    }
}
