/*
 * Hands out a Gson instance per thread, configured to serialise complex map keys and to use its
 * own Calendar and Date adapters. Each thread's initialValue builds new adapter objects, so no
 * SimpleDateFormat is shared between threads, because that class is not thread-safe. Callers go
 * through buildGson, which returns the calling thread's instance.
 */
package com.pelvevan.uapi.helper.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Creates a gson object with a custom serialiser and deserialiser that is then used to parse objects
 */
public class GsonWrapper {

    /**
     * Private so the class is used only through its static method.
     */
    private GsonWrapper() {}

    /**
     * Returns the current thread's gson object with the custom Calendar and Date adapters
     * @return The custom gson object
     */
    public static Gson buildGson(){
        return getGson();
    }

    private static final ThreadLocal<Gson> gsonThreadLocal = new ThreadLocal<Gson>(){
        @Override
        protected Gson initialValue() {
            GsonBuilder builder = new GsonBuilder();

            // Maps whose keys are not primitives are written as arrays of key and value pairs
            // instead of using each key's toString.
            builder.enableComplexMapKeySerialization();

            // Hierarchy adapters also cover subclasses such as GregorianCalendar and
            // java.sql.Date.
            builder.registerTypeHierarchyAdapter(Calendar.class, new CalendarSerializer())
                    .registerTypeHierarchyAdapter(Date.class, new DateSerializer());

            return builder.create();
        }
    };

    private static Gson getGson(){
        return gsonThreadLocal.get();
    }

    private static class CalendarSerializer implements JsonSerializer<Calendar>, JsonDeserializer<Calendar>{

        /**
         * Keeps time down to milliseconds and uses the default time zone, both when formatting and
         * when parsing.
         */
        private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

        @Override
        public JsonElement serialize(Calendar src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(dateFormat.format(src.getTime()));
        }

        @Override
        public Calendar deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // In the default zone.
            Calendar calendar = Calendar.getInstance();
            try {
                // The parsed instant is copied into a calendar in the default zone; a JSON value
                // that is not a primitive throws before the ParseException handler.
                calendar.setTimeInMillis(dateFormat.parse(json.getAsJsonPrimitive().getAsString()).getTime());
            } catch (ParseException e) {
                // unparsable values become null, as in DateSerializer
                return null;
            }
            return calendar;
        }
    }

    private static class DateSerializer implements JsonSerializer<Date>, JsonDeserializer<Date>{

        /**
         * Date only, so time of day is dropped when writing, and parsed values fall at midnight in
         * the default zone.
         */
        private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        @Override
        public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
            // Passes the millisecond count as a Number, which DateFormat.format accepts in the
            // same way as a Date.
            return new JsonPrimitive(dateFormat.format(src.getTime()));
        }

        @Override
        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                return dateFormat.parse(json.getAsJsonPrimitive().getAsString());
            } catch (ParseException e) {
                // Unparsable text becomes null, matching CalendarSerializer.
                return null;
            }
        }
    }

}
