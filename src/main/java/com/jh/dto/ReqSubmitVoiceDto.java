/*
 * A three-level nested record. ReqSubmitVoiceDto holds a DtoBean, which holds a FileDtoBean plus
 * DeviceID and DeviceSN strings. FileDtoBean describes file content with path, folder, upload name
 * and phone-data fields typed Object, a start position and size as ints, an IsClient flag and the
 * data as an int array. Every level is a mutable bean whose fields start null, zero or false, and
 * each setter stores its value without checks.
 */
package com.jh.dto;

public class ReqSubmitVoiceDto  {

    private DtoBean dto;

    public DtoBean getDto() {
        return dto;
    }

    public void setDto(DtoBean dto) {
        this.dto = dto;
    }

    /**
     * The nested classes are static, so a DtoBean or FileDtoBean can be created without an
     * enclosing instance, as in new ReqSubmitVoiceDto.DtoBean().
     */
    public static class DtoBean {

        private FileDtoBean FileDto;
        private String DeviceID;
        private String DeviceSN;

        public FileDtoBean getFileDto() {
            return FileDto;
        }

        public void setFileDto(FileDtoBean FileDto) {
            this.FileDto = FileDto;
        }

        public String getDeviceID() {
            return DeviceID;
        }

        public void setDeviceID(String DeviceID) {
            this.DeviceID = DeviceID;
        }

        public String getDeviceSN() {
            return DeviceSN;
        }

        public void setDeviceSN(String DeviceSN) {
            this.DeviceSN = DeviceSN;
        }

        public static class FileDtoBean {

            /**
             * FilePath, FolderName, UploadFileName and FileDataFromPhone are typed Object, so they
             * accept any value or null, and this class does not restrict their type.
             */
            private Object FilePath;
            private Object FolderName;
            private Object UploadFileName;
            /**
             * StartPosition and FileSize are ints, so each tops out at Integer.MAX_VALUE
             * (2147483647). Nothing here ties FileSize to the length of FileData.
             */
            private int StartPosition;
            private int FileSize;
            private Object FileDataFromPhone;
            private boolean IsClient;
            /**
             * FileData stores one int per element, and the array reference is kept and returned
             * without copying, so later changes to it show through.
             */
            private int[] FileData;

            public Object getFilePath() {
                return FilePath;
            }

            public void setFilePath(Object FilePath) {
                this.FilePath = FilePath;
            }

            public Object getFolderName() {
                return FolderName;
            }

            public void setFolderName(Object FolderName) {
                this.FolderName = FolderName;
            }

            public Object getUploadFileName() {
                return UploadFileName;
            }

            public void setUploadFileName(Object UploadFileName) {
                this.UploadFileName = UploadFileName;
            }

            public int getStartPosition() {
                return StartPosition;
            }

            public void setStartPosition(int StartPosition) {
                this.StartPosition = StartPosition;
            }

            public int getFileSize() {
                return FileSize;
            }

            public void setFileSize(int FileSize) {
                this.FileSize = FileSize;
            }

            public Object getFileDataFromPhone() {
                return FileDataFromPhone;
            }

            public void setFileDataFromPhone(Object FileDataFromPhone) {
                this.FileDataFromPhone = FileDataFromPhone;
            }

            /**
             * The boolean getter keeps the field's Is prefix, giving isIsClient, and returns false
             * until setIsClient is called.
             */
            public boolean isIsClient() {
                return IsClient;
            }

            public void setIsClient(boolean IsClient) {
                this.IsClient = IsClient;
            }

            public int[] getFileData() {
                return FileData;
            }

            public void setFileData(int[] FileData) {
                this.FileData = FileData;
            }
        }
    }
}
