package unnamed;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.zzi;
import com.google.android.gms.common.util.VisibleForTesting;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.concurrent.GuardedBy;

/**
 * Common base class for Google Play service client implementations. It may be used to connect to
 * the Google Play services APK and access a remote service in another process.
 *
 * <p>Subclasses are responsible for exposing interfaces for working with a remote service.</p>
 */
@KeepForSdk
public abstract class ServiceConnectionClient<T extends IInterface> {

    /**
     * A constant indicating that the service is disconnected.
     */
    @KeepForSdk
    public static final int STATE_DISCONNECTED = 1;

    @KeepForSdk
    public static final int STATE_DISCONNECTING = 5;

    @RecentlyNonNull
    @KeepForSdk
    public static final String DEFAULT_ACCOUNT_NAME = "<<default account>>";

    /**
     * A constant indicating that the service is currently connected.
     */
    @KeepForSdk
    public static final int STATE_CONNECTED = 4;

    @RecentlyNonNull
    @KeepForSdk
    public static final String KEY_PENDING_INTENT = "pendingIntent";

    /**
     * Shared zero-length array, sent as one feature field of every request and returned as the
     * default required features.
     */
    public static final Feature[] NO_FEATURES = new Feature[0];

    @RecentlyNonNull
    @KeepForSdk
    public static final String[] DEFAULT_SERVICE_NAMES = new String[]{
            "service_esmobile", "service_googleme"
    };

    @Nullable
    @GuardedBy("mLock")
    public ClientConnection clientConnection;
    @Nullable
    @GuardedBy("mLock")
    public T service;
    @RecentlyNonNull
    @VisibleForTesting
    public ConnectionProgressCallbacks connectionProgressCallbacks;
    /**
     * The timestamp, in ms, of the last failed connection.
     */
    public long lastFailedTime;
    @Nullable
    @GuardedBy("mServiceBrokerLock")
    public ServiceBroker serviceBroker;
    @Nullable
    public volatile String serviceDescriptor;
    /**
     * The timestamp, in ms, of the last connection suspension.
     */
    public long lastSuspendedTime;
    /**
     * The status code of the last failed connection.
     */
    public int lastFailedStatus;
    @VisibleForTesting
    public ServiceLookup serviceLookup;
    /**
     * The timestamp, in ms, of the last established connection.
     */
    public long lastConnectedTime;
    /**
     * The reason for the last suspension.
     */
    public int lastSuspendedCause;
    @Nullable
    public volatile String configuredServiceName = null;
    /**
     * Guards connectState, service and clientConnection. brokerLock separately guards
     * serviceBroker.
     */
    public final Object connectStateLock = new Object();
    public final Object brokerLock = new Object();
    /**
     * Guarded by its own monitor in disconnect().
     */
    public final ArrayList<r36<?>> pendingListeners = new ArrayList<>();
    /**
     * 1 disconnected, 2 remote connecting, 3 local connecting, 4 connected, 5 disconnecting, as
     * labelled in dump().
     */
    @GuardedBy("mLock")
    public int connectState = STATE_DISCONNECTED;
    @Nullable
    public ConnectionResult connectionResult = null;
    /**
     * Once true, shouldTryLocalService() returns false.
     */
    public boolean usingLocalService = false;
    @Nullable
    public volatile zzi connectionResponse = null;
    /**
     * Stamped into handler messages, connections and service callbacks. Incremented by
     * disconnect() and when setState replaces a stale connection.
     */
    @RecentlyNonNull
    @VisibleForTesting
    public AtomicInteger requestSequence = new AtomicInteger(0);
    public final Context context;
    public final Handler handler;
    public final Looper looper;
    public final ConnectionManager connectionManager;
    public final ApiAvailability availabilityChecker;
    public final int clientVersion;
    @Nullable
    public final ConnectionCallbacks connectedCallbacks;
    @Nullable
    public final ConnectionFailedListener connectionFailedListener;
    @Nullable
    public final String callingIdentifier;

    @KeepForSdk
    @VisibleForTesting
    public ServiceConnectionClient(
            @RecentlyNonNull Context context,
            @RecentlyNonNull Handler handler,
            @RecentlyNonNull ConnectionManager connectionManager,
            @RecentlyNonNull ApiAvailability availabilityChecker,
            int clientVersion,
            @Nullable ConnectionCallbacks connectedCallbacks,
            @Nullable ConnectionFailedListener connectionFailedListener) {
        lp3.wqC(context, "Context must not be null");
        this.context = context;
        lp3.wqC(handler, "Handler must not be null");
        this.handler = handler;
        // The Handler is used as given and the Looper is taken from it. The other full constructor
        // instead builds a ClientHandler on the given Looper.
        this.looper = handler.getLooper();
        lp3.wqC(connectionManager, "Supervisor must not be null");
        this.connectionManager = connectionManager;
        lp3.wqC(availabilityChecker, "API availability must not be null");
        this.availabilityChecker = availabilityChecker;
        this.clientVersion = clientVersion;
        this.connectedCallbacks = connectedCallbacks;
        this.connectionFailedListener = connectionFailedListener;
        // This constructor takes no identifier, so getCallingIdentifier() falls back to the
        // Context class name.
        this.callingIdentifier = null;
    }

    /**
     * Records the connection failed result.
     *
     * @param connectionResult the connection result
     */
    @CallSuper
    @KeepForSdk
    public void recordFailure(@RecentlyNonNull ConnectionResult connectionResult) {
        lastFailedStatus = connectionResult.z0Oq();
        // Wall-clock time, so dump() can print it as a date. Overrides must call through, or
        // dump() shows stale values.
        lastFailedTime = System.currentTimeMillis();
    }

    /**
     * Returns the binder of the service broker, or null if there is none.
     */
    @RecentlyNullable
    @KeepForSdk
    public IBinder getServiceBrokerBinder() {
        synchronized (brokerLock) {
            ServiceBroker broker = serviceBroker;
            if (broker == null) {
                return null;
            }
            return broker.asBinder();
        }
    }

    /**
     * Disconnects from the service and drops all pending listeners.
     */
    @KeepForSdk
    public void disconnect() {
        // Bumped first, so anything posted before this call carries an older sequence than
        // anything posted after it.
        requestSequence.incrementAndGet();
        synchronized (pendingListeners) {
            final int N = pendingListeners.size();
            for (int i = 0; i < N; ++i) {
                // Each pending listener is called before the list is emptied. The list's own
                // monitor guards it, not connectStateLock.
                pendingListeners.get(i).DN6();
            }
            pendingListeners.clear();
        }

        synchronized (brokerLock) {
            // Clearing under brokerLock means requestService either keeps the broker for its whole
            // getService call or finds null and only logs.
            serviceBroker = null;
        }

        // Going through setState unbinds any existing connection and clears clientConnection.
        setState(STATE_DISCONNECTED, null);
    }

    /**
     * Stores the progress callbacks and posts a resolution error to the handler.
     */
    @KeepForSdk
    @VisibleForTesting
    public void postResolutionError(
            @RecentlyNonNull ConnectionProgressCallbacks client,
            int connectionResult,
            @Nullable PendingIntent resolutionIntent) {
        lp3.wqC(client, "Connection progress callbacks cannot be null.");
        this.connectionProgressCallbacks = client;
        // Message 3: arg1 is the current sequence, arg2 is the status code, and obj is the
        // resolution intent (may be null).
        handler.sendMessage(handler.obtainMessage(3, requestSequence.get(), connectionResult, resolutionIntent));
    }

    public final void postCallbackFailure(
            int connectionProgress, @Nullable Bundle serviceResponse, int sequence) {
        handler.sendMessage(handler.obtainMessage(7, sequence, -1, new StatusNotifier(this, connectionProgress, null)));
    }

    /**
     * Requests the service from the service broker.
     */
    @WorkerThread
    @KeepForSdk
    public void requestService(
            @Nullable com.google.android.gms.common.internal.YYK accountAccessor,
            @RecentlyNonNull Set<Scope> scopes) {
        // Built fresh for every request; subclasses add arguments by overriding
        // buildExtraBundle().
        final Bundle getServiceRequest = buildExtraBundle();
        GetServiceRequest request =
                new GetServiceRequest(clientVersion, serviceDescriptor);
        request.d = context.getPackageName();
        request.g = getServiceRequest;
        if (scopes != null) {
            // A null scope set leaves this field unset. An empty set yields a zero-length array.
            request.f = scopes.toArray(new Scope[scopes.size()]);
        }
        if (requiresAccount()) {
            Account account = getAccount();
            // Without an account, fall back to the default account.
            if (account == null) {
                account = new Account(DEFAULT_ACCOUNT_NAME, "com.google");
            }
            // When requiresAccount() is true the request always carries a non-null account, of
            // type "com.google".
            request.h = account;
            if (accountAccessor != null) {
                // The accessor binder is sent only together with a required account.
                request.e = accountAccessor.asBinder();
            }
        } else {
            if (hasAccountFallback()) {
                // The account may still be null here, because getAccount() may return null.
                request.h = getAccount();
            }
        }

        request.i = NO_FEATURES;
        request.j = getRequiredFeatures();

        if (usesClientTelemetry()) {
            request.m = true;
        }

        try {
            // getService runs while brokerLock is held, so disconnect() waits for it to return
            // before clearing the broker.
            synchronized (brokerLock) {
                ServiceBroker broker = serviceBroker;
                if (broker != null) {
                    // The callback captures the sequence current at call time.
                    broker.getService(new ServiceCallback(this, requestSequence.get()), request);
                } else {
                    Log.w("GmsClient", "mServiceBroker is null, client disconnected");
                }
            }
        } catch (DeadObjectException ex) {
            // DeadObjectException extends RemoteException, so it must be caught first. It is
            // posted as suspension cause 3, the value of ConnectionCallbacks.CAUSE_DEAD_OBJECT.
            Log.w("GmsClient", "IGmsServiceBroker.getService failed", ex);
            postConnectionError(3);
        } catch (SecurityException ex) {
            // SecurityException is a RuntimeException. Rethrowing it here keeps the broader catch
            // below from turning it into status 8.
            throw ex;
        } catch (RemoteException | RuntimeException ex) {
            Log.w("GmsClient", "IGmsServiceBroker.getService failed", ex);
            // Any other remote or runtime failure is posted as status 8 with no binder and no
            // extras, under the current sequence.
            postServiceResponse(8, null, null, requestSequence.get());
        }
    }

    /**
     * Changes the connection state and binds or unbinds the service connection as needed.
     */
    public final void setState(int newState, @Nullable T newService) {
        lp3.z0Oq((newState == STATE_CONNECTED) == (newService != null));
        synchronized (connectStateLock) {
            connectState = newState;
            service = newService;
            switch (newState) {
                case STATE_DISCONNECTED: {
                    ClientConnection connection = clientConnection;
                    if (connection != null) {
                        // Unbinds with the same lookup values and calling identifier used to bind.
                        // It then drops the connection so the next connect builds a new one.
                        String action = serviceLookup.getStartServiceAction();
                        lp3.Q8s0(action);
                        connectionManager.unbindService(action, serviceLookup.getPackageName(), serviceLookup.getBindFlags(), connection, getCallingIdentifier(), serviceLookup.isDynamicLookup());
                        clientConnection = null;
                    }
                    break;
                }
                case 2:
                case 3: {
                    ClientConnection connection = clientConnection;
                    if (connection != null && serviceLookup != null) {
                        String z0Oq = serviceLookup.getStartServiceAction();
                        String YYK = serviceLookup.getPackageName();
                        // Capacity hint only: 70 is the length of the two fixed pieces, "Calling
                        // connect() ... for " (66) plus " on " (4). String.valueOf counts a null
                        // action or package as "null" (4) instead of throwing. Example: a 10-char
                        // action and the 22-char default package give 102.
                        StringBuilder stringBuilder = new StringBuilder(((String.valueOf(z0Oq).length() + 70) + String.valueOf(YYK).length()));
                        stringBuilder.append("Calling connect() while still connected, missing disconnect() for ");
                        stringBuilder.append(z0Oq);
                        stringBuilder.append(" on ");
                        stringBuilder.append(YYK);
                        Log.e("GmsClient", stringBuilder.toString());

                        String action = serviceLookup.getStartServiceAction();
                        lp3.Q8s0(action);
                        connectionManager.unbindService(action, serviceLookup.getPackageName(), serviceLookup.getBindFlags(), connection, getCallingIdentifier(), serviceLookup.isDynamicLookup());
                        // Bumping the sequence after unbinding the stale connection gives messages
                        // stamped by that connection an older number than the connection created
                        // next.
                        requestSequence.incrementAndGet();
                    }
                    // The new connection is stamped with the current sequence, so it must be
                    // created after any bump above.
                    ClientConnection newConnection = clientConnection = new ClientConnection(this, requestSequence.get());
                    // A local lookup is used only when the state is 3 (local connecting) and
                    // getServiceAction() is non-null; it binds this app's own package with that
                    // action. Otherwise the start-service action is bound in
                    // getDefaultPackageName(), with dynamic lookup as the subclass chooses.
                    serviceLookup = (connectState == 3 && getServiceAction() != null) ? new ServiceLookup(getContext().getPackageName(), getServiceAction(), true, ConnectionManager.getDefaultBindFlags(), false) : new ServiceLookup(getDefaultPackageName(), getStartServiceAction(), false, ConnectionManager.getDefaultBindFlags(), useDynamicLookup());
                    // Dynamic lookup requires getMinApkVersion() of at least 17895000. This throws
                    // while connectStateLock is held and after connectState and service were
                    // already assigned.
                    if (serviceLookup.isDynamicLookup() && getMinApkVersion() < 17895000) {
                        String valueOf = String.valueOf(serviceLookup.getStartServiceAction());
                        throw new IllegalStateException(valueOf.length() != 0 ? "Internal Error, the minimum apk version of this BaseGmsClient is too low to support dynamic lookup. Start service action: ".concat(valueOf) : new String("Internal Error, the minimum apk version of this BaseGmsClient is too low to support dynamic lookup. Start service action: "));
                    }
                    String action = serviceLookup.getStartServiceAction();
                    lp3.Q8s0(action);
                    String packageName = serviceLookup.getPackageName();
                    int bindFlags = serviceLookup.getBindFlags();
                    String identifier = getCallingIdentifier();
                    boolean dynamicLookup = serviceLookup.isDynamicLookup();
                    // A true result ends this step. On false the failure is logged and posted as
                    // status 16 under the current sequence.
                    if (connectionManager.bindService(new ConnectionRequest(action, packageName, bindFlags, dynamicLookup), newConnection, identifier)) {
                        break;
                    }
                    String z0Oq2 = serviceLookup.getStartServiceAction();
                    String YYK2 = serviceLookup.getPackageName();
                    // Same sizing as above: 34 is "unable to connect to service: " (30) plus " on
                    // " (4).
                    StringBuilder stringBuilder2 = new StringBuilder(((String.valueOf(z0Oq2).length() + 34) + String.valueOf(YYK2).length()));
                    stringBuilder2.append("unable to connect to service: ");
                    stringBuilder2.append(z0Oq2);
                    stringBuilder2.append(" on ");
                    stringBuilder2.append(YYK2);
                    Log.e("GmsClient", stringBuilder2.toString());
                    postCallbackFailure(16, null, requestSequence.get());
                    break;
                }
                // onServiceConnected runs while connectStateLock is held.
                case STATE_CONNECTED:
                    lp3.Q8s0(newService);
                    onServiceConnected(newService);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Posts the response of the service broker to the handler.
     *
     * @param connectionProgress The status code from the server
     * @param serviceResponse    A binder to the service stub.
     */
    @KeepForSdk
    public void postServiceResponse(
            final int connectionProgress, @Nullable final IBinder serviceResponse, @Nullable Bundle extras, int sequence) {
        // Message 1: arg1 carries the given sequence, while status, binder and extras travel
        // inside the notifier.
        handler.sendMessage(handler.obtainMessage(1, sequence, -1, new ServiceResultNotifier(this, connectionProgress, serviceResponse, extras)));
    }

    /**
     * Checks if the client is in a connected state and throws an IllegalStateException if it's not.
     */
    @KeepForSdk
    public final void checkConnected() {
        if (!isConnected()) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
    }

    /**
     * Returns the service from the remote process. Throws DeadObjectException while disconnecting
     * and IllegalStateException if not connected.
     */
    @RecentlyNonNull
    @KeepForSdk
    public final T getService() throws DeadObjectException {
        synchronized (connectStateLock) {
            // State 5 (disconnecting) surfaces as DeadObjectException, so callers handle it like a
            // dead remote process rather than as an IllegalStateException.
            if (connectState == 5) {
                throw new DeadObjectException();
            }
            checkConnected();
            T connectedService = service;
            // Being connected with a null service is treated as an error here, not returned.
            lp3.wqC(connectedService, "Client is connected but service is null");
            return connectedService;
        }
    }

    /**
     * Dumps the client state.
     *
     * @param prefix A prefix for each line.
     * @param fd     A file descriptor handle for this process.
     * @param writer A PrintWriter for writing output.
     * @param args   Arguments passed to the dump.
     */
    @KeepForSdk
    public void dump(@RecentlyNonNull String prefix,
            @RecentlyNonNull FileDescriptor fd,
            @RecentlyNonNull PrintWriter writer,
            @RecentlyNonNull String[] args) {
        int state;
        IInterface mService;
        // State and service are read together under one lock, and the broker afterwards under its
        // own lock, so the two snapshots may come from different moments. All output is written
        // without holding either lock.
        synchronized (this.connectStateLock) {
            state = this.connectState;
            mService = this.service;
        }
        IInterface broker;
        synchronized (this.brokerLock) {
            broker = this.serviceBroker;
        }

        writer.append(prefix).append("mConnectState=");
        switch (state) {
            case 1:
                writer.print("DISCONNECTED");
                break;
            case 2:
                writer.print("REMOTE_CONNECTING");
                break;
            case 3:
                writer.print("LOCAL_CONNECTING");
                break;
            case 4:
                writer.print("CONNECTED");
                break;
            case 5:
                writer.print("DISCONNECTING");
                break;
            default:
                writer.print("UNKNOWN");
                break;
        }

        writer.append(" mService=");
        if (mService == null) {
            writer.append("null");
        } else {
            writer.append(getServiceDescriptor()).append("@").append(
                    Integer.toHexString(System.identityHashCode(mService.asBinder())));
        }

        writer.append(" mServiceBroker=");
        if (broker == null) {
            writer.println("null");
        } else {
            writer.append("IGmsServiceBroker@").println(
                    Integer.toHexString(System.identityHashCode(broker.asBinder())));
        }

        // The US locale keeps the formatted digits ASCII regardless of the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

        // A zero timestamp means the event never happened, so its line is skipped. Each time
        // prints as epoch milliseconds followed by local time to the millisecond.
        if (lastConnectedTime > 0) {
            writer.append(prefix).append("lastConnectedTime=").println(
                    lastConnectedTime + " " + sdf.format(new Date(lastConnectedTime)));
        }
        if (lastSuspendedTime > 0) {
            writer.append(prefix).append("lastSuspendedCause=");
            switch (lastSuspendedCause) {
                case 1:
                    writer.append("CAUSE_SERVICE_DISCONNECTED");
                    break;
                case 2:
                    writer.append("CAUSE_NETWORK_LOST");
                    break;
                case 3:
                    writer.append("CAUSE_DEAD_OBJECT_EXCEPTION");
                    break;
                default:
                    writer.append(String.valueOf(lastSuspendedCause));
            }
            writer.append(" lastSuspendedTime=").println(
                    lastSuspendedTime + " " + sdf.format(new Date(lastSuspendedTime)));
        }
        if (lastFailedTime > 0) {
            writer.append(prefix).append("lastFailedStatus=").append(StatusCodeNames.getName(
                    lastFailedStatus));
            writer.append(" lastFailedTime=").println(
                    lastFailedTime + " " + sdf.format(new Date(lastFailedTime)));
        }
    }

    /**
     * Checks whether the client is connected to the service.
     */
    @KeepForSdk
    public boolean isConnected() {
        synchronized (connectStateLock) {
            return connectState == STATE_CONNECTED;
        }
    }

    /**
     * Posts a connection suspension with the given cause to the handler.
     */
    @KeepForSdk
    public void postConnectionError(int error) {
        // Message 6: arg1 is the current sequence and arg2 is the cause.
        handler.sendMessage(handler.obtainMessage(6, requestSequence.get(), error));
    }

    /**
     * Returns the package name of the connected service.
     */
    @RecentlyNonNull
    @KeepForSdk
    public String getConnectedPackageName() {
        // Throws unless connected and a lookup exists; never returns null.
        if (isConnected()) {
            ServiceLookup lookup = serviceLookup;
            if (lookup != null) {
                return lookup.getPackageName();
            }
        }
        throw new RuntimeException("Failed to connect when checking package");
    }

    @KeepForSdk
    public boolean isConnecting() {
        synchronized (connectStateLock) {
            int state = connectState;
            // 2 is remote connecting and 3 is local connecting, as labelled in dump().
            return state == 2 || state == 3;
        }
    }

    /**
     * Initiates the service binding sequence.
     */
    @KeepForSdk
    public void connect(@RecentlyNonNull ConnectionProgressCallbacks client) {
        lp3.wqC(client, "Connection progress callbacks cannot be null.");
        connectionProgressCallbacks = client;
        // Connecting always starts in the remote state 2.
        setState(2, null);
    }

    /**
     * Connects if Google Play services is available, otherwise reports the availability error.
     */
    @KeepForSdk
    public void checkAvailabilityAndConnect() {
        int serviceAvailability =
                availabilityChecker.isGooglePlayServicesAvailable(context, getMinApkVersion());
        // On failure the client is first set to disconnected, which unbinds any existing
        // connection. The status is then posted as message 3 rather than delivered directly.
        if (serviceAvailability != ConnectionResult.SUCCESS) {
            setState(STATE_DISCONNECTED, null);
            // A fresh adapter replaces connectionProgressCallbacks before the message is posted.
            postResolutionError(
                    new ConnectionProgressAdapter(), serviceAvailability, null);
            return;
        }
        connect(new ConnectionProgressAdapter());
    }

    /**
     * @param context            The {@link Context} for the client.
     * @param looper             The {@link Looper} where callbacks are dispatched to.
     * @param clientVersion      the version of the client code, to be stored in the
     *                           {@link com.google.android.gms.common.internal.GetServiceRequest}.
     * @param connectedListener  Callbacks that are called when connection is established and when
     *                           connection to the service is lost.
     * @param connectionFailedListener Called when a connection to the service has failed.
     * @param callingIdentifier identifier of the user of this client
     */
    @KeepForSdk
    public ServiceConnectionClient(
            @RecentlyNonNull Context context,
            @RecentlyNonNull Looper looper,
            int clientVersion,
            @Nullable ConnectionCallbacks connectedListener,
            @Nullable ConnectionFailedListener connectionFailedListener,
            @Nullable String callingIdentifier) {
        this(
                context,
                looper,
                ConnectionManager.getInstance(context),
                ApiAvailability.getInstance(),
                clientVersion,
                lp3.Q8s0(connectedListener),
                lp3.Q8s0(connectionFailedListener),
                callingIdentifier);
    }

    /**
     * @param context            The {@link Context} for the client.
     * @param looper             The {@link Looper} where callbacks are dispatched to.
     * @param supervisor         The {@link ConnectionManager} used to bind services.
     * @param availability       The {@link ApiAvailability} used to check for Google Play
     *                           services.
     * @param clientVersion      the version of the client code, to be stored in the
     *                           {@link com.google.android.gms.common.internal.GetServiceRequest}.
     * @param connectedListener  Callbacks that are called when connection is established and when
     *                           connection to the service is lost.
     * @param connectionFailedListener Called when a connection to the service has failed.
     * @param callingIdentifier identifier of the user of this client
     */
    @KeepForSdk
    @VisibleForTesting
    public ServiceConnectionClient(
            @RecentlyNonNull Context context,
            @RecentlyNonNull Looper looper,
            @RecentlyNonNull ConnectionManager supervisor,
            @RecentlyNonNull ApiAvailability availability,
            int clientVersion,
            @Nullable ConnectionCallbacks connectedListener,
            @Nullable ConnectionFailedListener connectionFailedListener,
            @Nullable String callingIdentifier) {
        lp3.wqC(context, "Context must not be null");
        this.context = context;
        lp3.wqC(looper, "Looper must not be null");
        this.looper = looper;
        lp3.wqC(supervisor, "Supervisor must not be null");
        this.connectionManager = supervisor;
        lp3.wqC(availability, "API availability must not be null");
        this.availabilityChecker = availability;
        // Every message this client posts goes to a ClientHandler on the given Looper.
        this.handler = new ClientHandler(this, looper);
        this.clientVersion = clientVersion;
        this.connectedCallbacks = connectedListener;
        this.connectionFailedListener = connectionFailedListener;
        this.callingIdentifier = callingIdentifier;
    }

    /**
     * Stores the connection info and forwards its telemetry configuration if telemetry is used.
     */
    public static void onConnectionInfo(ServiceConnectionClient client, zzi connectionInfo) {
        // Stored before the telemetry check, so hasConnectionInfo() and getAvailableFeatures() see
        // it even when telemetry is off.
        client.connectionResponse = connectionInfo;
        if (client.usesClientTelemetry()) {
            ConnectionTelemetryConfiguration configuration = connectionInfo.d;
            // A missing configuration is forwarded as null.
            TelemetryLogger.getInstance().setConfiguration(configuration == null ? null : configuration.dGXa());
        }
    }

    public static void setStateFromCallback(ServiceConnectionClient client, int newState, IInterface newService) {
        client.setState(newState, newService);
    }

    /**
     * Returns true if a local binding may be tried: not tried yet, descriptor and action are set,
     * and the descriptor class is on the class path.
     */
    public static boolean shouldTryLocalService(ServiceConnectionClient client) {
        boolean usingLocal = client.usingLocalService;
        boolean result = false;
        // Needs a non-empty descriptor and a non-empty getServiceAction(). The base
        // getServiceAction() returns null, so subclasses that keep it never try a local binding.
        if (!usingLocal && !TextUtils.isEmpty(client.getServiceDescriptor()) && !TextUtils.isEmpty(client.getServiceAction())) {
            try {
                // Class.forName also initializes the class when found. A missing class only leaves
                // the result false.
                Class.forName(client.getServiceDescriptor());
                result = true;
            } catch (ClassNotFoundException e) {
                // the class is not available locally
            }
        }
        return result;
    }

    /**
     * Sets the new state only if the current state equals the expected one.
     */
    public static boolean setStateIfMatch(ServiceConnectionClient client, int expectedState, int newState, IInterface newService) {
        // The check and the set happen under one hold of connectStateLock. setState takes the same
        // lock again, which Java monitors allow.
        synchronized (client.connectStateLock) {
            boolean didSetState;
            if (client.connectState != expectedState) {
                didSetState = false;
            } else {
                client.setState(newState, newService);
                didSetState = true;
            }
            return didSetState;
        }
    }

    public static ServiceBroker setServiceBroker(ServiceConnectionClient client, ServiceBroker broker) {
        client.serviceBroker = broker;
        return broker;
    }

    public static ConnectionResult getConnectionResult(ServiceConnectionClient client) {
        return client.connectionResult;
    }

    public static ConnectionResult setConnectionResult(ServiceConnectionClient client, ConnectionResult connectionResult) {
        client.connectionResult = connectionResult;
        return connectionResult;
    }

    public static Object getBrokerLock(ServiceConnectionClient client) {
        return client.brokerLock;
    }

    /**
     * Posts an unavailable-service message; a failed local binding marks the local service as used.
     */
    public static void postServiceUnavailable(ServiceConnectionClient client, int cause) {
        int state;
        synchronized (client.connectStateLock) {
            state = client.connectState;
        }
        int what;
        // State 3 means a local binding was being tried. Marking usingLocalService stops
        // shouldTryLocalService from offering it again, and message 5 is posted instead of 4. Both
        // messages carry status 16.
        if (state == 3) {
            // Nothing in this class sets it back to false.
            client.usingLocalService = true;
            what = 5;
        } else {
            what = 4;
        }
        Handler clientHandler = client.handler;
        clientHandler.sendMessage(clientHandler.obtainMessage(what, client.requestSequence.get(), 16));
    }

    public static boolean isUsingLocalService(ServiceConnectionClient client) {
        return client.usingLocalService;
    }

    public static ConnectionFailedListener getConnectionFailedListener(ServiceConnectionClient client) {
        return client.connectionFailedListener;
    }

    public static ConnectionCallbacks getConnectedCallbacks(ServiceConnectionClient client) {
        return client.connectedCallbacks;
    }

    public static ArrayList getPendingListeners(ServiceConnectionClient client) {
        return client.pendingListeners;
    }

    /**
     * @return the Looper used for callbacks handling
     */
    @RecentlyNonNull
    @KeepForSdk
    public final Looper getLooper() {
        return looper;
    }

    @RecentlyNullable
    @KeepForSdk
    public String getConfiguredServiceName() {
        return configuredServiceName;
    }

    /**
     * Returns the extra arguments of the GetServiceRequest. Subclasses may override.
     */
    @RecentlyNonNull
    @KeepForSdk
    public Bundle buildExtraBundle() {
        // Returns a new Bundle on each call; requestService attaches it to every request.
        return new Bundle();
    }

    @KeepForSdk
    public boolean requiresGooglePlayServices() {
        return true;
    }

    /**
     * Gets if the client will require an account in order to be used.
     */
    @KeepForSdk
    public boolean requiresAccount() {
        return false;
    }

    @KeepForSdk
    public int getClientVersion() {
        return clientVersion;
    }

    /**
     * The Intent action used for a local binding.
     */
    @RecentlyNullable
    @KeepForSdk
    public String getServiceAction() {
        return null;
    }

    @KeepForSdk
    public boolean requiresSignIn() {
        return false;
    }

    /**
     * The full class name of the IInterface implementation of the API.
     */
    @NonNull
    @KeepForSdk
    public abstract String getServiceDescriptor();

    /**
     * Records the suspension cause and time.
     *
     * @param cause the reason
     */
    @CallSuper
    @KeepForSdk
    public void recordSuspension(int cause) {
        lastSuspendedCause = cause;
        // Same rule as recordFailure: overrides must call through for dump() to report the
        // suspension.
        lastSuspendedTime = System.currentTimeMillis();
    }

    /**
     * @return The package name of the default location for the service implementing the api.
     */
    @RecentlyNonNull
    @KeepForSdk
    public String getDefaultPackageName() {
        return "com.google.android.gms";
    }

    /**
     * Returns the features available on the connected service, or {@code null} if there is no
     * connection info.
     */
    @RecentlyNullable
    @KeepForSdk
    public final Feature[] getAvailableFeatures() {
        zzi response = connectionResponse;
        if (response == null) {
            return null;
        }
        return response.b;
    }

    @KeepForSdk
    public boolean usesClientTelemetry() {
        return false;
    }

    @RecentlyNonNull
    @KeepForSdk
    public final Context getContext() {
        return context;
    }

    /**
     * The action used to start the remote service.
     */
    @NonNull
    @KeepForSdk
    public abstract String getStartServiceAction();

    @RecentlyNullable
    @KeepForSdk
    public ConnectionTelemetryConfiguration getConnectionTelemetryConfiguration() {
        zzi response = connectionResponse;
        if (response == null) {
            return null;
        }
        return response.d;
    }

    @RecentlyNonNull
    @KeepForSdk
    public Feature[] getRequiredFeatures() {
        return NO_FEATURES;
    }

    /**
     * Gets if the client may look up the service dynamically.
     */
    @KeepForSdk
    public boolean useDynamicLookup() {
        return false;
    }

    @RecentlyNonNull
    public final String getCallingIdentifier() {
        // Without an explicit identifier, the Context's runtime class name is used. Both inputs
        // are fixed per client, so bind and unbind always pass the same value.
        return this.callingIdentifier == null ? this.context.getClass().getName() : this.callingIdentifier;
    }

    /**
     * Wraps the binder into the service interface.
     *
     * @param iBinder The IBinder to turn into an IInterface.
     * @return The IInterface interface.
     */
    @RecentlyNullable
    @KeepForSdk
    public abstract T createServiceInterface(@RecentlyNonNull IBinder iBinder);

    /**
     * Returns the account for the request, or {@code null} if no account is available.
     */
    @RecentlyNullable
    @KeepForSdk
    public Account getAccount() {
        return null;
    }

    /**
     * Records the time the service was connected.
     *
     * @param service The connected service interface.
     */
    @CallSuper
    @KeepForSdk
    public void onServiceConnected(@RecentlyNonNull T service) {
        // Overrides must call through, or dump() omits the connect time.
        lastConnectedTime = System.currentTimeMillis();
    }

    @KeepForSdk
    public void onListenerCleared(@RecentlyNonNull ClearableListener listener) {
        listener.onCleared();
    }

    /**
     * The minimum Google Play services apk version which this client requires.
     */
    @KeepForSdk
    public int getMinApkVersion() {
        // Also compared against 17895000 when dynamic lookup is requested.
        return ApiAvailability.VERSION_CODE;
    }

    /**
     * Whether the account is sent even if the client does not require one.
     */
    @KeepForSdk
    public boolean hasAccountFallback() {
        return false;
    }

    @KeepForSdk
    public boolean hasConnectionInfo() {
        return connectionResponse != null;
    }

    @RecentlyNonNull
    @KeepForSdk
    public Intent getSignInIntent() {
        throw new UnsupportedOperationException("Not a sign in API");
    }

    @KeepForSdk
    public boolean isServiceConnected() {
        return false;
    }

    @KeepForSdk
    public void setServiceDescriptor(@RecentlyNonNull String serviceDescriptor) {
        this.serviceDescriptor = serviceDescriptor;
    }

    @RecentlyNullable
    @KeepForSdk
    public Bundle getAdditionalArgs() {
        return null;
    }

    /**
     * Returns the requested scopes.
     */
    @RecentlyNonNull
    @KeepForSdk
    public Set<Scope> getRequestedScopes() {
        return Collections.emptySet();
    }

    /**
     * Sets the configured service name and disconnects.
     */
    @KeepForSdk
    public void setConfiguredServiceName(@RecentlyNonNull String serviceName) {
        this.configuredServiceName = serviceName;
        // Setting the name always disconnects, even while connected, dropping pending listeners
        // and the broker.
        disconnect();
    }

    /**
     * Requests the service on success, otherwise forwards the result to the failure listener.
     */
    public class ConnectionProgressAdapter implements ConnectionProgressCallbacks {

        @Override
        public final void onConnectionResult(@RecentlyNonNull ConnectionResult result) {
            // On success the service is requested with no account accessor and with
            // getRequestedScopes(). On failure the result goes to connectionFailedListener if one
            // was given; otherwise it is dropped.
            if (result.DN6()) {
                ServiceConnectionClient<T> client = ServiceConnectionClient.this;
                client.requestService(null, client.getRequestedScopes());
                return;
            }
            if (ServiceConnectionClient.getConnectionFailedListener(ServiceConnectionClient.this) != null) {
                ServiceConnectionClient.getConnectionFailedListener(ServiceConnectionClient.this).onConnectionFailed(result);
            }
        }

        @KeepForSdk
        public ConnectionProgressAdapter() {
        }
    }

    @KeepForSdk
    public interface ClearableListener {
        @KeepForSdk
        void onCleared();
    }

    /**
     * Callbacks for the result of a connection attempt.
     */
    @KeepForSdk
    public interface ConnectionProgressCallbacks {
        @KeepForSdk
        void onConnectionResult(@RecentlyNonNull ConnectionResult result);
    }

    @KeepForSdk
    public interface ConnectionFailedListener {
        @KeepForSdk
        void onConnectionFailed(@RecentlyNonNull ConnectionResult result);
    }

    @KeepForSdk
    public interface ConnectionCallbacks {
        @KeepForSdk
        int CAUSE_DEAD_OBJECT = 3;
        @KeepForSdk
        int CAUSE_SERVICE_DISCONNECTED = 1;

        /**
         * The client has been disconnected from the service.
         *
         * @param cause The reason for the disconnection.
         */
        @KeepForSdk
        void onConnectionSuspended(int cause);

        /**
         * The client has been connected.
         *
         * @param connectionHint Data provided by the service; may be null.
         */
        @KeepForSdk
        void onConnected(@Nullable Bundle connectionHint);
    }
}
