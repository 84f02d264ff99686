package net.fenrito.user.model;

/**
 * Validity of a coupon in epoch seconds, read with fastjson; null means no limit on that side.
 */
public class TimesBean {
    private Long startTime;
    private Long endTime;

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }
}
