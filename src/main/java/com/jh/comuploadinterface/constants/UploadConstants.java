package com.jh.comuploadinterface.constants;

public class UploadConstants {
    public enum UploadType{
        Old, Block, Stream, StreamSubsect
    }

    /**
     * Component name under which the upload module is known; other code can look the module up by
     * this name.
     */
    public static final String componentName = "upload";
}
