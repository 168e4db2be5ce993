/*
 * Registers adapters with the framework by version key, with a built-in "default" group that holds
 * one DefaultAdapter. onRegister adds the adapters for the requested version first and then the
 * default ones.
 */
package com.dravanex.tormenix.andserver.processor.generator;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapterimpl.DefaultAdapter;

import adapter.Adapter;

import register.Register;
import register.Registry;

final public class AdapterRegister implements Register {

    private Map<String, List<Adapter>> mMap = new HashMap<>();

    public AdapterRegister() {
        List<Adapter> adapters = new ArrayList<>();
        adapters.add(new DefaultAdapter());
        mMap.put("default", adapters);
    }

    @Override
    public void onRegister(Context context, String ver, Registry registry) {
        List<Adapter> adapterList = new ArrayList<>();
        if (mMap.get(ver) != null) {
            adapterList.addAll(mMap.get(ver));
        }
        List<Adapter> defaultList = mMap.get("default");
        // Skipping this when ver is "default" stops the defaults from being added twice; an
        // unknown or null ver still gets the defaults.
        if (!"default".equals(ver) && defaultList != null && !defaultList.isEmpty()){
            adapterList.addAll(defaultList);
        }
        if (!adapterList.isEmpty()) {
            for (Adapter adapter : adapterList) {
                registry.add(adapter);
            }
        }
    }
}
