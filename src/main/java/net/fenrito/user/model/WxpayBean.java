/*
 * A reply whose data carries every value a WeChat payment request needs. All of them arrive as
 * strings, the timestamp included.
 */
package net.fenrito.user.model;

import com.google.gson.annotations.SerializedName;

import net.fenrito.user.http.BaseResponse;

/**
 * WeChat PayReq fields of a prepaid order.
 */
public class WxpayBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * The reply's key is "package", which is a Java keyword, so the field takes another name
         * and this annotation maps the key onto it.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
