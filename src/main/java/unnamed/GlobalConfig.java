/*
 * Collects the SDK's constants in nested constant interfaces: a name, a file separator, a public
 * key string, server and agreement paths, debug and statistic keys, ad platform names, and many
 * groups of small integer codes. Every field is implicitly public, static and final, so callers
 * read them as GlobalConfig.Group.field with no instance or setup. Except for fileSeparator, each
 * value is a compile-time constant that Java copies into the classes that use it, so a changed
 * value takes effect only after those classes are recompiled. Integer codes repeat across groups,
 * so a bare int does not show which group it came from.
 */
package unnamed;

import java.io.File;

public interface GlobalConfig {
    /**
     * Same text as the prefix of most StatKeys literals, but those literals spell it out instead
     * of referencing this field.
     */
    String sdkName = "ygsdk";
    /**
     * File.separator is set by the platform at runtime, so this is not a compile-time constant: it
     * is read when GlobalConfig initializes and is not inlined into callers.
     */
    String fileSeparator = File.separator;
    /**
     * Stored as one literal that nothing in this file reads or checks, so a malformed replacement
     * would only fail where the key is used.
     */
    String rsaPublicKey = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBALyxMfPpNma9/uJRo0vWI1wrKIa7Gb5pTwqt5A9DPKGPGHP67iD4Vhde1Vx7ltuiBpjdj/ZT79bU5ut1lSGnSj0CAwEAAQ==";

    /**
     * Both paths start with a slash, so joining them to a base URL that already ends in a slash
     * gives a double slash.
     */
    interface ApiPaths {
        String sdkConfigPath = "/api/adPlugin/config/sdk";
        String desktopPendantSwitchPath = "/api/common/desktopPendant/switch";
    }

    /**
     * Unlike ApiPaths, these have no leading slash and already carry a query string, so any extra
     * parameter must be joined with an ampersand.
     */
    interface AgreementPaths {
        String userAgreementPath = "scenead-frontend/agreement?type=1";
        String privacyAgreementPath = "scenead-frontend/agreement?type=2";
    }

    /**
     * Values skip 5 to 7 and 9 to 11, so code must test each named constant and cannot treat the
     * group as one continuous range.
     */
    interface NetworkType {

        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
        int codeEight = 8;
        int codeTwelve = 12;
    }

    /**
     * Unlike StatKeys, these keys carry no ygsdk_ prefix.
     */
    interface DebugKeys {
        String debugAdSourceKey = "Debug_Ad_Source";
        String userKey = "USER";
    }

    interface ClearMode {
        String defaultTag = "Default";
        String infoClear = "InfoClear";
    }

    /**
     * LogLevel, ResultCode, StatusCode and ErrorCode all start at 1 and share values, so a bare 1
     * could belong to any of them.
     */
    interface LogLevel {

        int codeOne = 1;
        int codeTwo = 2;
    }

    interface ResultCode {

        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
    }

    interface StatusCode {
        int codeOne = 1;
    }

    interface ErrorCode {

        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
    }

    /**
     * There is no 7 or 8, so codeNine sits apart from the run from 1 to 6.
     */
    interface AdType {

        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
        int codeFive = 5;
        int codeSix = 6;
        int codeNine = 9;
    }

    /**
     * Runs from 1 to 6, then jumps to 12.
     */
    interface AdFormat {

        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
        int codeFive = 5;
        int codeSix = 6;
        int codeTwelve = 12;
    }

    /**
     * Shares 1, 2, 4, 8 and 9 with AdSlot, but only this group has 3 and 10, while only AdSlot has
     * 5 and 12.
     */
    interface AdPosition {

        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
        int codeEight = 8;
        int codeNine = 9;
        int codeTen = 10;
    }

    interface AdSlot {

        int codeOne = 1;
        int codeTwo = 2;
        int codeFour = 4;
        int codeFive = 5;
        int codeEight = 8;
        int codeNine = 9;
        int codeTwelve = 12;
    }

    interface AdErrorCode {

        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
        int codeFive = 5;
        int codeSix = 6;
        /**
         * The only negative code in the file; it is deprecated, so the compiler warns wherever it
         * is still referenced.
         */
        @Deprecated int codeMinusOne = -1;
    }

    /**
     * Contiguous from 1 to 7, so a range check from codeOne to codeSeven covers every member.
     */
    interface Orientation {

        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
        int codeFive = 5;
        int codeSix = 6;
        int codeSeven = 7;
    }

    /**
     * Declared out of numeric order; declaration order has no effect on the values.
     */
    interface ReportEvent {

        int codeSix = 6;
        int codeOne = 1;
        int codeEight = 8;
    }

    /**
     * Also declared out of order; sorted, the values are 1, 2, 4 to 8, 12, 15 to 17, 20 to 23, 25
     * to 27 and 29.
     */
    interface EventCode {

        int codeSix = 6;
        int codeFive = 5;
        int codeSeven = 7;
        int codeTwo = 2;
        int codeFour = 4;
        int codeEight = 8;
        int codeTwelve = 12;
        int codeFifteen = 15;
        int codeSixteen = 16;
        int codeSeventeen = 17;
        int codeTwenty = 20;
        int codeTwentyOne = 21;
        int codeOne = 1;
        int codeTwentyTwo = 22;
        int codeTwentyThree = 23;
        int codeTwentyFive = 25;
        int codeTwentySix = 26;
        int codeTwentySeven = 27;
        int codeTwentyNine = 29;
    }

    /**
     * Every key except mtsKey begins with the sdkName text and an underscore, so filtering on the
     * ygsdk_ prefix skips mtsKey.
     */
    interface StatKeys {

        String userStatKey = "ygsdk_USER";
        String adLoadKey = "ygsdk_AD_LOAD";
        String mtsKey = "YG_MTS";
        String adCacheNotifyKey = "ygsdk_AD_CACHE_NOTIFY";
        String pushKey = "ygsdk_PUSH";
        String adCachePoolKey = "ygsdk_AD_CACHE_POOL";
        String behaviorKey = "ygsdk_BEHAVIOR";
        String adSourceKey = "ygsdk_AD_SOURCE";

        String autoStgKey = "ygsdk_AUTO_STG";
        String statUploadKey = "ygsdk_STAT_UPLOAD";
        String recordAdShowCountKey = "ygsdk_RECORD_AD_SHOW_COUNT";
        String netRequestKey = "ygsdk_NET_REQUEST";
        String innerSensorsDataKey = "ygsdk_INNER_SENSORS_DATA";
        String adLoaderInterceptKey = "ygsdk_AD_LOADER_INTERCEPT";
        String debuggingKey = "ygsdk_DEBUGGING";
        String windControlKey = "ygsdk_WIND_CONTROL";
        String adStatistKey = "ygsdk_AD_STATIST";
        String adHighEcpmKey = "ygsdk_AD_HIGH_ECPM";
    }

    /**
     * Values mix upper, lower and camel case, and String equality is case-sensitive, so a lookup
     * must match each literal exactly.
     */
    interface AdPlatformNames {
        String platformAll = "ALL";
        String platformCsj = "CSJ";
        String platformMustang = "Mustang";
        String platformTopOn = "TopOn";
        String platformCommonAd = "commonad";
        String platformHuDong = "HuDong";
        String platformEmpty = "EMPTY";
        String platformOppo = "OPPO";
        String platformVivo = "VIVO";
        @Deprecated
        String platformXiaomi = "xiaomi";
        String platformKuaiShou = "KuaiShou";
        String platformZhongJian = "ZhongJian";
        String platformHuawei = "HUAWEI";
        String platformMeteor = "meteor";
        String platformTanx = "tanx";
        String platformSigmob = "Sigmob";
        String platformVloveplay = "Vloveplay";
        String platformQtt = "QTT";
        String platformBeiZi = "BeiZi";
        String platformIqiyi = "IQIYI";
        String platformMobvista = "mobvista";
        String platformBingomobi = "bingomobi";
        String platformBaidu = "baidu";
        String platformUmeng = "Umeng";
        String platformCsjMediation = "CSJMediation";
        String platformGdt = "GDT";
    }

    /**
     * Three of these four repeat literals from AdPlatformNames; the copies are separate constants,
     * so editing one leaves the other unchanged.
     */
    interface PlatformName {

        String platformCsjMediation = "CSJMediation";
        String platformMustang = "Mustang";
        String platformTopOn = "TopOn";
        String platformXmiles = "Xmiles";
    }

    interface AdPlatformKeys {

        String adPlatformKey = "adPlatform";
        String adPlatformIdKey = "adPlatformId";
        String avgKey = "avg";
    }

    /**
     * Starts at 2 with no codeOne and skips 16 and 17; the deprecated codeSeven and codeNine still
     * hold their values.
     */
    interface Option {

        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
        int codeFive = 5;
        int codeSix = 6;
        @Deprecated int codeSeven = 7;
        int codeEight = 8;
        @Deprecated int codeNine = 9;
        int codeTen = 10;
        int codeEleven = 11;
        int codeTwelve = 12;
        int codeThirteen = 13;
        int codeFourteen = 14;
        int codeFifteen = 15;
        int codeEighteen = 18;
    }

    interface Strategy {

        int codeOne = 1;
        int codeTwo = 2;
        @Deprecated int codeThree = 3;
        int codeFour = 4;
        /**
         * codeFive2 and the deprecated codeFive both equal 5, so one switch cannot use both as
         * case labels, and a comparison with either matches the same input.
         */
        int codeFive2 = 5;
        @Deprecated int codeFive = 5;
        int codeSix = 6;
        @Deprecated int codeSeven = 7;
        int codeEight = 8;
        int codeNine = 9;
        int codeTen = 10;
        int codeEleven = 11;
    }

    interface Reason {

        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
        int codeFive = 5;
    }

    /**
     * Neither value is 0, so an int field left at its default matches no state here.
     */
    interface SwitchState {

        int codeOne = 1;
        int codeTwo = 2;
    }

    interface Phase {

        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
    }

    interface AdSourceMode {

        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
        int codeFive = 5;
        int codeSix = 6;
    }

    interface ErrorType {

        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
        int codeFive = 5;
        int codeSix = 6;
    }

    interface SourceType {

        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
        int codeFive = 5;
        int codeSix = 6;
    }

    interface AdStrategy {

        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
        int codeFive = 5;
        int codeSix = 6;
        int codeSeven = 7;
    }

    interface Mode2 {

        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
    }

    interface SdkEventType {

        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
        int codeFive = 5;
        int codeSix = 6;
        int codeSeven = 7;
        int codeNine = 9;
        int codeTen = 10;
        int codeEleven = 11;
        int codeTwelve = 12;
        int codeThirteen = 13;
    }

    interface TrafficType {

        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
    }

    interface BidMode {

        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
        int codeFive = 5;
        int codeSix = 6;
    }

    interface PreloadState {

        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
    }

    interface SortMode {

        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
        int codeFive = 5;
        int codeSix = 6;
        int codeSeven = 7;
    }

    interface Priority2 {

        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
    }

    interface ShowState {

        int codeOne = 1;
    }

    interface LoadState {
        int codeOne = 1;
    }

    interface VideoState {

        int codeOne = 1;
        int codeThree = 3;
        int codeFour = 4;
        int codeFive = 5;
        int codeSix = 6;
        int codeEight = 8;
    }

    /**
     * The only group with a zero value, so an int left at its default already equals codeZero.
     */
    interface BooleanFlag {
        int codeZero = 0;
        int codeOne = 1;
    }

    interface CacheState {

        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
    }

    /**
     * Starts at 3 and jumps from 13 to 22, while CacheState runs from 1 to 4, so the two groups
     * share only 3.
     */
    interface CacheMode {

        int codeThree = 3;
        int codeFive = 5;
        int codeSix = 6;
        int codeSeven = 7;
        int codeEight = 8;
        int codeNine = 9;
        int codeTen = 10;
        int codeEleven = 11;
        int codeTwelve = 12;
        int codeThirteen = 13;
        int codeTwentyTwo = 22;
        int codeTwentyThree = 23;
    }

    interface RewardState {

        int codeOne = 1;
        int codeTwo = 2;
        int codeFour = 4;
        int codeEight = 8;
        int codeNine = 9;
        int codeTwelve = 12;
    }

    /**
     * SplashState and ConfigState hold the same values 1, 2 and 4, so only the enclosing name
     * tells their codes apart.
     */
    interface SplashState {

        int codeOne = 1;
        int codeTwo = 2;
        int codeFour = 4;
    }

    interface ConfigState {

        int codeOne = 1;
        int codeTwo = 2;
        int codeFour = 4;
    }
}
