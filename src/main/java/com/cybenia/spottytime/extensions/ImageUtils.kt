package com.cybenia.spottytime.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Avatar files: names, the app's files folder, copying a picked image there and rotating it.
 */
object ImageUtils {

    /**
     * Names have second precision, so two calls within one second return the same name. Locale.US
     * keeps the digits ASCII.
     */
    @JvmStatic
    fun createImageFileName(): String =
        "IMG_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())

    // Ends with a separator, so a file name can be appended directly
    @JvmStatic
    fun getAppFilesPath(context: Context): String = context.filesDir.absolutePath + File.separator

    @JvmStatic
    fun buildFilePath(fileName: String, context: Context): String = getAppFilesPath(context) + fileName

    @JvmStatic
    fun copyUriToFile(uri: Uri, filePath: String, context: Context) {
        // The output file is opened only for a non-null stream, so with no stream no file is
        // created.
        context.contentResolver.openInputStream(uri)?.use { input ->
            FileOutputStream(filePath).use { output -> input.copyTo(output) }
        }
    }

    /**
     * Decodes the file, turns it by the given degrees and writes it back as a JPEG.
     */
    @JvmStatic
    fun rotateImage(filePath: String, degrees: Float, config: Bitmap.Config) {
        val options = BitmapFactory.Options().apply { inPreferredConfig = config }
        // A file that cannot be decoded is left unchanged.
        val source = BitmapFactory.decodeFile(filePath, options) ?: return
        val matrix = Matrix().apply { postRotate(degrees) }
        // At 90 or 270 degrees width and height swap, for example 400x300 becomes 300x400.
        val rotated = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        // This overwrites the source file and re-encodes it as JPEG whatever its earlier format.
        FileOutputStream(filePath).use { rotated.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    }
}
