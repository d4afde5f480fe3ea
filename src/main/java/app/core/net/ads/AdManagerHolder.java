package app.core.net.ads;

import ads.manager.AdManager;

/** The ad manager under the name its callers here use. */
public class AdManagerHolder extends AdManager {
}
