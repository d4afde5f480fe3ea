package app.ad.promo.util.service.plugin;

/** The key under which the server module's map registers its ad plugin. */
public interface AdPluginServiceKey {
}
