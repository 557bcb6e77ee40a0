package com.peldeto.bouser.mym.event;

import com.peldeto.bouser.mym.bo.ClubBookingBO;
import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseSuccessEvent;

/**
 * Posted once a club event or benefit is booked, with the booking recorded locally.
 */
public class BOBookClubEventSuccessEvent extends BaseSuccessEvent {

    private final ClubBookingBO bookingBO;

    public BOBookClubEventSuccessEvent(ClubBookingBO bookingBO) {
        this.bookingBO = bookingBO;
    }

    public ClubBookingBO getBookingBO() {
        return bookingBO;
    }
}
