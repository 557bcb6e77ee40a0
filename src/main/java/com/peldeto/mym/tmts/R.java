package com.peldeto.mym.tmts;

public final class R {
    private R() {}
    public static final class dimen {
        private dimen() {}

        public static final int alert_list_empty_margin = -2046754816;
        public static final int alert_list_filter_padding = -2046754815;
        public static final int alert_list_filter_padding_start_end = -2046754814;
        public static final int alert_list_margin = -2046754813;
        public static final int alert_list_margin_top = -2046754812;
        public static final int alert_margin = -2046754811;
        public static final int detail_alert_content_margin_top = -2046754810;
        public static final int detail_alert_margin = -2046754809;
        public static final int detail_alert_min_height = -2046754808;
        public static final int detail_alert_title_margin_start = -2046754807;
        public static final int option_menu_padding_bottom = -2046754806;
        public static final int option_menu_padding_start = -2046754805;
        public static final int option_menu_padding_top = -2046754804;
        public static final int option_menu_padding_top_2 = -2046754803;
        public static final int skip_alert_margin = -2046754802;
        public static final int skip_confirm_dialog_margin_end = -2046754801;
        public static final int skip_confirm_dialog_margin_start = -2046754800;
        public static final int skip_confirm_dialog_margin_top = -2046754799;
        public static final int skip_confirm_dialog_padding = -2046754798;
        public static final int skip_confirm_dialog_padding_bottom = -2046754797;
        public static final int skip_content_margin_top = -2046754796;
        public static final int skip_dummy_padding = -2046754795;
        public static final int skip_padding = -2046754794;
        public static final int skip_title_margin_start = -2046754793;
    }
    public static final class id {
        private id() {}

        public static final int alert_detail_appointment_date = -2046689280;
        public static final int alert_detail_category_img = -2046689279;
        public static final int alert_detail_content = -2046689278;
        public static final int alert_detail_dealer_detail = -2046689277;
        public static final int alert_detail_dealership_appointment = -2046689276;
        public static final int alert_detail_make_appointment_btn = -2046689275;
        public static final int alert_detail_more_options = -2046689274;
        public static final int alert_detail_status_img = -2046689273;
        public static final int alert_detail_status_txt = -2046689272;
        public static final int alert_detail_time = -2046689271;
        public static final int alert_detail_title = -2046689270;
        public static final int alert_vin_short_name = -2046689269;
        public static final int divider = -2046689268;
        public static final int dummyView = -2046689267;
        public static final int fragment_container = -2046689266;
        public static final int group = -2046689265;
        public static final int option_call_a_dealer = -2046689264;
        public static final int option_cancel = -2046689263;
        public static final int option_quote = -2046689262;
        public static final int option_skip = -2046689261;
        public static final int skipReasonRadioGroup = -2046689260;
        public static final int skip_alert_img = -2046689259;
        public static final int skip_alert_message = -2046689258;
        public static final int skip_cancel_button = -2046689257;
        public static final int skip_confirm_button = -2046689256;
        public static final int skip_confirm_dialog_button = -2046689255;
        public static final int skip_confirm_dialog_message = -2046689254;
        public static final int skip_confirm_dialog_title = -2046689253;
        public static final int skip_reason1 = -2046689252;
        public static final int skip_reason2 = -2046689251;
        public static final int skip_reason3 = -2046689250;
        public static final int skip_reason4 = -2046689249;
        public static final int skip_reason_others = -2046689248;
        public static final int skip_reason_others_edtTxt = -2046689247;
        public static final int skip_subtitle = -2046689246;
        public static final int skip_time = -2046689245;
        public static final int skip_title = -2046689244;
        public static final int skip_vin_model_name = -2046689243;
    }
    public static final class layout {
        private layout() {}

        public static final int activity_alert_detail_screen = -2046623744;
        public static final int dialog_more_options = -2046623743;
        public static final int dialog_skip_confirmation = -2046623742;
        public static final int fragment_alert_detail_screen = -2046623741;
        public static final int fragment_skip_alert_screen = -2046623740;
    }
}
