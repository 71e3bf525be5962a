/*
 * getInstance must run early, before any crash that is to be recorded; the constructor saves the
 * current default handler and puts this one in its place. Each crash appends a time, the thread
 * name, the stack trace and a blank line to crash.txt.
 */
package com.bravirex.fireworks.mychat.common.UploadCrash;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records every uncaught exception in a crash log file under the app's files dir, then lets the
 * handler that was there before carry on (normally ending the process). The settings screen
 * uploads that file. The first getInstance() installs the handler for the whole process.
 */
public class UploadCrashHandler implements Thread.UncaughtExceptionHandler {
    private static UploadCrashHandler instance;
    private final Thread.UncaughtExceptionHandler previous;
    private final String logName;

    private UploadCrashHandler() {
        logName = new File(Utils.getApp().getFilesDir(), "crash.txt").getPath();
        // Saved before the swap, so the earlier handler still runs after the log is written.
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Synchronized so that only one handler is installed; a second would chain to the first and
     * log each crash twice.
     */
    public static synchronized UploadCrashHandler getInstance() {
        if (instance == null) {
            instance = new UploadCrashHandler();
        }
        return instance;
    }

    /**
     * The path of the crash log; the file exists only once a crash has been recorded.
     */
    public String GetLogName() {
        return logName;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        // The whole entry is built in memory first, so the file is opened and written only once.
        StringWriter text = new StringWriter();
        PrintWriter out = new PrintWriter(text);
        out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date())
                + " thread " + thread.getName());
        e.printStackTrace(out);
        out.println();
        out.flush();
        // Append mode keeps earlier crashes, so the file grows with each one.
        try (FileWriter writer = new FileWriter(logName, true)) {
            writer.write(text.toString());
        } catch (IOException ignored) {
            // Nothing more can be done while the process is going down.
        }
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
