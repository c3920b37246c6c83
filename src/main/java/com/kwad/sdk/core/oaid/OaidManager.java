/*
 * Resolves a device OAID string for the SDK and keeps it in the static oaid field once known.
 * getOaid prefers a preset value from DeviceUtils, then the in-memory value, and otherwise either
 * reads the preference cache on the caller's thread or starts one background task through
 * initAsync. When the cache is empty, that task tries the client matching Build.MANUFACTURER and
 * then also asks OADIDSDKHelper, or OADIDSDKHelper25 if the first is unsupported, whose callback
 * overwrites the field. Non-empty results are written back through cacheOaid so a later process
 * starts from the cache.
 */
package com.kwad.sdk.core.oaid;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.oaid2.ActionServiceOaidFetcher;
import com.kwad.sdk.core.oaid2.AidlOaidClient;
import com.kwad.sdk.core.oaid2.ClassOaidClient;
import com.kwad.sdk.core.oaid2.CursorOaidReader;
import com.kwad.sdk.core.oaid2.ProviderBundleOaidReader;
import com.kwad.sdk.core.oaid2.ProviderOaidFetcher;
import com.kwad.sdk.core.oaid2.ReflectOaidFetcher;
import com.kwad.sdk.core.oaid2.ServiceOaidClient;
import com.kwad.sdk.core.oaid2.ServiceOaidFetcher;
import com.kwad.sdk.core.oaid2.SignedOaidClient;
import com.kwad.sdk.oaid.OADIDSDKHelper;
import com.kwad.sdk.oaid.OADIDSDKHelper25;
import com.kwad.sdk.utils.DeviceUtils;
import com.kwad.sdk.utils.ProcessUtils2;
import com.kwad.sdk.utils.SpUtils;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.ThreadUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.StringDecoder;

public final class OaidManager {

  /**
   * Keeps initAsync to one queued task at a time; reset only inside the task's empty-cache branch.
   */
  private static final AtomicBoolean initRunning = new AtomicBoolean();
  /**
   * Makes the preference read in fetchOaidOnce happen once per process.
   */
  private static final AtomicBoolean oaidFetched = new AtomicBoolean();
  /**
   * Set after a manufacturer lookup came back empty, so later calls skip binding services again.
   */
  private static boolean sGetOaidFail;
  /**
   * Empty means not yet known; helper callbacks write it from their own thread.
   */
  private static String oaid = "";

  private static String fetchOaidOnce() {
    // Only the first caller reads preferences; later or concurrent callers get the field as it
    // stands, possibly still empty.
    if (oaidFetched.getAndSet(true)) {
      return oaid;
    }
    oaid = SpUtils.getString(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        "");
    return oaid;
  }

  public static String getOaid(Context context) {
    // The preset wins only when presetting is on and the preset is non-empty.
    if (DeviceUtils.usePresetOaid() && !TextUtils.isEmpty(DeviceUtils.getPresetOaid())) {
      return DeviceUtils.getPresetOaid();
    }
    if (!TextUtils.isEmpty(oaid)) {
      return oaid;
    }
    // On the async path this call returns the current, possibly empty, field; the fetched value
    // shows up on a later call.
    if (!DeviceUtils.usePresetOaid() && ProcessUtils2.shouldFetchAsync()) {
      initAsync(context);
    } else {
      oaid = fetchOaidOnce();
    }
    return oaid;
  }

  /**
   * Runs at most one successful or empty manufacturer lookup per process; returns early when a
   * value is known, context is null or an earlier try came back empty. An unmatched manufacturer
   * leaves oaid empty and sets the failure flag.
   */
  private static void fetchByManufacturer(Context context) {
    if (!TextUtils.isEmpty(oaid)) {
      return;
    }

    if (context == null) {
      return;
    }

    if (sGetOaidFail) {
      return;
    }

    Context applicationContext = context.getApplicationContext();
    try {
      // Upper-casing makes the comparison independent of the platform's capitalisation.
      String manufacturer = Build.MANUFACTURER.toUpperCase();
      // Each manufacturer exposes the OAID through its own service or provider
      if (manufacturer.equals(StringDecoder.decode("", ""))) {
        oaid = new ServiceOaidClient(applicationContext).getOAID();
      } else if (manufacturer.equals(StringDecoder.decode("", ""))
          || manufacturer.equals(StringDecoder.decode("", ""))) {
        oaid = new ReflectOaidFetcher(applicationContext).getOAID();
      } else if (manufacturer.equals(StringDecoder.decode("", ""))
          || manufacturer.equals(StringDecoder.decode("", ""))) {
        oaid = new SignedOaidClient(applicationContext).getOAID();
      } else if (manufacturer.equals(StringDecoder.decode("", ""))) {
        oaid = new ProviderOaidFetcher(applicationContext).getOAID();
      } else if (manufacturer.equals(StringDecoder.decode("", ""))
          || manufacturer.equals(StringDecoder.decode("", ""))) {
        oaid = new ClassOaidClient(applicationContext).getOAID();
      } else if (manufacturer.equals(StringDecoder.decode("", ""))) {
        oaid = new CursorOaidReader(applicationContext).getOAID();
      } else if (manufacturer.equals(StringDecoder.decode("", ""))) {
        oaid = new ProviderBundleOaidReader(applicationContext).getOAID();
      } else if (manufacturer.equals(StringDecoder.decode("", ""))) {
        oaid = new ServiceOaidFetcher(applicationContext).getOAID();
      } else if (manufacturer.equals(StringDecoder.decode("", ""))) {
        oaid = new AidlOaidClient(applicationContext).getOAID();
      } else if (manufacturer.equals(StringDecoder.decode("", ""))
          || manufacturer.equals(StringDecoder.decode("", ""))
          || manufacturer.equals(StringDecoder.decode("", ""))) {
        oaid = new ActionServiceOaidFetcher(applicationContext).getOAID();
      }
      Logger.i(StringDecoder.decode("", ""), StringDecoder.decode("",
          "") + manufacturer
          + StringDecoder.decode("", "") + oaid);
      if (TextUtils.isEmpty(oaid)) {
        sGetOaidFail = true;
      } else {
        cacheOaid(oaid);
      }
    } catch (Throwable t) {
      // An exception leaves sGetOaidFail unset, so a later call may try again.
      Logger.printStackTraceOnly(t);
    }
  }

  private static void cacheOaid(String oaid) {
    // Empty values are never written, so a failed fetch cannot overwrite a cached one.
    if (!TextUtils.isEmpty(oaid)) {
      SpUtils.putString(StringDecoder.decode("",
          ""), StringDecoder.decode("",
          ""), oaid);
    }
  }

  private static void initAsync(final Context context) {
    if (context == null) {
      return;
    }
    if (initRunning.getAndSet(true)) {
      return;
    }
    ThreadUtils.execute(new Task() {
      @Override
      public void doTask() {
        // Only an empty cache leads to service lookups.
        oaid = getOaidSync();
        if (TextUtils.isEmpty(oaid)) {
          // Runs on this worker thread and may block up to 3 seconds per bind; the helper query
          // below runs even if this succeeded.
          fetchOaidSafely(context);
          if (OADIDSDKHelper.isSupport()) {
            OADIDSDKHelper.getOAId(context, new OADIDSDKHelper.OaidCallback() {
              @Override
              public void onOaidReceived(String fetchedOaid) {
                oaid = fetchedOaid;
                saveOaid(fetchedOaid);
                onOaidFinished();
              }
            });
          } else {
            // The older helper is asked only when the newer one reports no support.
            if (OADIDSDKHelper25.isSupport()) {
              OADIDSDKHelper25.getOAId(context, new OADIDSDKHelper25.OaidCallback() {
                @Override
                public void onOaidReceived(String fetchedOaid) {
                  oaid = fetchedOaid;
                  saveOaid(fetchedOaid);
                  onOaidFinished();
                }
              });
            }
          }
          // Cleared right after the helper calls return, possibly before their callbacks fire.
          initRunning.set(false);
        }
      }
    });
  }

  /**
   * Delegates to fetchOaidOnce, so preferences are read only on the first call.
   */
  public static String getOaidSync() {
    return fetchOaidOnce();
  }

  public static void onOaidFinished() {
  }

  /**
   * Hands out the flag itself, so callers can read or change it.
   */
  public static AtomicBoolean getInitRunning() {
    return initRunning;
  }

  /**
   * Blocks while a client waits for its service; avoid the main thread.
   */
  public static void fetchOaidSafely(Context context) {
    fetchByManufacturer(context);
  }

  /**
   * Replaces the in-memory value without persisting it.
   */
  public static String setOaid(String oaid) {
    OaidManager.oaid = oaid;
    return oaid;
  }

  /**
   * Persists through cacheOaid, which ignores empty values.
   */
  public static void saveOaid(String oaid) {
    cacheOaid(oaid);
  }
}
