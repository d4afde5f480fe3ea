package app.core.base.api.registry.services;

import app.core.base.common.service.lifecycle.ModuleLifecycleService;

/** The analytics component's lifecycle service. */
public interface ComponentService extends ModuleLifecycleService {
}
