/*
 * Helpers shared by the form tests, driving screens through Host and reading what left the phone:
 * the last SMS through the shadow SmsManager and the mails a GreenMail server received. Only
 * static methods; no instance is made.
 */
package re.cra_peche.cra_peche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.SmsManager;
import android.widget.TextView;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jakarta.mail.internet.MimeMessage;
import re.cra_peche.cra_peche.utils.sms.SmsCRA;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;

/**
 * A user's steps through the forms, and what the server receives, for the PHF, research device
 * and comment tests.
 */
final class Forms {

    /** Opens a form's row and taps a row of the picker it starts, which answers the form. */
    static void pick(ListActivity form, int row, String choice) {
        ListActivity picker = (ListActivity) Host.open(form, row);
        Host.tap(picker, choice);
        // Without back the form never receives the picker's result.
        Host.back(picker, form);
    }

    /** The screen that this one started last without awaiting a result. */
    static ListActivity started(ListActivity screen) {
        // getNextStartedActivity consumes the intent, unlike Host.next, so a second call no longer
        // finds it.
        return (ListActivity) Host.start(shadowOf(screen).getNextStartedActivity());
    }

    static String text(ListActivity screen) {
        return ((TextView) screen.findViewById(R.id.text)).getText().toString();
    }

    /** The fields of the last SMS sent, which must be of this type. */
    static Map<String, String> sms(String type) {
        // The last sent text is parsed in the app's SMS format; a different type fails the test
        // here.
        SmsCRA sms = new SmsCRA(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
        assertEquals(type, sms.getType());
        return sms.getFields();
    }

    /** Subject and raw body of the mails received, once there are n. */
    static List<String> mails(GreenMail smtp, int n) throws Exception {
        // Waits up to 10 s of real time; fewer than n mails fails the test, and more than n are
        // all returned.
        assertTrue(smtp.waitForIncomingEmail(10000, n));
        List<String> mails = new ArrayList<>();
        for (MimeMessage mail : smtp.getReceivedMessages()) {
            mails.add(mail.getSubject() + "\n" + GreenMailUtil.getBody(mail));
        }
        return mails;
    }

    private Forms() {
    }
}
