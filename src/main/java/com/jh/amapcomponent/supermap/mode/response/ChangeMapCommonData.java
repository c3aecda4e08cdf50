package com.jh.amapcomponent.supermap.mode.response;

import java.util.List;

/**
 * Reply of a map body's data address: the points (annotations) of that body inside the window
 * that was asked for.
 */
public class ChangeMapCommonData {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public static class ContentBean {
        private String MapBodyId;
        private List<MapAnnotationListBean> MapAnnotationList;

        public String getMapBodyId() {
            return MapBodyId;
        }

        public List<MapAnnotationListBean> getMapAnnotationList() {
            return MapAnnotationList;
        }

        public static class MapAnnotationListBean {
            private String AnnotationId;
            private double Latitude;
            private double Longitude;
            private String NumberInfo;
            private String TimeInfo;

            public String getAnnotationId() {
                return AnnotationId;
            }

            public double getLatitude() {
                return Latitude;
            }

            public double getLongitude() {
                return Longitude;
            }

            public String getNumberInfo() {
                return NumberInfo;
            }

            public String getTimeInfo() {
                return TimeInfo;
            }
        }
    }
}
