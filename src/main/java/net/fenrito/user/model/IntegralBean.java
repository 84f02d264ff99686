/*
 * Reply model with the total points as a top-level integral string, plus a list of point entries.
 * Each entry has content, a times string, an int type and a score string.
 */
package net.fenrito.user.model;

import java.util.List;

import net.fenrito.user.http.BaseResponse;

public class IntegralBean extends BaseResponse {
    private String integral;
    private List<DataBean> data;

    public String getIntegral() {
        return integral;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String content;
        private String times;
        private int type;
        /**
         * score is text, so parse it before summing it with other entries or with integral.
         */
        private String score;

        public String getContent() {
            return content;
        }

        public String getTimes() {
            return times;
        }

        public int getType() {
            return type;
        }

        public String getScore() {
            return score;
        }
    }
}
