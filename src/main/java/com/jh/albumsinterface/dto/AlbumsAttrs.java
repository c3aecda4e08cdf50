package com.jh.albumsinterface.dto;

import com.jh.albumsinterface.contants.AlbumsContants;
import com.jh.comuploadinterface.constants.UploadConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description:相册属性
 */
public class AlbumsAttrs implements Serializable{
    /**
     * 最大选择图片张数
     */
    public int max_choose_count=9;
    /**
     * 列数
     */
    public int cloumn_num = 3;
    /**
     * 图片是否自动上传
     */
    public boolean isAutoUpload = false;
    /**
     * 上传类型
     */
    public UploadConstants.UploadType uploadType = UploadConstants.UploadType.Old;
    /**
     * 上传url
     */
    public String uploadUrl = "";
    /**
     * 用拍照返回的图片宽度
     * */
    public int takePhotoWidth = 580;
    /**
     * 用拍照返回的图片高度
     * */
    public int takePhotoHeight = 320;
    /**
     * 拍照图片是否缩放，true缩放，false不缩放
     */
    public boolean isPhotoZoom = false;
    /**
     * 是否单选
     */
    public boolean isSingleChoose = false;
    /**
     * 弹出相册类型
     */
    public AlbumsContants.AlbumsDialogType dialogType = AlbumsContants.AlbumsDialogType.All;
    /**
     * 已选择图片
     */
    public List<PhotoModel> selectedPhoto = new ArrayList<PhotoModel>();

    /**
     * 扫描头像属性
     */
    public ScanAttrs scanAttrs = new ScanAttrs();
}
