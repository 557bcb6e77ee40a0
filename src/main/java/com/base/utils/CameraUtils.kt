/*
 * Checks the camera and media permissions needed for the running SDK level and, only when both are
 * already granted, launches the system camera app to write a new jpg into a FileProvider URI. It
 * returns that file's absolute path so the caller can read the image once the request code comes
 * back. An empty string means nothing was launched: permissions were requested instead, no camera
 * app resolved, or the file could not be created. After a permission request the caller has to
 * call again, because the grant arrives later through the permission callback with permissionCode.
 */
package com.base.utils

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.base.view.activities.BaseActivity
import com.base.view.activities.BaseActivityViewModel

/**
 * Method used by a view in order to take a picture.
 * This method ask the permission to the user in case of permission is not allowed automatically.
 *
 * @param requestTakePhoto code request
 */
@Suppress("DEPRECATION")
fun BaseActivity<out BaseActivityViewModel>.dispatchTakePictureIntent(
    requestTakePhoto: Int,
    permissionCode: Int,
    pathProvider: String
): String {
    val permissionsStorageManifest = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    val permissionsStorageManifestTiramisu = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_MEDIA_IMAGES
    )
    // Below API 33 the pair checked is CAMERA plus WRITE_EXTERNAL_STORAGE, and from 33 it is
    // CAMERA plus READ_MEDIA_IMAGES; the two version tests never both match.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        val permission = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        )
        val permission2 = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        // request runtime permissions for sdk < 33
        if (permission != PackageManager.PERMISSION_GRANTED || permission2 != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                permissionsStorageManifest,
                permissionCode
            )
            // Requesting does not wait for the user, so the function stops here with no path; the
            // caller should retry after the result for permissionCode.
            return ""

        }
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        val permission =
            ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        val permission2 = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_MEDIA_IMAGES
        )
        if (permission != PackageManager.PERMISSION_GRANTED || permission2 != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                permissionsStorageManifestTiramisu,
                permissionCode
            )
            return ""
        }
    }

    val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    // When no installed app handles ACTION_IMAGE_CAPTURE, resolveActivity gives null and the empty
    // string is returned without creating a file.
    if (takePictureIntent.resolveActivity(packageManager) != null) {

        // Create the File where the photo should go
        var photoPath = ""
        // The result is nullable; on null, photoPath stays empty and no camera intent is started.
        val photoFile = createFile(this, "jpg")
        // Continue only if the File was successfully created
        if (photoFile != null) {
            photoPath = photoFile.absolutePath
            // pathProvider must be the authority of a FileProvider whose configured paths cover
            // photoFile, or getUriForFile throws IllegalArgumentException.
            val photoURI = FileProvider.getUriForFile(this, pathProvider, photoFile)
            // With EXTRA_OUTPUT the camera app writes the full image to this URI instead of
            // returning a thumbnail in the result intent.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            startActivityForResult(takePictureIntent, requestTakePhoto)
        }

        // The path is returned before the photo exists; the file holds the image only after a
        // successful result for requestTakePhoto.
        return photoPath
    }

    return ""

}
