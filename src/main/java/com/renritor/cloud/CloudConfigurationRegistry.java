/*
 * Holds one program-wide, insertion-ordered map of named cloud configurations of any type;
 * getConfigurations filters it by class into a new map in the same order.
 */
package com.renritor.cloud;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The cloud configurations the program knows, by name, in the order added.
 */
public class CloudConfigurationRegistry {

    private static final Map<String, Object> configurations = new LinkedHashMap<>();

    public static void add(String name, Object configuration) {
        // Re-adding a name replaces the value but keeps the name's first position.
        configurations.put(name, configuration);
    }

    public static <T> Map<String, T> getConfigurations(Class<T> type) {
        Map<String, T> result = new LinkedHashMap<>();
        configurations.forEach((name, configuration) -> {
            if (type.isInstance(configuration)) {
                result.put(name, type.cast(configuration));
            }
        });
        return result;
    }
}
