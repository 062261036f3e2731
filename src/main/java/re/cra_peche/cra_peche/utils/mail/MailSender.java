package re.cra_peche.cra_peche.utils.mail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.util.List;

import re.cra_peche.cra_peche.ApplicationCRA;
import re.cra_peche.cra_peche.db.local.MailSendbox.MailSendbox;
import re.cra_peche.cra_peche.db.local.MailSendbox.MailSendboxREQ;
import re.cra_peche.cra_peche.db.remote.config.Config;
import re.cra_peche.cra_peche.db.remote.config.ConfigREQ;
import re.cra_peche.cra_peche.utils.log.Log;

/**
 * Sends sendbox mails over SMTP on background threads. When offline, it registers itself for
 * connectivity changes and sends the whole sendbox again once a network is connected.
 */
public class MailSender extends BroadcastReceiver {

    private static final long MINUTE = 60L * 1000L;
    private static final long DAY = 86400000L;

    /**
     * Prevents registering the receiver twice. onReceive clears it after unregistering.
     */
    boolean registered = false;
    Context context;
    int retryDelay;
    int retryTTL;

    public MailSender(Context context) {
        super();
        this.context = context;
        // Mails left in the sendbox from earlier runs are resent as soon as the sender is created.
        sendAllInSendbox();
    }

    public static MailSender getInstance(Context context) {
        return ((ApplicationCRA)context.getApplicationContext()).mailSender;
    }

    public void send(MailCRA mailCRA) {
        send(mailCRA.getMailSendbox(context));
    }

    public void send(MailCRA mailCRA,String dest) {
        send(mailCRA.getMailSendbox(context),dest);
    }

    public void send(MailSendbox mailSendbox) {

        Config config = new ConfigREQ(context).get();
        retryDelay = config.mailRetryDelay;
        retryTTL = config.mailRetryTTL;
        String user = config.fishermen_app_email;
        String dest = config.server_email;

        sendMail(user,dest,mailSendbox);
    }

    public void send(MailSendbox mailSendbox,String dest) {

        Config config = new ConfigREQ(context).get();
        retryDelay = config.mailRetryDelay;
        retryTTL = config.mailRetryTTL;
        String user = config.fishermen_app_email;

        sendMail(user,dest,mailSendbox);
    }

    private void maybeRemoveAttachments(MailSendbox mailSendbox) {
        if(!mailSendbox.attachmentsPersistency) {
            for(int j = 0; j < mailSendbox.attachments.size(); j++) {
                File file = new File(mailSendbox.attachments.get(j));
                file.delete();
            }
            Log.i("MailSender", "remove attachments of : " + mailSendbox.subject);
        }
    }

    private void sendMail(final String user, final String dest,final MailSendbox mailSendbox) {
        if (isNetworkAvailable() ) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // retryTTL + 1 is the last chance, once its day-long wait is over.
                    if (mailSendbox.retry < retryTTL || mailSendbox.retry == retryTTL + 1) {
                        try {
                            // The attempt is counted and persisted before sending, so it still
                            // counts if the send fails or the process dies.
                            mailSendbox.retry++;
                            MailSendboxREQ mailSendboxREQ = new MailSendboxREQ(context);
                            mailSendboxREQ.update(mailSendbox);
                            SmtpMailSender.sendMessage(mailSendbox.subject,mailSendbox.body, user, dest,mailSendbox.attachments);
                            Log.i("MailSender", "sent : " + mailSendbox.subject + " to : " + dest);
                            maybeRemoveAttachments(mailSendbox);
                            // The row is deleted only after a successful send, so failed mails
                            // stay queued for sendAllInSendbox.
                            mailSendboxREQ.delete(mailSendbox);
                        } catch (Exception e) {

                            // Delay in minutes, growing with each retry
                            long delay = retryDelay*mailSendbox.retry;
                            Log.w("MailSender", "error : " + e.getMessage());
                            Log.w("MailSender", "retry sending in : " + delay + " minutes");
                            try {
                                Thread.sleep(delay*MINUTE);
                                // The retry runs on a new thread, and this sleeping thread ends
                                // afterwards. If the network is down by then, the mail waits for a
                                // connectivity change instead.
                                sendMail(user,dest,mailSendbox);
                            } catch (InterruptedException e1) {
                                Log.w("MailSender", "error : " + e1.getMessage());
                            }
                        }
                    }
                    else if(mailSendbox.retry == retryTTL) {
                        // The count moves past retryTTL and is stored before the one-day wait, so
                        // this branch runs only once per mail and the resend is the last chance.
                        mailSendbox.retry++;
                        MailSendboxREQ mailSendboxREQ = new MailSendboxREQ(context);
                        mailSendboxREQ.update(mailSendbox);
                        Log.w("MailSender", "max retry exceed, last chance");
                        try {
                            Thread.sleep(DAY);
                            sendMail(user, dest,mailSendbox);
                        } catch (InterruptedException e) {
                            Log.w("MailSender", "error : " + e.getMessage());
                        }
                    }
                    else {
                        Log.w("MailSender", "max retry exceed, not sent");
                    }
                }
            }).start();
        }
        else {
            Log.i("MailSender", "No internet connection, scheduled");
            scheduleSendingOnNetworkChange();
        }
    }

    private void scheduleSendingOnNetworkChange() {
        if(!registered) {
            context.registerReceiver(this,new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        }
    }

    public void sendAllInSendbox() {
        MailSendboxREQ mailSendboxREQ = new MailSendboxREQ(context);
        List<MailSendbox> mailSendboxList = mailSendboxREQ.getAll();
        for(int i = 0; i < mailSendboxList.size(); i++) {
            send(mailSendboxList.get(i));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isNetworkAvailable()) {
            // Unregistered only once a connection exists, so while still offline the receiver
            // keeps listening.
            context.unregisterReceiver(this);
            registered = false;
            sendAllInSendbox();
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
