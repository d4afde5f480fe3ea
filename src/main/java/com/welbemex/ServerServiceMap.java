/*
 * Supplies a fixed lookup table mapping the AdPluginServiceKey class to a list that holds one
 * Server3Imp at index 0.
 */
package com.welbemex;

import android.util.SparseArray;

import com.android.vinterface.imp.Server3Imp;

import java.util.HashMap;

import app.ad.promo.util.service.ServiceProvider;
import app.ad.promo.util.service.plugin.AdPluginServiceKey;

public final class ServerServiceMap implements ServiceProvider {


    private static final HashMap<Class, SparseArray<Object>> services = new HashMap<>();

    static {
        SparseArray<Object> service;

        service = new SparseArray<>();
        service.put(0, new Server3Imp());
        services.put(AdPluginServiceKey.class, service);

    }

    @Override
    public HashMap<Class, SparseArray<Object>> getMap() {
        // The map is built once, when the class loads, and this returns that same instance on
        // every call.
        return services;
    }
}
