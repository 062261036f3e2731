package re.cra_peche.cra_peche;

import android.app.admin.DeviceAdminReceiver;

/**
 * Empty receiver: every device admin callback keeps DeviceAdminReceiver's default behaviour.
 */
public class DeviceAdmin extends DeviceAdminReceiver {
}
