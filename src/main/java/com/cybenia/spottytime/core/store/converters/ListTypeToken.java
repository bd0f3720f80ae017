package com.cybenia.spottytime.core.store.converters;

import java.util.List;

/**
 * An anonymous-style subclass keeps List<? extends String> available at runtime for Gson.
 */
public final class ListTypeToken extends f.a.c.z.a<List<? extends String>> {
    ListTypeToken() {}
}
