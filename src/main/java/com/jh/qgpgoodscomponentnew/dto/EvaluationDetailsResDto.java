package com.jh.qgpgoodscomponentnew.dto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One page of a goods' evaluations.
 */
public class EvaluationDetailsResDto {
    private List<EvaluationDetailsDto> Items;

    public List<EvaluationDetailsDto> getItems() {
        return Items;
    }

    /**
     * One evaluation: the buyer, the score, the text and photos, the shop's reply and the buyer's
     * later addition.
     */
    public static class EvaluationDetailsDto {
        private String UserName;
        private String Icon;
        private Date ShowTime;
        private String CommodityAttributes;
        private float Score;
        private String Content;
        private List<String> PhotosArr = new ArrayList<String>();
        private String ReplyContent;
        private String AppendContent;
        private Date AppendTime;
        /** The index of this row's first photo among all the rows' photos. */
        private transient int imageOrder;

        public String getUserName() {
            return UserName;
        }

        public String getIcon() {
            return Icon;
        }

        public Date getShowTime() {
            return ShowTime;
        }

        public String getCommodityAttributes() {
            return CommodityAttributes;
        }

        public float getScore() {
            return Score;
        }

        public String getContent() {
            return Content;
        }

        public List<String> getPhotosArr() {
            return PhotosArr;
        }

        public String getReplyContent() {
            return ReplyContent;
        }

        public String getAppendContent() {
            return AppendContent;
        }

        public Date getAppendTime() {
            return AppendTime;
        }

        public int getImageOrder() {
            return imageOrder;
        }

        public void setImageOrder(int imageOrder) {
            this.imageOrder = imageOrder;
        }
    }
}
