/*
 * Static, stateless mapping helpers, each building a fresh object from one input by copying fields
 * one at a time. Most methods turn a back-office mapping into an app business object; toUserInfo
 * goes the other way, from a UserBO to a profile mapping. Lists of businesses, services, order
 * steps, products and FDS, and the opening hours, are copied into new containers. Video tags,
 * active services and misc data are passed on as the same objects. toOfferBO, toOrderBO and
 * toUserContractBO return null for null input; the other methods dereference their argument at
 * once, so it must be non-null.
 */
package com.peldeto.bouser.mym.impl.service;

import android.content.Context;
import android.text.TextUtils;

import com.peldeto.bouser.mym.bo.DealerAgendaBO;
import com.peldeto.bouser.mym.bo.MissionBO;
import com.peldeto.bouser.mym.bo.OfferBO;
import com.peldeto.bouser.mym.bo.PlaylistBO;
import com.peldeto.bouser.mym.bo.UserContractMergeBO;
import com.peldeto.bouser.mym.bo.UserMergeBO;
import com.peldeto.bouser.mym.bo.VideoBO;
import com.peldeto.bouser.mym.rest.mapping.Agenda;
import com.peldeto.bouser.mym.rest.mapping.AgendaDay;
import com.peldeto.bouser.mym.rest.mapping.AgendaSlot;
import com.peldeto.bouser.mym.rest.mapping.ContractServiceInfo;
import com.peldeto.bouser.mym.rest.mapping.Dealer;
import com.peldeto.bouser.mym.rest.mapping.Mission;
import com.peldeto.bouser.mym.rest.mapping.Offer;
import com.peldeto.bouser.mym.rest.mapping.Order;
import com.peldeto.bouser.mym.rest.mapping.PlayList;
import com.peldeto.bouser.mym.rest.mapping.UserInfo;
import com.peldeto.bouser.mym.rest.mapping.Video;
import com.peldeto.logger.MyMLogger;
import com.peldeto.mmx.dealers.idealers.bo.BusinessBO;
import com.peldeto.mmx.dealers.idealers.bo.DealerBO;
import com.peldeto.mmx.dealers.idealers.bo.PlaceBO;
import com.peldeto.mmx.dealers.idealers.bo.ServicesBO;
import com.peldeto.mmx.user.iuser.bo.EnumUserTitle;
import com.peldeto.mmx.user.iuser.bo.OrderBO;
import com.peldeto.mmx.user.iuser.bo.UserBO;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Converts the back-office mappings into the business objects of the app, and the user profile
 * back into its mapping.
 */
public final class ConversionBOHelper {

    /**
     * Private constructor, so no instance can be created from outside; every method is static.
     */
    private ConversionBOHelper() {
    }

    /**
     * Builds a DealerBO from a non-null Dealer. Latitude and longitude are written twice, on the
     * dealer and on its PlaceBO address, so both carry the same position.
     */
    public static DealerBO toDealerBO(Dealer dealer) {
        DealerBO dealerBO = new DealerBO();
        // The DealerBO id is taken from siteGeo.
        dealerBO.setId(dealer.getSiteGeo());
        dealerBO.setName(dealer.getName());
        dealerBO.setType(dealer.getType());
        dealerBO.setRrdi(dealer.getRrdi());
        dealerBO.setCulture(dealer.getCulture());
        dealerBO.setBrand(dealer.getBrand());
        dealerBO.setPhoneNumber(dealer.getPhone());
        dealerBO.setEmail(dealer.getEmail());
        dealerBO.setWebsite(dealer.getWebsite());
        dealerBO.setOnlineFormUrl(dealer.getOnlineFormUrl());
        dealerBO.setJockey(dealer.isJockey());
        dealerBO.setO2X(dealer.isO2x());
        dealerBO.setLatitude(dealer.getLatitude());
        dealerBO.setLongitude(dealer.getLongitude());

        PlaceBO address = new PlaceBO();
        address.setLine(dealer.getAddress());
        address.setZipCode(dealer.getZipCode());
        address.setCity(dealer.getCity());
        address.setCountry(dealer.getCountry());
        address.setLatitude(dealer.getLatitude());
        address.setLongitude(dealer.getLongitude());
        dealerBO.setAddress(address);

        // A null businesses list becomes an empty list, so getBusinesses on the result is never
        // null after this method.
        List<BusinessBO> businesses = new ArrayList<>();
        if (dealer.getBusinesses() != null) {
            for (Dealer.Code code : dealer.getBusinesses()) {
                // Each business keeps its code, label and type, while services below keep only
                // code and label.
                businesses.add(new BusinessBO(code.getCode(), code.getLabel(), code.getType()));
            }
        }
        dealerBO.setBusinesses(businesses);
        List<ServicesBO> services = new ArrayList<>();
        if (dealer.getServices() != null) {
            for (Dealer.Code code : dealer.getServices()) {
                services.add(new ServicesBO(code.getCode(), code.getLabel()));
            }
        }
        dealerBO.setServices(services);
        // The LinkedHashMap copy keeps the source map's iteration order. A null map becomes an
        // empty map rather than null.
        dealerBO.setOpeningHours(dealer.getOpeningHours() == null ? new LinkedHashMap<>() : new LinkedHashMap<>(dealer.getOpeningHours()));

        // A missing rating block means nobody rated the activity yet.
        if (dealer.getRatingApv() != null) {
            // The exist flag is set only here. When the block is missing, the flag and the note,
            // total and url keep whatever DealerBO starts with.
            dealerBO.setBlockNoteAPVExist(true);
            dealerBO.setNoteApv(dealer.getRatingApv().getNote());
            dealerBO.setTotalApv(dealer.getRatingApv().getTotal());
            dealerBO.setUrlApv(dealer.getRatingApv().getUrl());
        }
        // The Vn block follows the same rule as the Apv block. The two are read independently, so
        // either can exist without the other.
        if (dealer.getRatingVn() != null) {
            dealerBO.setBlockNoteVNExist(true);
            dealerBO.setNoteVn(dealer.getRatingVn().getNote());
            dealerBO.setTotalVn(dealer.getRatingVn().getTotal());
            dealerBO.setUrlVn(dealer.getRatingVn().getUrl());
        }
        return dealerBO;
    }

    /**
     * Copies the five mission fields as they are, with no check or conversion; mission must be
     * non-null.
     */
    public static MissionBO toMissionBO(Mission mission) {
        MissionBO missionBO = new MissionBO();
        missionBO.setId(mission.getId());
        missionBO.setStatus(mission.getStatus());
        missionBO.setDate(mission.getDate());
        missionBO.setTime(mission.getTime());
        missionBO.setAddress(mission.getAddress());
        return missionBO;
    }

    /**
     * Null for a null offer.
     */
    public static OfferBO toOfferBO(Offer offer) {
        if (offer == null) {
            return null;
        }
        OfferBO offerBO = new OfferBO();
        offerBO.setId(offer.getId());
        // Only id and pricing are carried over to the OfferBO.
        offerBO.setPricing(offer.getPricing());
        return offerBO;
    }

    /**
     * Null for a null order. The order keeps the user it was read for.
     */
    public static OrderBO toOrderBO(String userEmail, Order order) {
        if (order == null) {
            return null;
        }
        OrderBO orderBO = new OrderBO();
        orderBO.setUserEmail(userEmail);
        orderBO.setOrderId(order.getId());
        // Falls back to the order id when the order has no VIN, so the VIN is non-null whenever
        // the id is. For example, an order with id A1 and no VIN gets the VIN A1.
        orderBO.setVin(order.getVin() != null ? order.getVin() : order.getId());
        // The one type of order the app keeps and reads (USER_CAR_ORDER).
        orderBO.setType("USER_CAR_ORDER");
        orderBO.setCurrentStep(order.getCurrentStep());
        // A null step list becomes an empty list; otherwise the list is copied, so later edits to
        // the mapping do not reach the OrderBO.
        orderBO.setAvailableSteps(order.getAvailableSteps() != null ? new ArrayList<>(order.getAvailableSteps()) : new ArrayList<>());
        orderBO.setDescription(order.getDescription());
        orderBO.setDealerPhone(order.getDealerPhone());
        return orderBO;
    }

    /**
     * Playlists without any video are left out. A null list gives an empty one.
     */
    public static List<PlaylistBO> toPlayListBOs(Context context, List<PlayList> playLists) {
        // A new list is returned even for null input, so callers can add to the result.
        List<PlaylistBO> playlistBOs = new ArrayList<>();
        if (playLists == null) {
            return playlistBOs;
        }
        for (PlayList playList : playLists) {
            // A playlist with a null or empty video list is skipped. For example, three playlists
            // where the second has no videos give a list of two, in their original order.
            if (playList.getVideos() == null || playList.getVideos().isEmpty()) {
                continue;
            }
            PlaylistBO playlistBO = new PlaylistBO();
            playlistBO.setTitle(playList.getTitle());
            playlistBO.setThumbnail(playList.getThumbnail());
            List<VideoBO> videos = new ArrayList<>();
            for (Video video : playList.getVideos()) {
                VideoBO videoBO = new VideoBO();
                videoBO.setId(video.getId());
                videoBO.setTitle(video.getTitle());
                videoBO.setDescription(video.getDescription());
                videoBO.setUrl(video.getUrl());
                videoBO.setThumbnailUrl(video.getThumbnail());
                videoBO.setDuration(video.getDuration());
                // Tags are passed by reference, unlike the lists this helper copies elsewhere.
                videoBO.setTags(video.getTags());
                videos.add(videoBO);
            }
            playlistBO.setVideos(videos);
            playlistBOs.add(playlistBO);
        }
        return playlistBOs;
    }

    /**
     * Builds the profile sent back from a non-null UserBO. Active services and the onlyYouMember
     * flag are not written here, though toUserBO reads both.
     */
    public static UserInfo.Profile toUserInfo(UserBO user) {
        UserInfo.Profile profile = new UserInfo.Profile();
        profile.setEmail(user.getEmail());
        // The title goes out as its enum constant name, the same text toUserBO parses with
        // valueOf, so a known title round-trips. A null title gives a null civility.
        profile.setCivility(user.getTitle() == null ? null : user.getTitle().name());
        profile.setFirstName(user.getFirstName());
        profile.setLastName(user.getLastName());
        profile.setAccountId(user.getAccountId());
        profile.setAddress1(user.getAddress1());
        profile.setAddress2(user.getAddress2());
        profile.setCity(user.getCity());
        profile.setZipCode(user.getZipCode());
        profile.setCountry(user.getCountry());
        profile.setPhone(user.getPhone());
        profile.setMobile(user.getMobile());
        profile.setMiscData(user.getMiscData());
        return profile;
    }

    /**
     * An unknown civility leaves the title unset.
     */
    public static UserMergeBO toUserBO(UserInfo.Profile profile) {
        UserMergeBO user = new UserMergeBO();
        user.setEmail(profile.getEmail());
        // A null or empty civility skips parsing. valueOf matches constant names exactly,
        // including case, so any other spelling counts as unknown.
        if (!TextUtils.isEmpty(profile.getCivility())) {
            try {
                user.setTitle(EnumUserTitle.valueOf(profile.getCivility()));
            } catch (IllegalArgumentException e) {
                // The failure is logged and swallowed, so an unknown civility does not stop the
                // rest of the profile from being converted.
                MyMLogger.INSTANCE.e(e, "Unknown civility " + profile.getCivility());
            }
        }
        user.setFirstName(profile.getFirstName());
        user.setLastName(profile.getLastName());
        user.setAccountId(profile.getAccountId());
        user.setAddress1(profile.getAddress1());
        user.setAddress2(profile.getAddress2());
        user.setCity(profile.getCity());
        user.setZipCode(profile.getZipCode());
        user.setCountry(profile.getCountry());
        user.setPhone(profile.getPhone());
        user.setMobile(profile.getMobile());
        user.setMiscData(profile.getMiscData());
        // Active services are passed by reference, not copied.
        user.setActiveServices(profile.getActiveServices());
        // Set only when the back office sends the flag; a missing value leaves whatever
        // UserMergeBO starts with.
        if (profile.getOnlyYouMember() != null) {
            user.setOnlyYouMember(profile.getOnlyYouMember());
        }
        return user;
    }

    /**
     * Null for a null contract. The contract keeps the car and user it was read for.
     */
    public static UserContractMergeBO toUserContractBO(String vin, String userEmail, ContractServiceInfo contractInfo) {
        if (contractInfo == null) {
            return null;
        }
        UserContractMergeBO contract = new UserContractMergeBO();
        contract.setVin(vin);
        contract.setUserEmail(userEmail);
        contract.setContractID(contractInfo.getId());
        contract.setType(contractInfo.getType());
        contract.setStatus(contractInfo.getStatus());
        contract.setLevel(contractInfo.getLevel());
        contract.setContractStartDate(contractInfo.getStartDate());
        contract.setContractEndDate(contractInfo.getEndDate());
        // Products here, and listFDS below, are copied into new lists, with null becoming empty.
        // The contract therefore never holds null for either list after this method.
        contract.setProducts(contractInfo.getProducts() != null ? new ArrayList<>(contractInfo.getProducts()) : new ArrayList<>());
        contract.setLabel(contractInfo.getLabel());
        contract.setCodeSecure(contractInfo.getCodeSecure());
        contract.setAssociationID(contractInfo.getAssociationId());
        contract.setListFDS(contractInfo.getListFDS() != null ? new ArrayList<>(contractInfo.getListFDS()) : new ArrayList<>());
        contract.setTitle(contractInfo.getTitle());
        contract.set_extensible(contractInfo.isExtensible());
        contract.setCategory(contractInfo.getCategory());
        contract.setStatus_reason(contractInfo.getStatusReason());
        contract.setHasFreeTrial(contractInfo.isFreeTrial());
        return contract;
    }

    /**
     * One time slot per free slot of each day, in the agenda order.
     */
    public static DealerAgendaBO toDealerAgendaBO(Agenda agenda) {
        DealerAgendaBO agendaBO = new DealerAgendaBO();
        // The dealer id comes from sitegeo, the same field toDealerBO uses as the DealerBO id.
        // agenda must be non-null.
        agendaBO.setDealerId(agenda.getSitegeo());
        // One pass adds each slot both to this flat list and to its day's list in the availability
        // map, so the two views share the same TimeSlotBO objects.
        List<DealerAgendaBO.TimeSlotBO> slots = new ArrayList<>();
        if (agenda.getDays() != null) {
            for (AgendaDay day : agenda.getDays()) {
                // A day with no date is skipped entirely: it gets no map entry, and its slots are
                // left out of the flat list too.
                if (day.getDay() == null) {
                    continue;
                }
                // The agenda covers every day listed, including those left without a slot.
                List<DealerAgendaBO.TimeSlotBO> daySlots = new ArrayList<>();
                // The entry is added before the slots are checked, so a day with null slots still
                // shows up with an empty list. A date listed twice replaces its first list in the
                // map, while the flat list keeps the slots of both.
                agendaBO.getMapAvailability().put(day.getDay(), daySlots);
                if (day.getSlots() == null) {
                    continue;
                }
                for (AgendaSlot slot : day.getSlots()) {
                    DealerAgendaBO.TimeSlotBO slotBO = new DealerAgendaBO.TimeSlotBO();
                    // Each slot records its day, so a slot read from the flat list still carries
                    // its date.
                    slotBO.setDay(day.getDay());
                    slotBO.setStartTime(slot.getStart());
                    slotBO.setEndTime(slot.getEnd());
                    slotBO.setDiscount(slot.getDiscount());
                    slots.add(slotBO);
                    daySlots.add(slotBO);
                }
            }
        }
        // Set even when empty, so the slot list is never null after this method. With no usable
        // day, the start and end days below stay unset.
        agendaBO.setTimeSlots(slots);
        // The map is sorted by day, so its first and last keys bound the agenda.
        if (!agendaBO.getMapAvailability().isEmpty()) {
            // Copying into a TreeMap sorts the keys in natural String order, whatever map type
            // getMapAvailability returns. For keys "b", "a" and "c", the start day is "a" and the
            // end day is "c".
            java.util.TreeMap<String, List<DealerAgendaBO.TimeSlotBO>> days = new java.util.TreeMap<>(agendaBO.getMapAvailability());
            agendaBO.setStartDay(days.firstKey());
            agendaBO.setEndDay(days.lastKey());
        }
        return agendaBO;
    }
}
