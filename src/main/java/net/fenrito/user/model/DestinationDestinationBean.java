/*
 * Reply model listing destination strings, one per row. The rows are Serializable, declare no
 * serialVersionUID and have no setters.
 */
package net.fenrito.user.model;

import java.io.Serializable;
import java.util.List;

import net.fenrito.user.http.BaseResponse;

public class DestinationDestinationBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String destination;

        public String getDestination() {
            return destination;
        }
    }
}
