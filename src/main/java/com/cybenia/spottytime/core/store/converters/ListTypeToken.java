/*
 * The anonymous subclass keeps List<? extends String> readable at runtime for Gson.
 */
package com.cybenia.spottytime.core.store.converters;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ListTypeToken extends TypeToken<List<? extends String>> {
    ListTypeToken() {}
}
