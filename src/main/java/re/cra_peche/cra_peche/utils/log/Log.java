package re.cra_peche.cra_peche.utils.log;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import re.cra_peche.cra_peche.ApplicationCRA;
import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.remote.config.ConfigREQ;

public class Log {

    /**
     * Appends one timestamped line to the log file. When the file is already over the size limit
     * it first becomes the ".old" file, so at most two log files exist and the older one is
     * overwritten.
     */
    public static void LogToFile(String type,String tag,String msg) {
        File logFile = getLogFile();
        // Rotate the log file once it exceeds the configured size
        if (logFile.length() > maxLogFileSize()) {
            File oldLogFile = getOldLogFile();
            // Removes the previous backup first so the rename target is free.
            oldLogFile.delete();
            logFile.renameTo(oldLogFile);
            // If the rename did not happen, this still discards the current file so logging
            // restarts from empty.
            logFile.delete();
        }
        String DATE_FORMAT = "dd/MM/yyyy HH:mm:ss";
        DateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        Date date = new Date();
        String dateString = sdf.format(date);
        String log = dateString + " - " + type + " - " + tag + " : " + msg + "\n";
        // Opened in append mode so earlier lines are kept.
        try (FileOutputStream stream = new FileOutputStream(logFile, true)) {
            stream.write(log.getBytes());
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static long maxLogFileSize() {
        Context context = ApplicationCRA.context;
        // The configured value is multiplied by 1024 before being compared with the file length in
        // bytes, e.g. 512 gives 524288.
        return new ConfigREQ(context).get().maxLogFileSize*1024;
    }

    public static File getLogFile() {
        Context context = ApplicationCRA.context;
        return new File(context.getFilesDir(),context.getString(R.string.log_file));
    }

    public static File getOldLogFile() {
        Context context = ApplicationCRA.context;
        return new File(context.getFilesDir(),context.getString(R.string.log_file)+".old");
    }

    public static void i(String tag,String msg) {
        LogToFile("INFO", tag, msg);
        android.util.Log.i(tag,msg);
    }

    public static void w(String tag,String msg) {
        LogToFile("WARN",tag,msg);
        android.util.Log.w(tag,msg);
    }

    public static void d(String tag,String msg) {
        LogToFile("DEBUG",tag,msg);
        android.util.Log.d(tag,msg);
    }

    public static void wtf(String tag,String msg) {
        LogToFile("WTF",tag,msg);
        android.util.Log.wtf(tag,msg);
    }
}
