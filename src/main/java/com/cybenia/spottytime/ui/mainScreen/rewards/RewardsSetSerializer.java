/*
 * Turns a RewardsSet into JSON and back with Gson, using the same configuration in both
 * directions.
 */
package com.cybenia.spottytime.ui.mainScreen.rewards;

import com.cybenia.spottytime.core.store.json.LowerCaseEnumAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.jvm.internal.Intrinsics;

/*
 * Converts a RewardsSet to and from JSON.
 */
public final class RewardsSetSerializer {

    /**
     * Builds a new Gson with LowerCaseEnumAdapterFactory registered on every call; nothing is
     * cached between calls.
     */
    private final Gson createGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapterFactory(new LowerCaseEnumAdapterFactory());
        Gson gson = gsonBuilder.create();
        Intrinsics.checkNotNullExpressionValue(gson, "GsonBuilder().registerTy\u2026dapterFactory()).create()");
        return gson;
    }

    public final String toJson(RewardsSet rewardsSet) {
        Intrinsics.checkNotNullParameter(rewardsSet, "set");
        return createGson().toJson(rewardsSet);
    }

    public final RewardsSet fromJson(String json) {
        Intrinsics.checkNotNullParameter(json, "set");
        // RewardsSet has no no-argument constructor, so Gson fills its fields without running the
        // constructor's null checks.
        return createGson().fromJson(json, RewardsSet.class);
    }
}
