/*
 * Builds, when the class loads, a static map from the ComponentService interface to a SparseArray
 * holding one ComponentServiceImpl under key 0, and getMap returns that same shared map to every
 * caller.
 */
package com.component;

import android.util.SparseArray;

import java.util.HashMap;

import app.ad.promo.util.service.ServiceProvider;
import app.core.base.api.registry.services.ComponentService;
import app.core.impl.ComponentServiceImpl;

public final class ComponentRegistry implements ServiceProvider {
	private static final HashMap<Class, SparseArray<Object>> factoryMap = new HashMap<>();
	static {
	SparseArray<Object> factories;
			factories = new SparseArray<Object>();
		factories.put(0, new ComponentServiceImpl());
		factoryMap.put(ComponentService.class, factories);
		}

	@Override
	public HashMap<Class, SparseArray<Object>> getMap() {
		return factoryMap;
	}
}
