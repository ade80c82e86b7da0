/*
 * Part of the stand-in for the Firebase Realtime Database, which no package registry serves.
 * Maps the data of a snapshot (already turned into plain Java values: Map, List, String, Long,
 * Double, Boolean) onto a class, the way the app's callers expect of DataSnapshot.getValue(Class):
 * a property is set through its public setter ("formTitle" -> setFormTitle), or else through the
 * field of that name; keys without either are skipped. A value kept as Object stays a plain value
 * (HashMap, ArrayList, Long for whole numbers, Double, String, Boolean).
 */
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns a snapshot's plain Java values into the requested type by recursing down the target type:
 * convert builds a list, map or bean for the container types and hands each bean key to
 * setProperty, which calls convert again against the generic type of the chosen setter or field.
 */
final class ValueMapper {

    private ValueMapper() {
    }

    @SuppressWarnings("unchecked")
    static Object convert(Object value, Type type) {
        if (value == null) {
            return null;
        }
        Class<?> raw = rawClass(type);
        if (raw == Object.class) {
            return value;
        }
        if (raw == String.class) {
            // Any value, even a Map or a number, becomes its toString() here, whereas Firebase's
            // own mapper throws for a value that is not a string.
            return value.toString();
        }
        if (raw == boolean.class || raw == Boolean.class) {
            if (value instanceof Boolean) {
                return value;
            }
            throw mismatch(value, raw);
        }
        if (raw.isPrimitive() || Number.class.isAssignableFrom(raw)) {
            return toNumber(value, raw);
        }
        if (raw.isEnum()) {
            return Enum.valueOf((Class<? extends Enum>) raw, value.toString());
        }
        if (Collection.class.isAssignableFrom(raw)) {
            if (!(value instanceof List)) {
                throw mismatch(value, raw);
            }
            Type elementType = typeArgument(type, 0);
            Collection<Object> collection = raw.isAssignableFrom(ArrayList.class)
                    ? new ArrayList<>() : (Collection<Object>) newInstance(raw);
            for (Object item : (List<Object>) value) {
                collection.add(convert(item, elementType));
            }
            return collection;
        }
        if (Map.class.isAssignableFrom(raw)) {
            if (!(value instanceof Map)) {
                throw mismatch(value, raw);
            }
            Type valueType = typeArgument(type, 1);
            Map<String, Object> map = raw.isAssignableFrom(HashMap.class)
                    ? new HashMap<String, Object>() : (Map<String, Object>) newInstance(raw);
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                map.put(entry.getKey(), convert(entry.getValue(), valueType));
            }
            return map;
        }
        if (!(value instanceof Map)) {
            throw mismatch(value, raw);
        }
        Object bean = newInstance(raw);
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
            setProperty(bean, entry.getKey(), entry.getValue());
        }
        return bean;
    }

    private static void setProperty(Object bean, String name, Object value) {
        if (name.isEmpty()) {
            return;
        }
        String setterName = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        try {
            for (Method method : bean.getClass().getMethods()) {
                if (method.getName().equals(setterName) && method.getParameterTypes().length == 1
                        && !Modifier.isStatic(method.getModifiers())) {
                    method.setAccessible(true);
                    method.invoke(bean, convert(value, method.getGenericParameterTypes()[0]));
                    return;
                }
            }
            for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.getName().equals(name) && !Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(bean, convert(value, field.getGenericType()));
                        return;
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not set " + name + " on " + bean.getClass().getName(), e);
        }
    }

    private static Object toNumber(Object value, Class<?> raw) {
        if (!(value instanceof Number)) {
            throw mismatch(value, raw);
        }
        Number number = (Number) value;
        // A value outside the target range is narrowed by intValue and the like without a check,
        // whereas Firebase's mapper throws when a number falls outside the 32-bit int range.
        if (raw == int.class || raw == Integer.class) return number.intValue();
        if (raw == long.class || raw == Long.class) return number.longValue();
        if (raw == double.class || raw == Double.class) return number.doubleValue();
        if (raw == float.class || raw == Float.class) return number.floatValue();
        if (raw == short.class || raw == Short.class) return number.shortValue();
        if (raw == byte.class || raw == Byte.class) return number.byteValue();
        if (raw == Number.class) return number;
        throw mismatch(value, raw);
    }

    private static Object newInstance(Class<?> raw) {
        try {
            Constructor<?> constructor = raw.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Class " + raw.getName() + " does not define a no-argument constructor");
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not create " + raw.getName(), e);
        }
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof WildcardType) {
            return rawClass(((WildcardType) type).getUpperBounds()[0]);
        }
        return Object.class;
    }

    private static Type typeArgument(Type type, int index) {
        if (type instanceof ParameterizedType) {
            Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
            if (index < arguments.length) {
                return arguments[index];
            }
        }
        return Object.class;
    }

    private static RuntimeException mismatch(Object value, Class<?> raw) {
        return new RuntimeException("Failed to convert a value of type " + value.getClass().getName()
                + " to " + raw.getName());
    }
}
