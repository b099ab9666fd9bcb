package com.volcengine.onekit.core;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int background_light_dark=0x7f04001f;
        public static final int black=0x7f040022;
        public static final int colorAccent=0x7f04002f;
        public static final int colorControlActivated=0x7f040030;
        public static final int colorPrimaryDark=0x7f040031;
        public static final int colorSplashBackground=0x7f040032;
        public static final int colorToolbarText=0x7f040033;
        public static final int colorTransparent=0x7f040034;
        public static final int defaultDivisionLine=0x7f040037;
        public static final int defaultHintText=0x7f040038;
        public static final int defaultLinkText=0x7f040039;
        public static final int defaultMainText=0x7f04003a;
        public static final int switch_blue=0x7f04007e;
        public static final int w1=0x7f04008a;
        public static final int w2=0x7f04008b;
        public static final int w3=0x7f04008c;
        public static final int w4=0x7f04008d;
        public static final int w5=0x7f04008e;
        public static final int white=0x7f04008f;
        private color() {}
    }

    public static final class dimen {
        public static final int mohist_utility_large_pad_min_height=0x7f050065;
        public static final int mohist_utility_large_pad_min_width=0x7f050066;
        private dimen() {}
    }

    public static final class id {
        public static final int text_tip=0x7f0701ac;
        private id() {}
    }

    public static final class layout {
        public static final int activity_simulate=0x7f0a001e;
        private layout() {}
    }

    public static final class string {
        public static final int app_name=0x7f0e003a;
        public static final int hours_ago=0x7f0e00e8;
        public static final int just_now=0x7f0e0106;
        public static final int minutes_ago=0x7f0e0109;
        private string() {}
    }
}
