package com.dravanex.tormenix.andserver.processor.generator;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.ConfigItem;

import configimpl.DefaultConfigProvider;

import configuration.ConfigCollector;
import configuration.ConfigProvider;

import register.Register;
import register.Registry;

final public class ConfigRegister implements Register {

    private Map<String, ConfigProvider> mMap = new HashMap<>();

    public ConfigRegister() {
        mMap.put("default", new DefaultConfigProvider());
    }

    @Override
    public void onRegister(Context context, String ver, Registry registry) {
        // Unlike adapters, providers are not combined. A provider stored under ver replaces the
        // default one, which is used only when ver has none.
        ConfigProvider provider = mMap.get(ver);
        if (provider == null) {
            provider = mMap.get("default");
        }

        if (provider != null) {
            ConfigCollector collector = ConfigCollector.create();
            provider.provide(context, collector);

            List<ConfigItem> itemList = collector.getItems();
            if (itemList != null && !itemList.isEmpty()) {
                for (ConfigItem item : itemList) {
                    registry.add(item);
                }
            }
            // Settings are passed on even when the collector produced no items.
            registry.addSettings(collector.getSettings());
        }
    }
}
