package com.jh.blackboxinterface;

public final class R {
    public static final class style {
        public static final int AppBaseTheme = 0x7f0c013f;
        public static final int AppTheme = 0x7f0c013e;
    }
    public static final class string {
        public static final int app_name = 0x7f080000;
    }
    public static final class drawable {
        public static final int ic_launcher = 0x7f0206cd;
        public static final int ic_launcher_background = 0x7f0206ce;
    }
}
