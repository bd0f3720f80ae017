package com.cybenia.spottytime.core.store.converters;

import f.a.c.f_2;

import j.y.c.l_2;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Converts a list of strings to and from a Gson JSON array, for storing in a single text column.
 */
public final class ListConverter {
    private Type listType;

    /**
     * The generic list type is captured once here, because a bare List.class would lose the
     * element type.
     */
    public ListConverter() {
        Type type = new ListTypeToken().e();
        this.listType = type;
    }

    /**
     * A fresh Gson instance is built on each call; an empty list becomes "[]".
     */
    public final String toJson2(List<String> list) {
        l_2.e(list, "list");
        String json = new f_2().r(list);
        l_2.d(json, "Gson().toJson(list)");
        return json;
    }

    /**
     * Throws if value is null; the cast to List is unchecked and relies on listType.
     */
    public final List<String> fromJson2(String value) {
        l_2.e(value, "value");
        Object result = new f_2().j(value, this.listType);
        l_2.d(result, "Gson().fromJson(value, listType)");
        return (List) result;
    }
}
