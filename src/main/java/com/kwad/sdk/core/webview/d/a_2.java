/*
 * Answers a request by building a fresh snapshot of SDK, app, device and screen values and passing
 * it to the callback's a method; the request string is ignored. The nested @KsJson class a holds
 * these values, and its static Iq gathers them on each call. The sources are the service
 * registered for f.class, PackageUtils and several helper classes. No state is kept between
 * requests, so onDestroy is empty.
 */
package com.kwad.sdk.core.webview.d;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.components.d;
import com.kwad.sdk.core.webview.message.c;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.a.f;
import com.kwad.sdk.utils.aa;
import com.kwad.sdk.utils.aj;
import com.kwad.sdk.utils.ay;
import com.kwad.sdk.utils.bl;
import com.kwad.sdk.utils.PackageUtils;

import unnamed.StringDecoder;

/**
 * app常用信息获取实现
 */
public final class a_2 implements com.kwad.sdk.core.webview.c.a {

    @Override
    public final void a(String str, @NonNull c responseCallback) {
        // A new snapshot is built for every request; nothing is cached in this class.
        responseCallback.a(a.Iq());
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode("", "");
    }

    @Override
    public final void onDestroy() {
    }

    @KsJson
    public static final class a extends com.kwad.sdk.core.response.base.BaseJsonParse {
        public String Yi;
        public int Yj;
        public int Yn;
        public String Yo;
        public String Yl;

        public int Yh;
        public int sdkType;
        public boolean aGX;
        public String Yg;

        public String appName;
        public String aGY;
        public String appVersion;
        public String aGV;
        public String model;
        public String aGW;
        public String Ym;
        public String aAM;

        public String aBD;
        public String avs;
        public String avt;
        public String aBx;
        public String aBO;
        public String Yk;
        public int Yp;
        public int Yt;
        public int Ys;
        public int Yu;
        public int Yv;
        public String appId;
        public String Yq;
        public String Yr;
        public String aBC;

        /**
         * Every field is assigned here except aBC, which stays null when no h component is
         * returned.
         */
        public static a Iq() {
            a appInfo = new a();
            appInfo.Yg = StringDecoder.decode("", "");
            // Yh is a fixed integer, and Yg, aAM and aGY are fixed decoded strings, so these four
            // do not vary by device.
            appInfo.Yh = 3036600;
            appInfo.aAM = StringDecoder.decode("", "");
            appInfo.aGY = StringDecoder.decode("", "");

            // The same f.class service is fetched again for each value it supplies: Yi, Yj, the
            // context, appName, appId and aGX.
            appInfo.Yi = ServiceProvider.get(f.class).getApiVersion();
            appInfo.Yj = ServiceProvider.get(f.class).getApiVersionCode();
            appInfo.sdkType = 1;

            // This context feeds appVersion, Yk, the screen width and height, the three ay calls
            // that take it, and Yu and Yv.
            Context context = ServiceProvider.get(f.class).getContext();
            appInfo.appVersion = PackageUtils.getAppVersion(context);
            appInfo.appName = ServiceProvider.get(f.class).getAppName();
            appInfo.appId = ServiceProvider.get(f.class).getAppId();
            appInfo.aGV = "";
            appInfo.aBD = aa.MY();

            final com.kwad.sdk.components.h server =
                    d.f(com.kwad.sdk.components.h.class);
            // A missing h component is tolerated: aBC simply stays null instead of failing the
            // whole response.
            if (server != null) {
                appInfo.aBC = server.oV();
            }

            // Stored through String.valueOf, so a numeric result such as 2 is sent as "2".
            appInfo.Yk = String.valueOf(aj.cy(context));

            appInfo.Yl = bl.Ox();
            appInfo.model = bl.On();
            appInfo.Ym = bl.Op();
            // Yn, like sdkType above, is a constant 1 and is not read from the device.
            appInfo.Yn = 1;
            appInfo.Yo = bl.getOsVersion();
            appInfo.Yp = bl.OA();
            appInfo.Yq = bl.getLanguage();
            appInfo.Yr = bl.getLocale();
            appInfo.aGX = ServiceProvider.get(f.class).zl();
            appInfo.aGW = ay.getDeviceId();
            appInfo.Ys = bl.getScreenWidth(context);
            appInfo.Yt = bl.getScreenHeight(context);

            appInfo.avs = ay.cJ(context);
            appInfo.avt = ay.getOaid();
            appInfo.aBx = ay.cK(context);
            appInfo.aBO = ay.cL(context);

            appInfo.Yu = com.kwad.sdk.c.a.a.getStatusBarHeight(context);
            // Yv depends only on the context and the constant 50.0f, while Yu is the status bar
            // height taken from the same helper class.
            appInfo.Yv = com.kwad.sdk.c.a.a.a(context, 50.0f);
            return appInfo;
        }
    }
}
