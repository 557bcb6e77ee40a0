/*
 * Shows the detail screen for one club offer, either an event or a benefit, built from the offer,
 * an event flag and a filter group that newInstance packs into the fragment arguments.
 * onCreateView reads those arguments and binds the views, then onViewCreated runs init, which
 * fills the header, paragraphs, credits, reservation window text, image pager, booking status
 * block and benefit-only parts in that order. The booking status block decides whether the reserve
 * control may be enabled; setReservationButton then applies the validity window on top of that. A
 * tap on reserve leads to a booking form, a coupon scroll, a confirmation dialog or the two-option
 * BookDialogFragment, and these end in bookClubOffer. The onEvent handlers receive the booking
 * result, store a successful booking through the use case, mark the offer as status 1 on the main
 * thread and redraw the status block.
 */
package com.peldeto.mym.activity.clubs;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.base.domain.usecases.clubbooking.InsertClubBookingEventInDBUseCase;
import com.base.utils.MapUtils;
import com.base.utils.UIUtils;
import com.peldeto.bouser.mym.bo.ClubBookingBO;
import com.peldeto.bouser.mym.bo.ClubFilterGroupBO;
import com.peldeto.bouser.mym.bo.ClubOfferBO;
import com.peldeto.bouser.mym.event.BOBookClubEventErrorEvent;
import com.peldeto.bouser.mym.event.BOBookClubEventSuccessEvent;
import com.peldeto.bouser.mym.impl.service.BOUserService;
import com.peldeto.mmx.user.iuser.event.NoConnectivityException;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseActivity;
import com.peldeto.mym.activity.BaseFragment;
import com.peldeto.mym.dialog.BaseDialogFragment;
import com.peldeto.mym.view.TextLinkView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class OfferDetailFragment extends BaseFragment {

    /**
     * Resolved from Koin when the fragment is constructed; only the map link set up in
     * initLocation uses it.
     */
    protected final MapUtils mapUtils = (MapUtils) KoinJavaComponent.get(MapUtils.class);
    /**
     * Argument keys shared by newInstance, which writes them, and onCreateView, which reads them;
     * the two must stay in step.
     */
    private static String EVENT = "EVENT";
    private static String TYPE = "TYPE";
    private static String FILTERS = "FILTERS";

    /**
     * Overwritten from the arguments in onCreateView; it selects the texts, analytics labels and
     * booking path for events versus benefits.
     */
    private boolean isEvent = true;

    /**
     * Lazy injection, so the use case is only resolved on the first getValue() in the success
     * handler.
     */
    private final Lazy<InsertClubBookingEventInDBUseCase> insertClubBookingEventInDBUseCase
            = KoinJavaComponent.inject(InsertClubBookingEventInDBUseCase.class);

    ImageView upAction;
    TextView creditsLabels;
    ViewGroup groupCoupon;
    TextView reservationEtat;
    TextView linkRedirectPartnerSites;
    TextView eventLabelSource;

    ScrollView scrollView;
    EditText coupon;

    LinearLayout paragraphs;
    TextView title;
    TextView categorie;
    TextView subTitle;
    TextView addressLabel;
    TextView reserve;
    TextView reserveButton;
    private RelativeLayout mReservationLayout;

    /**
     * The offer on display, read from the arguments; onActivityResult and the success handler
     * change its booking status in place and redraw from it.
     */
    ClubOfferBO clubOfferBO;

    /**
     * Used only in benefit mode, to look up the category name whose id matches the offer's filter1
     * id.
     */
    ClubFilterGroupBO clubFilterGroupBO;
    private LinearLayout mBlocReservationStatus;
    private ImageView mReservationStatusImage;
    private TextLinkView mReservationStatusMessage;
    /**
     * When non-null, setReservationButton keeps the reserve control disabled even inside the
     * validity window.
     */
    private ClubBookingBO clubBooking;

    /**
     * Stores all three values in the argument bundle, which Android restores when it recreates the
     * fragment, so onCreateView can read them back after recreation.
     */
    public static OfferDetailFragment newInstance(ClubOfferBO clubOfferBO, boolean isEvent, ClubFilterGroupBO clubFilterGroupBO) {
        OfferDetailFragment offerDetailFragment = new OfferDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(EVENT, clubOfferBO);
        args.putBoolean(TYPE, isEvent);
        args.putParcelable(FILTERS, clubFilterGroupBO);
        offerDetailFragment.setArguments(args);
        return offerDetailFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.event_detail_light, container, false);
        // Arguments are read before the views are bound, so init in onViewCreated finds them
        // ready; the fragment must be built through newInstance, or getArguments() returns null
        // here.
        clubOfferBO = getArguments().getParcelable(EVENT);
        isEvent = getArguments().getBoolean(TYPE);
        clubFilterGroupBO = getArguments().getParcelable(FILTERS);
        title = view.findViewById(androidx.media.R.id.title);
        subTitle = view.findViewById(R.id.subTitle);
        addressLabel = view.findViewById(R.id.address);
        creditsLabels = view.findViewById(R.id.credits);
        reserve = view.findViewById(R.id.reserve);
        upAction = view.findViewById(R.id.upAction);
        reserveButton = view.findViewById(R.id.reserveButton);
        mReservationLayout = view.findViewById(R.id.reservationLayout);
        paragraphs = view.findViewById(R.id.paragraphs);
        scrollView = view.findViewById(org.koin.android.R.id.scrollView);
        reservationEtat = view.findViewById(R.id.reservationEtat);
        categorie = view.findViewById(R.id.categorie);
        groupCoupon = view.findViewById(R.id.group_coupon);
        coupon = view.findViewById(R.id.coupon);
        linkRedirectPartnerSites = view.findViewById(R.id.linkRedirectPartnerSites);
        eventLabelSource = view.findViewById(R.id.eventLabelSource);
        mBlocReservationStatus = view.findViewById(R.id.bloc_reservation_status);
        mReservationStatusImage = view.findViewById(R.id.reservation_status_image);
        mReservationStatusMessage = view.findViewById(R.id.reservation_status_message);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * Order matters: initBlocReservationStatus enables or disables the reserve control, and
     * setViewForBenefit runs last so its benefit labels replace the event labels on both reserve
     * views.
     */
    private void init() {
        title.setText(clubOfferBO.getTitle());

        // An empty subtitle hides the view instead of leaving a blank line.
        if (clubOfferBO.getSubtitle().isEmpty()) {
            subTitle.setVisibility(View.GONE);
        } else {
            subTitle.setVisibility(View.VISIBLE);
            subTitle.setText(clubOfferBO.getSubtitle());
        }
        // The date text starts with a newline so it sits on its own line under "City - Country";
        // with no location the address text starts with that newline.
        String date = "";
        if (clubOfferBO.getDate() != null) {
            date = "\n" + getActivity().getString(R.string.Common_Date_At_Mileage, DateUtils.formatDateTime(getActivity(), clubOfferBO.getDate().getTime(), DateUtils.FORMAT_SHOW_YEAR), DateUtils.formatDateTime(getActivity(), clubOfferBO.getDate().getTime(), DateUtils.FORMAT_SHOW_TIME));
        }
        String location = "";
        if (clubOfferBO.getLocation() != null) {
            location = clubOfferBO.getLocation().getCity() + " - " + clubOfferBO.getLocation().getCountry();
        }
        location += date;
        // The address view is hidden only when both the location and the date are missing.
        if (location.isEmpty()) {
            addressLabel.setVisibility(View.GONE);
        } else {
            addressLabel.setText(location);
        }

        initParagraphs();

        initCredit();

        initReservation();

        initImages();

        initBlocReservationStatus();

        upAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });

        setViewForBenefit();
    }

    /**
     * Maps the booking status to an icon and a message. Statuses 1 and 2 show processing, 3 shows
     * confirmed, and these three hide the reservation layout. Statuses 4 and 5 show denied or
     * cancelled, keep the layout visible and are the only values that pass true to
     * setReservationButton. Any other value hides the status block and leaves the layout as it
     * was.
     */
    private void initBlocReservationStatus() {
        boolean enabledButton = false;
        int bookingStatus = clubOfferBO.getBookingStatus();
        switch (bookingStatus) {
            case 1:
            case 2:
                mReservationStatusImage.setImageResource(R.drawable.ic_event_processing);
                mReservationStatusMessage.setTextView(R.string.Events_Request_Reservation_Processing, clubOfferBO.getEmail());
                mReservationLayout.setVisibility(View.GONE);
                mBlocReservationStatus.setVisibility(View.VISIBLE);
                break;
            case 3:
                mReservationStatusImage.setImageResource(R.drawable.ic_event_confirmed);
                mReservationStatusMessage.setTextView(R.string.Events_Request_Reservation_Confirmed, clubOfferBO.getEmail());
                mReservationLayout.setVisibility(View.GONE);
                mBlocReservationStatus.setVisibility(View.VISIBLE);
                break;
            case 4:
                mReservationStatusImage.setImageResource(R.drawable.ic_event_cancelled);
                mReservationStatusMessage.setTextView(R.string.Events_Request_Reservation_Denied, clubOfferBO.getEmail());
                mReservationLayout.setVisibility(View.VISIBLE);
                mBlocReservationStatus.setVisibility(View.VISIBLE);
                enabledButton = true;
                break;
            case 5:
                mReservationStatusImage.setImageResource(R.drawable.ic_event_cancelled);
                mReservationStatusMessage.setTextView(R.string.Events_Request_Reservation_Cancelled, clubOfferBO.getEmail());
                mReservationLayout.setVisibility(View.VISIBLE);
                mBlocReservationStatus.setVisibility(View.VISIBLE);
                enabledButton = true;
                break;
            default:
                mBlocReservationStatus.setVisibility(View.GONE);
                break;
        }
        // Every call sets the listener again. A tap on any link in the message opens a mailto: URI
        // built from the offer email, and the span position is ignored.
        mReservationStatusMessage.setOnClickableSpanListener(new TextLinkView.OnClickableSpanListener() {
            @Override
            public void onClickTextLink(TextLinkView view, int position) {
                final String MAILTO = "mailto:";
                final Uri mailUri = Uri.parse(MAILTO + clubOfferBO.getEmail());
                final Intent emailIntent = new Intent(Intent.ACTION_VIEW, mailUri);

                startActivity(emailIntent);
            }
        });
        // Even when true, the final state still depends on the validity checks in
        // setReservationButton.
        setReservationButton(enabledButton);
    }

    /**
     * Benefit mode hides the event source label, relabels both reserve views and shows the
     * category, coupon and partner link when the offer has them. Event mode only hides the
     * category and the coupon group.
     */
    private void setViewForBenefit() {
        if (isEvent == false) {
            eventLabelSource.setVisibility(View.GONE);
            reserveButton.setText(getString(R.string.Benefits_Take_Advantage));
            reserve.setText(getString(R.string.Benefits_Take_Advantage));
            String filterName = "";
            // The loop has no break, so if several items share the id, the last one's name is
            // kept; with no match the category view is hidden.
            for (ClubFilterGroupBO.ClubFilterBO items : clubFilterGroupBO.getItems()) {
                if (clubOfferBO.getFilter1Id() == items.getId()) {
                    filterName = items.getName();
                }
            }
            if (filterName.isEmpty()) {
                categorie.setVisibility(View.GONE);
            } else {
                categorie.setText(filterName);
            }

            // Only direct-coupon offers show the code field; reserve() scrolls down to it for
            // these offers.
            if (clubOfferBO.isDirectCoupon()) {
                groupCoupon.setVisibility(View.VISIBLE);
                coupon.setText(clubOfferBO.getCouponCode());
            } else {
                groupCoupon.setVisibility(View.GONE);
            }

            // The partner link is shown only when both the label and the URL are non-null and
            // non-empty; otherwise its visibility stays as the layout sets it.
            if (clubOfferBO.getCTALibelle() != null && !clubOfferBO.getCTALibelle().isEmpty() &&
                    clubOfferBO.getCTAUrl() != null && !clubOfferBO.getCTAUrl().isEmpty()) {
                linkRedirectPartnerSites.setVisibility(View.VISIBLE);
                linkRedirectPartnerSites.setText(clubOfferBO.getCTALibelle());
                linkRedirectPartnerSites.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click is logged before the browser intent is started.
                        pushClickEvent("DSCLUB_BENEFIT", "CLICK_CLUB_BENEFIT_LINK_PARTNER_SITES", "OPEN_PARTNER_SITES", "");
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(clubOfferBO.getCTAUrl()));
                        startActivity(intent);
                    }
                });
            }
        } else {
            categorie.setVisibility(View.GONE);
            groupCoupon.setVisibility(View.GONE);
        }
    }

    /**
     * Any RESULT_OK, whatever the request code, counts as a submitted booking: the status is set
     * to 1 and the status block shows processing with the reservation layout hidden.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        clubOfferBO.setBookingStatus(1);
        initBlocReservationStatus();
    }

    /**
     * Logs a contact click under the event or benefit category, then opens a chooser for a send
     * intent addressed to the given email.
     */
    private void sendEmailAction(String email) {
        if (isEvent) {
            pushClickEvent("DSCLUB_EVENT", "CLICK_CLUB_EVENT_CONTACT_EMAIL", "OPEN_CLIENT_EMAIL", "");
        } else {
            pushClickEvent("DSCLUB_BENEFIT", "CLICK_CLUB_BENEFIT_CONTACT_EMAIL", "OPEN_CLIENT_EMAIL", "");
        }
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/html");
        i.setType("message/rfc822");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        startActivity(Intent.createChooser(i, "Send Email"));
    }

    /**
     * Enabling needs all of these: a validity window exists, the offer is not full, the end is
     * later than now, the start is not later than now and no booking is held. For example, a start
     * one hour from now disables the control, and an end exactly equal to now also disables it.
     */
    private void setReservationButton(boolean enabledButton) {
        if (enabledButton) {
            if (clubOfferBO.getValidity() == null) {
                enableReservation(false);
                return;
            }

            if (clubOfferBO.getValidity().isFull() || clubOfferBO.getValidity().getEnd().compareTo(new Date()) <= 0) {
                // "COMPLET"
                enableReservation(false);
                return;
            }

            if (clubOfferBO.getValidity().getStart().compareTo(new Date()) > 0) {
                enableReservation(false);
            } else if (clubBooking != null) {
                enableReservation(false);
            } else {
                enableReservation(true);
            }
        } else {
            enableReservation(false);
        }
    }

    /**
     * Events always go through showReservationAlert. Benefits are checked in order: booking-type
     * offers open the booking form, whose RESULT_OK comes back in onActivityResult; direct coupons
     * just scroll to the coupon; any other benefit asks for confirmation and then calls
     * emailBenefitReservation.
     */
    private void reserve() {
        if (!isEvent) {
            if (clubOfferBO.isBookingType()) {
                pushClickEvent("DSCLUB_BENEFIT", "CLICK_CLUB_BENEFIT_BUTTON", "OPEN_CLUB_BOOKING_FORM", "");
                ClubDSReserveOfferActivity.launchActivity(getActivity(), clubOfferBO, false);
            } else if (clubOfferBO.isDirectCoupon()) {
                pushClickEvent("DSCLUB_BENEFIT", "CLICK_CLUB_BENEFIT_BUTTON", "SCROLL_CLUB_COUPON", "");
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            } else {
                pushClickEvent("DSCLUB_BENEFIT", "CLICK_CLUB_BENEFIT_BUTTON", "OPEN_POPIN_CONFIRMATION", "");
                showSimpleConfirmationReservationAlert(getString(R.string.Benefits_Reservation_Popup));
            }
        } else {
            showReservationAlert();
        }
    }

    /**
     * The loader stays up after a successful call and is only hidden by one of the onEvent
     * handlers. A NoConnectivityException hides it at once and shows the network error. The false
     * flag and a people count of -1 mark a benefit request.
     */
    private void emailBenefitReservation() {

        showLoader();
        try {
            pushClickEvent("DSCLUB_BENEFIT", "CLICK_CLUB_BENEFIT_COUPON_CONFIRM_BUTTON", "CONFIRM_CLUB_BENEFIT_POPIN", "");
            BOUserService.getInstance(getActivity()).bookClubOffer(getUserEmail(), carRepository.getSelectedCarVin(), false, clubOfferBO.getId(), -1, null, null);
        } catch (NoConnectivityException e) {
            hideLoader();
            showNetworkError();
        }
    }

    /**
     * The analytics label has the people count appended, so two people log
     * "CLICK_CLUB_EVENT_BOOK_FOR_PEOPLE_CONFIRM_BUTTON2". The loader follows the same rules as in
     * emailBenefitReservation.
     */
    private void reservationAction(int numberOfPeople) {

        showLoader();
        try {
            pushClickEvent("DSCLUB_EVENT", "CLICK_CLUB_EVENT_BOOK_FOR_PEOPLE_CONFIRM_BUTTON" + numberOfPeople, "CONFIRM_CLUB_EVENT_BOOKING", "");
            BOUserService.getInstance(getActivity()).bookClubOffer(getUserEmail(), carRepository.getSelectedCarVin(), true, clubOfferBO.getId(), numberOfPeople, null, null);
        } catch (NoConnectivityException e) {
            hideLoader();
            showNetworkError();
        }
    }

    /**
     * An amount below 2, for example 1, leads to a plain confirmation that books one person.
     * Otherwise the two-option dialog lets the user book one or two.
     */
    private void showReservationAlert() {
        pushClickEvent("DSCLUB_EVENT", "CLICK_CLUB_EVENT_BOOK_BUTTON", "OPEN_POPIN_CONFIRMATION", "");
        if (clubOfferBO.getAmount() < 2) {
            showSimpleConfirmationReservationAlert(getString(R.string.Events_Reservation_Popup));
        } else {
            BookDialogFragment dialogFragment = new BookDialogFragment();
            dialogFragment.setOption1ClickListener(view -> reservationAction(1));
            dialogFragment.setOption2ClickListener(view -> reservationAction(2));
            ((BaseActivity) getContext()).showDialog(dialogFragment);
        }

    }

    /**
     * The confirm button books one person for events or sends the benefit request. Cancel has an
     * empty handler and relies on the dialog's default dismissal.
     */
    private void showSimpleConfirmationReservationAlert(String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);

        builder.setPositiveButton(R.string.Common_Confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (isEvent) {
                    reservationAction(1);
                } else {
                    emailBenefitReservation();
                }
            }
        });
        builder.setNegativeButton(R.string.Common_Cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        final AlertDialog alertDialog = builder.create();
        // Button colours are applied in onShow because AlertDialog has no buttons to return from
        // getButton before it is shown.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(OfferDetailFragment.this.getContext(), R.color.EventDialogButtonColor));
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(((UIUtils) uiUtils.getValue()).getTextColor(R.style.EventFilterStyle));
            }
        });
        alertDialog.show();
    }

    /**
     * A null booking only hides the loader. Otherwise the booking is stored through the use case
     * first, and the status changes to 1 only when that future completes.
     */
    public void onEvent(BOBookClubEventSuccessEvent event) {
        ClubBookingBO clubBookingBO = event.getBookingBO();
        if (clubBookingBO != null) {
            this.insertClubBookingEventInDBUseCase.getValue()
                    .invokeSuspend(clubBookingBO).thenAcceptAsync(aBoolean -> {
                // thenAcceptAsync runs the callback off the main thread, so the loader and view
                // updates are posted to the main looper.
                new Handler(Looper.getMainLooper()).post(() -> {
                    hideLoader();
                    clubOfferBO.setBookingStatus(1);
                    initBlocReservationStatus();
                });
            });
        } else {
            hideLoader();
        }
    }

    /**
     * Failure hides the loader and passes the server error code to showError.
     */
    public void onEvent(BOBookClubEventErrorEvent event) {
        hideLoader();
        showError(null, event.getErrorCode());
    }

    /**
     * Both reserve views get the same alpha, 1 when enabled and 0.5 when disabled, and the same
     * enabled flag. Only `reserve` receives the click handler, and it is cleared to null when
     * disabled. Direct-coupon offers hide `reserve` entirely.
     */
    private void enableReservation(boolean enabled) {
        if (clubOfferBO.isDirectCoupon()) {
            reserve.setVisibility(View.GONE);
        }
        reserve.setAlpha(enabled ? 1.f : 0.5f);
        reserveButton.setAlpha(enabled ? 1.f : 0.5f);
        reserve.setEnabled(enabled);
        reserveButton.setEnabled(enabled);
        reserve.setOnClickListener((enabled) ? view -> reserve() : null);
    }

    /**
     * Collects the picture URLs in order and places an ImagePagerFragment in the child container,
     * replacing whatever the container held.
     */
    private void initImages() {
        ArrayList<String> images = new ArrayList<String>();
        for (ClubOfferBO.ClubImageBO imageBO : clubOfferBO.getPictures()) {
            images.add(imageBO.getUrl());
        }
        getChildFragmentManager().beginTransaction().replace(com.peldeto.mym.myopel.R.id.fragment_container, ImagePagerFragment.newInstance(images)).addToBackStack("ImagePagerFragment").commit();
    }

    /**
     * removeAllViews keeps repeated calls from stacking duplicate paragraphs. A null title or text
     * hides that view, and the map link stays visible only when the paragraph asks for it.
     */
    private void initParagraphs() {
        paragraphs.removeAllViews();
        for (ClubOfferBO.ClubParagraphBO paragraphBO : clubOfferBO.getParagraphs()) {
            View paragraphView = getActivity().getLayoutInflater().inflate(R.layout.event_paragraphe_light, null);
            TextView titre = paragraphView.findViewById(R.id.titleEvent);
            TextView detail = paragraphView.findViewById(R.id.detail);
            TextView map = paragraphView.findViewById(R.id.maps);

            if (paragraphBO.getTitle() != null) {
                titre.setText(paragraphBO.getTitle());
            } else {
                titre.setVisibility(View.GONE);
            }
            if (paragraphBO.getText() != null) {
                detail.setText(paragraphBO.getText());
            } else {
                detail.setVisibility(View.GONE);
            }
            if (paragraphBO.isViewMap()) {
                initLocation(map);
            } else {
                map.setVisibility(View.GONE);
            }
            paragraphs.addView(paragraphView);
        }
    }

    /**
     * Without a location no listener is set, so a visible map link does nothing when tapped. The
     * location is read again at click time rather than captured here.
     */
    private void initLocation(TextView map) {
        if (clubOfferBO.getLocation() != null) {
            map.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mapUtils.launchGoogleMapsForNavigationWalking(0.,
                            0.,
                            clubOfferBO.getLocation().getLatitude(),
                            clubOfferBO.getLocation().getLongitude());
                }
            });
        }
    }

    private void initCredit() {
        List<String> copies = new ArrayList<>();
        for (ClubOfferBO.ClubImageBO imageBO : clubOfferBO.getPictures()) {
            if (!copies.contains(imageBO.getCopyright())) {
                copies.add(imageBO.getCopyright());
            }
        }
        String credit = getString(R.string.Events_Copyright1) + " ";
        for (int i = 0; i < copies.size(); i++) {
            if (i == copies.size() - 1) {
                credit += copies.get(i);
            } else {
                credit += copies.get(i) + ",";
            }
        }

        creditsLabels.setText(credit);
    }

    /**
     * A null validity leaves the label as the layout sets it. The branches are tested in order:
     * closed when the end is at or before now, then full, then not yet open when the start is at
     * or after now, else open with the end date shown. Events show the date and the time; benefits
     * show only the date.
     */
    private void initReservation() {

        if (clubOfferBO.getValidity() == null) {
            return;
        }

        if (clubOfferBO.getValidity().getEnd().compareTo(new Date()) <= 0) {
            if (isEvent) {
                reservationEtat.setText(getActivity().getString(R.string.Events_Reservation_Close).toUpperCase());
            } else {
                reservationEtat.setText(getActivity().getString(R.string.Benefits_Reservation_Close).toUpperCase());
            }

        } else if (clubOfferBO.getValidity().isFull()) {
            reservationEtat.setText(getString(R.string.Events_Full));

        } else if (clubOfferBO.getValidity().getStart().compareTo(new Date()) >= 0) {

            // Reservation not open yet: show the opening date
            if (isEvent) {
                reservationEtat.setText(getString(R.string.Events_Open_Reservation_Date, DateUtils.formatDateTime(getActivity(), clubOfferBO.getValidity().getStart().getTime(), DateUtils.FORMAT_SHOW_YEAR), DateUtils.formatDateTime(getActivity(), clubOfferBO.getValidity().getStart().getTime(), DateUtils.FORMAT_SHOW_TIME)));
            } else {
                reservationEtat.setText(getString(R.string.Benefits_Open_Date, DateUtils.formatDateTime(getActivity(), clubOfferBO.getValidity().getStart().getTime(), DateUtils.FORMAT_SHOW_YEAR)));
            }
        } else {

            // Reservation open: show the closing date
            if (isEvent) {
                reservationEtat.setText(getString(R.string.Events_Close_Reservation_Date, DateUtils.formatDateTime(getActivity(), clubOfferBO.getValidity().getEnd().getTime(), DateUtils.FORMAT_SHOW_YEAR), DateUtils.formatDateTime(getActivity(), clubOfferBO.getValidity().getEnd().getTime(), DateUtils.FORMAT_SHOW_TIME)));
            } else {
                reservationEtat.setText(getString(R.string.Benefits_Close_Date, DateUtils.formatDateTime(getActivity(), clubOfferBO.getValidity().getEnd().getTime(), DateUtils.FORMAT_SHOW_YEAR)));
            }
        }
    }


    /**
     * Holds the most recent loader dialog so that hideLoader can cancel it.
     */
    ProgressDialog progress;

    @Override
    public void showLoader() {
        // Indeterminate is false and cancelable is true. The transparent window and the custom
        // layout, set after show, replace the default progress look.
        progress = ProgressDialog.show(getActivity(), null, null, false, true);
        progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progress.setContentView(R.layout.loader_view);
    }

    public void hideLoader() {
        // Guards against hideLoader running before showLoader has ever run.
        if (progress != null)
            progress.cancel();
    }

    /**
     * A dialog with one-person, two-person and close buttons. Each option runs its listener if one
     * is set and then dismisses with state loss allowed. The listeners are plain fields, not
     * arguments, so a dialog recreated by the system has none, and its buttons only dismiss.
     */
    public static class BookDialogFragment extends BaseDialogFragment {

        private View.OnClickListener option1ClickListener;
        private View.OnClickListener option2ClickListener;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getContext(), R.style.MyBase_Dialog);
            final AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);


            ViewGroup viewGroup = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.dialog_club_book_event_2_people, null);

            viewGroup.findViewById(R.id.btn_one_people).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (option1ClickListener != null) {
                        option1ClickListener.onClick(view);
                    }
                    dismissAllowingStateLoss();
                }
            });
            TextView textView2 = viewGroup.findViewById(R.id.btn_two_people);

            // The label is formatted with 2 to match the reservationAction(2) call that the caller
            // attaches to this option.
            textView2.setText(getString(R.string.Events_Reservation_Popup_ForMany,String.valueOf(2)));
            textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (option2ClickListener != null) {
                        option2ClickListener.onClick(view);
                    }
                    dismissAllowingStateLoss();
                }
            });

            viewGroup.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissAllowingStateLoss();
                }
            });
            builder.setView(viewGroup);

            return builder.create();
        }

        /**
         * Must be called before the dialog is shown; showReservationAlert sets both listeners
         * right after construction.
         */
        public void setOption1ClickListener(View.OnClickListener option1ClickListener) {
            this.option1ClickListener = option1ClickListener;
        }

        public void setOption2ClickListener(View.OnClickListener option2ClickListener) {
            this.option2ClickListener = option2ClickListener;
        }
    }
}
