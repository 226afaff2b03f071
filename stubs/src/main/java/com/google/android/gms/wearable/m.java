/*
 * Stand-in for Play services' data map. The bytes a data item carries are its entries as
 * "key=value" lines in UTF-8.
 */
package com.google.android.gms.wearable;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class m {
    private final Map<String, String> values = new LinkedHashMap<>();

    public void a(String key, int value) {
        values.put(key, String.valueOf(value));
    }

    public void a(String key, long value) {
        values.put(key, String.valueOf(value));
    }

    public boolean b(String key) {
        return Boolean.parseBoolean(values.get(key));
    }

    /**
     * Values are kept as text, so c reads an int entry as a long, where the Play services data map
     * gives the default for another type.
     */
    public long c(String key) {
        String value = values.get(key);
        return value == null ? 0L : Long.parseLong(value);
    }

    public static m a(byte[] data) {
        m map = new m();
        for (String line : new String(data, StandardCharsets.UTF_8).split("\n")) {
            int equals = line.indexOf('=');
            if (equals > 0) {
                map.values.put(line.substring(0, equals), line.substring(equals + 1));
            }
        }
        return map;
    }

    byte[] a() {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('\n');
        }
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }
}
