package com.jh.publicwebviewcomponentinterface;

public final class R {
    public static final class style {
        public static final int AppBaseTheme=2131493183;

        public static final int AppTheme=2131493182;

    }
    public static final class string {
        public static final int action_settings=2131230744;

        public static final int app_name=2131230720;

        public static final int hello_world=2131230743;

    }
    public static final class raw {
        public static final int publicshareinterface_version=2131165201;

    }
    public static final class menu {
        public static final int main=2131755011;

    }
    public static final class id {
        public static final int action_settings=2131304053;

    }
    public static final class dimen {
        public static final int activity_horizontal_margin=2131427407;

        public static final int activity_vertical_margin=2131427408;

    }
}
