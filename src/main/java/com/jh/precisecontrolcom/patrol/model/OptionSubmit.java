/*
 * Holds one inspect option as it is submitted: a classification id, an option id, its text, a
 * status code with its display text, and a list of Guide entries. Each Guide has an id, text,
 * picture and order. The field names keep the capitalised keys of the sample record. The two
 * constructors set different fields, so the one used decides whether ClassificationId and
 * StatusText are filled.
 */
package com.jh.precisecontrolcom.patrol.model;

import java.util.List;

public class OptionSubmit {
    /**
     * ClassificationId : 898d1515-651c-4e69-a680-b9ed892c9162
     * InspectOptionId : 79f9dcbe-682a-4790-8180-46d199e53eb3
     * Text : 服务礼仪不规范
     * Status : 0
     * StatusText : 未达标
     * InspectOptionGuideList : [{"Id":"0a5c9ffd-926b-4ac0-a7cf-8108ddf23f48","Text":"工作服干净、平整，无褶皱、掉扣、护士针丢失及破损现象。","Picture":"","Order":"1"},{"Id":"9a0a174c-6026-4b35-bef5-6bdf9712f111","Text":"按照工作流程要求统一佩戴工牌：员工工牌放在第一纽扣。","Picture":"","Order":"2"},{"Id":"48c818f2-afb5-4c2a-ae69-97577c8c256d","Text":"员工仪容仪表符合公司规范要求；","Picture":"","Order":"3"}]
     */

    private String ClassificationId;
    private String InspectOptionId;
    private String Text;
    private String StatusText;
    private String Status;
    private List<Guide> InspectOptionGuideList;

    public OptionSubmit() {
    }

    /**
     * Parameter order differs from field order: statusText comes last, after the guide list, so
     * positional callers must put the display text at the end.
     */
    public OptionSubmit(String classificationId, String inspectOptionId, String text, String status, List<Guide> inspectOptionGuideList, String statusText) {
        this.ClassificationId = classificationId;
        this.InspectOptionId = inspectOptionId;
        this.Text = text;
        this.StatusText = statusText;
        this.Status = status;
        this.InspectOptionGuideList = inspectOptionGuideList;
    }

    /**
     * Leaves ClassificationId and StatusText null; use the six-argument form or the setters when
     * those values are needed.
     */
    public OptionSubmit(String InspectOptionId, String Text, String Status, List<Guide> InspectOptionGuideList) {
        this.InspectOptionId = InspectOptionId;
        this.Text = Text;
        this.Status = Status;
        this.InspectOptionGuideList = InspectOptionGuideList;
    }

    public String getStatusText() {
        return StatusText;
    }

    public void setStatusText(String statusText) {
        StatusText = statusText;
    }

    public String getClassificationId() {
        return ClassificationId;
    }

    public void setClassificationId(String ClassificationId) {
        this.ClassificationId = ClassificationId;
    }

    public String getInspectOptionId() {
        return InspectOptionId;
    }

    public void setInspectOptionId(String InspectOptionId) {
        this.InspectOptionId = InspectOptionId;
    }

    public String getText() {
        return Text;
    }

    public void setText(String Text) {
        this.Text = Text;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public List<Guide> getInspectOptionGuideList() {
        return InspectOptionGuideList;
    }

    public void setInspectOptionGuideList(List<Guide> InspectOptionGuideList) {
        this.InspectOptionGuideList = InspectOptionGuideList;
    }

    /**
     * A non-static inner class, so every Guide keeps a reference to its enclosing OptionSubmit and
     * must be created through one, for example submit.new Guide(id, text, picture, order).
     */
    public class Guide {
        public Guide() {
        }

        /**
         * Fills all four guide values. Order is kept as a string, so comparing it as text puts
         * "10" before "2" unless callers parse it first.
         */
        public Guide(String id, String text, String picture, String order) {
            Id = id;
            Text = text;
            Picture = picture;
            Order = order;
        }

        /**
         * Id : 0a5c9ffd-926b-4ac0-a7cf-8108ddf23f48
         * Text : 工作服干净、平整，无褶皱、掉扣、护士针丢失及破损现象。
         * Order : 1
         */

        private String Id;
        private String Text;
        /**
         * The outer sample record shows Picture as an empty string, so both empty and null values
         * can reach callers.
         */
        private String Picture;
        private String Order;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getText() {
            return Text;
        }

        public void setText(String Text) {
            this.Text = Text;
        }

        public String getPicture() {
            return Picture;
        }

        public void setPicture(String Picture) {
            this.Picture = Picture;
        }

        public String getOrder() {
            return Order;
        }

        public void setOrder(String Order) {
            this.Order = Order;
        }
    }
}
