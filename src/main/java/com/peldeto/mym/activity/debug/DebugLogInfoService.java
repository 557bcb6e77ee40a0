/*
 * Writes a log text and copies of named app databases into a "logs" folder inside the app cache,
 * then starts a send-multiple intent that attaches them by content URI with a subject, fixed
 * recipient and device-info body. sendLogs drives the whole path: getLogsCacheDir empties or
 * creates the folder, exportLogsInCache writes the log, exportDatabaseInCache copies each listed
 * database, and sendEmail builds the intent only when the log file was written. Both export
 * methods return a bare file name or null, and sendEmail turns each name into a URI under the
 * package's ".provider" authority.
 */
package com.peldeto.mym.activity.debug;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.peldeto.logger.MyMLogger;
import com.peldeto.mym.R;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DebugLogInfoService {

  /**
   * Folder name under the app cache directory that holds every exported file; it is public so
   * other code can refer to the same folder.
   */
  public static final String LOG_FILE_DIR = "logs";

  private static final String LOG_FILE_EXTENSION = ".txt";
  private final String applicationName;
  /**
   * Stays null when the one-argument constructor is used; sendLogs then attaches only the log
   * file.
   */
  private List<String> listDatabases;

  public DebugLogInfoService(String applicationName) {
    this.applicationName = applicationName;
  }

  public DebugLogInfoService(String applicationName, List<String> listDatabases) {
    this(applicationName);
    this.listDatabases = listDatabases;
  }

  public void sendLogs(final Context context, String logcat, String additionalInfo) {
    String filenamePlaceHolder;
    // Must run before any export because it deletes the files already in the folder; calling it
    // later would remove the files just written.
    File logsCacheDirectory = getLogsCacheDir(context);
    String logFilename = exportLogsInCache(logcat, logsCacheDirectory);
    List<String> databasesFilesList = new ArrayList<>();
    if (listDatabases != null) {
      for (String databaseName : listDatabases) {
        filenamePlaceHolder = exportDatabaseInCache(context, logsCacheDirectory, databaseName);
        // A failed copy returns null, which TextUtils.isEmpty treats as empty, so that database is
        // left out.
        if (!TextUtils.isEmpty(filenamePlaceHolder)) databasesFilesList.add(filenamePlaceHolder);
      }
    }

    // Without a log file nothing is sent, even if some databases were copied.
    if (logFilename != null) {
      String subject =
          "CEA" + " - " + context.getString(R.string.log_email_subject) + " " + applicationName;
      // The body is the device info from buildEmailBody followed by the caller's extra text.
      String emailBody = buildEmailBody(context) + "\n" + additionalInfo;
      sendEmail(context, subject, emailBody, logFilename, databasesFilesList);
    }
  }

  /** @return null if the generation failed. The name of the file otherwise */
  private String exportLogsInCache(String log, File cacheDirectory) {

    FileWriter fileWriter = null;
    BufferedWriter bufferedWriter = null;
    try {
      File file = new File(cacheDirectory, buildLogFilename());

      // The boolean result is not needed; FileWriter creates the file or truncates an existing one
      // anyway.
      file.createNewFile();
      fileWriter = new FileWriter(file);
      bufferedWriter = new BufferedWriter(fileWriter);
      bufferedWriter.write(log);
      // Closed here on success and again in finally; a second close on these writers does nothing,
      // and the finally block covers the path where write throws.
      bufferedWriter.close();
      fileWriter.close();

      return file.getName();
    } catch (IOException e) {
      MyMLogger.INSTANCE.e(e, "A error occured while writing the log File =>");
      return null;
    } finally {
      if (bufferedWriter != null) {
        try {
          bufferedWriter.close();
        } catch (IOException e) {
          MyMLogger.INSTANCE.e(e, "Cannot close br =>");
        }
      }

      if (fileWriter != null) {
        try {
          fileWriter.close();
        } catch (IOException e) {
          MyMLogger.INSTANCE.e(e, "Cannot close fileWriter =>");
        }
      }
    }
  }

  private File getLogsCacheDir(Context context) {
    File cacheDirectory = new File(context.getCacheDir(), LOG_FILE_DIR);

    if (!cacheDirectory.exists()) {
      cacheDirectory.mkdir();
    } else {
      // Every entry directly in the folder is deleted, so files from an earlier export don't pile
      // up in the cache.
      for (File file : cacheDirectory.listFiles()) {
        file.delete();
      }
    }

    return cacheDirectory;
  }

  private String buildLogFilename() {
    // hh is the 12-hour clock with no AM/PM marker, so a time of 15:04:05 and one of 03:04:05 both
    // give 03-04-05 in the name; names only stay distinct if exports are at least a second apart.
    DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy_hh-mm-ss");
    Date date = new Date();
    return applicationName + "_" + dateFormat.format(date) + LOG_FILE_EXTENSION;
  }

  private void sendEmail(
      Context context,
      String subject,
      String body,
      String logFilename,
      List<String> databaseExportedFilenames) {
    // SEND_MULTIPLE expects EXTRA_STREAM as a list of URIs; the generic MIME type covers both the
    // text log and the database files.
    Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
    intent.setType("application/x-stream");
    intent.putExtra(Intent.EXTRA_EMAIL, new String[] {"debug-logs@mail.example"});

    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
    intent.putExtra(Intent.EXTRA_TEXT, body);
    ArrayList<Uri> uris = new ArrayList<>();
    // The URIs hold only the file name, not the logs folder; the log comes first, followed by one
    // URI per database that was copied.
    uris.add(Uri.parse("content://" + context.getPackageName() + ".provider/" + logFilename));
    for (String databaseFilename : databaseExportedFilenames) {
      uris.add(Uri.parse("content://" + context.getPackageName() + ".provider/" + databaseFilename));
    }

    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
    // No chooser is created, and if no installed app handles the intent, startActivity throws
    // ActivityNotFoundException.
    context.startActivity(intent);
  }

  public String buildEmailBody(Context context) {
    StringBuilder emailBody = new StringBuilder();
    emailBody.append("Application : ").append(applicationName).append(", version ");
    try {
      emailBody.append(
          context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
    } catch (PackageManager.NameNotFoundException e) {
      // A question mark stands in for the version when the package info can't be read.
      emailBody.append("?");
      MyMLogger.INSTANCE.e(e, "Could not get app version name");
    }
    emailBody
        .append("\n")
        .append("Device model : " + Build.MODEL)
        .append("\n")
        .append("Build version : " + Build.FINGERPRINT)
        .append("\n")
        .append(
            "Language : "
                + Locale.getDefault().getISO3Language()
                + "/"
                + Locale.getDefault().getDisplayLanguage())
        .append("\n")
        .append("Country : " + context.getResources().getConfiguration().locale.getCountry())
        .append("\n");
    return emailBody.toString();
  }

  /** @return null if the generation failed. The name of the file otherwise */
  @SuppressWarnings({"TryFinallyCanBeTryWithResources", "TryFinallyCanBeTryWithResources"})
  private String exportDatabaseInCache(Context context, File cacheDirectory, String databaseName) {
    // Copies the database file byte for byte into a same-named file in the logs folder and returns
    // that name, or null on any IOException.
    FileOutputStream fileOutputStream = null;
    FileInputStream fileInputStream = null;
    FileChannel source = null;
    FileChannel destination = null;
    try {
      // getDatabasePath resolves the name under the app's databases folder; a missing database
      // makes the FileInputStream constructor throw FileNotFoundException, so that name returns
      // null.
      File dbFile = context.getDatabasePath(databaseName);
      File file = new File(cacheDirectory, databaseName);
      fileInputStream = new FileInputStream(dbFile);
      fileOutputStream = new FileOutputStream(file);

      source = fileInputStream.getChannel();
      destination = fileOutputStream.getChannel();
      // Starting at position 0 for source.size() bytes copies the whole file as it stands at this
      // moment.
      destination.transferFrom(source, 0, source.size());

      source.close();
      fileInputStream.close();
      destination.close();
      fileOutputStream.close();

      return databaseName;
    } catch (IOException e) {
      MyMLogger.INSTANCE.e(e, "A error occured while writing the database File =>");
      return null;
    } finally {
      // The isOpen checks skip channels already closed on the success path; the streams are closed
      // again without a check, and a second close on them does nothing.
      if ((source != null) && source.isOpen()) {
        try {
          source.close();
        } catch (IOException e) {
          MyMLogger.INSTANCE.e(e, "Cannot close source =>");
        }
      }

      if (fileInputStream != null) {
        try {
          fileInputStream.close();
        } catch (IOException e) {
          MyMLogger.INSTANCE.e(e, "Cannot close fileInputStream =>");
        }
      }

      if ((destination != null) && destination.isOpen()) {
        try {
          destination.close();
        } catch (IOException e) {
          MyMLogger.INSTANCE.e(e, "Cannot close destination =>");
        }
      }

      if (fileOutputStream != null) {
        try {
          fileOutputStream.close();
        } catch (IOException e) {
          MyMLogger.INSTANCE.e(e, "Cannot close fileOutputStream =>");
        }
      }
    }
  }
}
