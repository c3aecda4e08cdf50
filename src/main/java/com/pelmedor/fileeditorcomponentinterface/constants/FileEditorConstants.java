package com.pelmedor.fileeditorcomponentinterface.constants;

/**********************************************************
 <p/>
 *添加组件名称
 <p/>
 ***********************************************************/
public class FileEditorConstants {
    /**********************************************************
     <p/>
     *公共  组件名称
     <p/>
     ***********************************************************/
    public static String FILEEDITOR_COMPONENT_NAME = "fileEditorComponent";
}
