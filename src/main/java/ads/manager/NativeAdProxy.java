/*
 * Wraps one NativeAdBridge behind a lazily created shared instance and forwards native ad
 * operations to it: closing, opening and dispatching ads, storing per-id data objects and sending
 * event callbacks. Each forwarding method first checks that the bridge exists and catches any
 * Throwable from the call. Callers therefore never see an exception from the bridge; they get no
 * effect, false or null instead.
 */
package ads.manager;

import app.ad.nativead.core.NativeAdConfig;
import app.ads.nativeview.NativeAdBridge;
import app.ad.promo.util.net.Logger2;
import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class NativeAdProxy {

    /**
     * Shared instance, created on the first getInstance call and reused after that.
     */
    public static NativeAdProxy instance;
    /**
     * Stays null if NativeAdBridge construction throws; every method below then skips the bridge
     * and returns its default result.
     */
    public NativeAdBridge bridge = null;

    /**
     * Tag passed to Logger2 by removeNativeData and dispatchNativeAd.
     */
    public static String proxyName = "NativeDispachProxy";

    public static NativeAdProxy getInstance() {
        if (instance == null) {
            instance = new NativeAdProxy();
        }
        return instance;
    }

    /**
     * A construction failure is only printed, not rethrown, so a proxy still exists even without a
     * working bridge.
     */
    public NativeAdProxy() {
        try {
            this.bridge = new NativeAdBridge();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeNativeAd(String adName) {
        if (bridge != null) {
            try {
                bridge.closeNativeAD(adName);
            } catch (Throwable ignored) {
            }

        }
    }

    /**
     * Returns the bridge's answer, or false when there is no bridge or the call throws.
     */
    public boolean closeEmbeddedAd(AnalyticsManager adApi) {
        if (bridge != null) {
            try {
                return bridge.closeEmbeddedAd(adApi);
            } catch (Throwable e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;

    }

    /**
     * Stores an arbitrary object under adId in the bridge; getNativeDataById reads it back and
     * removeNativeData drops it, all keyed by the same int.
     */
    public void putNativeData(int adId, Object object) {
        if (bridge != null) {
            try {
                bridge.putNativeData(adId, object);
            } catch (Throwable ignored) {
            }

        }

    }

    public void closeNativeAdById(int adId) {
        if (bridge != null) {
            try {
                bridge.closeNativeAdById(adId);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public boolean openEmbeddedAd(NativeAdConfig configuration, AdContainer viewGroup) {
        if (bridge != null) {
            try {
                return bridge.openEmbeddedAd(configuration, viewGroup);
            } catch (Throwable ignored) {
                return false;
            }
        }
        return false;
    }

    public void removeNativeData(int adId) {
        Logger2.log(proxyName, StringDecoder.decode(new byte[]{},46));
        if (bridge != null) {
            try {
                bridge.removeNativeData(adId);
            } catch (Throwable ignored) {
            }

        }
    }

    /**
     * Null can mean no bridge, a thrown lookup, or whatever the bridge returns for an unknown id;
     * callers cannot tell these cases apart.
     */
    public Object getNativeDataById(int adId) {
        if (bridge != null) {
            try {
                return bridge.getNativeDataById(adId);
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
        }

        return null;
    }

    public boolean dispatchNativeAd(AnalyticsManager adApi, AdContainer configuration) {

        if (bridge != null) {
            try {
                bridge.dispatchNativeAd(adApi, configuration);
            } catch (Throwable throwable) {
                // Logs the throwable's message after a fixed prefix, then prints the stack trace;
                // the caller still gets the false below.
                Logger2.log(proxyName, StringDecoder2.decode(new byte[]{},205) + throwable.getMessage());
                throwable.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Forwards eventId to the bridge's eventCallBack with the fixed extra arguments 1 and null.
     */
    public void notifyEvent(int eventId) {
        if (bridge != null) {
            try {
                bridge.eventCallBack(eventId, 1, null);
            } catch (Throwable ignored) {
            }

        }
    }

}
