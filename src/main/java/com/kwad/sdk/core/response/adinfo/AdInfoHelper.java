/*
 * Reads display, playback, conversion and reward settings out of a parsed AdInfo, or the AdInfo
 * inside an AdTemplate, and turns them into ready values: URLs, durations in milliseconds, flags,
 * labels and small view models such as CoverImageInfo and KSAdInfoData. The class has no fields
 * and every method is static, so results depend only on the model passed in, plus a few reads of
 * ServiceProvider services, SpUtils and the current screen orientation. Material lookups share one
 * pattern: getMaterialType normalises the server type, then materialFeatureList is scanned for the
 * first feature of the wanted featureType, with a fresh empty MaterialFeature or an empty string
 * as the fallback. Many text getters fall back to fixed texts from StringDecoder when the server
 * field is empty.
 */
package com.kwad.sdk.core.response.adinfo;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.api.model.KSAdInfoData;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.CoverImageInfo;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.interfaces.ConfigService;
import com.kwad.sdk.service.interfaces.ContextService;
import com.kwad.sdk.utils.ListUtils;
import com.kwad.sdk.utils.OrientationUtils;
import com.kwad.sdk.utils.ResultUtils;
import com.kwad.sdk.utils.SpUtils;
import com.kwad.sdk.utils.StringHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdInfoHelper {

    /**
     * Image materials (type 2) carry their duration on the image feature, so the type decides
     * which feature is read. When no matching feature exists, the value comes from a freshly
     * constructed MaterialFeature.
     */
    public static int getVideoDurationSeconds(@NonNull AdInfo adInfo) {
        if (getMaterialType(adInfo) == 2) {
            return getImageMaterialFeature(adInfo).videoDuration;
        }
        return getVideoMaterialFeature(adInfo).videoDuration;
    }

    /**
     * Uses the same choice of feature as getVideoDurationSeconds and multiplies by 1000L, so the
     * product is computed in long arithmetic. For example, 15 seconds gives 15000.
     */
    public static long getVideoDurationMillis(@NonNull AdInfo adInfo) {
        if (getMaterialType(adInfo) == 2) {
            return getImageMaterialFeature(adInfo).videoDuration * 1000L;
        }
        return getVideoMaterialFeature(adInfo).videoDuration * 1000L;
    }

    /**
     * Returns the list head without checking its featureType. A new MaterialFeature is returned
     * when the list is empty, so callers can read its fields without a null check.
     */
    public static AdInfo.AdMaterialInfo.MaterialFeature getFirstMaterialFeature(@NonNull AdInfo adInfo) {
        List<AdInfo.AdMaterialInfo.MaterialFeature> list = adInfo.adMaterialInfo.materialFeatureList;
        if (ListUtils.isNotEmpty(list)) {
            return list.get(0);
        }
        return new AdInfo.AdMaterialInfo.MaterialFeature();
    }

    /**
     * The case order is a fallback chain that relies on fall-through. Types 2 and 3 search image
     * features (featureType 2), then video features (1), then type-3 features. Type 1 starts at
     * the video features, and type 8 only searches type-3 features. Any other type returns an
     * empty string at once. Only features with a non-empty firstFrame count as a match.
     */
    public static String getVideoFirstFrame(@NonNull AdInfo adInfo) {
        // Types 2 and 3 enter here, so their search starts at the image features.
        switch (getMaterialType(adInfo)) {
            case 2:
            case 3:
                for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
                    if (materialFeature.featureType == 2 && !TextUtils.isEmpty(materialFeature.firstFrame)) {
                        return materialFeature.firstFrame;
                    }
                }
                // falls through to the video features
            case 1:
                for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
                    if (materialFeature.featureType == 1 && !TextUtils.isEmpty(materialFeature.firstFrame)) {
                        return materialFeature.firstFrame;
                    }
                }
                // falls through to the type 3 features
            case 8:
                // Leaving the switch sends types 1, 2, 3 and 8 to the final type-3 search below.
                break;
            default:
                return "";
        }
        for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
            if (materialFeature.featureType == 3 && !TextUtils.isEmpty(materialFeature.firstFrame)) {
                return materialFeature.firstFrame;
            }
        }
        return "";
    }

    /**
     * A square video (width equal to height) counts as narrow because the test is <=. It compares
     * videoWidth and videoHeight, not the width and height fields that isVideoTall uses.
     */
    public static boolean isVideoNarrow(@NonNull AdInfo adInfo) {
        AdInfo.AdMaterialInfo.MaterialFeature videoFeature = getVideoMaterialFeature(adInfo);
        return videoFeature.videoWidth <= videoFeature.videoHeight;
    }

    /**
     * Follows the same fall-through chain as getVideoFirstFrame but returns URLs. Within an image
     * feature, materialUrl is preferred over coverUrl. Video and type-3 features only offer
     * coverUrl.
     */
    @Deprecated
    public static String getVideoCoverUrl(@NonNull AdInfo adInfo) {
        switch (getMaterialType(adInfo)) {
            case 2:
            case 3:
                for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
                    if (materialFeature.featureType == 2) {
                        if (!TextUtils.isEmpty(materialFeature.materialUrl)) {
                            return materialFeature.materialUrl;
                        }
                        if (!TextUtils.isEmpty(materialFeature.coverUrl)) {
                            return materialFeature.coverUrl;
                        }
                    }
                }
                // falls through to the video features
            case 1:
                for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
                    if (materialFeature.featureType == 1 && !TextUtils.isEmpty(materialFeature.coverUrl)) {
                        return materialFeature.coverUrl;
                    }
                }
                // falls through to the type 3 features
            case 8:
                break;
            default:
                return "";
        }
        for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
            if (materialFeature.featureType == 3 && !TextUtils.isEmpty(materialFeature.coverUrl)) {
                return materialFeature.coverUrl;
            }
        }
        return "";
    }

    /**
     * Types 2 and 3 first look for an image feature with a blur URL, then fall through to type 1.
     * Type 1 returns whatever blurBackgroundUrl the first list entry holds, which may be empty or
     * null. Every other type, including 8, returns an empty string.
     */
    public static String getBlurBackgroundUrl(@NonNull AdInfo adInfo) {
        switch (getMaterialType(adInfo)) {
            case 2:
            case 3:
                for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
                    if (materialFeature.featureType == 2 && !TextUtils.isEmpty(materialFeature.blurBackgroundUrl)) {
                        return materialFeature.blurBackgroundUrl;
                    }
                }
                // falls through to the primary feature
            case 1:
                return getPrimaryMaterialFeature(adInfo).blurBackgroundUrl;
            default:
                return "";
        }
    }

    /**
     * A jump is valid only when all three fields (media app id, origin id and jump URL) are
     * non-empty. A null info is invalid.
     */
    public static boolean isSmallAppJumpValid(AdInfo.SmallAppJumpInfo smallAppJumpInfo) {
        if (smallAppJumpInfo == null) {
            return false;
        }
        return !TextUtils.isEmpty(smallAppJumpInfo.mediaSmallAppId) && !TextUtils.isEmpty(smallAppJumpInfo.originId) && !TextUtils.isEmpty(smallAppJumpInfo.smallAppJumpUrl);
    }

    /**
     * An adSourceDescription that StringHelper reports as a null string is replaced by a fixed
     * text.
     */
    public static String getAdSourceText(AdInfo adInfo) {
        if (StringHelper.isNullString(adInfo.adBaseInfo.adSourceDescription)) {
            return StringDecoder.decode("", "");
        }
        return adInfo.adBaseInfo.adSourceDescription;
    }

    /**
     * Resolution order: a null AdInfo gives one fixed text, a non-empty adActionDescription is
     * used as is, and otherwise one of two fixed texts is chosen by isDownloadOperation.
     */
    public static String getAdActionText(@Nullable AdInfo adInfo) {
        if (adInfo == null) {
            return StringDecoder.decode("", "");
        }
        String str = adInfo.adBaseInfo.adActionDescription;
        if (!TextUtils.isEmpty(str)) {
            return str;
        }
        return isDownloadOperation(adInfo) ? StringDecoder.decode("", "") : StringDecoder.decode("", "");
    }

    /**
     * Needs both the style switch and a non-empty template id. An enabled switch with no template
     * still yields false.
     */
    public static boolean hasRewardVideoInteract(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.rewardVideoInteractSwitch && !TextUtils.isEmpty(adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.templateId);
    }

    /**
     * complianceInfo is tested first so the later field read cannot dereference null. The title
     * bar text is then shown only for download ads whose titleBarTextSwitch equals 1.
     */
    public static boolean shouldShowTitleBarText(@NonNull AdInfo adInfo) {
        return adInfo.downloadSafeInfo.complianceInfo != null && isDownloadOperation(adInfo) && adInfo.downloadSafeInfo.complianceInfo.titleBarTextSwitch == 1;
    }

    /**
     * The Context is null when no ContextService is registered, and it is passed on to
     * ResultUtils.resolveUrl in that state. An empty h5Url returns "" without calling the
     * resolver. The proofread-time flag from the same AdInfo controls how the URL is resolved.
     */
    public static String getH5ConversionUrl(@NonNull AdInfo adInfo) {
        ContextService contextService = ServiceProvider.get(ContextService.class);
        Context context = contextService == null ? null : contextService.getContext();
        if (TextUtils.isEmpty(adInfo.adConversionInfo.h5Url)) {
            return "";
        }
        return ResultUtils.resolveUrl(context, adInfo.adConversionInfo.h5Url, isClientProofreadTimeEnabled(adInfo));
    }

    /**
     * Picks the first non-null feature with featureType 2 and a non-empty materialUrl, so an image
     * entry without a URL is skipped. On a miss it logs a warning and returns a new empty feature.
     * That object is created on each call, so changes to it are not kept.
     */
    @NonNull
    public static AdInfo.AdMaterialInfo.MaterialFeature getImageMaterialFeature(@NonNull AdInfo adInfo) {
        for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
            if (materialFeature != null && materialFeature.featureType == 2 && !TextUtils.isEmpty(materialFeature.materialUrl)) {
                return materialFeature;
            }
        }
        Logger.w(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        return new AdInfo.AdMaterialInfo.MaterialFeature();
    }

    /**
     * Same scan as getImageMaterialFeature, but for featureType 1. Many getters below (URL, size,
     * photo id, cover) go through this method, so they all share its fallback object on a miss.
     */
    @NonNull
    public static AdInfo.AdMaterialInfo.MaterialFeature getVideoMaterialFeature(@NonNull AdInfo adInfo) {
        for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
            if (materialFeature != null && materialFeature.featureType == 1 && !TextUtils.isEmpty(materialFeature.materialUrl)) {
                return materialFeature;
            }
        }
        Logger.w(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        return new AdInfo.AdMaterialInfo.MaterialFeature();
    }

    /**
     * Compares the width and height fields of the video feature for video materials and of the
     * image feature for everything else. A square material is not tall.
     */
    public static boolean isMaterialTall(AdInfo adInfo) {
        AdInfo.AdMaterialInfo.MaterialFeature feature = isVideoMaterial(adInfo) ? getVideoMaterialFeature(adInfo) : getImageMaterialFeature(adInfo);
        return feature.height > feature.width;
    }

    /**
     * Unlike getFirstMaterialFeature, this also replaces a null first element with an empty
     * feature. It calls size() directly on materialFeatureList.
     */
    @NonNull
    public static AdInfo.AdMaterialInfo.MaterialFeature getPrimaryMaterialFeature(@NonNull AdInfo adInfo) {
        List<AdInfo.AdMaterialInfo.MaterialFeature> list = adInfo.adMaterialInfo.materialFeatureList;
        AdInfo.AdMaterialInfo.MaterialFeature materialFeature = list.size() > 0 ? list.get(0) : null;
        return materialFeature == null ? new AdInfo.AdMaterialInfo.MaterialFeature() : materialFeature;
    }

    /**
     * Looks only at the video feature, regardless of material type, and uses the width and height
     * fields rather than videoWidth and videoHeight.
     */
    public static boolean isVideoTall(AdInfo adInfo) {
        AdInfo.AdMaterialInfo.MaterialFeature videoFeature = getVideoMaterialFeature(adInfo);
        return videoFeature.height > videoFeature.width;
    }

    /**
     * Only material types 2 and 3 produce URLs. Every other type returns an empty, modifiable
     * list. The URLs keep list order, and a repeated URL is added again.
     */
    @NonNull
    public static List<String> getImageUrlList(@NonNull AdInfo adInfo) {
        List<String> result = new ArrayList<>();
        switch (getMaterialType(adInfo)) {
            case 2:
            case 3:
                for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
                    if (materialFeature.featureType == 2 && !TextUtils.isEmpty(materialFeature.materialUrl)) {
                        result.add(materialFeature.materialUrl);
                    }
                }
                break;
        }
        return result;
    }

    /**
     * A null AdInfo or an empty openAppLabel gives a fixed text.
     */
    public static String getOpenAppLabel(@Nullable AdInfo adInfo) {
        return (adInfo == null || TextUtils.isEmpty(adInfo.adBaseInfo.openAppLabel)) ? StringDecoder.decode("", "") : adInfo.adBaseInfo.openAppLabel;
    }

    /**
     * A missing adStyleConfInfo defaults to 1, so isRewardSkipConfirmEnabled reports true in that
     * case.
     */
    private static int getRewardSkipConfirmSwitch(@NonNull AdInfo adInfo) {
        if (adInfo.adStyleConfInfo != null) {
            return adInfo.adStyleConfInfo.rewardSkipConfirmSwitch;
        }
        Logger.w(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        return 1;
    }

    /**
     * Returns false, with a warning, when either nativeAdInfo or its shakeInfo is absent.
     */
    public static boolean isNativeShakeEnabled(@NonNull AdInfo adInfo) {
        AdInfo.NativeAdInfo nativeAdInfo = adInfo.adStyleConfInfo.nativeAdInfo;
        if (nativeAdInfo != null && nativeAdInfo.shakeInfo != null) {
            return nativeAdInfo.shakeInfo.enableShake;
        }
        Logger.w(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        return false;
    }

    /**
     * Falls back to 2 only when nativeAdInfo itself is absent. A present nativeAdInfo is read
     * through shakeInfo directly.
     */
    public static int getShakeAcceleration(@NonNull AdInfo adInfo) {
        AdInfo.NativeAdInfo nativeAdInfo = adInfo.adStyleConfInfo.nativeAdInfo;
        if (nativeAdInfo != null) {
            return nativeAdInfo.shakeInfo.acceleration;
        }
        Logger.w(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        return 2;
    }

    /**
     * The server value is in seconds. Without style config, the fallback is 5000 ms, the same as a
     * server value of 5.
     */
    public static long getFullScreenSkipShowTimeMillis(@NonNull AdInfo adInfo) {
        if (adInfo.adStyleConfInfo != null) {
            return adInfo.adStyleConfInfo.fullScreenSkipShowTime * 1000L;
        }
        Logger.w(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        return 5000;
    }

    /**
     * Seconds from the server become milliseconds. Missing config means no delay.
     */
    public static long getCloseDelayMillis(@NonNull AdInfo adInfo) {
        if (adInfo.adStyleConfInfo != null) {
            return adInfo.adStyleConfInfo.closeDelaySeconds * 1000L;
        }
        Logger.w(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        return 0;
    }

    /**
     * Same conversion as getCloseDelayMillis, for the playable close time. Missing config gives 0.
     */
    public static long getPlayableCloseMillis(@NonNull AdInfo adInfo) {
        if (adInfo.adStyleConfInfo != null) {
            return adInfo.adStyleConfInfo.playableCloseSeconds * 1000L;
        }
        Logger.w(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        return 0;
    }

    /**
     * Download ads never get the landing page, even when isRewardLandingPageAllowed says yes.
     */
    public static boolean isRewardLandingPageShown(@NonNull AdInfo adInfo) {
        return !isDownloadOperation(adInfo) && isRewardLandingPageAllowed(adInfo);
    }

    /**
     * All three must hold. The server flag must equal 1. A reward task template with task type 1
     * blocks the page, while a template of another type does not. Extra-click reward ads are
     * excluded.
     */
    public static boolean isRewardLandingPageAllowed(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.showLandingPage == 1 && (!hasRewardTaskTemplate(adInfo) || getRewardTaskType(adInfo) != 1) && !isExtraClickReward(adInfo);
    }

    /**
     * Null-tolerant: a missing AdInfo or adBaseInfo gives null, not an empty string.
     */
    public static String getAppPackageName(AdInfo adInfo) {
        if (adInfo != null && adInfo.adBaseInfo != null) {
            return adInfo.adBaseInfo.appPackageName;
        }
        return null;
    }

    /**
     * When z is true, download ads are rejected first. After that, the AB parameter must be
     * non-zero and the H5 conversion URL must resolve to a value StringHelper does not treat as a
     * null string.
     */
    public static boolean canShowVideoAtH5(@NonNull AdInfo adInfo, boolean z) {
        return !(z && isDownloadOperation(adInfo)) && adInfo.adBaseInfo.mABParams.showVideoAtH5 != 0 && !StringHelper.isNullString(getH5ConversionUrl(adInfo));
    }

    /**
     * The URL must be non-null and non-blank after trimming, and playableStyleInfo must be
     * present. The declared orientation must also fit the device's current orientation. The
     * orientation test runs even when the URL check has failed, which is harmless because it
     * handles nulls itself.
     */
    public static boolean isPlayableAvailable(AdInfo adInfo) {
        boolean valid = false;
        if (adInfo != null && adInfo.adConversionInfo != null) {
            AdInfo.AdConversionInfo adConversionInfo = adInfo.adConversionInfo;
            String str = adConversionInfo.playableUrl;
            if (str != null && adConversionInfo.playableStyleInfo != null && !TextUtils.isEmpty(str.trim())) {
                valid = true;
            }
            if (isPlayableOrientationMatched(adInfo) && valid) {
                return true;
            }
        }
        return false;
    }

    /**
     * 0 when the conversion info is missing. Otherwise it returns the server value unchanged,
     * already in milliseconds.
     */
    public static long getH5DeeplinkLimitedTimeMillis(AdInfo adInfo) {
        if (adInfo == null || adInfo.adConversionInfo == null) {
            return 0;
        }
        return adInfo.adConversionInfo.h5DeeplinkLimitedTimeMs;
    }

    /**
     * Same as the H5 limit, but for the playable deeplink.
     */
    public static long getPlayableDeeplinkLimitedTimeMillis(AdInfo adInfo) {
        if (adInfo == null || adInfo.adConversionInfo == null) {
            return 0;
        }
        return adInfo.adConversionInfo.playableDeeplinkLimitedTimeMs;
    }

    /**
     * The answer depends on the orientation at call time, so it can change after rotation for the
     * same ad.
     */
    public static boolean isPlayableOrientationMatched(AdInfo adInfo) {
        return OrientationUtils.isOrientationPortrait() ? isPlayablePortrait(adInfo) : isPlayableLandscape(adInfo);
    }

    /**
     * Orientation 0 fits both landscape and portrait. 2 fits only landscape.
     */
    private static boolean isPlayableLandscape(AdInfo adInfo) {
        if (adInfo == null || adInfo.adConversionInfo == null || adInfo.adConversionInfo.playableStyleInfo == null) {
            return false;
        }
        AdInfo.PlayableStyleInfo playableStyleInfo = adInfo.adConversionInfo.playableStyleInfo;
        return playableStyleInfo.playableOrientation == 0 || playableStyleInfo.playableOrientation == 2;
    }

    /**
     * Orientation 0 fits both landscape and portrait. 1 fits only portrait.
     */
    private static boolean isPlayablePortrait(AdInfo adInfo) {
        if (adInfo == null || adInfo.adConversionInfo == null || adInfo.adConversionInfo.playableStyleInfo == null) {
            return false;
        }
        AdInfo.PlayableStyleInfo playableStyleInfo = adInfo.adConversionInfo.playableStyleInfo;
        return playableStyleInfo.playableOrientation == 0 || playableStyleInfo.playableOrientation == 1;
    }

    @Nullable
    public static String getPlayableUrl(AdInfo adInfo) {
        if (adInfo == null || adInfo.adConversionInfo == null) {
            return null;
        }
        return adInfo.adConversionInfo.playableUrl;
    }

    @Nullable
    public static String getCallbackUrl(AdInfo adInfo) {
        if (adInfo == null || adInfo.adConversionInfo == null) {
            return null;
        }
        return adInfo.adConversionInfo.callbackUrl;
    }

    @Nullable
    public static String getCallbackUrlInfo(AdInfo adInfo) {
        if (adInfo == null || adInfo.adConversionInfo == null) {
            return null;
        }
        return adInfo.adConversionInfo.callbackUrlInfo;
    }

    /**
     * Only videoSoundType 2 means sound on. Every other value, and any missing info, means muted.
     */
    public static boolean isVideoSoundOn(AdInfo adInfo) {
        return adInfo != null && adInfo.adFeedInfo != null && adInfo.adFeedInfo.videoSoundType == 2;
    }

    /**
     * videoAutoPlayType 0 and 1 both mean autoplay. Type 2 is reported by isVideoAutoPlayOnWifi
     * and type 3 by isVideoAutoPlayTypeThree, so for a given ad at most one of these three methods
     * returns true.
     */
    public static boolean isVideoAutoPlayEnabled(AdInfo adInfo) {
        return adInfo != null && adInfo.adFeedInfo != null && (adInfo.adFeedInfo.videoAutoPlayType == 1 || adInfo.adFeedInfo.videoAutoPlayType == 0);
    }

    public static boolean isVideoAutoPlayOnWifi(AdInfo adInfo) {
        return adInfo != null && adInfo.adFeedInfo != null && adInfo.adFeedInfo.videoAutoPlayType == 2;
    }

    public static boolean isVideoAutoPlayTypeThree(AdInfo adInfo) {
        return adInfo != null && adInfo.adFeedInfo != null && adInfo.adFeedInfo.videoAutoPlayType == 3;
    }

    /**
     * A global disable from ConfigService wins over the ad's own setting. If no ConfigService is
     * registered, that check is skipped. The ad must also have a resolvable H5 URL and
     * enableAdBrowse equal to 1.
     */
    public static boolean isAdBrowseEnabled(AdInfo adInfo) {
        ConfigService configService = ServiceProvider.get(ConfigService.class);
        if (configService != null && configService.isAdBrowseDisabled()) {
            return false;
        }
        if (TextUtils.isEmpty(getH5ConversionUrl(adInfo)) || adInfo.adStyleInfo.adBrowseInfo.enableAdBrowse != 1) {
            return false;
        }
        return true;
    }

    /**
     * An empty server description is replaced by a fixed text, so the result is never null.
     */
    @NonNull
    public static String getRewardDescription(@NonNull AdInfo adInfo) {
        String rewardDescription = adInfo.adStyleInfo.adBrowseInfo.rewardDescription;
        return TextUtils.isEmpty(rewardDescription) ? StringDecoder.decode("", "") : rewardDescription;
    }

    /**
     * For video materials this returns the video URL, not an image. Otherwise it returns the first
     * image URL, or "" when there is none.
     */
    @NonNull
    public static String getFirstImageUrl(@NonNull AdInfo adInfo) {
        if (isVideoMaterial(adInfo)) {
            return getVideoUrl(adInfo);
        }
        List<String> imageUrlList = getImageUrlList(adInfo);
        return imageUrlList.size() > 0 ? imageUrlList.get(0) : "";
    }

    /**
     * Any parse failure, including a null config string, counts as "no config", and so does an
     * empty JSON object.
     */
    public static boolean hasVideoPlayedNsConfig(AdInfo adInfo) {
        try {
            return new JSONObject(adInfo.adBaseInfo.videoPlayedNSConfig).length() != 0;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Keeps only positive numbers, in order. Parsing stops at the first non-numeric part, but the
     * numbers collected before it are kept. If nothing usable remains, the list becomes [3], so
     * this method never returns null or an empty list.
     */
    @Nullable
    public static List<Integer> getVideoPlayedNsList(@NonNull AdInfo adInfo) {
        String nsStr = adInfo.adBaseInfo.videoPlayedNS;
        List<Integer> result = new ArrayList<>();
        if (!TextUtils.isEmpty(nsStr)) {
            try {
                String[] nsArr = nsStr.split(StringDecoder.decode("", ""));
                for (String n : nsArr) {
                    int tmp = Integer.parseInt(n);
                    if (tmp > 0) {
                        result.add(tmp);
                    }
                }
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        }
        if (result.isEmpty()) {
            result.add(3);
        }
        return result;
    }

    /**
     * Starts from {3, 3, 3}. A string with fewer than three parts leaves all defaults. A parse
     * failure keeps the slots filled before it, so if the first part is 2 and the second fails,
     * the result is {2, 3, 3}. Values of zero or below are kept here and replaced by the callers.
     */
    @NonNull
    private static int[] getDrawActionBarTimes(@NonNull AdInfo adInfo) {
        int[] times = {3, 3, 3};
        String nsStr = adInfo.adBaseInfo.mABParams.drawActionBarTimes;
        if (TextUtils.isEmpty(nsStr)) {
            return times;
        }
        try {
            String[] nsArr = nsStr.split(StringDecoder.decode("", ""));
            if (nsArr.length < 3) {
                return times;
            }
            times[0] = Integer.parseInt(nsArr[0]);
            times[1] = Integer.parseInt(nsArr[1]);
            times[2] = Integer.parseInt(nsArr[2]);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
        return times;
    }

    /**
     * A non-positive first interval falls back to 3.
     */
    public static int getDrawActionBarFirstTime(@NonNull AdInfo adInfo) {
        int[] times = getDrawActionBarTimes(adInfo);
        if (times[0] > 0) {
            return times[0];
        }
        return 3;
    }

    /**
     * Returns a cumulative time: the first time plus the second interval, where a non-positive
     * interval becomes 3. With times {2, 4, 0} the result is 2 + 4 = 6.
     */
    public static int getDrawActionBarSecondTime(@NonNull AdInfo adInfo) {
        int t1;
        int[] times = getDrawActionBarTimes(adInfo);
        if (times[1] > 0) {
            t1 = times[1];
        } else {
            t1 = 3;
        }
        return getDrawActionBarFirstTime(adInfo) + t1;
    }

    /**
     * Returns a cumulative time over all three intervals. With times {2, 4, 0} the third interval
     * becomes 3, so the result is 6 + 3 = 9. The times string is parsed again on every nested
     * call.
     */
    public static int getDrawActionBarThirdTime(@NonNull AdInfo adInfo) {
        int t2;
        int[] times = getDrawActionBarTimes(adInfo);
        if (times[2] > 0) {
            t2 = times[2];
        } else {
            t2 = 3;
        }
        return getDrawActionBarSecondTime(adInfo) + t2;
    }

    /**
     * The first frame is used only when it is a non-null, valid URL and the video feature reports
     * a non-zero videoWidth and videoHeight. Otherwise the cover URL is paired with the video
     * feature's width and height fields, and isCoverImage is set. The fourth CoverImageInfo
     * argument is true in both branches.
     */
    @NonNull
    public static CoverImageInfo buildMaterialParams(@NonNull AdInfo adInfo) {
        String url;
        int width;
        int height;
        boolean isCoverImage;
        String videoFirstFrame = getVideoFirstFrame(adInfo);
        int videoWidth = getVideoWidth(adInfo);
        int videoHeight = getVideoHeight(adInfo);
        if (StringHelper.isNullString(videoFirstFrame) || StringHelper.isInvalidUrl(videoFirstFrame) || videoWidth == 0 || videoHeight == 0) {
            url = getVideoCoverUrl(adInfo);
            width = getMaterialWidth(adInfo);
            height = getMaterialHeight(adInfo);
            isCoverImage = true;
        } else {
            url = videoFirstFrame;
            width = videoWidth;
            height = videoHeight;
            isCoverImage = false;
        }
        Logger.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + url + StringDecoder.decode("", "") + isCoverImage + StringDecoder.decode("", ""));
        return new CoverImageInfo(url, width, height, true, isCoverImage);
    }

    /**
     * Falls back to a fixed text when the server tip bar text is empty.
     */
    public static String getWebPageTipbarText(AdInfo adInfo) {
        String tipbarText = adInfo.downloadSafeInfo.webPageTipbarText;
        if (!TextUtils.isEmpty(tipbarText)) {
            return tipbarText;
        }
        return StringDecoder.decode("", "");
    }

    /**
     * -1 marks a missing compliance info, so it is distinct from any server value.
     */
    public static int getMaterialJumpType(AdInfo adInfo) {
        AdInfo.ComplianceInfo complianceInfo = adInfo.downloadSafeInfo.complianceInfo;
        if (complianceInfo == null) {
            return -1;
        }
        return complianceInfo.materialJumpType;
    }

    public static boolean isDownloadPauseEnabled(AdInfo adInfo) {
        return (adInfo == null || adInfo.downloadSafeInfo == null || !adInfo.downloadSafeInfo.downloadPauseEnable) ? false : true;
    }

    /**
     * Counts below 200, including negatives, give null, so callers hide the count. 200 to 9999
     * give the plain digits. From 10000 up, the count is divided by 10000.0, formatted with a
     * fixed DecimalFormat pattern and followed by a fixed suffix; 15000, for example, is formatted
     * from 1.5.
     */
    @Nullable
    public static String getFansCountText(@NonNull AdInfo adInfo) {
        int fansCount = adInfo.advertiserInfo.fansCount;
        if (fansCount >= 200 && fansCount < 10000) {
            return String.valueOf(fansCount);
        }
        if (fansCount >= 10000) {
            return new DecimalFormat(StringDecoder.decode("", "")).format(fansCount / 10000.0d) + StringDecoder.decode("", "");
        }
        return null;
    }

    /**
     * Resolved like the H5 URL, through ResultUtils with a possibly null Context, but there is no
     * early return for an empty deeplinkUrl.
     */
    public static String getDeeplinkUrlForAd(@NonNull AdInfo adInfo) {
        ContextService contextService = ServiceProvider.get(ContextService.class);
        return ResultUtils.resolveUrl(contextService == null ? null : contextService.getContext(), adInfo.adConversionInfo.deeplinkUrl, isClientProofreadTimeEnabled(adInfo));
    }

    /**
     * Download ads never take the extra-click reward, whatever the server flag says.
     */
    public static boolean isExtraClickReward(@NonNull AdInfo adInfo) {
        if (isDownloadOperation(adInfo)) {
            return false;
        }
        return adInfo.adBaseInfo.extraClickReward;
    }

    /**
     * The reward point must fall before the end of the video. A reward time of 15 s on a 30 s
     * video gives 15000 < 30000, so the ad is eligible, while equal values are not.
     */
    public static boolean isExtraClickRewardEligible(@NonNull AdInfo adInfo) {
        return isExtraClickReward(adInfo) && getRewardTimeMillis(adInfo) < getVideoDurationMillis(adInfo);
    }

    /**
     * A missing push template id is logged and treated as unavailable.
     */
    public static boolean isPushTkTemplateAvailable(@NonNull AdInfo adInfo) {
        if (TextUtils.isEmpty(adInfo.adMatrixInfo.adDataV2.pushTKInfo.templateId)) {
            Logger.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return false;
        }
        return true;
    }

    /**
     * With the switch on, the first push (no stored time, or a stored time of 0 or below) is
     * allowed. After that, the interval in seconds defaults to 900 when not positive, and the
     * elapsed time must be strictly greater. With the default 900000 ms and a push 10 minutes
     * (600000 ms) ago, the result is false.
     */
    public static boolean shouldShowAdPush(@NonNull AdInfo adInfo) {
        boolean z = false;
        if (!adInfo.adStyleConfInfo.adPushSwitch) {
            return false;
        }
        long lastShowTime = SpUtils.getLastAdPushTime();
        if (lastShowTime > 0) {
            long intervalSeconds = adInfo.adStyleConfInfo.adPushIntervalTime;
            if (intervalSeconds <= 0) {
                intervalSeconds = 900;
            }
            long interval = 1000 * intervalSeconds;
            if (System.currentTimeMillis() - lastShowTime > interval) {
                z = true;
            }
        } else {
            z = true;
        }
        Logger.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + z);
        return z;
    }

    /**
     * Needs a universe live ad with a live template id, and it must not be set to use the native
     * outer-live view.
     */
    public static boolean isLiveUniverseAdShowable(@NonNull AdInfo adInfo) {
        return isUniverseLiveAd(adInfo) && !TextUtils.isEmpty(AdMatrixInfoHelper.getLiveTemplateId(adInfo)) && !isNativeForOuterLive(adInfo);
    }

    /**
     * The order of checks matters. For a scene with ad style 2, a fixed text is returned even when
     * installAppLabel is set, unless the ad is inner type 7 or a universe live ad. A null template
     * reaches the second check and gets a fixed text, and an empty label gets one too.
     */
    public static String getTemplateInstallAppLabel(AdTemplate adTemplate) {
        if (adTemplate != null && adTemplate.mAdScene != null && adTemplate.mAdScene.getAdStyle() == 2 && !isInnerAdTypeSeven(AdTemplateHelper.getAdInfo(adTemplate)) && !isUniverseLiveAd(AdTemplateHelper.getAdInfo(adTemplate))) {
            return StringDecoder.decode("", "");
        }
        if (adTemplate == null) {
            return StringDecoder.decode("", "");
        }
        AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        if (TextUtils.isEmpty(adInfo.adBaseInfo.installAppLabel)) {
            return StringDecoder.decode("", "");
        }
        return adInfo.adBaseInfo.installAppLabel;
    }

    /**
     * Reads through AdTemplateHelper.getAdInfo and then dereferences nested fields with no null
     * check.
     */
    public static boolean isAggregateMiddlePageShowPath(AdTemplate adTemplate) {
        return AdTemplateHelper.getAdInfo(adTemplate).adBaseInfo.apiExpParam.aggregateMiddlePageShowPathSwitch;
    }

    public static String getRewardWebTaskCloseTemplateId(AdTemplate adTemplate) {
        return AdTemplateHelper.getAdInfo(adTemplate).adMatrixInfo.adDataV2.rewardWebTaskCloseInfo.templateId;
    }

    @NonNull
    public static String getAdvertiserRawUserName(@NonNull AdInfo adInfo) {
        return adInfo.advertiserInfo.rawUserName;
    }

    /**
     * The app icon is used only for download ads with a non-empty icon. Every other case shows the
     * advertiser portrait, which may itself be empty.
     */
    public static String getAppIconOrPortraitUrl(@NonNull AdInfo adInfo) {
        String icon = adInfo.adBaseInfo.appIconUrl;
        return !TextUtils.isEmpty(icon) && isDownloadOperation(adInfo) ? icon : adInfo.advertiserInfo.portraitUrl;
    }

    /**
     * Normalises a value that StringHelper treats as a null string to "".
     */
    public static String getLiveServiceToken(@NonNull AdInfo adInfo) {
        if (StringHelper.isNullString(adInfo.adConversionInfo.liveServiceToken)) {
            return "";
        }
        return adInfo.adConversionInfo.liveServiceToken;
    }

    /**
     * The default text is fetched up front. The server text replaces it only when adSplashInfo
     * exists and skipTips is non-null and non-empty.
     */
    @NonNull
    public static String getSplashSkipTips(AdInfo adInfo) {
        String skipTips;
        String skipTips2 = StringDecoder.decode("", "");
        if (!(adInfo == null || adInfo.adSplashInfo == null || (skipTips = adInfo.adSplashInfo.skipTips) == null || TextUtils.isEmpty(skipTips))) {
            return adInfo.adSplashInfo.skipTips;
        }
        return skipTips2;
    }

    /**
     * Requires a skipSecond of 0 or more, via hasSplashSkipSecond, which also covers null input.
     * After that, skip types 0 and 2 are skippable. Type 2 also counts as limited in
     * isSplashSkipLimited.
     */
    public static boolean isSplashSkippable(@Nullable AdInfo adInfo) {
        if (!hasSplashSkipSecond(adInfo)) {
            return false;
        }
        int skipType = adInfo.adSplashInfo.skipType;
        if (skipType == 0 || skipType == 2) {
            return true;
        }
        return false;
    }

    /**
     * Only countdownShow equal to 1 shows the countdown. Null input gives false.
     */
    public static boolean isSplashCountdownShown(AdInfo adInfo) {
        return (adInfo == null || adInfo.adSplashInfo == null || adInfo.adSplashInfo.countdownShow != 1) ? false : true;
    }

    /**
     * Fills the public data object from the getters in this class. The creative id is set
     * separately inside a try, so any Throwable from that one setter is swallowed and the rest of
     * the object is still returned.
     */
    public static KSAdInfoData buildKsAdInfoData(AdInfo adInfo) {
        KSAdInfoData adInfoData = KSAdInfoData.obtain().setAdDescription(getAdDescription(adInfo)).setProductName(getProductName(adInfo)).setAdSource(getAdSourceText(adInfo)).setVideoUrl(getVideoUrl(adInfo)).setMaterialType(getMaterialType(adInfo)).setAppIconUrl(getAppIconOrPortraitUrl(adInfo)).setAppName(getAppName(adInfo)).setImageList(getMaterialImageUrlList(adInfo)).setVideoCoverImageUrl(getVideoCoverImageUrl(adInfo)).setInteractionType(getInteractionType(adInfo));
        try {
            adInfoData.setCreativeId(getCreativeId(adInfo));
        } catch (Throwable th) {
        }
        return adInfoData;
    }

    /**
     * Produces the same result as getImageUrlList: image-feature URLs, only for material types 2
     * and 3.
     */
    private static List<String> getMaterialImageUrlList(AdInfo adInfo) {
        List<String> imageUrlList = new ArrayList<>();
        int materialType = getMaterialType(adInfo);
        if (materialType == 2 || materialType == 3) {
            for (AdInfo.AdMaterialInfo.MaterialFeature feature : adInfo.adMaterialInfo.materialFeatureList) {
                if (feature.featureType == 2 && !TextUtils.isEmpty(feature.materialUrl)) {
                    imageUrlList.add(feature.materialUrl);
                }
            }
        }
        return imageUrlList;
    }

    /**
     * Returns null rather than "" when the video feature has no cover, and this value goes
     * straight into KSAdInfoData.
     */
    private static String getVideoCoverImageUrl(AdInfo adInfo) {
        AdInfo.AdMaterialInfo.MaterialFeature feature = getVideoMaterialFeature(adInfo);
        if (!TextUtils.isEmpty(feature.coverUrl)) {
            return feature.coverUrl;
        }
        return null;
    }

    /**
     * A null pattern is replaced by a fixed default pattern. String.format uses the default locale
     * and throws IllegalFormatException when the pattern does not take one integer argument.
     */
    public static String formatIntegerWithPattern(int value, String pattern) {
        if (pattern == null) {
            pattern = StringDecoder.decode("", "");
        }
        return String.format(pattern, Integer.valueOf(value));
    }

    /**
     * Download ads prefer the app name and others the product name. An empty result falls back to
     * the advertiser's raw user name and then to a fixed text, so the return is never empty.
     */
    @NonNull
    public static String getAdDisplayName(@NonNull AdInfo adInfo) {
        String displayName;
        if (isDownloadOperation(adInfo)) {
            displayName = getAppName(adInfo);
        } else {
            displayName = getProductName(adInfo);
        }
        if (TextUtils.isEmpty(displayName)) {
            displayName = adInfo.advertiserInfo.rawUserName;
        }
        return TextUtils.isEmpty(displayName) ? StringDecoder.decode("", "") : displayName;
    }

    /**
     * Falls back to a fixed text when realAppName is empty.
     */
    @NonNull
    public static String getRealAppNameText(@NonNull AdInfo adInfo) {
        String appName = getRealAppName(adInfo);
        return TextUtils.isEmpty(appName) ? StringDecoder.decode("", "") : appName;
    }

    /**
     * Requires a non-empty reservation info and innerAdType equal to 2.
     */
    @Deprecated
    public static boolean hasMerchantLiveReservation(@NonNull AdTemplate adTemplate) {
        boolean z = false;
        AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        AdMatrixInfo.MerchantLiveReservationInfo merchantLiveReservationInfo = AdMatrixInfoHelper.getMerchantLiveReservationInfo(adTemplate);
        if (merchantLiveReservationInfo != null && !merchantLiveReservationInfo.isEmpty()) {
            z = true;
        }
        if (!z || adInfo.adStyleConfInfo.innerAdType != 2) {
            return false;
        }
        return true;
    }

    /**
     * Builds the text from a fixed format with the count inserted, then colours the count where it
     * first appears. Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE, so text inserted at either edge
     * of the count takes the colour too. Null is returned when there is no count text or when the
     * formatted string does not contain it.
     */
    @Nullable
    public static SpannableString getFansCountSpannable(AdInfo adInfo, @ColorInt int fansCountColor) {
        String fansCountText = getFansCountText(adInfo);
        if (fansCountText != null) {
            String content = String.format(StringDecoder.decode("", ""), fansCountText);
            int index = content.indexOf(fansCountText);
            if (index >= 0) {
                SpannableString spannableString = new SpannableString(content);
                spannableString.setSpan(new ForegroundColorSpan(fansCountColor), index, index + fansCountText.length(), 18);
                return spannableString;
            }
        }
        return null;
    }

    /**
     * A null AdInfo gives 0. Otherwise adStyleConfInfo is read without a null check.
     */
    public static int getConfirmCardType(AdInfo adInfo) {
        if (adInfo == null) {
            return 0;
        }
        return adInfo.adStyleConfInfo.confirmCardType;
    }

    /**
     * Returns a fixed text that does not depend on any ad.
     */
    public static String getStaticText() {
        return StringDecoder.decode("", "");
    }

    public static String getDownloadFilePath(AdInfo adInfo) {
        return adInfo.downloadFilePath;
    }

    public static long getCreativeId(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.creativeId;
    }

    /**
     * On a miss this returns the fallback feature's materialUrl, not a guaranteed string.
     */
    public static String getVideoUrl(@NonNull AdInfo adInfo) {
        return getVideoMaterialFeature(adInfo).materialUrl;
    }

    /**
     * Only the value 1 counts as supported.
     */
    public static boolean isThirdPartyDownloadSupported(@NonNull AdInfo adInfo) {
        return adInfo.adConversionInfo.supportThirdDownload == 1;
    }

    public static int getVideoWidth(@NonNull AdInfo adInfo) {
        return getVideoMaterialFeature(adInfo).videoWidth;
    }

    public static int getVideoHeight(@NonNull AdInfo adInfo) {
        return getVideoMaterialFeature(adInfo).videoHeight;
    }

    /**
     * Only webUriSourceType 2 matches. getWebUriSourceType returns the raw value.
     */
    public static boolean isWebUriFromSecondSource(@NonNull AdInfo adInfo) {
        return adInfo.adConversionInfo.webUriSourceType == 2;
    }

    public static boolean isAppSecondConfirmationEnabled(AdInfo adInfo) {
        return adInfo.adConversionInfo.appSecondConfirmationSwitch;
    }

    public static boolean isH5SecondConfirmationEnabled(AdInfo adInfo) {
        return adInfo.adConversionInfo.h5SecondConfirmationSwitch;
    }

    /**
     * This is the video feature's width field, not videoWidth. buildMaterialParams pairs it with
     * the cover URL.
     */
    private static int getMaterialWidth(@NonNull AdInfo adInfo) {
        return getVideoMaterialFeature(adInfo).width;
    }

    private static int getMaterialHeight(@NonNull AdInfo adInfo) {
        return getVideoMaterialFeature(adInfo).height;
    }

    public static boolean isClientProofreadTimeEnabled(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.enableClientProofreadTime;
    }

    /**
     * appScore is on a ten-times scale (getAppScore divides it by 10), and it is rounded up into
     * half-star steps. For example, 42 falls below 45 and gives 4.5, 45 gives 5.0, and any score
     * below 30, including 0, gives 3.0.
     */
    public static float getAppScoreStars(@NonNull AdInfo adInfo) {
        float appScore = (float) adInfo.adBaseInfo.appScore;
        if (appScore < 30.0f) {
            return 3.0f;
        }
        if (appScore < 35.0f) {
            return 3.5f;
        }
        if (appScore < 40.0f) {
            return 4.0f;
        }
        if (appScore < 45.0f) {
            return 4.5f;
        }
        return 5.0f;
    }

    /**
     * Interaction type 1 marks a download ad. Many methods above branch on this check.
     */
    public static boolean isDownloadOperation(@NonNull AdInfo adInfo) {
        return getInteractionType(adInfo) == 1;
    }

    public static int getRewardInteractIntervalShow(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.intervalShow;
    }

    public static int getRewardInteractDayMaxLimit(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.dayMaxLimit;
    }

    public static int getRewardInteractShowTime(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.showTime;
    }

    public static int getRewardInteractRewardTime(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.rewardTime;
    }

    public static int getRewardTaskShowTime(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoTaskInfo.showTime;
    }

    public static int getRewardTaskThresholdTime(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoTaskInfo.thresholdTime;
    }

    public static int getRewardTaskType(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoTaskInfo.taskType;
    }

    public static boolean hasRewardTaskTemplate(@NonNull AdInfo adInfo) {
        return !TextUtils.isEmpty(adInfo.adMatrixInfo.adDataV2.rewardVideoTaskInfo.templateId);
    }

    /**
     * Passes through operation types 1 and 2 and maps every other value to 0.
     */
    public static int getInteractionType(@NonNull AdInfo adInfo) {
        switch (adInfo.adBaseInfo.adOperationType) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    public static int getEcpm(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.ecpm;
    }

    public static int getH5Type(@NonNull AdInfo adInfo) {
        return adInfo.adConversionInfo.h5Type;
    }

    public static String getPreloadId(AdInfo adInfo) {
        return adInfo.adPreloadInfo.preloadId;
    }

    public static long getPhotoId(@NonNull AdInfo adInfo) {
        return getVideoMaterialFeature(adInfo).photoId;
    }

    public static long getRewardTime(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.rewardTime;
    }

    public static int getSkipShowTime(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.skipShowTime;
    }

    /**
     * Seconds to milliseconds, computed in long arithmetic.
     */
    public static long getSkipShowTimeMillis(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.skipShowTime * 1000L;
    }

    /**
     * Seconds to milliseconds. isExtraClickRewardEligible compares this value with the video
     * duration.
     */
    public static long getRewardTimeMillis(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.rewardTime * 1000L;
    }

    /**
     * Any non-zero switch enables the confirm step, including the default of 1 when the style
     * config is missing.
     */
    public static boolean isRewardSkipConfirmEnabled(@NonNull AdInfo adInfo) {
        return getRewardSkipConfirmSwitch(adInfo) != 0;
    }

    public static int getShowPageType(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.adShowVideoH5Info.showPageType;
    }

    public static boolean isVideoAutoLoopAtH5(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.adShowVideoH5Info.videoAutoLoopAtH5;
    }

    public static boolean isVideoMutedAtH5(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.adShowVideoH5Info.videoMutedAtH5;
    }

    public static boolean isVideoClickAtH5(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.adShowVideoH5Info.videoClickAtH5;
    }

    public static String getAdDescription(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.adDescription;
    }

    public static String getAppName(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.appName;
    }

    private static String getRealAppName(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.realAppName;
    }

    public static String getProductName(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.productName;
    }

    public static String getAppDownloadCountDesc(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.appDownloadCountDesc;
    }

    /**
     * A score of 0 or below means no score. Otherwise the stored value is divided by 10, so 42
     * gives 4.2.
     */
    public static float getAppScore(@NonNull AdInfo adInfo) {
        int i = adInfo.adBaseInfo.appScore;
        if (i <= 0) {
            return 0.0f;
        }
        return ((float) i) / 10.0f;
    }

    @Nullable
    public static String getCorporationName(AdInfo adInfo) {
        if (adInfo != null) {
            return adInfo.adBaseInfo.corporationName;
        }
        return null;
    }

    @Nullable
    public static String getPermissionInfo(AdInfo adInfo) {
        if (adInfo != null) {
            return adInfo.downloadSafeInfo.permissionInfo;
        }
        return null;
    }

    @Nullable
    public static String getAppPermissionInfoUrl(AdInfo adInfo) {
        if (adInfo != null) {
            return adInfo.downloadSafeInfo.appPermissionInfoUrl;
        }
        return null;
    }

    @Nullable
    public static String getIntroductionInfo(AdInfo adInfo) {
        if (adInfo != null) {
            return adInfo.downloadSafeInfo.introductionInfo;
        }
        return null;
    }

    @Nullable
    public static String getIntroductionInfoUrl(AdInfo adInfo) {
        if (adInfo != null) {
            return adInfo.downloadSafeInfo.introductionInfoUrl;
        }
        return null;
    }

    @Nullable
    public static String getAppPrivacyUrl(AdInfo adInfo) {
        if (adInfo != null) {
            return adInfo.downloadSafeInfo.appPrivacyUrl;
        }
        return null;
    }

    @Nullable
    public static String getAppVersion(AdInfo adInfo) {
        if (adInfo != null) {
            return adInfo.adBaseInfo.appVersion;
        }
        return null;
    }

    public static long getPackageSize(AdInfo adInfo) {
        if (adInfo != null) {
            return adInfo.adBaseInfo.packageSize;
        }
        return 0;
    }

    @Nullable
    public static String getServerExt(AdInfo adInfo) {
        if (adInfo == null || adInfo.serverExt == null) {
            return null;
        }
        return adInfo.serverExt;
    }

    public static boolean isFullScreenEndCardEnabled(AdInfo adInfo) {
        return adInfo.fullScreenVideoInfo.fullScreenEndCardSwitch;
    }

    public static boolean isRewardVideoEndCardEnabled(AdInfo adInfo) {
        return adInfo.adRewardInfo.rewardVideoEndCardSwitch;
    }

    /**
     * The comparison is made after normalisation, so only server type 1 qualifies.
     */
    public static boolean isVideoMaterial(@NonNull AdInfo adInfo) {
        return getMaterialType(adInfo) == 1;
    }

    /**
     * A matching image feature always has featureType 2, so this is true whenever one exists. On a
     * miss, the answer comes from the empty fallback feature.
     */
    public static boolean isCoverFeature(@NonNull AdInfo adInfo) {
        return getImageMaterialFeature(adInfo).featureType == 2;
    }

    // maps the server material type 5 onto 3; other unknown types become 0
    public static int getMaterialType(AdInfo adInfo) {
        switch (adInfo.adMaterialInfo.materialType) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 5:
                return 3;
            case 8:
                return 8;
            default:
                return 0;
        }
    }

    public static int getActionBarCardType(AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.actionBarInfo.cardType;
    }

    public static String getLiveStreamId(AdInfo adInfo) {
        return adInfo.adBaseInfo.liveStreamId;
    }

    /**
     * Compares the raw server value. For type 1 this agrees with isVideoMaterial because the
     * mapping keeps 1 unchanged.
     */
    public static boolean isRawVideoMaterial(AdInfo adInfo) {
        return adInfo.adMaterialInfo.materialType == 1;
    }

    public static boolean needsDeeplinkReplaceAdapter(AdInfo adInfo) {
        return adInfo.adConversionInfo.needDeeplinkReplaceAdapta;
    }

    public static boolean shouldInterceptH5JumpAppMarket(AdInfo adInfo) {
        return adInfo.adConversionInfo.interceptH5JumpAppMkt;
    }

    public static int getInterceptH5JumpTimeout(AdInfo adInfo) {
        return adInfo.adConversionInfo.interceptH5JumpTimeOut;
    }

    public static boolean isKeepPlayingSupported(AdInfo adInfo) {
        return adInfo.adConversionInfo.isSupportKeepPlaying;
    }

    public static long getKeepPlayingBackOffTime(AdInfo adInfo) {
        return adInfo.adConversionInfo.keepPlayingBackOffTime;
    }

    public static boolean isSecWindowPopEnabled(AdInfo adInfo) {
        return adInfo.downloadSafeInfo.secWindowPopSwitch;
    }

    public static boolean isSecWindowPopNoWifiEnabled(AdInfo adInfo) {
        return adInfo.downloadSafeInfo.secWindowPopNoWifiSwitch;
    }

    public static boolean isWebPageTipbarEnabled(AdInfo adInfo) {
        return adInfo.downloadSafeInfo.webPageTipbarSwitch;
    }

    /**
     * Maps the raw status into groups: 0 becomes 1, the values 1 to 4 become 2, and 8 becomes 3.
     * Any other status, or a null AdInfo, gives 0.
     */
    public static int getDownloadStatusType(AdInfo adInfo) {
        if (adInfo == null) {
            return 0;
        }
        int i = adInfo.status;
        if (i == 0) {
            return 1;
        }
        if (1 == i || 2 == i || 3 == i || 4 == i) {
            return 2;
        }
        if (8 == i) {
            return 3;
        }
        return 0;
    }

    public static int getStatus(AdInfo adInfo) {
        return adInfo.status;
    }

    public static boolean isImpressionStatisticalChangeEnabled(@NonNull AdInfo adInfo) {
        return adInfo.adSplashInfo.impressionStatisticalChangeSwitch;
    }

    /**
     * Valid sizes lie in (0, 1] and are turned into a percentage by truncation, so 0.5 gives 50.
     * The fallback constant is slightly below 0.7, so the fallback gives 69.
     */
    public static int getImpressionLimitPercent(@NonNull AdInfo adInfo) {
        double limitSize = adInfo.adSplashInfo.impressionLimitSize;
        if (limitSize <= 0.0d || limitSize > 1.0d) {
            // out-of-range sizes fall back to 0.7f widened to double
            limitSize = 0.699999988079071d;
        }
        return (int) (limitSize * 100);
    }

    public static String getSdkExtraData(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.sdkExtraData;
    }

    @Deprecated
    public static boolean isInnerAdTypeThree(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.innerAdType == 3;
    }

    public static boolean isAdvertiserFollowed(@NonNull AdInfo adInfo) {
        return adInfo.advertiserInfo.followed;
    }

    @Deprecated
    public static boolean isInnerAdTypeOne(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.innerAdType == 1;
    }

    public static String getAdvertiserBrief(@NonNull AdInfo adInfo) {
        return adInfo.advertiserInfo.brief;
    }

    public static String getAdvertiserPortraitUrl(@NonNull AdInfo adInfo) {
        return adInfo.advertiserInfo.portraitUrl;
    }

    @Deprecated
    public static boolean isInnerAdTypeFourOrFive(@NonNull AdInfo adInfo) {
        int innerAdType = adInfo.adStyleConfInfo.innerAdType;
        return innerAdType == 4 || innerAdType == 5;
    }

    @Deprecated
    public static boolean isInnerAdTypeSeven(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.innerAdType == 7;
    }

    /**
     * Requires both the live type 1 flag and a non-zero advertiser user id.
     */
    public static boolean isUniverseLiveAd(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.universeLiveType == 1 && getAdvertiserUserId(adInfo) != 0;
    }

    /**
     * True for universe live ads and for inner ad type 7.
     */
    public static boolean isLiveStyleAd(@NonNull AdInfo adInfo) {
        return isUniverseLiveAd(adInfo) || isInnerAdTypeSeven(adInfo);
    }

    public static String getAppDownloadUrl(@NonNull AdInfo adInfo) {
        return adInfo.adConversionInfo.appDownloadUrl;
    }

    public static AdProductInfo getProductInfo(AdInfo adInfo) {
        return adInfo.adProductInfo;
    }

    public static String getMarketUrl(@NonNull AdInfo adInfo) {
        return adInfo.adConversionInfo.marketUrl;
    }

    /**
     * Converts seconds to milliseconds in int arithmetic.
     */
    public static int getPushShowAfterMillis(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.adPushShowAfterTime * 1000;
    }

    private static boolean isNativeForOuterLive(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.useNativeForOuterLiveAd;
    }

    public static long getCallBackAdvanceMs(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.callBackStrategyInfo.callBackAdvanceMs;
    }

    public static int getActionBarType(AdInfo adInfo) {
        if (adInfo == null) {
            return 0;
        }
        return adInfo.adStyleConfInfo.actionBarType;
    }

    public static int getEndCardType(AdInfo adInfo) {
        if (adInfo == null) {
            return 0;
        }
        return adInfo.adStyleConfInfo.endCardType;
    }

    public static long getAdvertiserUserId(@NonNull AdInfo adInfo) {
        return adInfo.advertiserInfo.userId;
    }

    public static long getLiveVisitorId(@NonNull AdInfo adInfo) {
        return adInfo.adConversionInfo.liveVisitorId;
    }

    public static AdInfo.CutRuleInfo getCutRuleInfo(AdInfo adInfo) {
        return adInfo.adSplashInfo.cutRuleInfo;
    }

    public static int getSplashEndCardShowSecond(AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.splashEndCardTKInfo.endCardShowSecond;
    }

    public static boolean isSplashEndCardCountDown(AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.splashEndCardTKInfo.endCardShowCountDown;
    }

    public static int getRetainWindowBasedShowCount(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.retainWindowBasedAdShowCount;
    }

    public static int getRetainWindowDailyShowCount(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.retainWindowDailyShowCount;
    }

    public static int getRetainWindowStyle(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.retainWindowStyle;
    }

    public static String getRetainWindowText(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.retainWindowText;
    }

    public static boolean isCycleAggregateEnabled(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.cycleAggregateSwitch;
    }

    public static int getCycleAggregateStyle(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.cycleAggregateStyle;
    }

    public static int getCycleAggregateInterval(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.cycleAggregateInterval;
    }

    public static int getCycleAggregateDailyShowCount(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.cycleAggregateDailyShowCount;
    }

    /**
     * Skip types 2 and 3 are limited. Type 2 is also skippable in isSplashSkippable.
     */
    public static boolean isSplashSkipLimited(@NonNull AdInfo adInfo) {
        int skipType = adInfo.adSplashInfo.skipType;
        return skipType == 2 || skipType == 3;
    }

    /**
     * A skipSecond of 0 counts as set. Only negative values mean no skip second.
     */
    public static boolean hasSplashSkipSecond(@Nullable AdInfo adInfo) {
        return adInfo != null && adInfo.adSplashInfo != null && adInfo.adSplashInfo.skipSecond >= 0;
    }

    public static boolean isServerCheckEnabled(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.callBackStrategyInfo.serverCheckSwitch;
    }

    public static boolean isRewardAdvanceEnabled(AdInfo adInfo) {
        return adInfo.adRewardInfo.callBackStrategyInfo.rewardAdvanceSwitch;
    }

    public static String getSmallAppMediaId(AdInfo adInfo) {
        return adInfo.adConversionInfo.smallAppJumpInfo.mediaSmallAppId;
    }

    /**
     * Derivative material types 6 and 2 both count as derivative video.
     */
    public static boolean isDerivativeVideoType(@NonNull AdInfo adInfo) {
        int derivativeMaterialType = adInfo.adMaterialInfo.derivativeMaterialType;
        return derivativeMaterialType == 6 || derivativeMaterialType == 2;
    }

    public static int getCampaignType(@NonNull AdInfo info) {
        if (info == null) {
            return 0;
        }
        return info.adBaseInfo.campaignType;
    }

    public static int getOcpcActionType(@NonNull AdInfo info) {
        if (info == null) {
            return 0;
        }
        return info.ocpcActionType;
    }

    public static int getIndustryFirstLevelId(@NonNull AdInfo info) {
        if (info == null) {
            return 0;
        }
        return info.adBaseInfo.industryFirstLevelId;
    }

    public static int getWebUriSourceType(@NonNull AdInfo info) {
        if (info == null) {
            return 0;
        }
        return info.adConversionInfo.webUriSourceType;
    }

    /**
     * Delegates to formatIntegerWithPattern with a fixed pattern.
     */
    @Deprecated
    public static String formatIntegerText(int value) {
        return formatIntegerWithPattern(value, StringDecoder.decode("", ""));
    }

    /**
     * Returns the value placed between two fixed texts.
     */
    public static String toIntString(int value) {
        return StringDecoder.decode("", "") + value + StringDecoder.decode("", "");
    }
}
