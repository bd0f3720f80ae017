/*
 * Writes AppsFlyer attribution callbacks to the Timber log, one "key = value" line per entry:
 * conversion data at info level and app-open attribution at debug level, with a null map producing
 * no output. Both failure callbacks log their message at error level with the same prefix text, so
 * the two failures look identical in the log.
 */
package com.cybenia.spottytime.analytics;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

import timber.log.Timber;

public final class AttributionListener implements AppsFlyerConversionListener {

    AttributionListener() {
    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> conversionData) {
        if (conversionData != null) {
            for (Map.Entry<String, Object> entry : conversionData.entrySet()) {
                String line = "conversion_attribute:  " + entry.getKey() + " = " + entry.getValue();
                Timber.i(line);
            }
        }
    }

    @Override
    public void onConversionDataFail(String errorMessage) {
        Timber.e("error onAttributionFailure :  " + errorMessage);
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> attributionData) {
        if (attributionData != null) {
            for (Map.Entry<String, String> entry : attributionData.entrySet()) {
                Timber.d("onAppOpen_attribute: " + entry.getKey() + " = " + entry.getValue());
            }
        }
    }

    @Override
    public void onAttributionFailure(String errorMessage) {
        Timber.e("error onAttributionFailure :  " + errorMessage);
    }
}
