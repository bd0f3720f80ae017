/*
 * Round-trips a list of strings through ListConverter's JSON text, including quotes and commas
 * inside an item, and checks that an empty list is written as [].
 */
package com.cybenia.spottytime.core.store;

import static org.junit.Assert.assertEquals;

import com.cybenia.spottytime.core.store.converters.ListConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ListConverterTest {
    @Test
    public void listSurvivesTheTextColumn() {
        ListConverter converter = new ListConverter();
        List<String> parts = Arrays.asList("im1_part_00", "im1_part_01", "with \"quotes\", commas");
        assertEquals(parts, converter.fromJson(converter.toJson(parts)));
        assertEquals("[]", converter.toJson(Collections.emptyList()));
    }
}
