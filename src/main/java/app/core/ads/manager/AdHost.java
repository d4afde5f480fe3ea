package app.core.ads.manager;

import ad.sdk.api.slot.ActivityHooker;
import ad.sdk.base.manager.ActivityHolder;
import ads.manager.AdContainer;
import ads.manager.AppContext;
import app.ad.manager.slot.AdContext;
import app.ad.slot.manager.AdInfo;

/** The ad host the router hands to every ad type's handler, under each name they take it by. */
public interface AdHost extends ActivityHolder, ActivityHooker, AdContext, AdInfo, AdContainer, AppContext {
}
