package re.cra_peche.cra_peche.utils.mail;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Notification;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;
import android.widget.RemoteViews;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import re.cra_peche.cra_peche.ApplicationCRA;
import re.cra_peche.cra_peche.utils.log.Log;
import re.cra_peche.cra_peche.utils.sms.SmsCRA;
import re.cra_peche.cra_peche.utils.sms.SmsReceiver;

/**
 * Accessibility service that watches notifications from the Gmail app and passes the first line
 * that passes SmsCRA validation to SmsReceiver.
 */
public class GmailReceiver extends AccessibilityService {

    private final AccessibilityServiceInfo info = new AccessibilityServiceInfo();

    @Override
    public void onServiceConnected() {
        Log.i("GmailReceiver","onServiceConnected");
        // Only notification events from the Gmail package are delivered.
        info.eventTypes = AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED;
        info.packageNames = new String[]{"com.google.android.gm"};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            info.feedbackType = AccessibilityServiceInfo.FEEDBACK_ALL_MASK;
        }
        else {
            info.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC;
        }
        // Events of the same type reach this service at most once per 100 ms.
        info.notificationTimeout = 100;

        this.setServiceInfo(info);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        try {
            if (event.getEventType() == AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED) {
                // getPackageName returns a CharSequence, so it is cast to String here.
                String sourcePackageName = (String) event.getPackageName();
                Parcelable parcelable = event.getParcelableData();

                Log.i("GmailReceiver","sourcePackageName: " + sourcePackageName);
                if (parcelable instanceof Notification) {
                    processNotification((Notification) parcelable);
                }
            }
        } catch (Exception e) {
            // Exceptions are logged and not rethrown, so one bad notification does not stop the
            // service.
            Log.w("GmailReceiver","Error: " + e.getMessage());
        }
    }

    /**
     * Only the last space-separated word of each line is tested, e.g. "a b c" gives "c". The first
     * valid one is processed and the remaining lines are skipped. An empty list only logs.
     */
    public static void processNotification(Notification notification) {
        List<String> lines = getText(notification);
        if(lines.size() == 0)
            Log.i("GmailReceiver","Can't read text");
        for(int i = 0; i < lines.size(); i++) {
            String[] lineSplit = lines.get(i).trim().split(" ");
            String text = lineSplit[(lineSplit.length-1)].trim();
            SmsCRA sms = new SmsCRA(text);
            if(sms.isValid(ApplicationCRA.context)) {
                Log.i("GmailReceiver","text: "+text);
                new SmsReceiver().processGmail(ApplicationCRA.context, sms);
                break;
            }
            else {
                Log.i("GmailReceiver","Not valid, ignored");
            }
        }
    }


    public static List<String> getText(Notification notification) {
        List<String> text = new ArrayList<>();
        // The expanded view is preferred, with the collapsed view as fallback.
        RemoteViews views = notification.bigContentView;
        if (views == null)
            views = notification.contentView;
        try {
            if (views != null) {
                // Read the text actions of the RemoteViews through reflection
                Field fieldOuter = views.getClass().getDeclaredField("mActions");
                fieldOuter.setAccessible(true);

                @SuppressWarnings("unchecked") ArrayList<Parcelable> actions = (ArrayList<Parcelable>) fieldOuter
                        .get(views);
                for (Parcelable p : actions) {
                    Parcel parcel = Parcel.obtain();
                    p.writeToParcel(parcel, 0);
                    parcel.setDataPosition(0);

                    // Fields must be read in the order they were written to the parcel. Actions
                    // with any other leading tag are skipped.
                    int tag = parcel.readInt();
                    if (tag != 2)
                        continue;

                    @SuppressWarnings("unused")
                    int viewId = parcel.readInt();

                    String methodName = parcel.readString();
                    if (methodName == null)
                        continue;
                    else if (methodName.equals("setText")) {
                        @SuppressWarnings("unused")
                        int type = parcel.readInt();

                        // Read string
                        String t = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                                .toString().trim();
                        text.add(t);
                    }
                    parcel.recycle();
                }
            }
        } catch (Exception e) {
            Log.i("GmailReceiver","Exception:" + e.toString());
        }
        try {
            // A missing extras key makes toString throw. The catch below then stops further
            // reading, but lines already collected are still returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                text.add(notification.extras.get("android.text").toString());
                text.add(notification.extras.get("android.bigText").toString());
                text.add(notification.extras.get("android.title").toString());
            }
        } catch (Exception e) {
            Log.i("GmailReceiver","Exception:" + e.toString());
        }

        return text;
    }

    @Override
    public void onInterrupt() {
    }
}
