/*
 * Builds, when the class loads, a static map from the SdkService interface to a SparseArray
 * holding one SdkServiceImpl under key 0, and returns that map through the ServiceProvider getMap
 * method.
 */
package com.app.handler;

import android.util.SparseArray;

import java.util.HashMap;

import app.ad.promo.util.service.ServiceProvider;
import app.core.base.api.registry.services.SdkService;
import app.service.SdkServiceImpl;

public final class HandlerRegistry implements ServiceProvider {
	private static final HashMap<Class, SparseArray<Object>> factoryMap = new HashMap<>();
	static {
	SparseArray<Object> factories;
			factories = new SparseArray<Object>();
		factories.put(0, new SdkServiceImpl());
		factoryMap.put(SdkService.class, factories);
		}

	@Override
	public HashMap<Class, SparseArray<Object>> getMap() {
		// The same static map is returned on every call, so all instances and callers share its
		// entries.
		return factoryMap;
	}
}
