package com.peldeto.mym.evrouting;

public final class R {

    private R() {
    }

    public static final class dimen {
        public static final int padding_evrouting_center_map = -1979645952;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int custom_thumb = -1979580416;
        public static final int e_roads_banner = -1979580415;
        public static final int eroutes_icon = -1979580414;
        public static final int evrouting_close_back = -1979580413;
        public static final int ic_cable_type_sel = -1979580412;
        public static final int ic_cable_type_unsel = -1979580411;
        public static final int ic_car = -1979580410;
        public static final int ic_car_icon = -1979580409;
        public static final int ic_ccs_type_sel = -1979580408;
        public static final int ic_ccs_type_unsel = -1979580407;
        public static final int ic_charge_station_icon = -1979580406;
        public static final int ic_close_button = -1979580405;
        public static final int ic_connector_cable_type = -1979580404;
        public static final int ic_connector_ccs_type = -1979580403;
        public static final int ic_ellipse_icon = -1979580402;
        public static final int ic_evrouting_info = -1979580401;
        public static final int ic_household_sel = -1979580400;
        public static final int ic_household_unsel = -1979580399;
        public static final int ic_map = -1979580398;
        public static final int ic_map_icon = -1979580397;
        public static final int ic_outlet_type_sel = -1979580396;
        public static final int ic_outlet_type_unsel = -1979580395;
        public static final int icon_evrouting_info = -1979580394;
        public static final int seekbar_progress = -1979580393;
        public static final int seekbar_style = -1979580392;
        public static final int shadow = -1979580391;

        private drawable() {
        }
    }

    public static final class id {
        public static final int arrow_evroutingapp = -1979514880;
        public static final int container_evroutingapp_home = -1979514879;
        public static final int evRoutingAddress = -1979514878;
        public static final int evRoutingArrivalBatteryLevelSeekbar = -1979514877;
        public static final int evRoutingArrivalDisplayTextView = -1979514876;
        public static final int evRoutingAvoidTollSwitch = -1979514875;
        public static final int evRoutingBattery = -1979514874;
        public static final int evRoutingBatteryArrival = -1979514873;
        public static final int evRoutingBatteryArrivalDest = -1979514872;
        public static final int evRoutingBatteryArrivalDestDigit = -1979514871;
        public static final int evRoutingBatteryArrivalDigit = -1979514870;
        public static final int evRoutingBatteryArrivalItem = -1979514869;
        public static final int evRoutingBatteryArrivalItemDigit = -1979514868;
        public static final int evRoutingBatteryCharge = -1979514867;
        public static final int evRoutingBatteryChargeDigit = -1979514866;
        public static final int evRoutingBatteryChargeItem = -1979514865;
        public static final int evRoutingBatteryChargeItemDigit = -1979514864;
        public static final int evRoutingBatteryDigit = -1979514863;
        public static final int evRoutingBottomCardView = -1979514862;
        public static final int evRoutingCalculateRoute = -1979514861;
        public static final int evRoutingCalculateRouteButton = -1979514860;
        public static final int evRoutingCar = -1979514859;
        public static final int evRoutingCardViewChargingStn = -1979514858;
        public static final int evRoutingCardViewChargingStnItem = -1979514857;
        public static final int evRoutingCardViewCurrent = -1979514856;
        public static final int evRoutingCardViewDest = -1979514855;
        public static final int evRoutingCardViewSeeMore = -1979514854;
        public static final int evRoutingCharge = -1979514853;
        public static final int evRoutingChargeDest = -1979514852;
        public static final int evRoutingChargeDisplayTextView = -1979514851;
        public static final int evRoutingChargeDisplayTextViewDigit = -1979514850;
        public static final int evRoutingChargingStnGroup = -1979514849;
        public static final int evRoutingChargingStns = -1979514848;
        public static final int evRoutingChargingStnsAddress = -1979514847;
        public static final int evRoutingConnectorCableType = -1979514846;
        public static final int evRoutingConnectorCableTypeCard = -1979514845;
        public static final int evRoutingConnectorCcsCard = -1979514844;
        public static final int evRoutingConnectorCcsType = -1979514843;
        public static final int evRoutingCurrentLocationAutocompleteFragment = -1979514842;
        public static final int evRoutingCurrentLocationCardView = -1979514841;
        public static final int evRoutingCurrentTrafficSwitch = -1979514840;
        public static final int evRoutingDestinationAutocompleteFragment = -1979514839;
        public static final int evRoutingDestinationCardView = -1979514838;
        public static final int evRoutingDetails = -1979514837;
        public static final int evRoutingDistanceDisplayTextView = -1979514836;
        public static final int evRoutingDriveDisplayTextView = -1979514835;
        public static final int evRoutingERemoteSubscribeTextView = -1979514834;
        public static final int evRoutingEllipse = -1979514833;
        public static final int evRoutingEstimatedFavoriteImageView = -1979514832;
        public static final int evRoutingEstimatedRouteGroup = -1979514831;
        public static final int evRoutingEstimatedRouteInfo = -1979514830;
        public static final int evRoutingEstimatedRoutePlaceTextView = -1979514829;
        public static final int evRoutingEstimatedRouteTitleTv = -1979514828;
        public static final int evRoutingEstimatedShareImageView = -1979514827;
        public static final int evRoutingFavoriteGroup = -1979514826;
        public static final int evRoutingFavoriteIconImageView = -1979514825;
        public static final int evRoutingFavoritePlaceLayout = -1979514824;
        public static final int evRoutingFavoriteTitleTextView = -1979514823;
        public static final int evRoutingInfoBull1 = -1979514822;
        public static final int evRoutingInfoBull10 = -1979514821;
        public static final int evRoutingInfoBull2 = -1979514820;
        public static final int evRoutingInfoBull3 = -1979514819;
        public static final int evRoutingInfoBull4 = -1979514818;
        public static final int evRoutingInfoBull5 = -1979514817;
        public static final int evRoutingInfoBull6 = -1979514816;
        public static final int evRoutingInfoBull7 = -1979514815;
        public static final int evRoutingInfoBull8 = -1979514814;
        public static final int evRoutingInfoBull9 = -1979514813;
        public static final int evRoutingInfoBullClose = -1979514812;
        public static final int evRoutingKmChargeStn = -1979514811;
        public static final int evRoutingKmSrc = -1979514810;
        public static final int evRoutingLastDestAddressTextView = -1979514809;
        public static final int evRoutingLastDestGroup = -1979514808;
        public static final int evRoutingLastDestIconImageView = -1979514807;
        public static final int evRoutingLastDestItineraryTextView = -1979514806;
        public static final int evRoutingLastDestTitleTextView = -1979514805;
        public static final int evRoutingLocationFabPosition = -1979514804;
        public static final int evRoutingMap = -1979514803;
        public static final int evRoutingOverlayLayout = -1979514802;
        public static final int evRoutingPaymentModesDirectLabel = -1979514801;
        public static final int evRoutingPaymentModesSubscriptionLabel = -1979514800;
        public static final int evRoutingPaymentModesTitle = -1979514799;
        public static final int evRoutingPlugGuideline = -1979514798;
        public static final int evRoutingPlugInfo = -1979514797;
        public static final int evRoutingPlugInfo1 = -1979514796;
        public static final int evRoutingPlugInfo2 = -1979514795;
        public static final int evRoutingPlugInfo3 = -1979514794;
        public static final int evRoutingPlugInfo4 = -1979514793;
        public static final int evRoutingPlugInfo5 = -1979514792;
        public static final int evRoutingPowerLevel = -1979514791;
        public static final int evRoutingPowerLevelLabel = -1979514790;
        public static final int evRoutingPreferencesClose = -1979514789;
        public static final int evRoutingPreferencesFavImageView = -1979514788;
        public static final int evRoutingSeeItineraryTextView = -1979514787;
        public static final int evRoutingSeeMoreGroup = -1979514786;
        public static final int evRoutingSendDestDisclaimerTitle = -1979514785;
        public static final int evRoutingSendDestUnderstoodCheckBox = -1979514784;
        public static final int evRoutingSendDestinationCarImageView = -1979514783;
        public static final int evRoutingSendDestinationDescTextView = -1979514782;
        public static final int evRoutingSendDestinationLayout = -1979514781;
        public static final int evRoutingSendDestinationTitleTextView = -1979514780;
        public static final int evRoutingSendDestinationView = -1979514779;
        public static final int evRoutingSetPreferencesCardView = -1979514778;
        public static final int evRoutingSetPreferencesFilterImageView = -1979514777;
        public static final int evRoutingShare = -1979514776;
        public static final int evRoutingSocketImageCableCCSType = -1979514775;
        public static final int evRoutingStartDisplayTextView = -1979514774;
        public static final int evRoutingStartingBatteryLevelSeekbar = -1979514773;
        public static final int evRoutingStepsDisplayTextView = -1979514772;
        public static final int evRoutingTotalDist = -1979514771;
        public static final int evRoutingTripDetailFragmentContainerView = -1979514770;
        public static final int evRoutingTripDetailGroup = -1979514769;
        public static final int evRoutingTripDetailTopDivider = -1979514768;
        public static final int evRoutingTypeOfSocket = -1979514767;
        public static final int evRoutingViewCarCharge = -1979514766;
        public static final int evRoutingViewCharge = -1979514765;
        public static final int evRoutingViewEllipse = -1979514764;
        public static final int ev_routing_arrival_battery_level = -1979514763;
        public static final int ev_routing_arrival_battery_level_digit = -1979514762;
        public static final int ev_routing_autocomplete_fragment = -1979514761;
        public static final int ev_routing_avoid_toll = -1979514760;
        public static final int ev_routing_bar = -1979514759;
        public static final int ev_routing_battery_detail_item = -1979514758;
        public static final int ev_routing_bottom_buttons = -1979514757;
        public static final int ev_routing_bottom_fragmentcontainerview = -1979514756;
        public static final int ev_routing_car = -1979514755;
        public static final int ev_routing_container_charging_station = -1979514754;
        public static final int ev_routing_current_traffic = -1979514753;
        public static final int ev_routing_divider = -1979514752;
        public static final int ev_routing_divider_battery_level = -1979514751;
        public static final int ev_routing_divider_current_traffic = -1979514750;
        public static final int ev_routing_divider_plugs = -1979514749;
        public static final int ev_routing_favorite_name_tv = -1979514748;
        public static final int ev_routing_fragment_holder_layout = -1979514747;
        public static final int ev_routing_map = -1979514746;
        public static final int ev_routing_map_fragment = -1979514745;
        public static final int ev_routing_plugs = -1979514744;
        public static final int ev_routing_plugs_type1 = -1979514743;
        public static final int ev_routing_plugs_type2 = -1979514742;
        public static final int ev_routing_see_more = -1979514741;
        public static final int ev_routing_starting_battery_level = -1979514740;
        public static final int ev_routing_starting_battery_level_digit = -1979514739;
        public static final int ev_routing_view = -1979514738;
        public static final int evroutingapp_discover_close = -1979514737;
        public static final int evroutingapp_discover_description = -1979514736;
        public static final int evroutingapp_discover_image = -1979514735;
        public static final int evroutingapp_discover_subscribe = -1979514734;
        public static final int evroutingapp_discover_title = -1979514733;
        public static final int guideline = -1979514732;
        public static final int img_evroutingapp = -1979514731;
        public static final int separator_evroutingapp_bottom = -1979514730;
        public static final int separator_evroutingapp_top = -1979514729;
        public static final int txt_evroutingapp = -1979514728;
        public static final int txt_evroutingapp_subtext = -1979514727;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_evrouting = -1979449344;
        public static final int dialog_send_destination_disclaimer_layout = -1979449343;
        public static final int ev_routing_battery_charging_stop_details_fragment = -1979449342;
        public static final int ev_routing_calculate_route_fragment = -1979449341;
        public static final int ev_routing_estimated_route_title_fragment = -1979449340;
        public static final int ev_routing_info_bull_fragment = -1979449339;
        public static final int ev_routing_plug_type_info_fragment = -1979449338;
        public static final int fragment_ev_routing_calculated_estimated_route = -1979449337;
        public static final int fragment_ev_routing_estimated_route = -1979449336;
        public static final int fragment_ev_routing_map = -1979449335;
        public static final int fragment_ev_routing_setup_preferences = -1979449334;
        public static final int fragment_evroutingapp_container = -1979449333;
        public static final int fragment_evroutingapp_discover = -1979449332;
        public static final int inflate_favorite_dest_name_layout = -1979449331;
        public static final int layout_ev_routing_battery_charging_stn_item = -1979449330;
        public static final int layout_ev_routing_battery_detail = -1979449329;
        public static final int layout_send_destination_button = -1979449328;

        private layout() {
        }
    }
}
