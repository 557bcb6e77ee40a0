package com.peldeto.mym.vehicle;

public final class R {
    private R() {
    } 

    public static final class dimen {
        private dimen() {
        }

        public static final int fab_margin=0x80010000;

    }

    public static final class id {

        private id() {
        }
        public static final int b9e_picto_iv=-2147352573;
        public static final int btn_next=-2147352571;
        public static final int btn_retry=-2147352569;
        public static final int btn_validate=-2147352568;
        public static final int cl_containter=-2147352565;
        public static final int editVIN=-2147352564;
        public static final int edit_mileage=-2147352563;
        public static final int img_vin=-2147352551;
        public static final int iv_car=-2147352550;
        public static final int last_mile_guidance_btn_navigate=-2147352548;
        public static final int last_mile_guidance_image_picto=-2147352545;
        public static final int last_mile_guidance_txt_address=-2147352544;
        public static final int scrollView=-2147352541;
        public static final int select_vehicle_rv=-2147352540;
        public static final int textInputLayoutMileage=-2147352539;
        public static final int textInputLayoutVIN=-2147352538;
        public static final int tv_car_model=-2147352535;

        public static final int add_car_help_description_tv=-2147352576;

        public static final int add_car_help_error_tv=-2147352575;

        public static final int add_car_help_title_tv=-2147352574;

        public static final int b9e_title_tv=-2147352572;

        public static final int btn_ok_permission=-2147352570;

        public static final int car_dropdown_rockse_iv=-2147352567;

        public static final int card_findmycar=-2147352566;

        public static final int find_car_address_tv=-2147352562;

        public static final int find_car_container_map=-2147352561;

        public static final int find_car_date_tv=-2147352560;

        public static final int find_car_horizontal_action_list=-2147352559;

        public static final int find_car_label_tv=-2147352558;

        public static final int find_car_user_location_fab=-2147352557;

        public static final int find_car_without_address_tv=-2147352556;

        public static final int fragment_container=-2147352555;

        public static final int imageItem=-2147352554;

        public static final int imgShapedCar=-2147352553;

        public static final int imgView=-2147352552;

        public static final int iv_icon=-2147352549;

        public static final int last_mile_guidance_container=-2147352547;

        public static final int last_mile_guidance_divider=-2147352546;

        public static final int last_mile_guidance_txt_label=-2147352543;

        public static final int last_mile_guidance_txt_title=-2147352542;

        public static final int textItem=-2147352537;

        public static final int tv_cancel_permission=-2147352536;

        public static final int tv_dialog_permission_message=-2147352534;

        public static final int tv_dialog_permission_title=-2147352533;

        public static final int tv_message=-2147352532;

        public static final int tv_more_info=-2147352531;

        public static final int tv_scan=-2147352530;

        public static final int tv_vin=-2147352529;

        public static final int tv_vin_fix=-2147352528;

        public static final int txtShapedCar=-2147352527;

        public static final int view=-2147352526;

        public static final int vin_hlep=-2147352525;

        public static final int vin_scan=-2147352524;

    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_help_vin_refactoring=-2147287040;

        public static final int dialog_permission_refacto=-2147287039;

        public static final int fragment_add_car_mileage=-2147287038;

        public static final int fragment_add_car_vin=-2147287037;

        public static final int fragment_analyse_photo_refacto=-2147287036;

        public static final int fragment_card_b9e_refactoring=-2147287035;

        public static final int fragment_error_scan=-2147287034;

        public static final int fragment_findmycar_refacto=-2147287033;

        public static final int fragment_lastmileguidancerefacto=-2147287032;

        public static final int fragment_scan_vin=-2147287031;

        public static final int fragment_vehicle_list_dialog_list=-2147287030;

        public static final int menu_list_car_item_refacto=-2147287029;

    }

    public static final class string {
        private string() {
        }

        public static final int title_activity_add_car=-2147221504;

    }
}
