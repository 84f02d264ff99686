/*
 * A reply whose data object carries a version code, a version name and a link. With no setters,
 * its values come only from the parsed reply.
 */
package net.fenrito.user.model;

import net.fenrito.user.http.BaseResponse;

public class VersionBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int versionCode;
        private String versionName;
        private String link;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getLink() {
            return link;
        }
    }
}
