/*
 * Shows pictures requested by a web page in a full-screen pager. onStart parses the business JSON
 * into Dto, where picUrlList is one "||"-separated string and picCurrentPosition a 1-based number
 * as text, and fills a PicViewerInfo. startActivity turns that into a PictureConfig with download
 * enabled and launches ImagePagerActivity with the context saved in onStart.
 */
package com.jh.jhwebview.oabusiness.picsaveforh5;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.jhwebview.oabusiness.picsaveforh5.pictureviewer.ImagePagerActivity;
import com.jh.jhwebview.oabusiness.picsaveforh5.pictureviewer.PictureConfig;
import com.jh.util.GsonUtil;
import com.tallelin.logincomponentinterface.dto.PicViewerInfo;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

public class PicSaveForH5Control implements IBusinessDeal {
    private WebView mView;
    private Activity context;

    public PicSaveForH5Control(WebView mView) {
        this.mView = mView;
    }

    @Override
    public void onStart(Activity context, String strJson, String notifyID) {
        this.context = context;

        if (TextUtils.isEmpty(strJson)) {

            return;
        }
        WVBusinessDTO dto = GsonUtil.parseMessage(strJson, WVBusinessDTO.class);
        // Prints the business JSON only when strJson parsed into a DTO.
        if (dto != null)
            System.out.println(dto.getBusinessJson());
        PicViewerInfo picViewerInfo = new PicViewerInfo();
        ArrayList<String> list = new ArrayList<>();


        if (dto != null && !TextUtils.isEmpty(dto.getBusinessJson())) {
            Dto mdto = GsonUtil.parseMessage(dto.getBusinessJson(), Dto.class);
            // URLs are collected only when both the list and the position are non-empty; otherwise
            // the list stays empty but the position is still copied below.
            if (mdto != null && !TextUtils.isEmpty(mdto.getPicUrlList()) && !TextUtils.isEmpty(mdto.getPicCurrentPosition())) {
                // For example "a.jpg||b.jpg" gives two URLs, while a string without "||" is used
                // whole as a single URL. The split pattern escapes the pipes because split takes a
                // regex.
                if (mdto.getPicUrlList().contains("||")) {
                    String[] picurls = mdto.getPicUrlList().split("\\|\\|");

                    for (String url : picurls) {
                        list.add(url);
                    }
                } else {
                    list.add(mdto.getPicUrlList());
                }


            }
            picViewerInfo.setPicCurrentPosition(mdto != null ? mdto.getPicCurrentPosition() : null);
            picViewerInfo.setPicUrlList(list);
        }
        // Called even without business JSON. The position is then null and index 0 is used.
        startActivity(picViewerInfo);
    }

    /**
     * Needs context from onStart, so it must run after onStart has set it.
     */
    private void startActivity(PicViewerInfo picViewerInfo) {
        String picCurrentPosition = picViewerInfo.getPicCurrentPosition();
        // Missing or non-numeric positions go to index 0.
        int currentIndex;
        try {
            currentIndex = Integer.parseInt(picCurrentPosition);
        } catch (NumberFormatException e) {
            currentIndex = 0;
        }
        // Converts the 1-based position to a 0-based index: "3" becomes 2, while "1", "0" and
        // negatives all become 0.
        if (currentIndex - 1 > 0)
            currentIndex = currentIndex - 1;
        else {
            currentIndex = 0;
        }

        // When no business JSON arrived, this is whatever an unset PicViewerInfo returns, since
        // setPicUrlList was never called.
        ArrayList<String> ss = picViewerInfo.getPicUrlList();
        // Downloads go to the "pictureviewer" path, a page-number indicator is shown, and the
        // drawable is used as a placeholder while images load.
        PictureConfig config = new PictureConfig.Builder()
                .setListData(ss)
                .setPosition(currentIndex)
                .setDownloadPath("pictureviewer")
                .setIsShowNumber(true)
                .needDownload(true)//是否支持下载
                .setPlacrHolder(R.drawable.pic_loading_jc6)//占位图
                .build();
        ImagePagerActivity.startActivity(context, config);
    }

    @Override
    public void onBack() {

    }

    @Override
    public void onDestory() {

    }

    /**
     * Gson target for the business JSON; both fields stay strings and are interpreted in onStart
     * and startActivity.
     */
    public class Dto {

        private String picCurrentPosition;
        private String picUrlList;

        public String getPicCurrentPosition() {
            return picCurrentPosition;
        }

        public void setPicCurrentPosition(String picCurrentPosition) {
            this.picCurrentPosition = picCurrentPosition;
        }

        public String getPicUrlList() {
            return picUrlList;
        }

        public void setPicUrlList(String picUrlList) {
            this.picUrlList = picUrlList;
        }
    }
}
