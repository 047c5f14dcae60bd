/*
 * Writes uncaught exceptions to a per-day log file on external storage and then ends the process.
 * The static block makes the crash directory once when the class loads. Each crash appends a
 * separator, timestamp, stack trace and a line with device model, OS release, a fixed app version
 * and the user id or a fixed label when nobody is logged in, then waits two seconds and kills the
 * process.
 */
package com.garbevia.client.thirdpart;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.garbevia.client.business.SoQuAuth;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.joda.time.DateTime;

public class GlobalUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {


    private Context context;
    private static String CRASH_REPORTER_DIR;

    static {
        // Crash logs go under a soqu/crash folder in external storage; mkdirs failure is not
        // checked.
        String path = Environment.getExternalStorageDirectory()+"/soqu/crash/";
        File dir = new File(path);
        if (!dir.exists())
            dir.mkdirs();
        CRASH_REPORTER_DIR = path;
    }

    public GlobalUncaughtExceptionHandler(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Prints the trace to standard error as well as capturing it as text for the file.
        throwable.printStackTrace();
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw, true);
        throwable.printStackTrace(pw);

        // One file per day, named by the date, so several crashes on the same day append to the
        // same file.
        String path = CRASH_REPORTER_DIR + DateTime.now().toString("yyyy-MM-dd") + "_crash.log";
        File file = new File(path);

        // A failure here is only printed; the FileWriter below opens in append mode and creates
        // the file itself if it can.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            FileWriter fileWriter = new FileWriter(file, true);
            BufferedWriter bufferWriter = new BufferedWriter(fileWriter);
            bufferWriter.write("\n========================================================\n");
            bufferWriter.write(DateTime.now().toString("yyyy-MM-dd HH:mm"));
            String result = sw.toString();
            bufferWriter.write("\n");
            bufferWriter.write(result);
            bufferWriter.write("soqu error log by " + Build.MODEL + " system version:" + Build.VERSION.RELEASE + " app version:"
                    + "1.0.0" + " identity:" + (SoQuAuth.get().isLogin() ? "" + SoQuAuth.get().getUserId() : "匿名"));
            bufferWriter.close();

        } catch (IOException e) {
           e.printStackTrace();
        }

        try {
            // Waits two seconds before the kill; an interrupt only ends the wait early.
            Thread.sleep(2000);
        } catch (InterruptedException e) {

        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

}
