package com.peldeto.mym.onlyyou;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {

  private R() {}

  public static final class layout {
    public static final int activity_loyalty_webview = 0x87030000;

    public static final int fragment_accessories_list = 0x87030001;

    public static final int fragment_eligibility_only_you = 0x87030002;

    public static final int fragment_home_only_you = 0x87030003;

    public static final int fragment_only_you_service_card = 0x87030004;

    public static final int fragment_presentation_privilege = 0x87030005;

    public static final int fragment_presentation_valet = 0x87030006;

    public static final int fragment_privilege = 0x87030007;

    public static final int fragment_rent = 0x87030008;

    public static final int fragment_rent_detail = 0x87030009;

    public static final int fragment_valet = 0x8703000a;

    public static final int layout_accessory = 0x8703000b;

    public static final int rent_member_option = 0x8703000c;

    public static final int rent_no_member_option = 0x8703000d;

    private layout() {}
  }

  public static final class dimen {
    public static final int accessory_item_padding = 0x87010000;

    public static final int accessory_item_padding_24 = 0x87010001;

    public static final int no_accessory_description_margin = 0x87010002;

    public static final int no_accessory_img_margin_top = 0x87010003;

    public static final int no_accessory_margin_top = 0x87010004;

    public static final int no_accessory_padding_bottom = 0x87010005;

    public static final int only_you_card_divider_height = 0x87010006;

    public static final int only_you_card_img_margin = 0x87010007;

    public static final int only_you_card_img_margin_start = 0x87010008;

    public static final int only_you_card_title_margin = 0x87010009;

    public static final int only_you_line_height = 0x8701000a;

    public static final int only_you_line_margin = 0x8701000b;

    public static final int only_you_line_margin_18 = 0x8701000c;

    public static final int only_you_line_margin_top = 0x8701000d;

    public static final int only_you_margin_top = 0x8701000e;

    public static final int only_you_privilege_btn_margin_top = 0x8701000f;

    public static final int only_you_privilege_image_margin = 0x87010010;

    public static final int only_you_sub_title_margin_top = 0x87010011;

    public static final int only_you_valet_btn_margin_top = 0x87010012;

    public static final int only_you_valet_image_margin = 0x87010013;

    private dimen() {}
  }

  public static final class id {
    public static final int accessories_list = 0x87020000;

    public static final int accessory_btn = 0x87020001;

    public static final int accessory_description = 0x87020002;

    public static final int accessory_img = 0x87020003;

    public static final int accessory_title = 0x87020004;

    public static final int bar = 0x87020005;

    public static final int barrier = 0x87020006;

    public static final int bottomSheet = 0x87020007;

    public static final int bottomSheetEligibility = 0x87020008;

    public static final int bottomSheetViewPager = 0x87020009;

    public static final int card_img = 0x8702000a;

    public static final int card_sub_title = 0x8702000b;

    public static final int card_title = 0x8702000c;

    public static final int card_view_option1 = 0x8702000d;

    public static final int ctaCustomer = 0x8702000e;

    public static final int ctaDownload = 0x8702000f;

    public static final int free2move_cta = 0x87020010;

    public static final int home_only_you_card = 0x87020011;

    public static final int img_copy_icon = 0x87020012;

    public static final int img_only_you = 0x87020013;

    public static final int iv_separator = 0x87020014;

    public static final int layout_img_and_title = 0x87020015;

    public static final int layout_privilege_presentation = 0x87020016;

    public static final int layout_rent_member = 0x87020017;

    public static final int layout_rent_no_member = 0x87020018;

    public static final int layout_valet_presentation = 0x87020019;

    public static final int lineView = 0x8702001a;

    public static final int loyaltyViewPager = 0x8702001b;

    public static final int loyaltyWebView = 0x8702001c;

    public static final int no_accessory_description = 0x8702001d;

    public static final int no_accessory_group = 0x8702001e;

    public static final int no_accessory_img = 0x8702001f;

    public static final int no_accessory_title = 0x87020020;

    public static final int onlyYouEligibilityUseCase1Desc = 0x87020021;

    public static final int onlyYouEligibilityUseCase1Title = 0x87020022;

    public static final int onlyYouEligibilityUseCase2Desc = 0x87020023;

    public static final int onlyYouEligibilityUseCase2Title = 0x87020024;

    public static final int onlyYouEligibilityUseCase3Desc = 0x87020025;

    public static final int onlyYouEligibilityUseCase3Title = 0x87020026;

    public static final int only_you_badge_img = 0x87020027;

    public static final int rent_member_description = 0x87020028;

    public static final int rent_member_option1 = 0x87020029;

    public static final int rent_member_option2 = 0x8702002a;

    public static final int rent_no_member_description = 0x8702002b;

    public static final int rent_no_member_option = 0x8702002c;

    public static final int right_arrow = 0x8702002d;

    public static final int subscribe_privilege_btn = 0x8702002e;

    public static final int titleDescEligibilityOnlyYou = 0x8702002f;

    public static final int titleDivider = 0x87020030;

    public static final int titleEligibilityOnlyYou = 0x87020031;

    public static final int titleOnlyYou = 0x87020032;

    public static final int titlePrivilege = 0x87020033;

    public static final int titleRent = 0x87020034;

    public static final int titleValet = 0x87020035;

    public static final int title_only_you = 0x87020036;

    public static final int title_privilege = 0x87020037;

    public static final int title_rent_ds = 0x87020038;

    public static final int title_valet = 0x87020039;

    public static final int tvSubtitle = 0x8702003a;

    public static final int txt_user_id = 0x8702003b;

    public static final int valet_close_btn = 0x8702003c;

    public static final int valet_tnc_label = 0x8702003d;

    private id() {}
  }
}
