package re.cra_peche.cra_peche;

/**
 * Robolectric creates this in place of the manifest's ApplicationCRA ("Test" + its name) for
 * every test. As in a new process on a phone, the process lifecycle starts anew before the app's
 * onCreate, and not in the state an earlier test's activities left it. The platform's crash
 * handler, which ends the process on a phone, keeps the crash it is handed.
 */
public class TestApplicationCRA extends ApplicationCRA {
    static Throwable crashEndingTheProcess;

    @Override
    public void onCreate() {
        ProcessLifecycleSupport.reset();
        crashEndingTheProcess = null;
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> crashEndingTheProcess = throwable);
        super.onCreate();
    }
}
