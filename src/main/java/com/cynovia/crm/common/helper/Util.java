package com.cynovia.crm.common.helper;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Holder of small Gson helpers used when reading stored JSON back.
 */
public final class Util {

    private Util() {
    }

    /**
     * Reads a Date written either as epoch milliseconds or as text in one of the date formats the
     * API and Gson use. Text that matches none of them fails with JsonParseException.
     */
    public static class DateDeserializer implements JsonDeserializer<Date> {

        private static final String[] PATTERNS = {
                "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
                "yyyy-MM-dd'T'HH:mm:ssXXX",
                "yyyy-MM-dd'T'HH:mm:ss.SSS",
                "yyyy-MM-dd'T'HH:mm:ss",
                "yyyy-MM-dd HH:mm:ss",
                "MMM d, yyyy h:mm:ss a",
                "yyyy-MM-dd"
        };

        @Override
        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            if (json == null || json.isJsonNull()) {
                return null;
            }
            JsonPrimitive primitive = json.getAsJsonPrimitive();
            if (primitive.isNumber()) {
                return new Date(primitive.getAsLong());
            }
            String text = primitive.getAsString();
            for (String pattern : PATTERNS) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
                    format.setLenient(false);
                    return format.parse(text);
                } catch (ParseException ignored) {
                }
            }
            throw new JsonParseException("Unparseable date: " + text);
        }
    }
}
