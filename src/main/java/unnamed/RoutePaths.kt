/*
 * Collects route path strings as compile-time constants, grouped into nested objects by area. Each
 * route is its group's prefix joined to a page or service name; for example splashAdActivity is
 * "/app/AppSplashAdActivity". Any code that matches routes by these exact strings stops finding a
 * target if a prefix or name here changes.
 */
package unnamed

object RoutePaths {

    /**
     * Routes under "/app/". Both entries start with "App" after the prefix.
     */
    object AppPaths {
        const val prefix = "/app/"
        const val splashAdActivity = prefix + "AppSplashAdActivity"
        const val bdApiService = prefix + "AppBDApiService"
    }

    /**
     * Routes under "/debug/"; it currently holds one service route.
     */
    object DebugPaths {
        const val prefix = "/debug/"
        const val debugService = prefix + "DebugService"
    }

    /**
     * Routes under "/camera/", one for ShootPage and one for SubShootPage.
     */
    object CameraPaths {
        const val prefix = "/camera/"
        const val shootPage = prefix + "ShootPage"
        const val subShootPage = prefix + "SubShootPage"
    }

    /**
     * Most routes here take prefix and a name starting with "Substitute". For example,
     * caiYunMainPage is "/substitute/SubstituteCaiYunMainPage".
     */
    object SubstitutePaths {
        const val prefix = "/substitute/"
        /**
         * A second prefix in the same group. Only originShowMainPage and generalSubstituteMainPage
         * use it, so they resolve under "/origin_substitute/" rather than "/substitute/".
         */
        const val originPrefix = "/origin_substitute/"
        const val miaoPaiXiuMainPage = prefix + "SubstituteMiaoPaiXiuMainPage"
        const val duoDuoMainPage = prefix + "SubstituteDuoDuoMainPage"
        const val duoDuoXiuMainPage = prefix + "SubstituteDuoDuoXiuMainPage"
        const val douDouTeXiaoMainPage = prefix + "SubstituteDouDouTeXiaoMainPage"
        const val shiGuangMainPage = prefix + "SubstituteShiGuangMainPage"
        const val yuanQiXiuXiuMainPage = prefix + "SubstituteYuanQiXiuXiuMainPage"
        const val leYanMainPage = prefix + "SubstituteLeYanMainPage"
        const val newHuaYangMainPage = prefix + "SubstituteNewHuaYangMainPage"
        const val manshowMainPage = prefix + "SubstituteManshowMainPage"
        const val quTuXiuXiuMainPage = prefix + "SubstituteQuTuXiuXiuMainPage"
        const val aiXuanXiuXiuMainPage = prefix + "SubstituteAiXuanXiuXiuMainPage"
        const val aiXuanMainPage = prefix + "SubstituteAiXuanMainPage"
        const val keKeEffectMainPage = prefix + "SubstituteKeKeEffectMainPage"
        const val caiYunMainPage = prefix + "SubstituteCaiYunMainPage"
        const val miaoMainPage = prefix + "SubstituteMiaoMainPage"
        const val miaoYanXiuMainPage = prefix + "SubstituteMiaoYanXiuMainPage"
        const val yueDongShowMainPage = prefix + "SubstituteYueDongShowMainPage"
        const val lingdongshowMainPage = prefix + "SubstituteLingdongshowMainPage"
        const val lingDongMainPage = prefix + "SubstituteLingDongMainPage"
        const val doudoustarMainPage = prefix + "SubstituteDoudoustarMainPage"
        const val magicMainPage = prefix + "SubstituteMagicMainPage"
        /**
         * Resolves to "/origin_substitute/SubstituteShowMainPage", not under prefix.
         */
        const val originShowMainPage = originPrefix + "SubstituteShowMainPage"
        const val huoLiMainPage = prefix + "SubstituteHuoLiMainPage"
        const val douDouXiuMainPage = prefix + "SubstituteDouDouXiuMainPage"
        const val weitaMainPage = prefix + "SubstituteWeitaMainPage"
        const val mofaMainPage = prefix + "SubstituteMofaMainPage"
        const val yueTuXiuMainPage = prefix + "SubstituteYueTuXiuMainPage"
        const val quMengXiuMainPage = prefix + "SubstituteQuMengXiuMainPage"
        const val yuanQiXieZhenMainPage = prefix + "SubstituteYuanQiXieZhenMainPage"
        const val kaKaTeXiaoMainPage = prefix + "SubstituteKaKaTeXiaoMainPage"
        const val hyCameraMainPage = prefix + "SubstituteHYCameraMainPage"
        const val douDouCameraMainPage = prefix + "SubstituteDouDouCameraMainPage"
        const val nice1410153MainPage = prefix + "SubstituteNice1410153MainPage"
        const val nice1410154MainPage = prefix + "SubstituteNice1410154MainPage"
        /**
         * Uses originPrefix and, unlike its neighbours, a name without "Substitute" in front.
         */
        const val generalSubstituteMainPage = originPrefix + "GeneralSubstituteMainPage"
        const val quPaiXiuMainPage = prefix + "SubstituteQuPaiXiuMainPage"
    }

}
