package com.jh.voiceannouncementinterface;

public final class R {

    public static final class drawable {
        public static final int ic_launcher = 2130839245;
    }

    public static final class string {
        public static final int action_settings = 2131230744;
        public static final int app_name = 2131230720;
        public static final int hello_world = 2131230743;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131493183;
        public static final int AppTheme = 2131493182;
    }
}
