package com.peldeto.mym.remote;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int arrow_up = 0x82010000;
        public static final int background_lev_halo = 0x82010001;
        public static final int divider_item = 0x82010002;
        public static final int vector_checked = 0x82010003;
    }

    public static final class id {

        private id() {
        }

        public static final int action_info = 0x82020000;
        public static final int btn_validate_schedule = 0x82020004;
        public static final int action_refresh = 0x82020001;
        public static final int batteryLevel = 0x82020002;
        public static final int bt_precond = 0x82020003;
        public static final int chargeDataBarrier = 0x82020005;
        public static final int chargeScheduleSwitchBarrier = 0x82020006;
        public static final int chargerPluggedStateIv = 0x82020007;
        public static final int chargerPluggedStateTv = 0x82020008;
        public static final int chargerPluggedTitleTv = 0x82020009;
        public static final int chargingSpeedIv = 0x8202000a;
        public static final int chargingSpeedTitleTv = 0x8202000b;
        public static final int chargingSpeedTv = 0x8202000c;
        public static final int chargingStateRangeTv = 0x8202000d;
        public static final int chargingStateRangeUnitTv = 0x8202000e;
        public static final int chargingStateRateTv = 0x8202000f;
        public static final int chargingStateRateUnitTv = 0x82020010;
        public static final int chargingSwitch = 0x82020011;
        public static final int charging_tips_title = 0x82020012;
        public static final int cl_charging_container = 0x82020013;
        public static final int cl_container = 0x82020014;
        public static final int cl_precondition_container = 0x82020015;
        public static final int command_horn_btn = 0x82020016;
        public static final int command_light_btn = 0x82020017;
        public static final int command_lock_btn = 0x82020018;
        public static final int command_unlock_btn = 0x82020019;
        public static final int ctv_day = 0x8202001a;
        public static final int deferredChargeDisabledTv = 0x8202001b;
        public static final int deferredChargeScheduleIv = 0x8202001c;
        public static final int deferredChargeScheduleTitleTv = 0x8202001d;
        public static final int deferredChargeScheduleTv = 0x8202001e;
        public static final int deferredChargingTv = 0x8202001f;
        public static final int description_faq = 0x82020020;
        public static final int empty_charging_tips = 0x82020021;
        public static final int icon_free_to_move = 0x82020022;
        public static final int immediateChargingTv = 0x82020023;
        public static final int infoButtonIv = 0x82020024;
        public static final int install_fin_stations_btn = 0x82020025;
        public static final int iv_add_precondition = 0x82020026;
        public static final int iv_arrow = 0x82020027;
        public static final int iv_arrow_charging = 0x82020028;
        public static final int iv_arrow_precondition = 0x82020029;
        public static final int iv_charging = 0x8202002a;
        public static final int iv_delete = 0x8202002b;
        public static final int iv_edit = 0x8202002c;
        public static final int iv_precond_state = 0x8202002d;
        public static final int iv_precondition = 0x8202002e;
        public static final int iv_separator = 0x8202002f;
        public static final int iv_separator1 = 0x82020030;
        public static final int lastStateDateTv = 0x82020031;
        public static final int level_1 = 0x82020032;
        public static final int level_10 = 0x82020033;
        public static final int level_10_bottom = 0x82020034;
        public static final int level_1_bottom = 0x82020035;
        public static final int level_2 = 0x82020036;
        public static final int level_2_bottom = 0x82020037;
        public static final int level_3 = 0x82020038;
        public static final int level_3_bottom = 0x82020039;
        public static final int level_4 = 0x8202003a;
        public static final int level_4_bottom = 0x8202003b;
        public static final int level_5 = 0x8202003c;
        public static final int level_5_bottom = 0x8202003d;
        public static final int level_6 = 0x8202003e;
        public static final int level_6_bottom = 0x8202003f;
        public static final int level_7 = 0x82020040;
        public static final int level_7_bottom = 0x82020041;
        public static final int level_8 = 0x82020042;
        public static final int level_8_bottom = 0x82020043;
        public static final int level_9 = 0x82020044;
        public static final int level_9_bottom = 0x82020045;
        public static final int list_days_container = 0x82020046;
        public static final int list_faq_charging_tips = 0x82020047;
        public static final int loader = 0x82020048;
        public static final int loader_container = 0x82020049;
        public static final int locator_service_desc_txt = 0x8202004a;
        public static final int locator_service_name_txt = 0x8202004b;
        public static final int lock_info_text = 0x8202004c;
        public static final int notificationView = 0x8202004d;
        public static final int overlayView = 0x8202004e;
        public static final int precondition_info = 0x8202004f;
        public static final int precondition_notification = 0x82020050;
        public static final int precondition_overlay = 0x82020051;
        public static final int precondition_swipe = 0x82020052;
        public static final int recycler_precondition = 0x82020053;
        public static final int remainingChargeDurationIv = 0x82020054;
        public static final int remainingChargeDurationTitleTv = 0x82020055;
        public static final int remainingChargeDurationTv = 0x82020056;
        public static final int remote_fragment_container = 0x82020057;
        public static final int searchStationButton = 0x82020058;
        public static final int searchStationIv = 0x82020059;
        public static final int searchStationTv = 0x8202005a;
        public static final int swipeRefreshLayout = 0x8202005b;
        public static final int switch_schedule_state = 0x8202005c;
        public static final int title_faq = 0x8202005d;
        public static final int toolbar = 0x8202005e;
        public static final int tp_schedule_time = 0x8202005f;
        public static final int trash_background = 0x82020060;
        public static final int tv_add_precondition = 0x82020061;
        public static final int tv_charging_info = 0x82020062;
        public static final int tv_charging_state = 0x82020063;
        public static final int tv_edit = 0x82020064;
        public static final int tv_format = 0x82020065;
        public static final int tv_hint = 0x82020066;
        public static final int tv_label_edit = 0x82020067;
        public static final int tv_precond_state = 0x8202006a;
        public static final int tv_last_update = 0x82020068;
        public static final int tv_planning = 0x82020069;
        public static final int tv_precondition_info = 0x8202006b;
        public static final int tv_precondition_state = 0x8202006c;
        public static final int tv_schedule_occurrence = 0x8202006d;
        public static final int tv_time = 0x8202006e;
        public static final int tv_title_days = 0x8202006f;
        public static final int tv_title_hour = 0x82020070;
        public static final int url_faq = 0x82020071;
    }

    public static final class layout {

        private layout() {
        }

        public static final int activity_charging = 0x82030000;
        public static final int activity_precondition = 0x82030001;
        public static final int add_precondition_item = 0x82030002;
        public static final int battery_level_progress = 0x82030003;
        public static final int day_item = 0x82030004;
        public static final int fragment_charging_tips = 0x82030005;
        public static final int fragment_command = 0x82030006;
        public static final int fragment_precondition = 0x82030007;
        public static final int fragment_precondition_info = 0x82030008;
        public static final int fragment_schedule_precondition = 0x82030009;
        public static final int introduce_charge_locator_activity = 0x8203000a;
        public static final int item_charging_tip = 0x8203000b;
        public static final int item_faq_charging_tip = 0x8203000c;
        public static final int precond_schedule_item = 0x8203000d;
        public static final int precond_state_item = 0x8203000e;
        public static final int remote_features_fragment = 0x8203000f;
    }

    public static final class menu {

        private menu() {
        }

        public static final int menu_lev = 0x82040000;
    }
}
