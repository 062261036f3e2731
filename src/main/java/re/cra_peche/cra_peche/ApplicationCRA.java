package re.cra_peche.cra_peche;

import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ProcessLifecycleOwner;
import android.arch.persistence.room.Room;
import android.content.Context;
import android.os.Environment;
import android.os.StrictMode;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import re.cra_peche.cra_peche.db.DatabaseCRA;
import re.cra_peche.cra_peche.utils.config.ConfigUpdate;
import re.cra_peche.cra_peche.utils.location.LocationController;
import re.cra_peche.cra_peche.utils.log.Log;
import re.cra_peche.cra_peche.utils.mail.MailSender;
import re.cra_peche.cra_peche.utils.sms.SmsSender;
import re.cra_peche.cra_peche.utils.toolbox.ToolBox;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;

public class ApplicationCRA extends Application implements LifecycleObserver {
    public ListActivity currentActivity;
    public static Context context;
    public DatabaseCRA db;
    public SmsSender smsSender;
    public MailSender mailSender;
    public LocationController locationController;
    public ConfigUpdate configUpdate;
    public File tmpFolder;
    public boolean isForeground = false;
    private Thread.UncaughtExceptionHandler platformHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored statically before the services below are built, so any code reached from here
        // onwards can read the application context.
        ApplicationCRA.context = this;

        // Process-wide observer: ON_START and ON_STOP fire when the first activity starts or the
        // last one stops, not per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // A schema version change drops and recreates every table instead of failing, so local
        // rows such as queued mails and history are lost.
        db = Room.databaseBuilder(this, DatabaseCRA.class, getString(R.string.db_name)).fallbackToDestructiveMigration().build();

        smsSender = new SmsSender(this);
        mailSender = new MailSender(this);
        locationController = new LocationController(this);
        configUpdate = new ConfigUpdate(this);

        // The folder sits under external storage and is created only when absent.
        tmpFolder = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.tmp_folder));
        if (!tmpFolder.exists()) {
            tmpFolder.mkdir();
        }

        // Wraps the default handler for every thread: the stack trace is logged, the log file is
        // queued for mail, then the platform's handler ends the process.
        platformHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler());

        // Empty VM policy: no file URI exposure checks
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onForeground() {
        Log.i("Lifecycle", "onForeground");
        // Location updates run only while the process is in the foreground.
        isForeground = true;
        locationController.startUpdate();
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onBackground() {
        Log.i("Lifecycle", "onBackground");
        isForeground = false;
        locationController.stopUpdate();
    }

    public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            Writer writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            throwable.printStackTrace(printWriter);
            // writer holds the full stack trace printed just above.
            Log.w("ExceptionHandler", "App crash : " + throwable.getMessage() + "\n" + writer);
            ToolBox.sendLogFile(getString(R.string.mail_log_crash_subject));
            if (platformHandler != null) {
                platformHandler.uncaughtException(thread, throwable);
            }
        }
    }

    public void setCurrentActivity(ListActivity activity) {
        currentActivity = activity;
    }

}
