package app.ad.manager.core;

import ads.manager.NativeAdProxy;

/** The native ad data store under the name the reward screen uses. */
public class NativeAdStore extends NativeAdProxy {
}
