/*
 * Represents a compact text message made of key:value pairs separated by semicolons. It is built
 * either from raw received text or from a map of fields. Both constructors end in parseText, which
 * splits the text into the type value and a map of the other fields, so text, type and fields stay
 * in step. Validation, acknowledgement and message-id needs are looked up from the stored
 * message-type table using the parsed type. setMessageId appends to the text and reparses it.
 */
package re.cra_peche.cra_peche.utils.sms;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import re.cra_peche.cra_peche.db.remote.smstype.SmsType;
import re.cra_peche.cra_peche.db.remote.smstype.SmsTypeREQ;
import re.cra_peche.cra_peche.utils.log.Log;

public class SmsCRA {

    public static final String messageIdTag = "m";
    public static final String ackIdTag = "a";
    public static final String typeTag = "t";

    public static final String fieldSeparator = ";";
    public static final String keyValSeparator = ":";

    /**
     * Defaults to an empty string, so getType never returns null even when the text has no type
     * entry.
     */
    private String type = "";
    /**
     * Holds every parsed key except the type tag, with keys and values trimmed; a repeated key
     * keeps its last value.
     */
    private Map<String,String> fields = new HashMap<String, String>();

    private String text;

    public SmsCRA(String text) {
        this.text = text;
        parseText();
    }

    public SmsCRA(Map<String, String> smsMap) {
        buildText(smsMap);
        parseText();
    }

    /**
     * Only the type entry is prepended, so it always leads the text; the other entries follow in
     * the map's iteration order, each ending with a field separator. For example, type dn plus
     * b=12 gives t:dn;b:12;
     */
    private void buildText(Map<String, String> smsMap){

        text = "";

        Object[] keys = smsMap.keySet().toArray();

        for (int i = 0; i < keys.length ; i++) {

            String key = (String) keys[i];
            String val = smsMap.get(key);

            // type tag must be the first
            if(key ==  typeTag){
                text = key + keyValSeparator + val + fieldSeparator + text;
            }
            else{
                text += key + keyValSeparator + val + fieldSeparator;
            }

        }

    }

    private void parseText(){

        String[] textFields = text.split(fieldSeparator);
        for (int i = 0; i < textFields.length ; i++) {
            String[] keyValText = textFields[i].split(keyValSeparator);
            // Segments without a key-value separator are skipped. With more than one separator,
            // only the text between the first and second one is kept as the value.
            if(keyValText.length > 1){

                String key = keyValText[0].trim();
                String val = keyValText[1].trim();

                // For example, t:dn; b:12 ;m:042 yields type dn and fields b=12 and m=042.
                if (key.equals(typeTag)){
                    type = val;
                }

                else {
                    fields.put(key, val);
                }
            }
        }

    }

    /**
     * Looks up all known types and returns true only if the parsed type exists and every field
     * listed for it is present with a non-empty value; an unknown or empty type returns false.
     */
    public Boolean isValid(Context context){

        SmsTypeREQ smsTypeREQ = new SmsTypeREQ(context);

        List<SmsType> smsTypes = smsTypeREQ.getAll();

        for (int i = 0; i < smsTypes.size() ; i++) {
            SmsType smsType = smsTypes.get(i);
            // search message type in smstype table
            if(type.equals(smsType.id)){
                // check all fields are present and not empty :
                for (int j = 0; j < smsType.fields.size(); j++) {
                    String key = smsType.fields.get(j);
                    String val = fields.get(key);
                    if(val == null) {
                        Log.w("SmsCRA","Field : " + key + " is missing for message type : " + type);
                        return false;
                    }
                    if(val.equals("")) {
                        Log.w("SmsCRA", "Field : " + key + " is empty for message type : " + type);
                        return false;
                    }
                }
                return true;
            }
        }

        Log.w("SmsCRA", "Unknown message type : " + type);
        return false;

    }

    public Boolean needAck (Context context) {
        SmsTypeREQ smsTypeREQ = new SmsTypeREQ(context);
        SmsType smsType = smsTypeREQ.get(type);
        return smsType.ack;
    }

    /**
     * Returns true when the type's field list includes the message-id tag; a type missing from the
     * table gives false.
     */
    public Boolean needMessageId (Context context) {
        SmsTypeREQ smsTypeREQ = new SmsTypeREQ(context);
        SmsType smsType = smsTypeREQ.get(type);
        if(smsType!=null) {
            return smsType.fields.contains(messageIdTag);
        }
        return false;
    }

    public String getMessageId(){
        return fields.get(messageIdTag);
    }

    /**
     * Appends m:<id>; and reparses, so the new id becomes visible through getMessageId and
     * getFields while the type is reread unchanged.
     */
    public void setMessageId(String messageId) {
        text += messageIdTag + keyValSeparator + messageId + fieldSeparator;
        parseText();
    }

    public String getAckId(){
        return fields.get(ackIdTag);
    }

    public String getType() {
        return type;
    }

    public Map<String, String> getFields() {
        return this.fields;
    }

    public String getText() { return text; }

    public String getField(String key) {

        return fields.get(key);
    }

}
