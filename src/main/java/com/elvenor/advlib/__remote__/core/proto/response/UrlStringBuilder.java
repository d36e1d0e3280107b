/*
 * Collects query parameters in a map and renders them onto a base URL when toString is called,
 * percent-encoding each key and value with Uri.encode. Calling toString also trims the stored
 * header and replaces urlStr.
 */
package com.elvenor.advlib.__remote__.core.proto.response;

import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import java.util.Map;

public class UrlStringBuilder {

    private StringBuilder urlStr;

    private String urlHeader;

    private ArrayMap<String, Object> paramMap;

    public UrlStringBuilder(String urlHeader) {
        this.urlHeader = urlHeader;
        paramMap = new ArrayMap<>();
    }

    public UrlStringBuilder append(String key) {
        if (!TextUtils.isEmpty(key)) {
            // A key-only parameter keeps a null value, so toString writes the bare key without
            // "=". Repeating a key replaces its earlier value.
            paramMap.put(key, null);
        }
        return this;
    }

    public UrlStringBuilder append(String key, Object value) {
        // Null values and empty strings are dropped. Other objects are kept and later written
        // through String.valueOf.
        if (value != null) {
            if (value instanceof String) {
                if (!TextUtils.isEmpty((String) value)) {
                    paramMap.put(key, value);
                }
            } else {
                paramMap.put(key, value);
            }
        }
        return this;
    }

    public UrlStringBuilder append(Map<String, Object> map) {
        // The map must be non-null. Entries with null values render as bare keys.
        if (!map.isEmpty()) {
            paramMap.putAll(map);
        }
        return this;
    }

    public String getUrlHeader() {
        return urlHeader;
    }

    public void setUrlHeader(String urlHeader) {
        this.urlHeader = urlHeader;
    }

    public StringBuilder getUrlStr() {
        return urlStr;
    }

    public void setUrlStr(StringBuilder urlStr) {
        this.urlStr = urlStr;
    }

    @Override
    public String toString() {
        // The header must be non-empty. The trimmed header is saved back into the field.
        int length = urlHeader.length();
        char c = urlHeader.charAt(length - 1);
        // Drop a trailing separator so parameters are joined cleanly
        if (c == '?' || c == '&') {
            urlHeader = urlHeader.substring(0, length - 1);
        }
        urlStr = new StringBuilder();
        urlStr.append(urlHeader);
        // For example, "h/p?a=1" keeps first false, so parameters start with "&". "h/p?" becomes
        // "h/p", so they start with "?".
        boolean first = !urlHeader.contains("?");
        for (String key : paramMap.keySet()) {
            urlStr.append(first ? "?" : "&").append(Uri.encode(key));
            if (paramMap.get(key) != null) {
                urlStr.append("=").append(Uri.encode(String.valueOf(paramMap.get(key))));
            }
            first = false;
        }
        return urlStr.toString();
    }
}
