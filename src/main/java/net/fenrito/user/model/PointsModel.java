package net.fenrito.user.model;

import java.util.List;

/**
 * One driven track of an order (the order's tracks JSON is a list of these). Every location is "lng,lat".
 */
public class PointsModel {
    private List<PointsBean> points;
    private StartPointBean startPoint;
    private EndPointBean endPoint;

    public List<PointsBean> getPoints() {
        return points;
    }

    public StartPointBean getStartPoint() {
        return startPoint;
    }

    public EndPointBean getEndPoint() {
        return endPoint;
    }

    public static class PointsBean {
        private String location;

        public String getLocation() {
            return location;
        }
    }

    public static class StartPointBean extends PointsBean {
    }

    public static class EndPointBean extends PointsBean {
    }
}
