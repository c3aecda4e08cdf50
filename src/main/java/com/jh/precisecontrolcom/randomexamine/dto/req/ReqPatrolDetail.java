/*
 * Carries a patrol id, a device position and a nested block of client details, which a caller
 * fills through setters and reads back through getters. Longitude and latitude are kept as
 * strings, so no range or number format is checked here. The client details live in
 * ClientInfoBean, which the outer object only references. That reference stays null until
 * setClientInfo is called.
 */
package com.jh.precisecontrolcom.randomexamine.dto.req;

public class ReqPatrolDetail {

    /**
     * PatrolId : ea7335282af0476f976395ec41aa539f
     * LocationLongitude : 121.211
     * LocationLatitude : 31.515
     * ClientInfo : {"ClientIp":"10.26.198.89","NetworkType":"wifi","VersionType":"0","VersionNumber":8,"Version":"2.9.8"}
     */

    private String PatrolId;
    /**
     * Coordinates are stored as text, such as the sample's decimal values. Any parsing happens in
     * the code that reads them, not here.
     */
    private String LocationLongitude;
    private String LocationLatitude;
    private ClientInfoBean ClientInfo;

    public String getPatrolId() {
        return PatrolId;
    }

    public void setPatrolId(String PatrolId) {
        this.PatrolId = PatrolId;
    }

    public String getLocationLongitude() {
        return LocationLongitude;
    }

    public void setLocationLongitude(String LocationLongitude) {
        this.LocationLongitude = LocationLongitude;
    }

    public String getLocationLatitude() {
        return LocationLatitude;
    }

    public void setLocationLatitude(String LocationLatitude) {
        this.LocationLatitude = LocationLatitude;
    }

    public ClientInfoBean getClientInfo() {
        return ClientInfo;
    }

    public void setClientInfo(ClientInfoBean ClientInfo) {
        this.ClientInfo = ClientInfo;
    }

    /**
     * A static nested class, so an instance can be created without an outer ReqPatrolDetail and
     * the same instance can be referenced by more than one request.
     */
    public static class ClientInfoBean {
        /**
         * ClientIp : 10.26.198.89
         * NetworkType : wifi
         * VersionType : 0
         * VersionNumber : 8
         * Version : 2.9.8
         */

        private String ClientIp;
        private String NetworkType;
        /**
         * MacNumber does not appear in the sample client block, so it stays null unless set
         * explicitly.
         */
        private String MacNumber;
        private String VersionType;
        /**
         * This is the only numeric field in the block. When never set it reads 0, which cannot be
         * told apart from a real version number of 0.
         */
        private int VersionNumber;
        private String Version;

        public String getClientIp() {
            return ClientIp;
        }

        public void setClientIp(String ClientIp) {
            this.ClientIp = ClientIp;
        }

        public String getNetworkType() {
            return NetworkType;
        }

        public void setNetworkType(String NetworkType) {
            this.NetworkType = NetworkType;
        }

        public String getMacNumber() {
            return MacNumber;
        }

        public void setMacNumber(String MacNumber) {
            this.MacNumber = MacNumber;
        }

        public String getVersionType() {
            return VersionType;
        }

        public void setVersionType(String VersionType) {
            this.VersionType = VersionType;
        }

        public int getVersionNumber() {
            return VersionNumber;
        }

        public void setVersionNumber(int VersionNumber) {
            this.VersionNumber = VersionNumber;
        }

        public String getVersion() {
            return Version;
        }

        public void setVersion(String Version) {
            this.Version = Version;
        }
    }
}
