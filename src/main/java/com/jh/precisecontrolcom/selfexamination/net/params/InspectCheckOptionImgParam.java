/*
 * Request parameter wrapping a single Corpepsi value that holds a hint picture's Id and
 * PictureSrc. The wrapper field is lower-case, unlike the inner fields.
 */
package com.jh.precisecontrolcom.selfexamination.net.params;

public class InspectCheckOptionImgParam {

    /**
     * corpepsi : {"Id":"c5c6d8fa-cd0e-435f-982a-771a0bca6dcc","PictureSrc":"e9c0ca97-159d-4386-905c-e6d6effca5335"}
     */

    private Corpepsi corpepsi;


    public Corpepsi getCorpepsi() {
        return corpepsi;
    }

    public void setCorpepsi(Corpepsi corpepsi) {
        this.corpepsi = corpepsi;
    }

    /**
     * Non-static inner class, so it is built as outerInstance.new Corpepsi(id, pictureSrc) or
     * through the empty constructor and setters. The two-argument form takes id first, then
     * pictureSrc.
     */
    public class Corpepsi {
        /**
         * Id : c5c6d8fa-cd0e-435f-982a-771a0bca6dcc
         * PictureSrc : e9c0ca97-159d-4386-905c-e6d6effca5335
         */

        private String Id;//提示图片Id
        private String PictureSrc;//提示图片

        public Corpepsi(String id, String pictureSrc) {
            Id = id;
            PictureSrc = pictureSrc;
        }

        public Corpepsi() {
        }

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getPictureSrc() {
            return PictureSrc;
        }

        public void setPictureSrc(String pictureSrc) {
            PictureSrc = pictureSrc;
        }
    }
}
