/*
 * Builds small JSONObject payloads of integer codes and hands each one to EventTracker.track under
 * an event name. All key and event-name strings come from StringDecryptor.decrypt. The nested
 * interface strings are set once when each interface is initialised; the strings inside the
 * methods are fetched again on every call. The other nested interfaces only hold int constants.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Analytics {

  public interface Action {
    int ACTION_START = 1;
    int ACTION_PAUSE = 2;
    int ACTION_RESUME = 3;
    int ACTION_STOP = 4;
  }

  public interface ExtraKeys {
    String KEY_FIRST = StringDecryptor.decrypt("", "");
    String KEY_SECOND = StringDecryptor.decrypt("", "");
  }

  public interface Keys {
    String KEY_PRIMARY = StringDecryptor.decrypt("", "");
    String KEY_SECONDARY = StringDecryptor.decrypt("", "");
    String KEY_TERTIARY = StringDecryptor.decrypt("", "");
    String KEY_QUATERNARY = StringDecryptor.decrypt("", "");
  }

  public interface ReportType {
    int TYPE_START = 1;
    int TYPE_END = 2;
  }

  public interface State {
    int STATE_IDLE = 1;
    int STATE_LOADING = 2;
    int STATE_READY = 3;
    int STATE_ERROR = 4;
    int STATE_CANCELLED = 5;
    int STATE_DONE = 6;
  }

  /**
   * code2 goes under the first key and code1 under the second. A JSONException is only printed,
   * and the event is still tracked with whatever was added before it.
   */
  public static void sendCodes(int code1, int code2) {
    JSONObject extras = new JSONObject();
    try {
      extras.put(StringDecryptor.decrypt("", ""), code2);
      extras.put(StringDecryptor.decrypt("", ""), code1);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    EventTracker.track(StringDecryptor.decrypt("", ""), extras);
  }

  public static void sendCodesSwapped(int code1, int code2) {
    JSONObject extras = new JSONObject();
    try {
      extras.put(StringDecryptor.decrypt("", ""), code2);
      extras.put(StringDecryptor.decrypt("", ""), code1);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    EventTracker.track(StringDecryptor.decrypt("", ""), extras);
  }

  /**
   * The session id comes from AdSdk.getConfig() and is added only when non-empty, so a null or
   * empty id leaves just the code in the payload.
   */
  public static void sendWithSessionId(int code1) {
    JSONObject extras = new JSONObject();
    try {
      extras.put(StringDecryptor.decrypt("", ""), code1);
      if (!TextUtils.isEmpty(AdSdk.getConfig().getSessionId())) {
        extras.put(StringDecryptor.decrypt("", ""), AdSdk.getConfig().getSessionId());
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    EventTracker.track(StringDecryptor.decrypt("", ""), extras);
  }
}
