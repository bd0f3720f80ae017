/*
 * Lets Gson write any enum as the lower-case form of its toString() text and read it back. For
 * each enum type, create builds a map from that lower-case text to the constant. The adapter uses
 * this map when reading. JSON null maps to null in both directions.
 */
package com.cybenia.spottytime.core.store.json

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.util.HashMap
import java.util.Locale

class LowerCaseEnumAdapterFactory : TypeAdapterFactory {

    private fun toLowerKey(any: Any?): String {
        return any.toString().lowercase(Locale.US)
    }

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType as Class<T>
        // Returning null tells Gson this factory does not handle the type, so non-enum types go to
        // other adapters.
        if (!rawType.isEnum) return null

        val lookup = HashMap<String, Any?>()
        for (constant in rawType.enumConstants!!) {
            lookup[toLowerKey(constant)] = constant
        }

        @Suppress("UNCHECKED_CAST")
        return object : TypeAdapter<T>() {

            override fun write(out: JsonWriter, value: T?) {
                if (value == null)
                    out.nullValue()
                else out.value(toLowerKey(value))
            }

            override fun read(reader: JsonReader): T? {
                return if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull()
                    null
                } else
                    lookup[reader.nextString()] as T
            }
        }
    }
}
