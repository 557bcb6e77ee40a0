/*
 * Keeps one shared holder for the selected car's trip list, its period and category filters, and
 * the trips edited or deleted locally. refreshProvider reads the selected car, calls
 * loadTripsByPeriod with the current filters, and stores the result through setTrips. Use-case
 * results arrive on background futures and are posted to the main looper before any callback runs.
 * The same state also drives the unseen-trip count, which is based on a last-seen timestamp kept
 * in user preferences, and the merge-eligibility check. Static mileage lists let isTripMissing
 * compare each trip with the one fed in before it, until clearMissingTrip resets them.
 */
package com.peldeto.mym.activity.trips;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.core.util.Pair;

import com.base.domain.entities.ResultEvent;
import com.base.domain.entities.TripBOMyM;
import com.base.domain.entities.TripCategoryMyM;
import com.base.domain.entities.UserCarMYM;
import com.base.domain.repository.CarRepository;
import com.base.domain.repository.PIMSTripNDriveRepository;
import com.base.domain.repository.SharedPreferenceRepository;
import com.base.domain.repository.TripCategoryRepository;
import com.base.domain.usecases.preference.GetUserPreferenceUseCase;
import com.base.domain.usecases.preference.UpdateUserPreferenceUseCase;
import com.base.domain.usecases.tripcategory.UserTripCategoriesUseCase;
import com.base.domain.usecases.tripndrive.CountTripsByDatesUseCase;
import com.base.domain.usecases.tripndrive.GetInvalidTripsCountByDatesUseCase;
import com.base.domain.usecases.tripndrive.GetInvalidTripsCountUseCase;
import com.base.domain.usecases.tripndrive.GetTripListByDatesUseCase;
import com.base.domain.usecases.tripndrive.GetTripListUseCase;
import com.base.utils.CalendarUtilsKt;
import com.base.utils.CallBackListener;
import com.base.utils.Failure;
import com.base.utils.SubError;
import com.base.utils.UtilsKt;
import com.peldeto.logger.MyMLogger;
import com.peldeto.mmx.car.protocol.icarprotocol.bo.TripBO;
import com.peldeto.mmx.user.iuser.bo.TripCategory;
import com.peldeto.mmx.user.iuser.bo.UserCarBO;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.datepicker.PeriodManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.ObjectUtils;
import org.koin.java.KoinJavaComponent;

public final class TripsProvider {

    /**
     * Category id that hasCategoryFilter uses for a null category or for id -1;
     * hasOtherCategoryFilter checks for it.
     */
    public static final int CATEGORY_NONE_ID = 0;
    /**
     * Mileage gap above which isTripMissing reports a missing trip: a previous end at 1200.0 and a
     * next start at 1201.0 give 1.0, which is more than 0.5.
     */
    public static final double TRIP_DISTANCE = 0.5;
    private static TripsProvider sInstance;

    /**
     * Static state shared by every isTripMissing call, kept until clearMissingTrip empties all
     * three lists. endMileage gets an entry for every trip with end info, and startMileage only
     * for trips after the first, so start index i pairs with the end of the trip before it.
     */
    static List<TripBOMyM> tripsData = new ArrayList<>();;
    static List<Float> startMileage = new ArrayList<>();
    static List<Float> endMileage = new ArrayList<>();
    private List<Integer> tripCategoryList = new ArrayList<>();
    private boolean isCarBTA;
    /**
     * Whichever getInstance overload runs first creates the instance. Only the Context overload
     * also seeds filterDates and registers the new-trip observer.
     */
    public static TripsProvider getInstance() {
        if (sInstance == null) {
            sInstance = new TripsProvider();
            sInstance.filterDateLabelResId = R.string.Statistiques_pagedrive_graphthismonth;
        }
        return sInstance;
    }

    /**
     * Result code shared by the async steps of checkSelectionForMerging: 0 means mergeable,
     * otherwise it holds a string resource id that describes why not.
     */
    private int canMerge = 0;

    final private static CarRepository carRepository = KoinJavaComponent.get(CarRepository.class);
    final private static TripCategoryRepository tripCategoryRepository = KoinJavaComponent.get(TripCategoryRepository.class);
    final private static SharedPreferenceRepository sharedPreferenceRepository = KoinJavaComponent.get(SharedPreferenceRepository.class);
    final private static GetUserPreferenceUseCase getUserPreferenceUseCase = KoinJavaComponent.get(GetUserPreferenceUseCase.class);

    final private static UpdateUserPreferenceUseCase updateUserPreferenceUseCase = KoinJavaComponent.get(UpdateUserPreferenceUseCase.class);
    final private static CountTripsByDatesUseCase countTripsByDatesUseCase = KoinJavaComponent.get(CountTripsByDatesUseCase.class);
    final private static GetTripListByDatesUseCase getTripListByDatesUseCase = KoinJavaComponent.get(GetTripListByDatesUseCase.class);
    final private static GetTripListUseCase getTripListUseCase = KoinJavaComponent.get(GetTripListUseCase.class);
    final private PIMSTripNDriveRepository pimsTripNDriveRepository = KoinJavaComponent.get(PIMSTripNDriveRepository.class);
    final private static UserTripCategoriesUseCase userTripCategoriesUseCase = KoinJavaComponent.get(UserTripCategoriesUseCase.class);
    final private GetInvalidTripsCountUseCase getInvalidTripsCountUseCase = KoinJavaComponent.get(GetInvalidTripsCountUseCase.class);
    final private GetInvalidTripsCountByDatesUseCase getInvalidTripsCountByDatesUseCase = KoinJavaComponent.get(GetInvalidTripsCountByDatesUseCase.class);

    private Pair<Date, Date> filterDates;
    private Set<Integer> resetFilterCategories;
    private Set<Integer> filterCategories;
    /**
     * Doubles as the period selector: loadTripsByPeriod and retrieveTripsFromLastSeen branch on
     * which resource id is stored here, not just on the display text.
     */
    private int filterDateLabelResId;
    private String vin;
    private boolean hasShortTrips;
    private long lastTripSeenTimestamp;

    private List<TripBOMyM> trips = new ArrayList<>();
    /**
     * Created lazily on first use, so the getters return null until a trip has been deleted by
     * index or added as updated.
     */
    private List<TripBOMyM> tripsToDelete;
    private List<TripBOMyM> tripsUpdated;
    private long lastTripSeenBadgerTimestamp;

    private TripsProvider() {}
    public static TripsProvider getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TripsProvider();
            sInstance.filterDateLabelResId = R.string.Statistiques_pagedrive_graphthismonth;
            sInstance.filterDates = CalendarUtilsKt.getCurrentMonth();
            // Each trip pushed by the repository triggers a full reload with no callback, which
            // replaces the trip list using the current filters.
            sInstance.pimsTripNDriveRepository.getTripObservable().observe(new CallBackListener<TripBOMyM>() {
                @Override
                public void onError(Failure error) {
                    //do nothing
                }

                @Override
                public void invoke(TripBOMyM result) {
                    MyMLogger.INSTANCE.i("New trip received -> refresh tripsProvider");
                    refreshProvider(null);
                }
            });
        }
        return sInstance;
    }

    /**
     * Enabled categories are added to the filter set and disabled ones removed. It goes through
     * getInstance(), which is the same singleton once it exists.
     */
    private static void initFilterCategories(List<TripCategoryMyM> userCategories) {
        for (TripCategoryMyM category : userCategories) {
            if (category.isEnabled())
                getInstance().addFilterCategory(category);
            else
                getInstance().removeCategoryFilter(category);
        }
    }

    /**
     * Does nothing when no instance exists yet or no car is selected. Otherwise it stores the VIN,
     * reloads, and replaces the trip list before reporting true. Callbacks arrive on the main
     * thread because loadTripsByPeriod posts them there.
     */
    public static void refreshProvider(final CallBackListener<Boolean> callBack) {
        if (sInstance != null) {
            UserCarMYM userCar = carRepository.getSelectedCar();
            if (userCar != null) {
                sInstance.setVin(userCar.getVin());
                sInstance.loadTripsByPeriod(new CallBackListener<List<TripBOMyM>>() {
                    @Override
                    public void onError(Failure error) {
                        String msg = "error: " + error.getErrorCode() + ":" + error.getErrorLabel();
                        MyMLogger.INSTANCE.e(msg);
                        if (callBack != null) {
                            callBack.onError(error);
                        }
                    }

                    @Override
                    public void invoke(List<TripBOMyM> result) {
                        sInstance.setTrips(result);
                        if (callBack != null)
                            callBack.invoke(true);
                    }
                });
            }
        }
    }

    public static String getCategoryLabel(Context context, TripCategoryMyM category) {
        Context cultureContext = UtilsKt.getCultureContext(context);
        // The short label is checked against the plain context's string, but the "Other" text
        // returned comes from the culture context. A null category also yields "Other".
        if (category == null || context.getString(R.string.TripsFilter_DefaultCategoryNoneShortLabel).equalsIgnoreCase(category.getShortLabel())) {
            return cultureContext.getString(R.string.TripsCategory_Other);
        }
        return category.getLabel();
    }

    /**
     * Maps a missing date to the epoch, so the merge query gets a lower or upper bound of time 0
     * instead of null.
     */
    private static Date getDateInfo(Date dateInfo) {
        if (dateInfo == null) {
            return new Date(0);
        }
        return dateInfo;
    }

    public static boolean isTripInvalid(TripBOMyM trip) {
        // Only an exact distance of -1.0 or a negative consumption counts as invalid. A null trip
        // is never invalid.
        return (trip != null && trip.getDistance() == -1.0F
                || (trip != null && trip.getConsumption() < 0));
    }

    public static boolean isTripMissing(TripBOMyM trip) {
            // Must be called once per trip, in list order, after clearMissingTrip. The answer
            // depends on every trip fed in before. A null trip throws inside the try, is logged,
            // and returns false.
            boolean isMissingTrip = false;
        try {
            if (trip.getCarInfoEnd() != null) {
                // The first trip fed in only records its end mileage. Each later trip with start
                // info records both start and end, which keeps start i aligned with end i of the
                // trip before.
                if (tripsData.size() == 0) {
                    float endMileageValue = trip.getCarInfoEnd().getMileage();
                    endMileage.add(endMileageValue);
                } else {
                    if (trip.getCarInfoStart() != null) {
                        float startMileageValue = trip.getCarInfoStart().getMileage();
                        startMileage.add(startMileageValue);
                        float endMileageValue = trip.getCarInfoEnd().getMileage();
                        endMileage.add(endMileageValue);
                    }
                }
            }
            // Walks every recorded pair, but each pass overwrites the flag, so only the last pair
            // counts: the newest trip's start against the previous trip's end. For example, 1200.0
            // then 1200.3 gives 0.3, which is not missing.
            for (int i = 0; i < endMileage.size(); i++) {
                if (startMileage.size() > 0 && endMileage.size() > 0) {
                    if (startMileage.size() == i )
                        break;
                    float diff = startMileage.get(i) - endMileage.get(i);
                    if (diff > TRIP_DISTANCE) {
                        isMissingTrip = true;
                    } else {
                        isMissingTrip = false;
                    }
                }
            }
            // The trip is appended even when it added no mileage. The list size is only used to
            // tell the first call from the rest.
            tripsData.add(trip);
        } catch (Exception ex) {
            MyMLogger.INSTANCE.e("TripsProvider isTripMissing error - " + ex.getMessage());
        }
        return isMissingTrip;
    }

    public static void clearMissingTrip() {
        tripsData.clear();
        endMileage.clear();
        startMileage.clear();
    }

    public int getTripsNumberForCurrentCar() {
        // Works on the shared trip list itself, so entries whose id is -100 are removed from the
        // provider's list too, not just left out of the count. The i-- steps back so the element
        // shifted into slot i is checked.
        List<TripBOMyM> tripsData = getTrips();
        for (int i=0; i < tripsData.size(); i++) {
            if (tripsData.get(i).getIdTrip() == -100) {
                tripsData.remove(i--);
            }
        }
        return tripsData.size();
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public boolean isHasShortTrips() {
        return hasShortTrips;
    }

    public void setHasShortTrips(boolean hasShortTrips) {
        this.hasShortTrips = hasShortTrips;
    }

    public List<TripBOMyM> getTrips() {
        // Never returns null: a null list is replaced with a new empty one that is kept.
        if (trips == null)
            trips = new ArrayList<>();
        return trips;
    }

    public void setTrips(List<TripBOMyM> trips) {
        this.trips = trips;
    }

    public void setIsCarBTA(boolean isCarBTA) {
        this.isCarBTA = isCarBTA;
    }

    public int getTripPosition(TripBOMyM trip) {
        // Matches by trip id, not by reference, and returns the first index with that id, or -1
        // when the trip is null or not found.
        if (trip != null)
            for (int i = 0; i < trips.size(); i++)
                if (trip.getIdTrip() == trips.get(i).getIdTrip())
                    return i;

        return -1;
    }

    public void clear() {
        if (trips != null)
            trips.clear();

        if (tripsToDelete != null)
            tripsToDelete.clear();

        if (tripsUpdated != null)
            tripsUpdated.clear();
    }

    public void addUpdatedTrip(TripBOMyM tripUpdated) {
        if (tripsUpdated == null)
            tripsUpdated = new ArrayList<>();

        tripsUpdated.add(tripUpdated);
    }

    public List<TripBOMyM> getTripsUpdated() {
        return tripsUpdated;
    }

    public void deleteTrip(int position) {
        // Records the trip in the pending-delete list before removing it. An index at or beyond
        // the size is ignored.
        if (trips != null && position < trips.size()) {
            addDeletedTrip(trips.get(position));
            trips.remove(position);
        }
    }

    public void deleteTrip(TripBOMyM trip) {
        // Unlike the index overload, this removes by id match and does not add the trip to
        // tripsToDelete.
        int position = getTripPosition(trip);
        if (position >= 0)
            trips.remove(position);
    }

    private void addDeletedTrip(TripBOMyM trip) {
        if (tripsToDelete == null)
            tripsToDelete = new ArrayList<>();

        tripsToDelete.add(trip);
    }

    public List<TripBOMyM> getTripsToDelete() {
        return tripsToDelete;
    }

    public Set<Integer> getFilterCategories() {
        return filterCategories;
    }

    public void resetFilterCategories() {
        // Fills the reset set asynchronously with every id returned for the user's categories.
        // Until that future completes, loadTripsByPeriod may read the set as it was before.
        userTripCategoriesUseCase.invokeSuspend(true).thenAcceptAsync(userTripCategories -> {
            resetFilterCategories = new HashSet<>(userTripCategories.size());

            for (int i = 0 ; i < userTripCategories.size(); i++)
                resetFilterCategories.add(userTripCategories.get(i).getId());
        });
    }

    public void setFilterCategories(Set<Integer> filterCategories) {
        this.filterCategories = filterCategories;
    }

    public void addFilterCategory(TripCategoryMyM category) {
        // Each id is appended to tripCategoryList every time, so repeated adds pile up duplicates
        // there while the set keeps one.
        if (filterCategories == null)
            filterCategories = new HashSet<>();
        tripCategoryList.add(category.getId());
        filterCategories.add(category.getId());
    }

    public void removeCategoryFilter(TripCategoryMyM category) {
        if (filterCategories == null)
            filterCategories = new HashSet<>();

        filterCategories.remove(category.getId());
    }

    public boolean hasCategoryFilter(TripCategory tripCategory) {
        if (filterCategories != null) {
            // A null category or id -1 is folded into CATEGORY_NONE_ID (0), so those trips follow
            // the "Other" category filter. With no filter set at all, the answer is false.
            int categoryId = (tripCategory == null || tripCategory.getId() == -1) ? 0 : tripCategory.getId();

            return filterCategories.contains(categoryId);
        }

        return false;
    }

    public boolean hasOtherCategoryFilter() {
        // Expects filterCategories to have been set, for example through initFilterCategories or
        // addFilterCategory.
        return filterCategories.contains(CATEGORY_NONE_ID);
    }

    public Pair<Date, Date> getFilterDates() {
        return filterDates;
    }

    public void setFilterDates(Pair<Date, Date> filterDates, int labelResId) {
        this.filterDates = filterDates;
        this.filterDateLabelResId = labelResId;
    }

    public void setFilterCustomDates(Date dateA, Date dateB) {
        // Marks the period as custom so that loadTripsByPeriod keeps these dates instead of
        // recomputing a preset range.
        this.filterDateLabelResId = R.string.TripsFilter_Periode_Option_Custom;

        Calendar cStart = new GregorianCalendar();
        cStart.setTime(dateA);
        // The start is moved to midnight and the end to just before midnight, so both picked days
        // are fully included. Picking the 3rd and the 5th covers the 3rd from 00:00 to the end of
        // the 5th.
        CalendarUtilsKt.resetToMidnight(cStart);

        Calendar cEnd = new GregorianCalendar();
        cEnd.setTime(dateB);
        CalendarUtilsKt.resetToBeforeMidnight(cEnd);

        this.filterDates = new Pair<>(cStart.getTime(), cEnd.getTime());
    }

    public int getFilterDateLabelResId() {
        return filterDateLabelResId;
    }

    public String getFiltredDateLabel(Context context) {

        // A custom range gets its text from the saved period in PeriodManager. Any other label id
        // is a plain string resource.
        if (getFilterDateLabelResId() == R.string.TripsFilter_Periode_Option_Custom)
            return PeriodManager.getInstance(context).getSavedPeriodString();

        return context.getResources().getString(getFilterDateLabelResId());
    }

    public boolean allOptionOrCustomFiltredSelected(Context context) {
        return (getFilterDateLabelResId() == R.string.TripsFilter_Periode_Option_All
                || getFilterDateLabelResId() == R.string.TripsFilter_Periode_Option_Custom);
    }

    public boolean hasFilterCategories() {
        return filterCategories != null && !filterCategories.isEmpty();
    }

    public void loadTripsByPeriod(final CallBackListener<List<TripBOMyM>> tripCallBack) {

        // Reset before every load. Only the all-trips branch sets it again, so a date-bounded load
        // always leaves it false.
        hasShortTrips = false;
        Set<Integer> currentFilterCategory;
        // When the preference asks to clear trip filters, the set last filled by
        // resetFilterCategories() is used instead of the user's current filter.
        if (sharedPreferenceRepository.getClearTripFilterData()) {
            currentFilterCategory = resetFilterCategories;
        }
        else {
            currentFilterCategory = filterCategories;
        }

        try {
            if (R.string.TripsFilter_Periode_Option_All == filterDateLabelResId) {
                // For "All", the trip list is fetched first, then the invalid-trip count, so
                // hasShortTrips is set before the callback runs on the main thread.
                getTripListUseCase.invokeSuspend(currentFilterCategory).thenAcceptAsync(resultEvent -> {
                    if (resultEvent instanceof ResultEvent.Success) {
                        List<TripBOMyM> listTrips = ((ResultEvent.Success<List<TripBOMyM>>) resultEvent).getValue();
                        MyMLogger.INSTANCE.i("TripsProvider loadTripsByPeriod listTrips result size - " + listTrips.size());
                        getInvalidTripsCountUseCase.invokeSuspend(currentFilterCategory).thenAcceptAsync(integer -> {
                            setHasShortTrips(integer > 0);
                            new Handler(Looper.getMainLooper()).post(() -> {
                                tripCallBack.invoke(listTrips);
                            });
                        });
                    } else if (resultEvent instanceof ResultEvent.Failure) {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            tripCallBack.onError(getError((ResultEvent.Failure) resultEvent));
                        });
                    }
                });
            } else {
                // A missing range falls back to the current month and also switches the label to
                // "this month".
                if (filterDates == null) {
                    setFilterDates(CalendarUtilsKt.getCurrentMonth(), R.string.Statistiques_pagedrive_graphthismonth);
                }

                // Preset labels are recalculated from the current time on each load, so "this
                // week" follows the calendar. A custom label keeps the stored dates unchanged.
                if (R.string.TripsFilter_Periode_Option_Today == filterDateLabelResId) {
                    filterDates = CalendarUtilsKt.getRangeDates(0);
                } else if (R.string.Statistiques_pagedrive_thisweek == filterDateLabelResId) {
                    filterDates = CalendarUtilsKt.getCurrentWeek();
                } else if (R.string.Statistiques_pagedrive_graphthismonth == filterDateLabelResId) {
                    filterDates = CalendarUtilsKt.getCurrentMonth();
                } else if (R.string.Statistiques_pagedrive_thisyear == filterDateLabelResId) {
                    filterDates = CalendarUtilsKt.getCurrentYear();
                }

                // Success or failure is posted to the main looper before the callback runs. A
                // result that is neither Success nor Failure invokes nothing.
                getTripListByDatesUseCase.invokeSuspend(filterDates.first, filterDates.second, currentFilterCategory).thenAcceptAsync(resultEvent ->
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (resultEvent instanceof ResultEvent.Success) {
                                List<TripBOMyM> listTripsByDates = ((ResultEvent.Success<List<TripBOMyM>>) resultEvent).getValue();
                                MyMLogger.INSTANCE.i("TripsProvider loadTripsByPeriod listTripsByDates result size - " + listTripsByDates.size());
                                tripCallBack.invoke(listTripsByDates);
                            } else if (resultEvent instanceof ResultEvent.Failure) {
                                tripCallBack.onError(getError((ResultEvent.Failure) resultEvent));
                            }
                        }));
            }
        } catch (Exception ex) {
            MyMLogger.INSTANCE.e("TripsProvider loadTripsByPeriod error - " + ex.getMessage());
            tripCallBack.onError(new Failure(0, ex.getMessage(), ex, new SubError()));
        }
    }

    private Failure getError(ResultEvent.Failure resultEvent) {
        // A missing label becomes an empty string and a missing code becomes -1, so the Failure
        // always has both.
        String message = resultEvent.getErrorLabel() != null ? resultEvent.getErrorLabel() : "";
        int errorCode = resultEvent.getErrorCode() != null ? resultEvent.getErrorCode() : -1;
        return new Failure(errorCode, message, null, new SubError());
    }

    public Map<TripCategoryMyM, List<TripBOMyM>> groupByCategories(Context context, List<TripCategoryMyM> userCategories) {
        Context cultureContext = UtilsKt.getCultureContext(context);

        List<TripBOMyM> tripsData = getTrips();
        // Categories with id 0 are put under key -1; ids at or below 0 become the default
        // category, relabelled "Other". When several ids are below 1, the last one wins.
        SparseArray<TripCategoryMyM> catAryay = new SparseArray<>(userCategories.size());
        TripCategoryMyM defaultCategory = null;

        Map<TripCategoryMyM, List<TripBOMyM>> mapByCategories = new HashMap<>();
        for (TripCategoryMyM category : userCategories) {
            catAryay.put(category.getId() == 0 ? -1: category.getId(), category);
            if (category.getId() < 1) {
                // This changes the label on the caller's category objects, not on copies.
                category.setLabel(cultureContext.getString(R.string.TripsCategory_Other));
                defaultCategory = category;
            }

            // Every category gets a list, even an empty one. With no categories the map is empty
            // and every trip is left out.
            mapByCategories.put(category, new ArrayList<>());
        }

        for (TripBOMyM trip : tripsData) {
            // A trip joins its own list only when its category object is found as a map key.
            // Otherwise it falls back to the default category, and it is dropped when no default
            // exists.
            if (trip.getCategory() != null && mapByCategories.get(trip.getCategory()) != null) {
                mapByCategories.get(trip.getCategory()).add(trip);
            }
            else {
                // Trips without a known category go to the default category
                if (defaultCategory != null && mapByCategories.get(defaultCategory) != null)
                    mapByCategories.get(defaultCategory).add(trip);
            }
        }

        return mapByCategories;
    }

    public void getUnseenTripsCountFiltred(String vin, List<TripCategoryMyM> tripCategories, CallBackListener<Integer> callBackListener) {

        // An empty VIN answers 0 at once, on the calling thread, without reading preferences.
        if (TextUtils.isEmpty(vin)) {
            callBackListener.invoke(0);
        } else {
            getUserPreferenceUseCase.invokeSuspend("PREF_LAST_SEEN_TRIP_DATE_" + vin).
                    thenAcceptAsync(lastTripSeenDate -> {
                        // A missing last-seen value is stored as "0" and used as 0, so every trip
                        // from the epoch onward counts as unseen.
                        if (TextUtils.isEmpty(lastTripSeenDate)) {
                            updateUserPreferenceUseCase.invokeSuspend("PREF_LAST_SEEN_TRIP_DATE_" + vin , "0");
                            lastTripSeenDate = "0";
                        }
                        String finalLastTripSeenDate = lastTripSeenDate;
                        new Handler(Looper.getMainLooper()).post(() -> {
                            retrieveTripsFromLastSeen(finalLastTripSeenDate, tripCategories, callBackListener);
                        });
                    });
        }
    }

    private void retrieveTripsFromLastSeen(String lastDate, List<TripCategoryMyM> tripCategories, CallBackListener<Integer> callBackListener) {
        try {
            // A value that is not a number throws here; it is logged and no count is delivered.
            lastTripSeenTimestamp = Long.parseLong(lastDate);
            // Starts 1 ms after the stored time. updateLastTripSeenDate already stores end+1, so a
            // trip ending at 10000 is saved as 10001 and the query starts at 10002.
            Date startDate = new Date(lastTripSeenTimestamp + 1);
            Date endDate = new Date();

            // For preset periods the stored filter end is moved to now, and the start is clamped
            // to the period start. A last-seen value of 1000 with a period start of 5000 gives a
            // start of 5000.
            if (filterDateLabelResId != R.string.TripsFilter_Periode_Option_Custom && filterDates != null) {
                filterDates = new Pair<>(filterDates.first, new Date());
                startDate = new Date((long) ObjectUtils.max(startDate.getTime(), filterDates.first.getTime()));
            }

            // When the last-seen time is in the future, the end is set to last-seen+2, so the
            // range covers one millisecond and not a reversed range.
            if (endDate.before(startDate)) {
                endDate = new Date(lastTripSeenTimestamp + 2);
            }

            // Filters are built from the user's categories only the first time, while none exist
            // yet.
            if (filterCategories == null)
                initFilterCategories(tripCategories);

            countTripsByDatesUseCase.invokeSuspend(startDate, endDate, filterCategories).thenAcceptAsync(integer -> new Handler(Looper.getMainLooper()).post(() -> callBackListener.invoke(integer)));

        } catch (Exception e) {
            MyMLogger.INSTANCE.e(e,"No protocol for this car");
        }
    }

    public long getLastTripSeenTimestamp() {
        return lastTripSeenTimestamp;
    }

    public void updateLastTripSeenDate(TripBOMyM latestTrip, UserCarBO selectedCar, boolean isBadger) {

        if (selectedCar != null) {
            if (latestTrip != null) {
                // Stores the last trip's end time plus 1 ms under the VIN-specific key. A missing
                // end date is saved as "1".
                long dateLastTrip = latestTrip.getCarInfoEnd().getDateInfo() != null ? latestTrip.getCarInfoEnd().getDateInfo().getTime() : 0;
                updateUserPreferenceUseCase.invokeSuspend(getprefKey(isBadger) + selectedCar.getVin(), String.valueOf(dateLastTrip + 1));
            } else if (!TripsProvider.getInstance().getTrips().isEmpty()) {
                TripBOMyM tripBO = TripsProvider.getInstance().getTrips().get(0);
                long dateLastTrip = tripBO.getCarInfoEnd().getDateInfo() != null ? tripBO.getCarInfoEnd().getDateInfo().getTime() : 0;
                updateUserPreferenceUseCase.invokeSuspend(getprefKey(isBadger) + selectedCar.getVin(), String.valueOf(dateLastTrip + 1));
            }
        }
    }

    public void checkSelectionForMerging(final List<TripBO> currentSelectList, final CallBackListener<Integer> callBackListener) {

        // Reset on every call, because later steps only ever set an error id on it and never clear
        // it.
        canMerge = 0;

        userTripCategoriesUseCase.invokeSuspend(true).thenAcceptAsync(userTripCategories ->
                new Handler(Looper.getMainLooper()).post(() -> {

                    // Merging is refused while the filter set has fewer categories than the user
                    // owns, since some trips may be hidden.
                    if (filterCategories != null && filterCategories.size() < userTripCategories.size()) {
                        //Some categories are filtered out
                        callBackListener.invoke(R.string.Confirm_MergeTrips_Error_FilterCategorie);

                    } else if (currentSelectList.size() == 1) {
                        //At least two trips should be selected
                        callBackListener.invoke(R.string.Confirm_MergeTrips_Error_OneTrips);

                    } else {

                        String source = null;
                        for (TripBO tripBO : currentSelectList) {
                            // The reference source is the first one that is not "MERGED". Each
                            // trip is then checked against it, so mixing SMARTAPPS_V1 and BTA
                            // trips in either order stops the loop.
                            if (source == null && !"MERGED".equalsIgnoreCase(tripBO.getSource())) {
                                source = tripBO.getSource();
                            }

                            if (("SMARTAPPS_V1".equalsIgnoreCase(source)
                                    && "BTA".equalsIgnoreCase(tripBO.getSource()))
                                    || ("BTA".equalsIgnoreCase(source)
                                    && "SMARTAPPS_V1".equalsIgnoreCase(tripBO.getSource()))) {
                                canMerge = R.string.Confirm_MergeTrips_Error_ConnectPack_Bluetooth;
                                break;
                            }
                        }

                        if (canMerge == 0) {
                            try {
                                //Sort by start date, most recent first
                                Comparator<TripBO> comparator = (trip2, trip1) ->
                                        trip1.getCarInfoStart().getDateInfo().compareTo(trip2.getCarInfoStart().getDateInfo());
                                currentSelectList.sort(comparator);
                                // Counts invalid trips from the earliest start to the latest end
                                // of the selection, with no category filter. A null date becomes
                                // the epoch.
                                getInvalidTripsCountByDatesUseCase.invokeSuspend(getDateInfo(currentSelectList.get(currentSelectList.size() - 1).getCarInfoStart().getDateInfo()), getDateInfo(currentSelectList.get(0).getCarInfoEnd().getDateInfo()), null).
                                        thenAcceptAsync(integer -> {
                                            if (integer > 0) {
                                                //Invalid trips within the selected period prevent merging
                                                canMerge = R.string.Confirm_MergeTrips_Error_NoConsecutive;
                                            }

                                            new Handler(Looper.getMainLooper()).post(() -> {
                                                // The callback gets 0 when the trips can be merged,
                                                // or the resource id of the reason they cannot.
                                                callBackListener.invoke(canMerge);
                                            });
                                        });
                            } catch (Exception e) {
                                MyMLogger.INSTANCE.e(e, "No protocol for this car");
                                callBackListener.onError(new Failure(0, e.getMessage(), e, new SubError()));
                            }
                        }
                    }
                }));
    }

    /**
     * The badger flag picks which preference prefix is used. getUnseenTripsCountFiltred always
     * reads the non-badger prefix.
     */
    private String getprefKey(boolean isBadger) {

        if (isBadger) {
            return "PREF_BADGER_LAST_SEEN_TRIP_DATE_";
        }
        return "PREF_LAST_SEEN_TRIP_DATE_";
    }
}
