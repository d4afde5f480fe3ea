package app.core.base.api.registry.services;

import app.ad.promo.util.lifecycle.LifecycleService;

/** The social SDK module's lifecycle service. */
public interface SdkService extends LifecycleService {
}
