/*
 * Checks that UrlStringBuilder adds parameters to a base URL in key order, percent-encodes them,
 * and joins them to any query the base already has.
 */
package com.elvenor.advlib.__remote__.core.proto.response;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class UrlStringBuilderTest {

    private static final String HOST = "http://h/p";

    @Test
    public void composesKeyValueParameters() {
        // b is appended first, yet a comes first in the expected string, so order follows the key.
        assertEquals(HOST + "?a=x&b=2",
                new UrlStringBuilder(HOST).append("b", 2).append("a", "x").toString());
        // Space encodes as %20 and é as its UTF-8 bytes.
        assertEquals(HOST + "?a%20b=x%26y%3D%C3%A9",
                new UrlStringBuilder(HOST).append("a b", "x&y=\u00e9").toString());
    }

    @Test
    public void writesFlagKeyBare() {
        // The one-argument append writes the key without =.
        assertEquals(HOST + "?a=1&b",
                new UrlStringBuilder(HOST).append("b").append("a", 1).toString());
    }

    @Test
    public void mergesMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("a", 1);
        map.put("b", "y");
        assertEquals(HOST + "?a=1&b=y", new UrlStringBuilder(HOST).append(map).toString());
    }

    @Test
    public void joinsParametersToHeaderQuery() {
        // A base ending in ? or & gets no added separator.
        assertEquals(HOST + "?a=1", new UrlStringBuilder(HOST + "?").append("a", 1).toString());
        assertEquals(HOST + "?x=1&a=1",
                new UrlStringBuilder(HOST + "?x=1&").append("a", 1).toString());
    }

    @Test
    public void skipsEmptyValuesAndKeys() {
        // Null and empty values and an empty key leave the earlier a=1 as it is.
        assertEquals(HOST + "?a=1", new UrlStringBuilder(HOST).append("a", 1)
                .append("a", null).append("a", "").append("").toString());
    }
}
