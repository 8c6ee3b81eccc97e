// Stand-in for the AppLovin SDK's own resources: the app ships none of them (0 = no resource).
package com.applovin.mediation;

public final class R {
    public static final class layout {
        public static final int list_section = 0;
        public static final int list_section_centered = 0;
        public static final int list_item_detail = 0;
        public static final int list_item_right_detail = 0;
    }

    public static final class id {
        public static final int imageView = 0;
        public static final int detailImageView = 0;
    }
}
