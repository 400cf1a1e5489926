/*
 * Turns an AdInstance into the adapter object for its network and ad format, choosing by the
 * format enum the instance reports. Most formats map to one adapter class. AdMob and Mintegral
 * interstitials also test the runtime type of the wrapped ad object, IronSource rewarded tests the
 * listener type, and the Yandex formats pick a bidding or plain adapter from
 * SdkFlags.yandexEnabled. A null format is rejected with AdFormatException before any adapter is
 * built, while anything thrown while building one is reported and becomes a null return.
 * requireAdListener is a separate guard that rejects instances without a listener.
 */
package p.haeg.w;

import com.mibefen.sdk.engine.mediators.admob.interstitial.AHAdMobInterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.mbridge.msdk.out.MBInterstitialHandler;

public class AdapterFactory {

    /**
     * Returns a new adapter for the instance, or null in three cases: the format has no case here,
     * an interstitial ad object matches none of the tested types, or building the adapter throws.
     * Callers must null-check the result, because the declared exception covers only a missing
     * format.
     */
    public static AdAdapter createAdapter(AdInstance adInstance) throws AdFormatException {
        // This check sits outside the try block, so a missing format reaches the caller as
        // AdFormatException instead of being swallowed by the catch below.
        if (adInstance.getAdFormat() == null) {
            throw new AdFormatException("Couldn't find correct Ad Format Per SDK Network");
        }
        try {

            switch (adInstance.getAdFormat()) {
                case CUSTOM_BANNER:
                    return new CustomBannerAdapter(adInstance);
                case CUSTOM_REWARDED:
                    return new CustomRewardedAdapter(adInstance);
                case CUSTOM_INTERSTITIAL:
                    return new CustomInterstitialAdapter(adInstance);
                case CUSTOM_NATIVE:
                    return new CustomNativeAdapter(adInstance);

                case ADMOB_BANNER:
                    return new AdMobBannerAdapter(adInstance);
                case ADMOB_INTERSTITIAL:
                    // AHAdMobInterstitialAd is tested before InterstitialAd, so an object of both
                    // types gets the MibeFen adapter.
                    if (adInstance.getAd() instanceof AHAdMobInterstitialAd) {
                        return new MibeFenAdMobInterstitialAdapter(adInstance);
                    } else if (adInstance.getAd() instanceof InterstitialAd) {
                        return new AdMobInterstitialAdapter(adInstance);
                    }
                    // Reached when getAd() is null or of neither type, since instanceof is false
                    // for null; the switch exits and the method returns null at the end.
                    break;
                case ADMOB_NATIVEAD:
                    // The AdMob and GAM native formats share AdMobNativeAdAdapter; only the key
                    // given to NativeJsonSource differs between the two.
                    return new AdMobNativeAdAdapter(adInstance,new NativeJsonSource(AdSdkKey.ADMOB_NATIVE_JSON));

                case GAM_REWARDED_AD:
                    return new GamRewardedAdapter(adInstance);
                case GAM_REWARDED_INTERSTITIAL_AD:
                    return new GamRewardedInterstitialAdapter(adInstance);
                case ADMOB_REWARDED_AD:
                    return new AdMobRewardedAdapter(adInstance);
                case ADMOB_REWARDED_INTERSTITIAL_AD:
                    return new AdMobRewardedInterstitialAdapter(adInstance);

                case GAM_NATIVEAD:
                    return new AdMobNativeAdAdapter(adInstance,new NativeJsonSource(AdSdkKey.GAM_NATIVE_JSON));

                // The custom native formats use the same pattern, with NativeCustomAdAdapter and
                // their own keys.
                case ADMOB_NATIVE_CUSTOM_AD:
                    return new NativeCustomAdAdapter(adInstance,new NativeJsonSource(AdSdkKey.ADMOB_NATIVE_CUSTOM_AD_JSON));
                case GAM_NATIVE_CUSTOM_AD:
                    return new NativeCustomAdAdapter(adInstance,new NativeJsonSource(AdSdkKey.GAM_NATIVE_CUSTOM_AD_JSON));

                case MAX_BANNER:
                    return new MaxBannerAdapter(adInstance);
                case MAX_INTERSTITIAL:
                    return new MaxInterstitialAdapter(adInstance);
                case MAX_REWARDED_AD:
                    return new MaxRewardedAdapter(adInstance);
                case MAX_NATIVE_AD:
                    return new MaxNativeAdAdapter(adInstance);

                case GRAVITE_BANNER:
                    return new GraviteBannerAdapter(adInstance);
                case GRAVITE_INTERSTITIAL:
                    return new GraviteInterstitialAdapter(adInstance);
                case GRAVITE_REWARDED:
                    return new GraviteRewardedAdapter(adInstance);
                case GRAVITE_NATIVE:
                    return new GraviteNativeAdapter(adInstance);

                case INMOBI_BANNER:
                    return new InMobiBannerAdapter(adInstance);
                case INMOBI_INTERSTITIAL:
                    return new InMobiInterstitialAdapter(adInstance);
                case INMOBI_REWARDED:
                    return new InMobiRewardedAdapter(adInstance);
                case INMOBI_NATIVE:
                    return new InMobiNativeAdapter(adInstance);

                case MINTEGRAL_BANNER:
                    return new MintegralBannerAdapter(adInstance);
                case MINTEGRAL_INTERSTITIAL:
                    // The video handler is tested first, so an object of both types gets the video
                    // adapter; an ad of neither type reaches the break and a null result.
                    if (adInstance.getAd() instanceof MBInterstitialVideoHandler) {
                        return new MintegralInterstitialVideoAdapter(adInstance);
                    } else if (adInstance.getAd() instanceof MBInterstitialHandler) {
                        return new MintegralInterstitialAdapter(adInstance);
                    }
                    break;
                case MINTEGRAL_REWARDED:
                    return new MintegralRewardedAdapter(adInstance);
                case MINTEGRAL_NATIVEAD:
                    return new MintegralNativeAdapter(adInstance);

                case IRONSOURCE_INTERSTITIAL:
                    return new IronSourceInterstitialAdapter(adInstance);

                case IRONSOURCE_REWARDED:
                    // The presence check runs before the instanceof, and && short-circuits, so the
                    // listener type is tested only when that class can be loaded. Testing
                    // instanceof against an absent class would throw NoClassDefFoundError, which
                    // the catch would turn into null instead of the fallback. Without the class,
                    // or with any other listener, the plain rewarded adapter is returned.
                    if (ClassPresenceChecker.isPresent("com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener")
                            && (adInstance.getListener() instanceof LevelPlayRewardedVideoListener)) {
                        return new IronSourceLevelPlayRewardedAdapter(adInstance);
                    }
                    return new IronSourceRewardedAdapter(adInstance);

                case LEVELPLAY_INTERSTITIAL:
                    return new LevelPlayInterstitialAdapter(adInstance);

                case FYBER_BANNER:
                    return new FyberBannerAdapter(adInstance);
                case FYBER_INTERSTITIAL:
                    return new FyberInterstitialAdapter(adInstance);
                case FYBER_REWARDED_AD:
                    return new FyberRewardedAdapter(adInstance);

                case FACEBOOK_BANNER:
                    return new FacebookBannerAdapter(adInstance);
                case FACEBOOK_NATIVE_BANNER_AD:
                    return new FacebookNativeBannerAdapter(adInstance);
                case FACEBOOK_INTERSTITIAL:
                    return new FacebookInterstitialAdapter(adInstance);
                case FACEBOOK_REWARDED_AD:
                    return new FacebookRewardedAdapter(adInstance);
                case FACEBOOK_NATIVEAD:
                    return new FacebookNativeAdAdapter(adInstance);


                case PANGLE_BANNER:
                    return new PangleBannerAdapter(adInstance);
                case PANGLE_INTERSTITIAL:
                    return new PangleInterstitialAdapter(adInstance);
                case PANGLE_REWARDED:
                    return new PangleRewardedAdapter(adInstance);
                case PANGLE_NATIVE:
                    return new PangleNativeAdapter(adInstance);

                case GAM_BANNER:
                    return new GamBannerAdapter(adInstance);
                case GAM_INTERSTITIAL:
                    return new GamInterstitialAdapter(adInstance);

                case MYTARGET_INTERSTITIAL:
                    return new MyTargetInterstitialAdapter(adInstance);
                case MYTARGET_REWARDED:
                    return new MyTargetRewardedAdapter(adInstance);
                case MYTARGET_BANNER:
                    return new MyTargetBannerAdapter(adInstance);
                case MYTARGET_NATIVE:
                    return new MyTargetNativeAdapter(adInstance);

                case APPDEAL_BANNER:
                    return new AppDealBannerAdapter(adInstance);
                case APPDEAL_INTERSTITIAL:
                    return new AppDealInterstitialAdapter(adInstance);
                case APPDEAL_REWARDED:
                    return new AppDealRewardedAdapter(adInstance);
                case APPDEAL_NATIVEAD:
                    return new AppDealNativeAdapter(adInstance);

                case ADCOLONY_BANNER:
                    return new AdColonyBannerAdapter(adInstance);
                case ADCOLONY_INTERSTITIAL:
                    return new AdColonyInterstitialAdapter(adInstance);

                case UNITY_BANNER:
                    return new UnityBannerAdapter(adInstance);

                case PREBID_BANNER:
                    return new PrebidBannerAdapter(adInstance);
                case PREBID_INTERSTITIAL:
                    return new PrebidInterstitialAdapter(adInstance);
                case PREBID_REWARDED:
                    return new PrebidRewardedAdapter(adInstance);
                case PREBID_NATIVE:
                    return new PrebidNativeAdapter(adInstance);

                case ADMOST_BANNER:
                    return new AdMostBannerAdapter(adInstance);
                case ADMOST_INTERSTITIAL:
                    return new AdMostInterstitialAdapter(adInstance);
                case ADMOST_NATIVE:
                    return new AdMostNativeAdapter(adInstance);
                case ADMOST_REWARDED:
                    return new AdMostRewardedAdapter(adInstance);

                case YANDEX_BANNER:
                    // Each Yandex case reads the flag when this method runs, so the flag's value
                    // at that moment decides between the bidding and the plain adapter; adapters
                    // already built keep their type.
                    return SdkFlags.yandexEnabled.isEnabled()
                            ? new YandexBannerBiddingAdapter(adInstance)
                            : new YandexBannerAdapter(adInstance);
                case YANDEX_INTERSTITIAL:
                    return SdkFlags.yandexEnabled.isEnabled()
                            ? new YandexInterstitialBiddingAdapter(adInstance)
                            : new YandexInterstitialAdapter(adInstance);
                case YANDEX_REWARDED:
                    return SdkFlags.yandexEnabled.isEnabled()
                            ? new YandexRewardedBiddingAdapter(adInstance)
                            : new YandexRewardedAdapter(adInstance);
                // Native has no plain variant: with the flag off this returns null, the same
                // outcome as an unlisted format.
                case YANDEX_NATIVE:
                    return SdkFlags.yandexEnabled.isEnabled()
                            ? new YandexNativeBiddingAdapter(adInstance)
                            : null;

                case OPEN_WRAP_DFP_INTERSTITIAL:
                    return new OpenWrapDfpInterstitialAdapter(adInstance);
                case OPEN_WRAP_DFP_REWARDED:
                    return new OpenWrapDfpRewardedAdapter(adInstance);
                case OPEN_WRAP_DFP_BANNER:
                    return new OpenWrapDfpBannerAdapter(adInstance);

                // Any format not listed above produces null rather than an exception.
                default:
                    return null;
            }

        } catch (Throwable e) {
            // Catching Throwable also covers Errors such as NoClassDefFoundError from a network
            // SDK class missing at runtime, and any AdFormatException raised inside the try. The
            // problem is reported and control falls through to the null return.
            ErrorReporter.report( e);
        }
        return null;
    }

    /**
     * Throws AdFormatException with the caller's message when the instance has no listener and
     * returns normally otherwise. It does not look at the format, so the caller decides which
     * formats need a listener.
     */
    public static void requireAdListener(AdInstance adInstance, String message) throws AdFormatException {
        if (adInstance.getListener() == null) {
            throw new AdFormatException(message);
        }
    }
}
