/*
 * Reply model listing businesses, each an alias paired with an int business_id. The same kind of
 * id appears as OrderBean.business_id in AdvancePaymentBean.
 */
package net.fenrito.user.model;

import java.util.List;

import net.fenrito.user.http.BaseResponse;

public class BusniessBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String alias;
        private int business_id;

        public String getAlias() {
            return alias;
        }

        public int getBusiness_id() {
            return business_id;
        }
    }
}
