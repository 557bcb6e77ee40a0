/*
 * Lists the selected car's trips for debugging, titled with its VIN, and reloads the whole list
 * each time the new-trip observable reports a trip. getNewTripCallBackListener posts each new trip
 * into _newTripsObservable, which the activity observes with itself as lifecycle owner; each
 * emission calls refresh. refresh loads the full list through GetTripListUseCase, converts each
 * TripBOMyM with toMMX and, on the UI thread, swaps in a new TripsAdapter. The adapter fills each
 * row through a view holder with the trip id, its start and end times and a multi-line detail
 * text.
 */
package com.peldeto.mym.activity.debug;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.base.domain.entities.ResultEvent;
import com.base.domain.entities.TripBOMyM;
import com.base.domain.usecases.GetNewTripsObservableUseCase;
import com.base.domain.usecases.tripndrive.GetTripListUseCase;
import com.base.utils.CallBackListener;
import com.base.utils.Failure;
import com.peldeto.logger.MyMLogger;
import com.peldeto.mmx.car.protocol.icarprotocol.bo.TripBO;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;

public class DebugTripsActivity extends BaseActivity {

  private ListView listView;
  private GetNewTripsObservableUseCase getNewTripsObservableUseCase =
      KoinJavaComponent.get(GetNewTripsObservableUseCase.class);
  /**
   * Backing LiveData for new-trip events; postValue may be called from any thread, and several
   * posts before delivery collapse into one, so two quick trips give a single refresh, which still
   * reloads the full list.
   */
  private MutableLiveData<TripBOMyM> _newTripsObservable = new MutableLiveData<>();
  private final GetTripListUseCase getTripListUseCase =
      KoinJavaComponent.get(GetTripListUseCase.class);

  private final CallBackListener<TripBOMyM> getNewTripCallBackListener =
      new CallBackListener<TripBOMyM>() {
        @Override
        public void invoke(TripBOMyM myMTripBO) {
          // The trip itself is only a signal; the observer in onCreate ignores it and reloads
          // everything.
          _newTripsObservable.postValue(myMTripBO);
        }

        @Override
        public void onError(Failure exception) {
        }
      };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_debug_trips);

    TextView txt_title = findViewById(com.peldeto.mym.myopel.R.id.txt_title);
    txt_title.setText(carRepository.getSelectedCarVin());
    listView = findViewById(R.id.listView);

    // Initial load; later loads come only from the new-trip observer.
    refresh();

    // Bound to this activity's lifecycle, so refreshes are delivered only while it is at least
    // started and stop once it is destroyed.
    subscribeToNewTrips().observe(this, myMTripBO -> refresh());
  }

  private LiveData<TripBOMyM> subscribeToNewTrips() {
    // The check keeps this instance's listener from being registered twice with the use case's
    // observable.
    if (!getNewTripsObservableUseCase.invoke().alreadyObserve(getNewTripCallBackListener)) {
      getNewTripsObservableUseCase.invoke().observe(getNewTripCallBackListener);
    }

    return _newTripsObservable;
  }

  private void refresh() {
    try {
      // Only a ResultEvent.Success replaces the list, on the main thread. The catch only sees
      // exceptions thrown while starting the call, not ones raised inside the async callback.
      getTripListUseCase
          .invokeSuspend(null)
          .thenAcceptAsync(
              resultEvent1 -> {
                // Any non-success result leaves the current adapter and rows as they are.
                if (resultEvent1 instanceof ResultEvent.Success) {
                  List<TripBOMyM> newTrips =
                      ((ResultEvent.Success<List<TripBOMyM>>) resultEvent1).getValue();
                  List<TripBO> result = new ArrayList<>();
                  for (TripBOMyM t : newTrips) {
                    // Converts to the TripBO type the adapter renders.
                    result.add(t.toMMX());
                  }
                  setAdapter(result);
                }
              },
              this::runOnUiThread);
    } catch (Exception e) {
      MyMLogger.INSTANCE.e(e, "refresh:" + e.getMessage());
    }
  }

  private void setAdapter(List<TripBO> trip) {
    // A new adapter is built on each refresh rather than updating the existing one's data.
    TripsAdapter adapter = new TripsAdapter(this, trip);
    listView.setAdapter(adapter);
  }

  private class TripsAdapter extends ArrayAdapter<TripBO> {

    private final List<TripBO> trips;
    private Context context;

    TripsAdapter(Context context, List<TripBO> list) {
      super(context, R.layout.item_debug_trips, list);
      this.context = context;
      this.trips = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      View customView = convertView;
      ItemHolder itemHolder;

      // A row view is inflated only when none is recycled; its holder is stored in the tag so
      // reused rows skip the findViewById lookups.
      if (customView == null) {
        LayoutInflater layoutInflate =
            (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        customView = layoutInflate.inflate(R.layout.item_debug_trips, parent, false);
        itemHolder = new ItemHolder();
        itemHolder.txtTitle = (TextView) customView.findViewById(com.peldeto.mym.myopel.R.id.txt_title);
        itemHolder.txtDate = (TextView) customView.findViewById(R.id.txt_date);
        itemHolder.txtDetails = (TextView) customView.findViewById(R.id.text);
        customView.setTag(itemHolder);
      } else {
        itemHolder = (ItemHolder) customView.getTag();
      }

      TripBO trip = trips.get(position);
      if (trip != null) {
        itemHolder.txtTitle.setText(String.valueOf(trip.getIdTrip()));
        // The time range is written only when both start and end dates exist; the start shows
        // abbreviated date and time, the end only its time, joined by " - ".
        if ((trip.getCarInfoStart().getDateInfo() != null)
            && (trip.getCarInfoEnd().getDateInfo() != null)) {
          itemHolder.txtDate.setText(
              DateUtils.formatDateTime(
                  getContext(),
                  trip.getCarInfoStart().getDateInfo().getTime(),
                  DateUtils.FORMAT_ABBREV_ALL
                      | DateUtils.FORMAT_SHOW_DATE
                      | DateUtils.FORMAT_SHOW_TIME));
          itemHolder.txtDate.append(" - ");
          itemHolder.txtDate.append(
              DateUtils.formatDateTime(
                  getContext(),
                  trip.getCarInfoEnd().getDateInfo().getTime(),
                  DateUtils.FORMAT_SHOW_TIME));
        }

        itemHolder.txtDetails.setText(toString(trip));
      }
      return customView;
    }

    /**
     * Values are appended as the getters return them; the units in the labels (km, s, l, %) are
     * only text, and nothing is converted.
     */
    private String toString(TripBO tripBO) {
      StringBuilder builder = new StringBuilder();
      builder.append(" Source : ").append(tripBO.getSource());
      builder.append("\n Distance (km) : ").append(tripBO.getDistance());
      builder.append("\n Duration (s) : ").append(tripBO.getLength());
      builder.append("\n Consumption (l) : ").append(tripBO.getConsumption());
      builder.append("\n Start Position  : ").append(tripBO.getCarInfoStart().getLatitude());
      builder.append(" ; ").append(tripBO.getCarInfoStart().getLongitude());
      builder.append("\n End Position  : ").append(tripBO.getCarInfoEnd().getLatitude());
      builder.append(" ; ").append(tripBO.getCarInfoEnd().getLongitude());
      builder.append(" - ").append(tripBO.getCarInfoEnd().getAddress());
      builder.append("\n Destination  : ").append(tripBO.getCarInfoEnd().getDestinationAddress());

      builder.append("\n Fuel Level and Autonomy  : ").append(tripBO.getCarInfoEnd().getFuelLevel());
      builder.append("% - ").append(tripBO.getCarInfoEnd().getFuelAutonomy()).append(" km");
      builder.append("\n Mileage  : ").append(tripBO.getCarInfoEnd().getMileage());
      builder.append("\n Next maintenance  : ").append(tripBO.getCarInfoEnd().getNextMaintenanceAsDate());
      // The next maintenance line shows the due date and then the remaining distance in km from
      // the end-of-trip car info.
      builder.append(" - ").append(tripBO.getCarInfoEnd().getNextMaintenanceDistance()).append(" km");

      return builder.toString();
    }

    private class ItemHolder {
      TextView txtTitle;
      TextView txtDate;
      TextView txtDetails;
    }
  }
}
