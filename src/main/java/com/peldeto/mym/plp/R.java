package com.peldeto.mym.plp;

public final class R {
  private R() {}

  public static final class dimen {
    public static final int accessory_item_padding=0x89010000;

    public static final int accessory_item_padding_24=0x89010001;

    public static final int no_accessory_description_margin=0x89010002;

    public static final int no_accessory_img_margin_top=0x89010003;

    public static final int no_accessory_margin_top=0x89010004;

    public static final int no_accessory_padding_bottom=0x89010005;

    public static final int plp_card_divider_height=0x89010006;

    public static final int plp_card_img_margin_end=0x89010007;

    public static final int plp_card_title_margin=0x89010008;

    public static final int plp_line_height=0x89010009;

    public static final int plp_line_margin=0x8901000A;

    public static final int plp_line_margin_18=0x8901000B;

    public static final int plp_line_margin_top=0x8901000C;

    private dimen() {}
  }

  public static final class id_2 {
    public static final int accessories_list=0x89020000;

    public static final int accessory_btn=0x89020001;

    public static final int accessory_description=0x89020002;

    public static final int accessory_img=0x89020003;

    public static final int accessory_title=0x89020004;

    public static final int arrowButton=0x89020005;

    public static final int bottomSheetViewPager=0x89020006;

    public static final int btn_validate=0x89020007;

    public static final int card_img=0x89020008;

    public static final int card_sub_title=0x89020009;

    public static final int card_title=0x8902000A;

    public static final int closeButton=0x8902000B;

    public static final int descriptionVehicleCourtesy=0x8902000C;

    public static final int groupVehicleCourtesy=0x8902000D;

    public static final int home_plp_card=0x8902000E;

    public static final int imgVehicleCourtesy=0x8902000F;

    public static final int lineView=0x89020010;

    public static final int loyalty_badge_img=0x89020011;

    public static final int no_accessory_description=0x89020012;

    public static final int no_accessory_group=0x89020013;

    public static final int no_accessory_img=0x89020014;

    public static final int no_accessory_title=0x89020015;

    public static final int plp_terms_condition_text=0x89020016;

    public static final int plp_tnc_agree_button=0x89020017;

    public static final int plp_tnc_disagree_button=0x89020018;

    public static final int radioMobilityService=0x89020019;

    public static final int radioVehicleCourtesy=0x8902001A;

    public static final int right_arrow=0x8902001B;

    public static final int separator2=0x8902001C;

    public static final int seperator6=0x8902001D;

    public static final int text_link_more=0x8902001E;

    public static final int titleVehicleCourtesy=0x8902001F;

    public static final int tvVehicleCourtesyService=0x89020020;

    public static final int tvVehicleCourtesyServiceDescription=0x89020021;

    public static final int tv_legal_notice=0x89020022;

    public static final int tv_mobility_desc=0x89020023;

    public static final int tv_mobility_title=0x89020024;

    public static final int tv_option_service=0x89020025;

    public static final int vehicleCourtesyScrollview=0x89020026;

    public static final int viewVehicleCourtesyLayout=0x89020027;

    public static final int view_mobility_layout=0x89020028;

    private id_2() {}
  }

  public static final class layout {
    public static final int dialog_plp_terms_and_conditions=0x89030000;

    public static final int fragment_dealer_appointment_vehicle_courtesy_step=0x89030001;

    public static final int fragment_plp_accessories_card=0x89030002;

    public static final int fragment_plp_accessories_list=0x89030003;

    public static final int fragment_vehicle_courtesy=0x89030004;

    public static final int plp_layout_accessory=0x89030005;

    private layout() {}
  }
}
