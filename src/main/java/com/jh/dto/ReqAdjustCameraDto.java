package com.jh.dto;

/**
 * Request that moves a store camera: which device, the move command and for how long.
 */
public class ReqAdjustCameraDto {

    private DtoBean dto;

    public DtoBean getDto() {
        return dto;
    }

    public void setDto(DtoBean dto) {
        this.dto = dto;
    }

    public static class DtoBean {
        private String DeviceID;
        private String DeviceSN;
        private int CmdEnum;
        private int MillisecondsToMove;

        public void setDeviceID(String deviceID) {
            DeviceID = deviceID;
        }

        public void setDeviceSN(String deviceSN) {
            DeviceSN = deviceSN;
        }

        public void setCmdEnum(int cmdEnum) {
            CmdEnum = cmdEnum;
        }

        public void setMillisecondsToMove(int millisecondsToMove) {
            MillisecondsToMove = millisecondsToMove;
        }
    }
}
