/*
 * Holds string keys for the OpenCV component name, the recognition or comparison result, and the
 * photo URL.
 */
package com.jh.opencvlibraryinterface.contants;

public class OpenCVContants {
    public static final String OPENCVCOMPONENT = "jhopencv";
    /*识别或对比的结果*/
    public static final String RESULT_OPENCV = "result_opencv";

    /*照相的url*/
    public static final String RESULT_OPENCV_TAKE_PHOTO = "result_opencv_take_photo";

}
