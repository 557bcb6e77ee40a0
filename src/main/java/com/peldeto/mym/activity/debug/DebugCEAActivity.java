/*
 * Shows the selected car's VIN and its head-unit UIN records on a debug screen, and exports them
 * together with the device log and a fixed set of app database files. onCreate fills two text
 * views from the car repository and wires the export button to exportLog. exportLog builds a text
 * header (VIN, eligibility, then the UIN records from printUIN), captures the log with dumpLog,
 * and passes both to a DebugLogInfoService with the database names. The screen and the export both
 * format each record through the private toString helper, so they show the same fields.
 */
package com.peldeto.mym.activity.debug;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.domain.entities.UserCarMYM;
import com.base.domain.entities.UserCarUINBOMYM;
import com.base.domain.repository.CarRepository;
import com.peldeto.logger.MyMLogger;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.koin.java.KoinJavaComponent;

public class DebugCEAActivity extends BaseActivity {
  /** Utils for CEA */
  private static String printUIN() {
    // Static, so the repository comes from Koin instead of the activity's carRepository field,
    // which lets exportLog call it without an instance. With no selected car or an empty record
    // list, the result is just "UIN : ".
    StringBuilder builder = new StringBuilder();
    builder.append("UIN : ");
    UserCarMYM userCar = KoinJavaComponent.<CarRepository>get(CarRepository.class).getSelectedCar();
    if ((userCar != null) && (!userCar.getListHeadUnitUIN().isEmpty())) {
      for (UserCarUINBOMYM userCarUINBO : userCar.getListHeadUnitUIN()) {
        builder.append("\n" + DebugCEAActivity.toString(userCarUINBO));
      }
    }
    return builder.toString();
  }

  public static void exportLog(Context context, String vin) {
    UserCarMYM userCar = KoinJavaComponent.<CarRepository>get(CarRepository.class).getSelectedCar();

    // The eligibility label is always written; when the car or its eligibility is null the line is
    // "Eligibilité :" with nothing after it. The dashed line ends the block that sendLogs appends
    // after the device info.
    String body =
        "VIN : "
            + vin
            + "\n"
            + ((userCar != null) && (userCar.getProtocolsEligibility() != null)
                ? "Eligibilité :" + userCar.getProtocolsEligibility().toString()
                : "Eligibilité :")
            + "\n"
            + (DebugCEAActivity.printUIN())
            + "\n ---------------------- \n";

    // Each name is later resolved with getDatabasePath and copied; a name whose copy fails is left
    // out of the attachments rather than stopping the export.
    String[] databases = {
      "SmartAppsV2.db", "UserProfile.db",
      "CarProtocolStrategy.db", "CyclingProtocol.db",
      "BOUserMymarque.db"
    };
    DebugLogInfoService debugLogInfoService =
        new DebugLogInfoService(context.getString(R.string.app_name), Arrays.asList(databases));

    // dumpLog reads the whole log synchronously before sendLogs writes files and starts the send
    // intent, so from the click handler this work runs on the main thread.
    debugLogInfoService.sendLogs(context, DebugCEAActivity.dumpLog().toString(), body);
  }

  private static StringBuilder dumpLog() {
    Process process = null;
    BufferedReader bufferedReader = null;
    try {
      // The -d flag makes logcat print the current buffer and exit, so readLine eventually returns
      // null and the loop ends; -v time prefixes each line with a timestamp.
      process = Runtime.getRuntime().exec("logcat -v time -d");
      bufferedReader =
          new BufferedReader(new InputStreamReader(process.getInputStream()));

      StringBuilder log = new StringBuilder();

      String line;
      while ((line = bufferedReader.readLine()) != null) {
        // A newline goes before every line, so a non-empty result starts with an empty line.
        log.append("\n").append(line);
      }
      bufferedReader.close();

      return log;
    } catch (IOException e) {
      // If starting logcat or reading fails, an empty log is returned and the export still goes
      // ahead with an empty log file.
      return new StringBuilder();
    } finally {
      // The reader is closed again here because the early close is skipped when an exception is
      // thrown; closing an already closed BufferedReader does nothing. The process is destroyed on
      // every path.
      if (bufferedReader != null) {
        try {
          bufferedReader.close();
        } catch (IOException ignored) {
          // Nothing more to release.
        }
      }
      if (process != null) {
        process.destroy();
      }
    }
  }

  /**
   * One record becomes a brace-wrapped block, one field per line, each value in single quotes; a
   * null getter result prints as null through string concatenation.
   */
  private static String toString(UserCarUINBOMYM userCarUINBO) {
    return "    { vin='"
        + userCarUINBO.getVin()
        + "'\n"
        + " uin='"
        + userCarUINBO.getUin()
        + "'\n"
        + " hwRefNum='"
        + userCarUINBO.getHwRefNum()
        + "'\n"
        + " swType='"
        + userCarUINBO.getSwType()
        + "'\n"
        + " tcuModel='"
        + userCarUINBO.getTcuModel()
        + "'\n"
        + " tcuRegion='"
        + userCarUINBO.getTcuRegion()
        + "'\n"
        + " tcuRelease='"
        + userCarUINBO.getTcuRelease()
        + "'\n"
        + " swVersion='"
        + userCarUINBO.getSwVersion()
        + "'\n"
        + " protocol='"
        + userCarUINBO.getProtocol()
        + "'   }";
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_debug_cea);
    TextView txt_vin = findViewById(R.id.txt_vin);
    txt_vin.setText(carRepository.getSelectedCarVin());
    TextView txt_uin = findViewById(R.id.txt_uin);

    // append keeps whatever text the layout gives txt_uin and adds the header below it.
    txt_uin.append("\nUIN : ");

    UserCarMYM userCar = carRepository.getSelectedCar();
    if (userCar != null) {
      if (!userCar.getListHeadUnitUIN().isEmpty()) {
        for (UserCarUINBOMYM userCarUINBO : userCar.getListHeadUnitUIN()) {
          txt_uin.append("\n" + DebugCEAActivity.toString(userCarUINBO));
        }
      } else {
        // Red text marks a selected car with no head-unit records; with no selected car the color
        // is left unchanged.
        txt_uin.setTextColor(Color.RED);
      }
    }
    findViewById(R.id.btn_export)
        .setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                // The VIN is read again at click time, so the export uses the car selected when
                // the button is pressed.
                DebugCEAActivity.exportLog(DebugCEAActivity.this, carRepository.getSelectedCarVin());
              }
            });

    // A failure while finding or setting up the list is only logged, so the rest of the screen
    // stays usable.
    try {
      RecyclerView recyclerView = findViewById(R.id.list_logs);
      recyclerView.setNestedScrollingEnabled(false);
    } catch (Exception e) {
      MyMLogger.INSTANCE.e(e);
    }
  }
}
