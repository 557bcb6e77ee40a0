/*
 * Keeps certificate files in the app's cache directory, in one folder per cypher and environment.
 * readCacheFiles lists that folder, creating it if needed, and fills a map supplied by the caller,
 * keyed by file path. It then adds an entry for each certificate type other than HUCRT whose file
 * was not found on disk, so the map ends up with a slot for every fixed-name certificate.
 * createFileFromCertificateData writes bytes to a file, readFile reads them back, and
 * invalidateCacheFile leaves an empty file in place. Every path comes from getLocalDirectoryPath,
 * so the code that reads and the code that writes agree on where files live.
 */
package com.obreno.cd2.careasyapps.certificates;

import android.content.Context;

import com.obreno.cd2.careasyapps.CeaEnvironment;
import com.obreno.cd2.careasyapps.devices.CeaCertificateCypher;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ConcurrentHashMap;

class CeaFileManager {
    /**
     * Used only to reach getCacheDir, which is the root of every path built here.
     */
    private Context appContext;

    CeaFileManager(Context appContext) {
        this.appContext = appContext;
    }

    private File[] getFiles(String localDirectoryPath) {
        PIMSLogger.INSTANCE.v(String.format("Read Files from Path: %s", localDirectoryPath));

        File file = new File(localDirectoryPath);
        // A missing folder is created before listing, so a first run lists an empty folder and
        // does not fail on a path that does not exist.
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }

        return file.listFiles();
    }

    void readCacheFiles(CeaEnvironment environment, CeaCertificateCypher cypher, ConcurrentHashMap<String, CeaCertificateFile> cacheList) {
        // Each file found, whatever its name, is stored under its path and given the type
        // CeaCertificate derives from the file name; an entry already in the map under the same
        // path is replaced.
        for (File f : getFiles(getLocalDirectoryPath(environment, cypher))) {
            CeaCertificate certificateType = CeaCertificate.getCeaCertificateTypeFromFilename(f.getName());
            cacheList.put(f.getPath(), new CeaCertificateFile(f, certificateType, environment, cypher));
        }

        PIMSLogger.INSTANCE.v(String.format("Total cached elements %d for %s %s", cacheList.size(), environment.toString(), cypher.toString()));
        // Runs after the scan, so placeholders are added only for files the scan did not find.
        checkMissingCertificates(environment, cypher, cacheList);
    }

    private void checkMissingCertificates(CeaEnvironment environment, CeaCertificateCypher cypher, ConcurrentHashMap<String, CeaCertificateFile> cacheList) {
        for (CeaCertificate certificate : CeaCertificate.class.getEnumConstants()) {
            // HUCRT files are named by a PIN code (see getFilePathForHUcrt), so there is no fixed
            // name to check for.
            if (!certificate.equals(CeaCertificate.HUCRT)) {
                // Built the same way as getFilePath, so the key equals the path that File.getPath
                // gives for a scanned file and containsKey matches it.
                File missingFile = new File(String.format("%s/%s", getLocalDirectoryPath(environment, cypher), certificate.getFileName()));
                if (!cacheList.containsKey(missingFile.getPath())) {
                    cacheList.put(missingFile.getPath(), new CeaCertificateFile(missingFile, certificate, environment, cypher));
                }
            }
        }
    }

    private String getLocalDirectoryPath(CeaEnvironment environment, CeaCertificateCypher cypher) {
        // For a cypher whose toString is "rsa" in PRODUCTION, this gives
        // "<cacheDir>/certificates/rsa/prod".
        return String.format("%s/certificates/%s%s", appContext.getCacheDir().toString(), cypher.toString(), getEnvironmentPath(environment));
    }

    byte[] readFile(CeaCertificateFile certificateFile) throws IOException {
        File file = new File(certificateFile.getPath());

        // The buffer is sized from the file's length when the method is called; an empty
        // placeholder gives a zero-length array, and a missing file throws FileNotFoundException
        // when the stream opens.
        int size = (int) file.length();
        byte[] data = new byte[size];

        try (BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file))) {
            int read = buf.read(data, 0, size);

            // The count is only logged; the caller always receives the full buffer.
            PIMSLogger.INSTANCE.v(String.format("readFile: Read %d bytes from disk", read));
        }

        return data;
    }

    void createFileFromCertificateData(byte[] data, String localPath) {
        // Null data is ignored without any log entry.
        if (data != null) {
            boolean result = false;
            File newFile = new File(localPath);

            try {
                // The old file is deleted first because createNewFile returns false when the file
                // exists; the result of delete is overwritten here.
                result = newFile.delete();
                new File(newFile.getParent()).mkdirs();
                result = newFile.createNewFile();
            } catch (IOException e) {
                PIMSLogger.INSTANCE.v(e, "result: Error during file Operations");
            }

            // Data is written only when a fresh file was created; errors are logged and never
            // reach the caller.
            if (result) {
                try (final OutputStream outputStream = new FileOutputStream(newFile)) {
                    outputStream.write(data);
                    outputStream.flush();
                } catch (FileNotFoundException e) {
                    PIMSLogger.INSTANCE.v(e, "result: File not Found while writing data");
                } catch (IOException e) {
                    PIMSLogger.INSTANCE.v(e, "result: IOException while writing data");
                }
            }
        }
    }

    String getFilePath(CeaCertificate certificateType, CeaEnvironment environment, CeaCertificateCypher cypher) {
        return String.format("%s/%s", getLocalDirectoryPath(environment, cypher), certificateType.getFileName());
    }

    String getFilePathForHUcrt(String pinCode, CeaEnvironment environment, CeaCertificateCypher cypher) {
        // The HU certificate shares the folder, named "<pinCode>.crt", for example "1234.crt".
        return String.format("%s/%s.crt", getLocalDirectoryPath(environment, cypher), pinCode);
    }

    private String getEnvironmentPath(CeaEnvironment environment) {
        // Any environment other than PRODUCTION maps to "/preprod".
        if (environment.equals(CeaEnvironment.PRODUCTION))
            return "/prod";
        else
            return "/preprod";
    }

    void invalidateCacheFile(String file) {
        File certificateFile = new File(file);
        // If the delete fails, createNewFile below returns false for the existing file; both
        // failures are only logged.
        if (!certificateFile.delete())
            PIMSLogger.INSTANCE.v("invalidateCacheFile: unable to delete file");

        try {
            if (!certificateFile.createNewFile())
                PIMSLogger.INSTANCE.v("invalidateCacheFile: unable to create file");

        } catch (IOException e) {
            PIMSLogger.INSTANCE.v(e, "invalidateCacheFile: Error Creating new File");
        }
    }
}
