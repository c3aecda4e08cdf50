package com.pelmedor.filemanagernewinterface;

public final class R {
    public static final class style {
        public static final int AppBaseTheme=0x7f0c013f;
        public static final int AppTheme=0x7f0c013e;
    }
    public static final class string {
        public static final int action_settings=0x7f080018;
        public static final int app_name=0x7f080000;
        public static final int hello_world=0x7f080017;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f0206cd;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f0b004f;
        public static final int activity_vertical_margin=0x7f0b0050;
    }
}
