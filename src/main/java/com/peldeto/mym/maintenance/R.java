package com.peldeto.mym.maintenance;

public final class R {
  private R() {}

  public static final class dimen {
    public static final int fab_margin = -2080309248;

    private dimen() {}
  }

  public static final class id {
    public static final int ContactSheetFragment = -2080243712;

    public static final int actionForfait = -2080243711;

    public static final int actionRDV = -2080243710;

    public static final int actionTel = -2080243709;

    public static final int alerTxtTime = -2080243708;

    public static final int alertlineViewDown = -2080243707;

    public static final int alertlineViewUp = -2080243706;

    public static final int alerttoDayRoundedIcon = -2080243705;

    public static final int alerttxtTime = -2080243704;

    public static final int appbar = -2080243703;

    public static final int arrw2 = -2080243702;

    public static final int arrw5 = -2080243701;

    public static final int backView = -2080243700;

    public static final int background = -2080243699;

    public static final int baniereDescription = -2080243698;

    public static final int blankIm = -2080243697;

    public static final int blankView = -2080243696;

    public static final int border_vertical = -2080243695;

    public static final int bottomBorder = -2080243694;

    public static final int bottomImgArrw = -2080243693;

    public static final int btnReload = -2080243692;

    public static final int btn_contact = -2080243691;

    public static final int btn_dealer_locator = -2080243690;

    public static final int btn_declare = -2080243689;

    public static final int btn_error = -2080243688;

    public static final int btn_reload = -2080243687;

    public static final int btn_validate = -2080243686;

    public static final int call_assistance = -2080243685;

    public static final int container = -2080243684;

    public static final int container_alerts = -2080243683;

    public static final int costIcon = -2080243682;

    public static final int declareButton = -2080243681;

    public static final int description = -2080243680;

    public static final int descriptions = -2080243679;

    public static final int divider = -2080243678;

    public static final int divider0 = -2080243677;

    public static final int divider1 = -2080243676;

    public static final int divider2 = -2080243675;

    public static final int divider3 = -2080243674;

    public static final int divider4 = -2080243673;

    public static final int divider5 = -2080243672;

    public static final int dividerVertical = -2080243671;

    public static final int edit_comment = -2080243670;

    public static final int edit_cost = -2080243669;

    public static final int edit_date = -2080243668;

    public static final int edit_mileage = -2080243667;

    public static final int editableIcon = -2080243666;

    public static final int fleshImg = -2080243665;

    public static final int fragment_container_contact = -2080243664;

    public static final int frameContainer = -2080243663;

    public static final int groupVisibilty = -2080243662;

    public static final int group_empty = -2080243661;

    public static final int guideline = -2080243660;

    public static final int helpImage = -2080243659;

    public static final int horizontalLineViewTop = -2080243658;

    public static final int icon_delete = -2080243657;

    public static final int icon_edit = -2080243656;

    public static final int icon_expand = -2080243655;

    public static final int imageButton = -2080243654;

    public static final int imageView11 = -2080243653;

    public static final int imageViewBottom = -2080243652;

    public static final int imageViewTop = -2080243651;

    public static final int imgArrowNext = -2080243650;

    public static final int imgArrw = -2080243649;

    public static final int imgBottomArrw = -2080243648;

    public static final int imgKmIcon = -2080243647;

    public static final int imgPicto = -2080243646;

    public static final int imgPictoDetail = -2080243645;

    public static final int imgTime = -2080243644;

    public static final int imgTopArrw = -2080243643;

    public static final int imgWhiteArrw = -2080243642;

    public static final int img_menu = -2080243641;

    public static final int img_picto = -2080243640;

    public static final int imgarrw3 = -2080243639;

    public static final int iv_edit_miliage = -2080243638;

    public static final int iv_intervention = -2080243637;

    public static final int layout_maintenance_price = -2080243636;

    public static final int line = -2080243635;

    public static final int line2 = -2080243634;

    public static final int lineViewDown = -2080243633;

    public static final int lineViewDownTop = -2080243632;

    public static final int lineViewTop = -2080243631;

    public static final int lineViewUp = -2080243630;

    public static final int linearLayout11 = -2080243629;

    public static final int linearLayout4 = -2080243628;

    public static final int linearLayout8 = -2080243627;

    public static final int linearLayout9 = -2080243626;

    public static final int list = -2080243625;

    public static final int ll_error = -2080243624;

    public static final int maintenance_home_empty_layout = -2080243623;

    public static final int maintenance_home_loader = -2080243622;

    public static final int maintenance_home_tab_main_layout = -2080243621;

    public static final int maintenance_tab = -2080243620;

    public static final int panel_maintenance = -2080243619;

    public static final int prefere_total = -2080243618;

    public static final int price = -2080243617;

    public static final int priceDescription = -2080243616;

    public static final int priceView = -2080243615;

    public static final int recyclerView = -2080243614;

    public static final int reminder_devis_fragment = -2080243613;

    public static final int reminder_fragment = -2080243612;

    public static final int rl_timeline = -2080243611;

    public static final int root_alert = -2080243610;

    public static final int scrollView = -2080243609;

    public static final int sliding_layout = -2080243608;

    public static final int stub_empty = -2080243607;

    public static final int swipeRefreshLayout = -2080243606;

    public static final int tab_viewpager = -2080243605;

    public static final int textDescription = -2080243604;

    public static final int textInputLayout_comment = -2080243603;

    public static final int textInputLayout_cost = -2080243602;

    public static final int textInputLayout_mileage = -2080243601;

    public static final int textTitle = -2080243600;

    public static final int title = -2080243599;

    public static final int titleHelpImage = -2080243598;

    public static final int toDayRoundedIcon = -2080243597;

    public static final int toDayTriangleIcon = -2080243596;

    public static final int topImg = -2080243595;

    public static final int topImgArrw = -2080243594;

    public static final int ttc = -2080243593;

    public static final int tv_contact = -2080243592;

    public static final int tv_date = -2080243591;

    public static final int tv_msg_error = -2080243590;

    public static final int tv_registration = -2080243589;

    public static final int tv_state = -2080243588;

    public static final int tv_title_error = -2080243587;

    public static final int tv_today = -2080243586;

    public static final int tv_type = -2080243585;

    public static final int tv_value = -2080243584;

    public static final int tv_year = -2080243583;

    public static final int txtDescription = -2080243582;

    public static final int txtDetailLabel = -2080243581;

    public static final int txtFrom = -2080243580;

    public static final int txtTime = -2080243579;

    public static final int txtTimeLine2 = -2080243578;

    public static final int txtTitle = -2080243577;

    public static final int txt_comment = -2080243576;

    public static final int txt_comment_add = -2080243575;

    public static final int txt_cost = -2080243574;

    public static final int txt_currency = -2080243573;

    public static final int txt_date = -2080243572;

    public static final int txt_description = -2080243571;

    public static final int txt_expand = -2080243570;

    public static final int txt_info_smartapps = -2080243569;

    public static final int txt_label_comment = -2080243568;

    public static final int txt_label_cost = -2080243567;

    public static final int txt_label_date = -2080243566;

    public static final int txt_label_mileage = -2080243565;

    public static final int txt_legal = -2080243564;

    public static final int txt_mandatory = -2080243563;

    public static final int txt_mileage = -2080243562;

    public static final int txt_name = -2080243561;

    public static final int txt_operation = -2080243560;

    public static final int txt_subtitle = -2080243559;

    public static final int txt_title = -2080243558;

    public static final int txt_title_header = -2080243557;

    public static final int unit = -2080243556;

    public static final int unitView = -2080243555;

    public static final int upFlesh = -2080243554;

    public static final int view9 = -2080243553;

    public static final int viewBackground = -2080243552;

    public static final int year = -2080243551;

    private id() {}
  }

  public static final class layout {
    public static final int v2_fragment_detail_timeline = -2080178176;

    public static final int v2_fragment_maintenance_declaration = -2080178175;

    public static final int v2_fragment_maintenance_details = -2080178174;

    public static final int v2_fragment_maintenance_details_performed = -2080178173;

    public static final int v2_fragment_maintenance_details_performed_dimbo = -2080178172;

    public static final int v2_fragment_maintenance_dimbo = -2080178171;

    public static final int v2_fragment_maintenance_future = -2080178170;

    public static final int v2_fragment_tab_timeline_ov = -2080178169;

    public static final int v2_fragment_technical_control_details = -2080178168;

    public static final int v2_fragment_technical_control_details_no_contact = -2080178167;

    public static final int v2_fragment_timeline_tab_layout = -2080178166;

    public static final int v2_item_maintenace_operation = -2080178165;

    public static final int v2_item_maintenance_calendar = -2080178164;

    public static final int v2_item_maintenance_calendar_pcd = -2080178163;

    public static final int v2_item_maintenance_done_timeline = -2080178162;

    public static final int v2_item_maintenance_timeline_empty_footer_calendar = -2080178161;

    public static final int v2_item_maintenance_timeline_header = -2080178160;

    public static final int v2_item_maintenance_timeline_header_calendar = -2080178159;

    public static final int v2_item_maintenance_timeline_intro_v2 = -2080178158;

    public static final int v2_item_maintenance_timeline_today_simple_calendar = -2080178157;

    public static final int v2_item_maintenance_timeline_today_simple_ov_v2 = -2080178156;

    public static final int v2_item_maintenance_timeline_today_simple_v2 = -2080178155;

    public static final int v2_item_maintenance_timeline_today_simple_with_alert_calendar = -2080178154;

    public static final int v2_item_maintenance_timeline_today_with_alerts_v2 = -2080178153;

    public static final int v2_item_maintenance_timeline_v2 = -2080178152;

    public static final int v2_item_maintenance_year_section_calender = -2080178151;

    public static final int v2_item_ov_registration_timeline = -2080178150;

    public static final int v2_item_ov_timeline = -2080178149;

    public static final int v2_item_technical_check_timeline_past_v2 = -2080178148;

    public static final int v2_item_technical_check_timeline_v2 = -2080178147;

    public static final int v2_item_timeline_alert = -2080178146;

    public static final int v2_item_timeline_calendar_ov = -2080178145;

    public static final int v2_item_timeline_decorator_year = -2080178144;

    public static final int v2_item_timeline_footer = -2080178143;

    public static final int v2_item_timeline_header = -2080178142;

    public static final int v2_item_timeline_header_empty = -2080178141;

    public static final int v2_item_timeline_intervention_dezoom = -2080178140;

    public static final int v2_item_timeline_intervention_ov = -2080178139;

    public static final int v2_item_timeline_registration = -2080178138;

    public static final int v2_item_timeline_today = -2080178137;

    public static final int v2_layout_maintenance_details_panel_up = -2080178136;

    public static final int v2_layout_maintenance_price = -2080178135;

    private layout() {}
  }

  public static final class string {
    public static final int title_maintenance = -2080112640;

    public static final int title_maintenance_done = -2080112639;

    public static final int title_maintenance_todo = -2080112638;

    private string() {}
  }
}
