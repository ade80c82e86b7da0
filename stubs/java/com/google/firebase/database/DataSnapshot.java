/*
 * Part of the stand-in for the Firebase Realtime Database, which no package registry serves.
 * Written from the app's own calls: the data at one location of the tree, read from the JSON data
 * file (a JSONObject, JSONArray, string, number, boolean, or null where nothing is stored).
 */
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value == JSONObject.NULL ? null : value;
    }

    /**
     * The last segment of this location's path; null at the root.
     */
    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    /**
     * The snapshot at a path below this one ("a" or "a/b").
     */
    public DataSnapshot child(String path) {
        String childKey = key;
        Object current = value;
        for (String segment : DatabaseReference.segments(path)) {
            current = DatabaseReference.childValue(current, segment);
            childKey = segment;
        }
        return new DataSnapshot(childKey, current);
    }

    /**
     * The direct children: the keys of an object in their stored order, or the positions of an array.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String childKey = keys.next();
                children.add(new DataSnapshot(childKey, object.opt(childKey)));
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                children.add(new DataSnapshot(String.valueOf(i), array.opt(i)));
            }
        }
        return children;
    }

    /**
     * The data as plain Java values: Map for an object, List for an array, String, Long for a whole
     * number, Double, Boolean, or null when nothing is stored here.
     */
    public Object getValue() {
        return toJava(value);
    }

    /**
     * The data mapped onto the given class through its setters or fields; null when nothing is
     * stored here.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        Object converted = ValueMapper.convert(toJava(value), valueType);
        if (valueType.isPrimitive()) {
            return (T) converted;
        }
        return valueType.cast(converted);
    }

    private static Object toJava(Object node) {
        if (node == null || node == JSONObject.NULL) {
            return null;
        }
        if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            Map<String, Object> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String childKey = keys.next();
                map.put(childKey, toJava(object.opt(childKey)));
            }
            return map;
        }
        if (node instanceof JSONArray) {
            JSONArray array = (JSONArray) node;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toJava(array.opt(i)));
            }
            return list;
        }
        if (node instanceof Integer || node instanceof Long) {
            return ((Number) node).longValue();
        }
        if (node instanceof Float) {
            return ((Float) node).doubleValue();
        }
        return node;
    }
}
