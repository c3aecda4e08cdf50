/*
 * Holds the parameters for changing the map view: which map and region to show, a search text, a
 * point, a bounding box and the caller's organization and role, plus two nested lists. Extending
 * MapBaseRequest adds UserId and AppId, which setDefeatData fills, so a caller sets the fields
 * here and then calls that method. The store type list is a two-level tree: each
 * MapStoreTypeListBean holds its MapSecondaryListBean children. AreaInfoListBean pairs an area
 * level with a code. Numeric fields default to 0 and the lists to null until set.
 */
package com.jh.amapcomponent.supermap.mode.requset;

import java.util.List;

public class ChangeMapRequest extends MapBaseRequest {
    private String MapBodyId;
    private String MapId;//对应的地图ID
    private String SearchText;
    private String Code;//对应的行政区域CODE；
    /**
     * Level is a plain int with no range check; when unset it stays 0.
     */
    private int Level;
    private int MapType;
    /**
     * LocationLat and LocationLon form one point, separate from the box below; both default to
     * 0.0, which cannot be told apart from a real zero coordinate.
     */
    private double LocationLat;
    private double LocationLon;
    /**
     * The Southwest and Northeast pairs give a rectangle by two opposite corners; no ordering
     * between the corners is enforced here.
     */
    private double SouthwestLon;
    private double SouthwestLat;
    private double NortheastLon;
    private double NortheastLat;
    /**
     * DataConfig is an opaque string, stored and returned unchanged.
     */
    private String DataConfig;
    private String OrgId;
    /**
     * ClientType and RoleType are numbers while RoleId is a string, and all three are set
     * independently of each other.
     */
    private int ClientType;
    private int RoleType;
    private String RoleId;
    /**
     * Both lists are held by reference: the setters assign the list passed in, so later changes
     * the caller makes to that list show up in this request.
     */
    private List<MapStoreTypeListBean> MapStoreTypeList;
    private List<AreaInfoListBean> AreaInfoList;

    public String getMapBodyId() {
        return MapBodyId;
    }

    public void setMapBodyId(String mapBodyId) {
        MapBodyId = mapBodyId;
    }

    public String getMapId() {
        return MapId;
    }

    public void setMapId(String mapId) {
        MapId = mapId;
    }

    public String getSearchText() {
        return SearchText;
    }

    public void setSearchText(String searchText) {
        SearchText = searchText;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public int getLevel() {
        return Level;
    }

    public void setLevel(int level) {
        Level = level;
    }

    public int getMapType() {
        return MapType;
    }

    public void setMapType(int mapType) {
        MapType = mapType;
    }

    public double getLocationLon() {
        return LocationLon;
    }

    public void setLocationLon(double locationLon) {
        LocationLon = locationLon;
    }

    public double getLocationLat() {
        return LocationLat;
    }

    public void setLocationLat(double locationLat) {
        LocationLat = locationLat;
    }

    /**
     * Each bounding box accessor touches one coordinate, so all four must be set to define a box;
     * any left unset stays 0.0.
     */
    public double getSouthwestLon() {
        return SouthwestLon;
    }

    public void setSouthwestLon(double southwestLon) {
        SouthwestLon = southwestLon;
    }

    public double getNortheastLon() {
        return NortheastLon;
    }

    public void setNortheastLon(double northeastLon) {
        NortheastLon = northeastLon;
    }

    public double getSouthwestLat() {
        return SouthwestLat;
    }

    public void setSouthwestLat(double southwestLat) {
        SouthwestLat = southwestLat;
    }

    public double getNortheastLat() {
        return NortheastLat;
    }

    public void setNortheastLat(double northeastLat) {
        NortheastLat = northeastLat;
    }

    public String getDataConfig() {
        return DataConfig;
    }

    public void setDataConfig(String dataConfig) {
        DataConfig = dataConfig;
    }

    public String getOrgId() {
        return OrgId;
    }

    public void setOrgId(String orgId) {
        OrgId = orgId;
    }

    public int getClientType() {
        return ClientType;
    }

    public void setClientType(int clientType) {
        ClientType = clientType;
    }

    public int getRoleType() {
        return RoleType;
    }

    public void setRoleType(int roleType) {
        RoleType = roleType;
    }

    public String getRoleId() {
        return RoleId;
    }

    public void setRoleId(String roleId) {
        RoleId = roleId;
    }

    /**
     * Returns the stored list itself, or null when it was never set.
     */
    public List<MapStoreTypeListBean> getMapStoreTypeList() {
        return MapStoreTypeList;
    }

    public void setMapStoreTypeList(List<MapStoreTypeListBean> MapStoreTypeList) {
        this.MapStoreTypeList = MapStoreTypeList;
    }

    public List<AreaInfoListBean> getAreaInfoList() {
        return AreaInfoList;
    }

    public void setAreaInfoList(List<AreaInfoListBean> AreaInfoList) {
        this.AreaInfoList = AreaInfoList;
    }

    /**
     * First level of the store type tree: an id, a display name, a parent id and the second-level
     * entries beneath it.
     */
    public static class MapStoreTypeListBean {
        private String StoreTypeId;
        private String StoreTypeName;
        private String ParentTypeId;
        private List<MapSecondaryListBean> MapSecondaryList;

        public String getStoreTypeId() {
            return StoreTypeId;
        }

        public void setStoreTypeId(String StoreTypeId) {
            this.StoreTypeId = StoreTypeId;
        }

        public String getStoreTypeName() {
            return StoreTypeName;
        }

        public void setStoreTypeName(String StoreTypeName) {
            this.StoreTypeName = StoreTypeName;
        }

        public String getParentTypeId() {
            return ParentTypeId;
        }

        public void setParentTypeId(String ParentTypeId) {
            this.ParentTypeId = ParentTypeId;
        }

        public List<MapSecondaryListBean> getMapSecondaryList() {
            return MapSecondaryList;
        }

        public void setMapSecondaryList(List<MapSecondaryListBean> MapSecondaryList) {
            this.MapSecondaryList = MapSecondaryList;
        }

        /**
         * Second-level entry with the same id, name and parent id fields as its parent bean plus
         * an image URL; it has no children of its own.
         */
        public static class MapSecondaryListBean {
            private String StoreTypeId;
            private String StoreTypeName;
            private String ParentTypeId;
            private String ImageUrl;

            public String getStoreTypeId() {
                return StoreTypeId;
            }

            public void setStoreTypeId(String StoreTypeId) {
                this.StoreTypeId = StoreTypeId;
            }

            public String getStoreTypeName() {
                return StoreTypeName;
            }

            public void setStoreTypeName(String StoreTypeName) {
                this.StoreTypeName = StoreTypeName;
            }

            public String getParentTypeId() {
                return ParentTypeId;
            }

            public void setParentTypeId(String ParentTypeId) {
                this.ParentTypeId = ParentTypeId;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }
        }
    }

    /**
     * Area entry pairing a numeric level with an area code, so a list of these can name several
     * areas at different levels.
     */
    public static class AreaInfoListBean {
        private int AreaLevel;
        private String AreaCode;

        public int getAreaLevel() {
            return AreaLevel;
        }

        public void setAreaLevel(int AreaLevel) {
            this.AreaLevel = AreaLevel;
        }

        public String getAreaCode() {
            return AreaCode;
        }

        public void setAreaCode(String AreaCode) {
            this.AreaCode = AreaCode;
        }
    }
}
