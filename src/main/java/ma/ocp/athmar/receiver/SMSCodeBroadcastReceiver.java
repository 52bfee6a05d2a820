/*
 * Listens for incoming SMS broadcasts, pulls a four-digit code out of messages from a fixed sender
 * name and passes it to one registered listener. Android delivers the intent to onReceive, which
 * rebuilds the messages from the raw PDUs, reads only the first one, splits its body on the
 * separator and takes the first part of the code length that parses as an integer. The listener
 * has to be set through setListener before a message arrives, or the result is dropped.
 */
package ma.ocp.athmar.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

public class SMSCodeBroadcastReceiver extends BroadcastReceiver {
    public static final String SMS_REGEX_SEPARATOR=":";
    public static final String FROM="AMAR";
    public static final int CODE_LENGTH=4;

    private static final String TAG = SMSCodeBroadcastReceiver.class.getSimpleName();
    private static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";

    private OnSMSCodeReceivedListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive() called with: context = [" + context + "], intent = [" + intent + "]");
        final String action = intent.getAction();

        // Any other action reaching this receiver is ignored without logging.
        if (action.equals(SMS_RECEIVED)) {
            Bundle dataBundle = intent.getExtras();
            if (dataBundle != null) {
                Object[] mypdu = (Object[]) dataBundle.get("pdus");
                final SmsMessage[] message = new SmsMessage[mypdu.length];

                for (int i = 0; i < mypdu.length; i++) {
                    message[i] = SmsMessage.createFromPdu((byte[]) mypdu[i]);
                }

                // Only the first PDU is read, so when a long SMS arrives split over several PDUs,
                // a code in a later segment is never found.
                if (message.length > 0) {
                    String sender = message[0].getOriginatingAddress();
                    String body = message[0].getMessageBody();

                    // filter if SMS sender is FROM
                    if (sender.equalsIgnoreCase(FROM)) {
                        // Stays null when no part qualifies; the finally block still runs, so the
                        // listener hears about failures too.
                        String code = null;
                        try {
                            // parse body
                            String[] parts = body.split(SMS_REGEX_SEPARATOR);
                            // Example: body "Code:4821:ok" splits into "Code", "4821", "ok";
                            // "Code" has length 4 but fails to parse, so "4821" is taken.
                            for (String part : parts) {
                                if (part.length() == CODE_LENGTH) {
                                    // Serves only as a digit check. A 4-character part like "ab12"
                                    // is skipped, so later parts are still tried.
                                    // "-123" parses and is accepted.
                                    try {
                                        Integer.parseInt(part);
                                    } catch (NumberFormatException e) {
                                        continue;
                                    }
                                    code = part;
                                    break;
                                }
                            }
                        } catch (NumberFormatException e) {
                            // a part of the code's length was not numeric; reported below
                        } finally {
                            if (code == null)
                                Log.e(TAG, "onReceive: ", new IllegalArgumentException("OTP not found in SMS"));

                            // The listener can receive null when no code was found, so it must
                            // handle that case; for other senders it is not called at all.
                            if (listener != null) {
                                listener.onReceive(code);
                            }
                        }
                    }

                    // Logged for every message that has a PDU, whether or not the sender matched.
                    Log.i(TAG, "Message recieved: " + body);
                }
            }
        }
    }

    /**
     * Holds a single listener; a new call replaces the previous one.
     */
    public void setListener(OnSMSCodeReceivedListener listener) {
        this.listener = listener;
    }

    public interface OnSMSCodeReceivedListener {
        void onReceive(String code);
    }
}
