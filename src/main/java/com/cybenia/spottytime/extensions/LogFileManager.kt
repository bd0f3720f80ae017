package com.cybenia.spottytime.extensions

import android.content.Context
import java.io.File

/**
 * Where the app keeps its log file: a "logs" folder in the app's files.
 */
object LogFileManager {

    private var directory: File? = null

    fun initDirectory(context: Context) {
        // The result of mkdirs is not checked; the directory is set even if creation fails.
        directory = File(context.filesDir, "logs").apply { mkdirs() }
    }

    // Null until initDirectory has run
    fun getLogFile(): File? = directory?.let { File(it, "log.txt") }
}
