package com.peldeto.bouser.mym.bo;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Free appointment slots of a dealer. A slot is a day ("yyyy-MM-dd") and a start time ("HH:mm"),
 * with the discount (percent) the dealer grants for it. The agenda covers startDay to endDay;
 * mapAvailability lists its slots by day, in day order, a day without slot mapping to an empty
 * list.
 */
public class DealerAgendaBO implements Parcelable {

    private static final String DAY_PATTERN = "yyyy-MM-dd";

    private String dealerId;
    private List<TimeSlotBO> timeSlots = new ArrayList<>();
    private String startDay;
    private String endDay;
    private Map<String, List<TimeSlotBO>> mapAvailability = new TreeMap<>();

    public DealerAgendaBO() {
    }

    protected DealerAgendaBO(Parcel in) {
        dealerId = in.readString();
        timeSlots = in.createTypedArrayList(TimeSlotBO.CREATOR);
        startDay = in.readString();
        endDay = in.readString();
        int days = in.readInt();
        for (int i = 0; i < days; i++) {
            String day = in.readString();
            mapAvailability.put(day, in.createTypedArrayList(TimeSlotBO.CREATOR));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dealerId);
        dest.writeTypedList(timeSlots);
        dest.writeString(startDay);
        dest.writeString(endDay);
        dest.writeInt(mapAvailability.size());
        for (Map.Entry<String, List<TimeSlotBO>> entry : mapAvailability.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeTypedList(entry.getValue());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DealerAgendaBO> CREATOR = new Creator<DealerAgendaBO>() {
        @Override
        public DealerAgendaBO createFromParcel(Parcel in) {
            return new DealerAgendaBO(in);
        }

        @Override
        public DealerAgendaBO[] newArray(int size) {
            return new DealerAgendaBO[size];
        }
    };

    public String getDealerId() { return dealerId; }
    public void setDealerId(String dealerId) { this.dealerId = dealerId; }
    public List<TimeSlotBO> getTimeSlots() { return timeSlots; }
    public void setTimeSlots(List<TimeSlotBO> timeSlots) { this.timeSlots = timeSlots; }
    public String getStartDay() { return startDay; }
    public void setStartDay(String startDay) { this.startDay = startDay; }
    public String getEndDay() { return endDay; }
    public void setEndDay(String endDay) { this.endDay = endDay; }
    public Map<String, List<TimeSlotBO>> getMapAvailability() { return mapAvailability; }
    public void setMapAvailability(Map<String, List<TimeSlotBO>> mapAvailability) { this.mapAvailability = mapAvailability; }

    /**
     * True when at least one slot of the agenda is discounted (happy hours).
     */
    public boolean hasDiscount() {
        if (mapAvailability == null) {
            return false;
        }
        for (List<TimeSlotBO> slots : mapAvailability.values()) {
            if (slots == null) {
                continue;
            }
            for (TimeSlotBO slot : slots) {
                if (slot.getDiscount() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Whether happy hours apply to this agenda: the dealer grants a discount on some slot.
     */
    public boolean isDiscountEnabled() {
        return hasDiscount();
    }

    /**
     * A "yyyy-MM-dd" day at midnight (device time zone), null when missing or malformed.
     */
    public static Date getDayAsDate(String day) {
        return TimeSlotBO.parse(DAY_PATTERN, day);
    }

    public static class TimeSlotBO implements Parcelable {

        private static final String DAY_PATTERN = "yyyy-MM-dd";
        private static final String DAY_TIME_PATTERN = "yyyy-MM-dd HH:mm";

        private String day;
        private String startTime;
        private String endTime;
        private int discount;

        public TimeSlotBO() {
        }

        protected TimeSlotBO(Parcel in) {
            day = in.readString();
            startTime = in.readString();
            endTime = in.readString();
            discount = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(day);
            dest.writeString(startTime);
            dest.writeString(endTime);
            dest.writeInt(discount);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TimeSlotBO> CREATOR = new Creator<TimeSlotBO>() {
            @Override
            public TimeSlotBO createFromParcel(Parcel in) {
                return new TimeSlotBO(in);
            }

            @Override
            public TimeSlotBO[] newArray(int size) {
                return new TimeSlotBO[size];
            }
        };

        public String getDay() { return day; }
        public void setDay(String day) { this.day = day; }
        public String getStartTime() { return startTime; }
        public void setStartTime(String startTime) { this.startTime = startTime; }
        public String getEndTime() { return endTime; }
        public void setEndTime(String endTime) { this.endTime = endTime; }
        public int getDiscount() { return discount; }
        public void setDiscount(int discount) { this.discount = discount; }

        /**
         * The day at midnight (device time zone), null when the day is missing or malformed.
         */
        public Date getDayAsDate() {
            return parse(DAY_PATTERN, day);
        }

        /**
         * The day and start time, null when either is missing or malformed.
         */
        public Date getStartAsDate() {
            return startTime == null ? null : parse(DAY_TIME_PATTERN, day + " " + startTime);
        }

        /**
         * The day and end time, null when either is missing or malformed.
         */
        public Date getEndAsDate() {
            return endTime == null ? null : parse(DAY_TIME_PATTERN, day + " " + endTime);
        }

        private static Date parse(String pattern, String value) {
            if (value == null) {
                return null;
            }
            try {
                return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(value);
            } catch (ParseException e) {
                return null;
            }
        }
    }
}
