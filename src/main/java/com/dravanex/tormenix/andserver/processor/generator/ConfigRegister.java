/*
 * Applies a web configuration chosen by version key, falling back to the "default"
 * DefaultConfigProvider when the key has no entry. The chosen provider fills a fresh Delegate, and
 * each collected Website is passed to the registry before the multipart setting is set.
 */
package com.dravanex.tormenix.andserver.processor.generator;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.yanzhenjie.andserver.framework.config.Delegate;
import com.yanzhenjie.andserver.framework.config.WebConfig;
import com.yanzhenjie.andserver.framework.website.Website;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import configimpl.DefaultConfigProvider;

final public class ConfigRegister implements OnRegister {

    private Map<String, WebConfig> mMap = new HashMap<>();

    public ConfigRegister() {
        mMap.put("default", new DefaultConfigProvider());
    }

    @Override
    public void onRegister(Context context, String ver, Register registry) {
        WebConfig provider = mMap.get(ver);
        if (provider == null) {
            provider = mMap.get("default");
        }

        if (provider != null) {
            Delegate collector = Delegate.newInstance();
            // The provider only records into the collector; nothing reaches the registry until the
            // loop below.
            provider.onConfig(context, collector);

            List<Website> itemList = collector.getWebsites();
            if (itemList != null && !itemList.isEmpty()) {
                for (Website item : itemList) {
                    registry.addAdapter(item);
                }
            }
            // Set whenever a provider exists, even when it collected no websites.
            registry.setMultipart(collector.getMultipart());
        }
    }
}
