package com.mt.common.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * The element at index, or the fallback when the array is null or too short.
     */
    public static String stringAt(String[] values, int index, String fallback) {
        if (values == null || index < 0 || index >= values.length) {
            return fallback;
        }
        return values[index];
    }

    /**
     * Null elements are written as "null", as String.valueOf does.
     */
    public static String join(Collection<String> items, String separator) {
        if (items == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String item : items) {
            if (!first) {
                sb.append(separator);
            }
            first = false;
            sb.append(item);
        }
        return sb.toString();
    }

    public static String join(String[] items, String separator) {
        if (items == null) {
            return null;
        }
        return join(Arrays.asList(items), separator);
    }

    public static List<String> readLines(InputStream is) throws IOException {
        List<String> lines = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "utf-8"));
        String line;
        while ((line = reader.readLine()) != null) {
            lines.add(line);
        }
        return lines;
    }

    public static String toString(InputStream is, String charset) throws IOException {
        StringBuilder sb = new StringBuilder();
        InputStreamReader reader = new InputStreamReader(is, charset);
        char[] buffer = new char[1024];
        int n;
        while ((n = reader.read(buffer)) > 0) {
            sb.append(buffer, 0, n);
        }
        return sb.toString();
    }

    public static String toString(File file, String charset) throws IOException {
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            return toString(in, charset);
        } finally {
            IOUtil.closeQuietly(in);
        }
    }

    /**
     * Splits "a=1&b=2" into its pairs. A pair without '=' maps to an empty value; null or empty
     * input gives an empty map.
     */
    public static Map<String, String> decodeUrlParameters(String query) {
        Map<String, String> result = new HashMap<>();
        if (isEmpty(query)) {
            return result;
        }
        for (String pair : query.split("&")) {
            if (isEmpty(pair)) {
                continue;
            }
            int index = pair.indexOf('=');
            if (index < 0) {
                result.put(pair, "");
            } else {
                result.put(pair.substring(0, index), pair.substring(index + 1));
            }
        }
        return result;
    }
}
