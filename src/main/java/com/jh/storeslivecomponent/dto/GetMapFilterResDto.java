/*
 * Describes a response tree in three levels: the outer object holds two OnLineStatus nodes, each
 * OnLineStatus holds a list of TypeList sections, and each TypeList holds a list of SubItems.
 * Every class stores and returns its values unchanged. None of them sorts, filters or keeps
 * selection flags consistent between levels, so callers that change one flag must update the
 * related ones themselves. Lists and strings are null until set, and booleans and ints start as
 * false and 0.
 */
package com.jh.storeslivecomponent.dto;

import java.util.List;

public class GetMapFilterResDto {
    /**
     * Typed as TypeList.OnLineStatus, the same type as businessType, so both branches have the
     * same code/name/typeList shape.
     */
    private TypeList.OnLineStatus onLineStatus;
    public void setOnLineStatus(TypeList.OnLineStatus onLineStatus) {
        this.onLineStatus = onLineStatus;
    }
    public TypeList.OnLineStatus getOnLineStatus() {
        return onLineStatus;
    }

    /**
     * A second, independent OnLineStatus tree; nothing here links its contents to onLineStatus.
     */
    private TypeList.OnLineStatus businessType;

    public void setBusinessType(TypeList.OnLineStatus businessType) {
        this.businessType = businessType;
    }
    public TypeList.OnLineStatus getBusinessType() {
        return businessType;
    }

    /**
     * One section of options inside an OnLineStatus. It carries display data for the section plus
     * its list of SubItems, and stores orderNum without applying it.
     */
    public static class TypeList {
        private boolean ishow;
        private String sectionIcon;
        /**
         * Standalone flag; nothing here keeps it consistent with the selected values of the
         * entries in subItems, so code that toggles one must update the others.
         */
        private boolean chooseAll;
        private String sectionName;
        /**
         * No code in this class sorts by this value, so any ordering of sections must be done by
         * the consumer.
         */
        private int orderNum;
        private boolean ishowSectionTitle;
        /**
         * Null until set; callers iterating the entries should expect a missing list.
         */
        private List<SubItems> subItems;
        private String type;

        public void setSectionIcon(String sectionIcon) {
            this.sectionIcon = sectionIcon;
        }
        public String getSectionIcon() {
            return sectionIcon;
        }

        public void setChooseAll(boolean chooseAll) {
            this.chooseAll = chooseAll;
        }
        public boolean getChooseAll() {
            return chooseAll;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }
        public String getSectionName() {
            return sectionName;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }
        public int getOrderNum() {
            return orderNum;
        }

        public void setIshowSectionTitle(boolean ishowSectionTitle) {
            this.ishowSectionTitle = ishowSectionTitle;
        }
        public boolean getIshowSectionTitle() {
            return ishowSectionTitle;
        }

        public void setSubItems(List<SubItems> subItems) {
            this.subItems = subItems;
        }
        public List<SubItems> getSubItems() {
            return subItems;
        }

        public void setType(String type) {
            this.type = type;
        }
        public String getType() {
            return type;
        }

        public void setIshow(boolean ishow) {
            this.ishow = ishow;
        }
        public boolean getIshow() {
            return ishow;
        }

        /**
         * Declared inside TypeList but used from the outer class as TypeList.OnLineStatus. It sits
         * above TypeList, holding its sections through typeList, rather than below it.
         */
        public static class OnLineStatus {

            private String code;
            private String name;
            private String imageIcon;
            private String imageIconPixel;
            private String imageUrl;
            /**
             * Plain flag with no link to the selected or chooseAll values further down the tree.
             */
            private boolean selected;
            private List<TypeList> typeList;

            /**
             * Held as a String rather than a boolean, so callers compare text, and an absent value
             * stays null.
             */
            private String isSwitch;

            public String getImageIconPixel() {
                return imageIconPixel;
            }

            public void setImageIconPixel(String imageIconPixel) {
                this.imageIconPixel = imageIconPixel;
            }

            public String getIsSwitch() {
                return isSwitch;
            }

            public void setIsSwitch(String isSwitch) {
                this.isSwitch = isSwitch;
            }

            public void setCode(String code) {
                this.code = code;
            }
            public String getCode() {
                return code;
            }

            public void setImageIcon(String imageIcon) {
                this.imageIcon = imageIcon;
            }
            public String getImageIcon() {
                return imageIcon;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }
            public String getImageUrl() {
                return imageUrl;
            }


            public void setName(String name) {
                this.name = name;
            }
            public String getName() {
                return name;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
            public boolean getSelected() {
                return selected;
            }

            public void setTypeList(List<TypeList> typeList) {
                this.typeList = typeList;
            }
            public List<TypeList> getTypeList() {
                return typeList;
            }

        }



    }



    /**
     * Leaf option at the bottom of the tree. It keeps several separate image strings, including
     * ones with Map or Big in their names, and none of them falls back to another when it is null.
     */
    public static class SubItems {
        private String code;
        private String imageIcon;
        private String imageUrl;
        private String imageIconMap;
        private String imageMapUrl;
        private String imageIconPixel;
        private String imageIconMapPixel;
        private String name;
        /**
         * Both flags start as false and change independently of each other and of the section's
         * chooseAll.
         */
        private boolean ishow;
        private boolean selected;

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        /**
         * Declared after its accessors; field position has no effect in Java, so detail behaves
         * like the other fields.
         */
        private String detail;

        public void setCode(String code) {
            this.code = code;
        }
        public String getCode() {
            return code;
        }

        public String getImageBigIconMap() {
            return imageBigIconMap;
        }

        public void setImageBigIconMap(String imageBigIconMap) {
            this.imageBigIconMap = imageBigIconMap;
        }

        private String imageBigIconMap;


        public void setImageIcon(String imageIcon) {
            this.imageIcon = imageIcon;
        }
        public String getImageIcon() {
            return imageIcon;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageIconMap(String imageIconMap) {
            this.imageIconMap = imageIconMap;
        }
        public String getImageIconMap() {
            return imageIconMap;
        }

        public void setImageMapUrl(String imageMapUrl) {
            this.imageMapUrl = imageMapUrl;
        }
        public String getImageMapUrl() {
            return imageMapUrl;
        }

        public void setImageIconPixel(String imageIconPixel) {
            this.imageIconPixel = imageIconPixel;
        }
        public String getImageIconPixel() {
            return imageIconPixel;
        }

        public void setImageIconMapPixel(String imageIconMapPixel) {
            this.imageIconMapPixel = imageIconMapPixel;
        }
        public String getImageIconMapPixel() {
            return imageIconMapPixel;
        }

        public void setName(String name) {
            this.name = name;
        }
        public String getName() {
            return name;
        }

        public void setIshow(boolean ishow) {
            this.ishow = ishow;
        }
        public boolean getIshow() {
            return ishow;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
        public boolean getSelected() {
            return selected;
        }

        /**
         * Separate from code; nothing here derives one from the other, so both must be set if both
         * are used.
         */
        private String searchCode;

        public String getSearchCode() {
            return searchCode;
        }

        public void setSearchCode(String searchCode) {
            this.searchCode = searchCode;
        }
    }

}
