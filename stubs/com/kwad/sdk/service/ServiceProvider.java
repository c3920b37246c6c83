// Stand-in for the ad SDK's service registry: services are put in by interface and looked up by it.
package com.kwad.sdk.service;

import android.content.Context;

import com.kwad.sdk.service.api.ContextService;
import com.kwad.sdk.service.api.ExceptionService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceProvider {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private ServiceProvider() {
    }

    public static <T> void put(Class<T> type, T service) {
        if (service == null) {
            SERVICES.remove(type);
        } else {
            SERVICES.put(type, service);
        }
    }

    /** The service registered for type, or null. */
    public static <T> T get(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }

    /** The context of the registered ContextService, or null. */
    public static Context getContext() {
        ContextService contextService = get(ContextService.class);
        return contextService == null ? null : contextService.getContext();
    }

    /** Hands a caught SDK exception to the registered ExceptionService; without one it is printed. */
    public static void reportSdkCaughtException(Throwable t) {
        ExceptionService exceptionService = get(ExceptionService.class);
        if (exceptionService != null) {
            exceptionService.gatherException(t);
        } else if (t != null) {
            t.printStackTrace();
        }
    }
}
