package com.component;

import android.util.SparseArray;

import java.util.HashMap;

import app.core.base.api.registry.ServiceMapProvider;
import app.core.base.api.registry.services.ComponentService;
import app.core.impl.ComponentServiceImpl;

public final class ComponentRegistry implements ServiceMapProvider {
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
