/*
 * Converts a list of strings to a JSON array string and back with Gson, so the list fits in one
 * text column. The element type comes from a ListTypeToken captured once per converter, and each
 * call builds a fresh Gson.
 */
package com.cybenia.spottytime.core.store.converters;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.List;

public final class ListConverter {
    private Type listType;

    public ListConverter() {
        Type type = new ListTypeToken().getType();
        this.listType = type;
    }

    public final String toJson(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        String json = new Gson().toJson(list);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(list)");
        return json;
    }

    public final List<String> fromJson(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        Object result = new Gson().fromJson(value, this.listType);
        // JSON text such as "null" parses to null and fails this check with an exception instead
        // of returning an empty list.
        Intrinsics.checkNotNullExpressionValue(result, "Gson().fromJson(value, listType)");
        return (List) result;
    }
}
