package com.peldeto.mym.sps;

/**
 * Identifiants des vues et des layouts du module sps.
 */

public final class R {

    private R() {

    }

    public static final class id {

        private id() {

        }

        public static final int btn_finish = 0x8b010003;
        public static final int btn_next = 0x8b010004;
        public static final int btn_previous = 0x8b010005;

        public static final int subTitlePlayHomePage = 0x8b01000f;
        public static final int titlePlayHomePage = 0x8b010010;

        public static final int ctaCustomer = 0x8b010006;

        public static final int title_sps = 0x8b010011;
        public static final int playViewPager = 0x8b01000e;
        public static final int playPageIndicator = 0x8b01000d;
        public static final int playDashboardInfo = 0x8b01000c;
        public static final int infoTextConditionTiTle = 0x8b010009;
        public static final int onlyYouInfoCardView = 0x8b01000a;
        public static final int bar = 0x8b010000;
        public static final int indicator = 0x8b010008;
        public static final int bottomSheet = 0x8b010001;
        public static final int bottomSheetViewPager = 0x8b010002;
        public static final int img_play_home = 0x8b010007;
        public static final int playDashboardImage = 0x8b01000b;

    }

    public static final class layout {
        private layout() {

        }

        public static final int fragment_sps_play_home = 0x8b020000;
        public static final int fragment_sps_presentation_play = 0x8b020001;



    }
}
