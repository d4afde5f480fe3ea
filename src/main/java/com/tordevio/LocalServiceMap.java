/*
 * Supplies a fixed lookup table mapping the PluginLifecycleService key class to a list that holds
 * one LifecycleServiceImpl at index 0.
 */
package com.tordevio;

import android.util.SparseArray;

import java.util.HashMap;

import app.bridge.plugin.LifecycleServiceImpl;
import app.ad.promo.util.service.ServiceProvider;
import app.bridge.core.lifecycle.api.service.PluginLifecycleService;

public final class LocalServiceMap implements ServiceProvider {


    private static final HashMap<Class, SparseArray<Object>> services = new HashMap<>();


    static {
        SparseArray<Object> service;

        service = new SparseArray<>();
        service.put(0, new LifecycleServiceImpl());
        services.put(PluginLifecycleService.class, service);
    }


    @Override
    public HashMap<Class, SparseArray<Object>> getMap() {
        // Returns the same static map on every call, not a copy, so a caller's changes are seen by
        // all later callers.
        return services;
    }
}
