/*
 * Sends SmsCRA messages and retries those whose type requires an acknowledgement. The application
 * keeps one instance, returned by getInstance, which holds the pending message ids; the receiver
 * removes an id when its acknowledgement arrives. Each acknowledged send goes to the stored
 * numbers in rotation and schedules an alarm back to this class. Its onReceive rebuilds the
 * message from the text and continues the chain on the shared instance until the id is gone or the
 * retry rounds run out.
 */
package re.cra_peche.cra_peche.utils.sms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.telephony.SmsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import re.cra_peche.cra_peche.ApplicationCRA;
import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.remote.config.Config;
import re.cra_peche.cra_peche.db.remote.config.ConfigREQ;
import re.cra_peche.cra_peche.db.remote.phonenum.Phonenum;
import re.cra_peche.cra_peche.db.remote.phonenum.PhonenumREQ;
import re.cra_peche.cra_peche.utils.log.Log;

public class SmsSender extends BroadcastReceiver {

    private static final String TAG = "SmsSender";

    Context context;

    /**
     * Ids still awaiting acknowledgement; the retry chain resends a message only while its id is
     * here.
     */
    List<String> smsIds;

    int messageId;

    public SmsSender() {

    }

    public SmsSender(Context context){

        this.smsIds = new ArrayList<>();
        this.context = context;
        // Starts at a random value from 0 to 998.
        messageId = new Random().nextInt(999);

    }

    public static SmsSender getInstance(Context context){

        return ((ApplicationCRA)context.getApplicationContext()).smsSender;

    }

    /**
     * Increments modulo 999 and pads to three digits, so ids run from 000 to 998 and wrap: after
     * 998 the next id is 000.
     */
    private String getMessageId(){

        messageId = (messageId + 1 ) % 999;
        return String.format("%03d", messageId);

    }

    /**
     * The id is added before validation because the type may require the m field. Messages needing
     * an acknowledgement enter the retry chain; others are sent once to the local preferred
     * number.
     */
    public void send(SmsCRA smsCRA){

        if(smsCRA.needMessageId(context)){
            smsCRA.setMessageId(getMessageId());
        }

        if(smsCRA.isValid(context)){

            if(smsCRA.needAck(context)){
                sendSmsWithAck(smsCRA);
            }
            else {
                Phonenum localPref = new PhonenumREQ(context).getLocalPref();
                if(localPref != null) {
                    sendSms(smsCRA.getText(), localPref.phonenum);
                }
                else {
                    Log.w(TAG, "No receiving phone number, not sent");
                }
            }

        }
        else {
            Log.w(TAG, "Message not valid, not sent");
        }

    }

    /**
     * Sends once to the given number with no acknowledgement tracking, even if the type asks for
     * one.
     */
    public void send(SmsCRA smsCRA, String phoneNumber){

        if(smsCRA.needMessageId(context)){
            smsCRA.setMessageId(getMessageId());
        }

        if(smsCRA.isValid(context)){
                sendSms(smsCRA.getText(), phoneNumber);
            }

        else {
            Log.w(TAG, "Message not valid, not sent");
        }

    }

    private void sendSms(String smsText, String phoneNumber){
        SmsManager smsManager = SmsManager.getDefault();
        smsManager.sendTextMessage(phoneNumber, null, smsText, null, null);
        Log.i(TAG, "Sent to : " + phoneNumber + " sms : " + smsText);
    }

    /**
     * Registers the id as pending before the first attempt, which the pending check in the retry
     * overload requires.
     */
    private void sendSmsWithAck(SmsCRA smsCRA) {

        String messageId = smsCRA.getMessageId();

        if(messageId != null) {

            this.smsIds.add(messageId);

            sendSmsWithAck(smsCRA, 0);

        }
        else {
            Log.w(TAG, "Missing message id to sent with ack, not sent");
        }

    }

    private void sendSmsWithAck(SmsCRA smsCRA, int nbTry) {

        String messageId = smsCRA.getMessageId();

        ConfigREQ configREQ = new ConfigREQ(context);
        Config config = configREQ.get();
        PhonenumREQ phonenumREQ = new PhonenumREQ(context);
        List<Phonenum> phonenums = phonenumREQ.getAllInSendingOrder();
        if(phonenums.isEmpty()){
            Log.w(TAG, "No receiving phone number, not sent");
            return;
        }

        // Integer arithmetic sets the wait before the next try, and the target number rotates as
        // nbTry modulo the list size. With smsRetryDelay 60 and three numbers, try 0 waits 20 s
        // and try 2 waits 60 s.
        int delay = ((config.smsRetryDelay * (nbTry + 1)) / (phonenums.size()));

        // get the next receiving phone number
        String phonenum = phonenums.get(nbTry % phonenums.size()).phonenum;


        // if the message has been acknowledged, don't send it
        if(!smsIds.contains(messageId)){
            Log.i(TAG, "Message : " + messageId + " has been acknowledged, stop sending");
            return;
        }

        // send the sms
        sendSms(smsCRA.getText(), phonenum);

        // set alarm for retry if no acknowledge is received
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(context, SmsSender.class);
        alarmIntent.putExtra(context.getString(R.string.intent_send_sms_text), smsCRA.getText());
        alarmIntent.putExtra(context.getString(R.string.intent_send_sms_nbtry), nbTry + 1);
        // Using the current time as the request code keeps each alarm's PendingIntent distinct, so
        // earlier scheduled retries are not replaced.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), alarmIntent, 0);

        // if max number of test not reach
        if (nbTry / phonenums.size() < config.smsRetryTTL) {
            // nbTry divided by the list size counts completed rounds over all numbers. With
            // smsRetryTTL 2 and three numbers, tries 0 to 5 reschedule with the short delay, tries
            // 6 to 8 schedule the next try a day later, and try 9 is sent with no further alarm.
            alarmMgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + (delay * 1000), pendingIntent);
        }
        else if((nbTry / phonenums.size()) == config.smsRetryTTL){
            Log.i(TAG, "max retry exceed, last chance");
            // last chance, 24h later
            alarmMgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 24 * 3600 * 1000, pendingIntent);
        }
        else {
            Log.i(TAG, "last chance done, cancel sending");
        }

    }

    /**
     * Alarm broadcasts reach an instance built with the no-argument constructor, which has no
     * context or id list, so the retry is handed to the shared instance. The message is rebuilt
     * from its text, which carries the m field the pending check needs. A missing nbtry extra
     * reads as -1 and stops the chain.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d(TAG, "onReceive");

        String text = intent.getStringExtra(context.getString(R.string.intent_send_sms_text));
        int nbTry = intent.getIntExtra(context.getString(R.string.intent_send_sms_nbtry), -1);

        if(nbTry != -1 && text != null){
            SmsSender.getInstance(context).sendSmsWithAck(new SmsCRA(text), nbTry);
        }
        else {
            Log.w(TAG,"bad text or nbtry, can't send sms");
        }

    }
}
