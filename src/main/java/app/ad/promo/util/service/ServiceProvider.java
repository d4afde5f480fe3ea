package app.ad.promo.util.service;

import android.util.SparseArray;

import java.util.HashMap;

/** A module's service map: each service interface with the implementations the module registers for it. */
public interface ServiceProvider {
    HashMap<Class, SparseArray<Object>> getMap();
}
