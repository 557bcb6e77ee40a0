package com.obreno.cd2.careasyapps.kernel.storage;

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * This class is intended to contained functions which will be used to read and write data on disk.
 */
public class CeaStoredSessionDiskUtils {

	/**
	 * Private constructor.
	 */
	private CeaStoredSessionDiskUtils()
	{
	}

    /**
     * Read a file from disk.
     * @param fileName String that contains the path of the file, including file name.
     * @return byte array containing the data
	 * @throws IOException in case of errors during reading
     */
    static byte[] readFile (final String fileName)
            throws IOException
    {
        // A missing file yields an empty array rather than an exception.
        byte[] retVal = new byte[0];

        // Create File Objects from the name
        File f = new File(fileName);

        // Get the file
        if (f.exists())
        {
            // The length is cast to int, so the buffer size is only correct for files under 2 GiB.
            int size = (int)f.length();
            retVal = new byte[size];
            try (BufferedInputStream buf = new BufferedInputStream(new FileInputStream(f)))
            {
                // The number of bytes read is only logged.
                int numBytesRead = buf.read(retVal, 0, size);
                PIMSLogger.INSTANCE.v(String.format("readFile: Read %d bytes from disk", numBytesRead));
            }
        }
        else
        {
            PIMSLogger.INSTANCE.v(String.format("readFile: File %s did not exist",fileName));
        }


        return retVal;
    }

    /**
     * Writes data on disk.
     * @param data bytes to write
     * @param filename String containing the name of the file.
     * @return boolean  false if a file operation or the writing failed, true otherwise
     */
    static boolean writeDataToDisk (byte[] data, final String filename)
    {
        // Null data writes nothing and still returns true.
        boolean result = true;
        if (data != null)
        {
            boolean fileAction = false;
            File f = new File(filename);
            try
            {
                // Delete previous file
                fileAction = f.delete();
                if (!fileAction)
                {
                    PIMSLogger.INSTANCE.v("writeDataToDisk: File deletion Fails");

                }

                // Create directory
                File parent = new File(f.getParent());
                // mkdirs returns false when the directory already exists, so this is only logged
                // too.
                fileAction = parent.mkdirs();
                if(!fileAction)
                {
                    PIMSLogger.INSTANCE.v("writeDataToDisk: Unable to create directory (maybe already created)");
                }

                // Create file
                fileAction = f.createNewFile();
            }
            catch (IOException e1)
            {
                PIMSLogger.INSTANCE.v(e1, "result: Error during file Operations");
                result = false;
            }

            // Data is written only if createNewFile reported that it created the file.
            if (fileAction)
            {
                // Write data
                try (OutputStream f2 = new FileOutputStream(f))
                {
                    f2.write(data);
                    f2.flush();
                }
                catch (FileNotFoundException e2)
                {
                    PIMSLogger.INSTANCE.v(e2, "result: File not Found while writing data");
                    result = false;
                }
                catch (IOException e3)
                {
                    PIMSLogger.INSTANCE.v(e3, "result: IOException while writing data");
                    result = false;
                }
            }
            else
            {
                result = false;
            }
        }
        return result;
    }

    /**
     * Removes a file
     * @param fileName String that contains the file name (with path) to remove
     */
    static void removeFile (final String fileName)
    {
        File f = new File(fileName);
        // Removing a file that does not exist does nothing. A failed delete is only logged.
        if(f.exists())
        {
             boolean result = f.delete();
             if (!result)
             {
                 PIMSLogger.INSTANCE.v(String.format("removeFile: unable to delete %s", fileName));
             }
        }
    }
}
