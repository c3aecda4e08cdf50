/*
 * Holds the component name, the intent result key and the album dialog modes, each mode paired
 * with a fixed int code.
 */
package com.jh.albumsinterface.contants;

/**
 * @Description:相册常量类
 */
public class AlbumsContants {

    /**
     * 组件名称
     */
    public static final String ALBUMSCOMPONENT = "jhalbums";
    /**
     * 拍照返回intent的KEY
     */
    public static final String RESULT_ALBUMS = "result_albums";

    public enum AlbumsDialogType {
        Take(0),//拍照
        Choose(1),//从相册选择

        All(2),

        Scan(3),//扫描头像
        ScanLand(4);//扫描证件或者其他



        private int value;

        private AlbumsDialogType(int value) {    //    必须是private的，否则编译错误
            this.value = value;
        }



        public int getValue(){
            return value;
        }

        /**
         * Maps a code back to its mode using the values 0 to 4 given in the constructors; any
         * other code yields All.
         */
        public static AlbumsDialogType valueOf(int value) {    //    手写的从int到enum的转换函数
            switch (value) {
                case 0:
                    return Take;
                case 1:
                    return Choose;
                case 2:
                    return All;
                case 3:
                    return Scan;
                case 4:
                    return ScanLand;
                default:
                    return All;
            }
        }

    }


}
