package com.cybenia.spottytime.analytics;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

/**
 * Only logs what the attribution service reports; no state is kept.
 */
public final class AttributionListener implements AppsFlyerConversionListener {

    AttributionListener() {
    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> conversionData) {
        // Null data is ignored rather than treated as failure.
        if (conversionData != null) {
            for (Map.Entry<String, Object> entry : conversionData.entrySet()) {
                String line = "conversion_attribute:  " + entry.getKey() + " = " + entry.getValue();
                n.a.a.d(line);
            }
        }
    }

    @Override
    public void onConversionDataFail(String errorMessage) {
        n.a.a.b("error onAttributionFailure :  " + errorMessage);
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> attributionData) {
        if (attributionData != null) {
            for (Map.Entry<String, String> entry : attributionData.entrySet()) {
                n.a.a.a("onAppOpen_attribute: " + entry.getKey() + " = " + entry.getValue());
            }
        }
    }

    @Override
    public void onAttributionFailure(String errorMessage) {
        // Both failure callbacks log the same text, so the log does not tell which one fired.
        n.a.a.b("error onAttributionFailure :  " + errorMessage);
    }
}
