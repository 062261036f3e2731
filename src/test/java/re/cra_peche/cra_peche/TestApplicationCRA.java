package re.cra_peche.cra_peche;

/**
 * Robolectric creates this in place of the manifest's ApplicationCRA ("Test" + its name) for
 * every test. As in a new process on a phone, the process lifecycle starts anew before the app's
 * onCreate, and not in the state an earlier test's activities left it.
 */
public class TestApplicationCRA extends ApplicationCRA {
    @Override
    public void onCreate() {
        ProcessLifecycleSupport.reset();
        super.onCreate();
    }
}
