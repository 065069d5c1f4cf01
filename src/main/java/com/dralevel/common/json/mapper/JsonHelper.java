/*
 * Holds one process-wide ObjectMapper, configured once in a static block, and thin helpers around
 * it. The block registers the project's own serializers and deserializers for LocalDate,
 * LocalDateTime and ZonedDateTime, plus a filter provider, so every helper here reads and writes
 * those types through them. The helpers turn Jackson's checked processing errors into
 * IllegalArgumentException. They differ on null: toJsonNode gives a NullNode, while toString gives
 * null.
 */
package com.dralevel.common.json.mapper;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.ser.impl.SimpleBeanPropertyFilter;
import com.fasterxml.jackson.databind.ser.impl.SimpleFilterProvider;
import com.dralevel.common.json.deserializers.LocalDateDeserializer;
import com.dralevel.common.json.deserializers.LocalDateTimeDeserializer;
import com.dralevel.common.json.deserializers.ZonedDateTimeDeserializer;
import com.dralevel.common.json.serializers.LocalDateSerializer;
import com.dralevel.common.json.serializers.LocalDateTimeSerializer;
import com.dralevel.common.json.serializers.ZonedDateTimeSerializer;

import java.io.IOException;
import java.lang.reflect.Type;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.Optional;

public class JsonHelper {

    public static final ObjectMapper MAPPER = new ObjectMapper();

    static {
        final SimpleModule module = new SimpleModule();
        module.addDeserializer(ZonedDateTime.class, new ZonedDateTimeDeserializer());
        module.addDeserializer(LocalDate.class, new LocalDateDeserializer());
        module.addDeserializer(LocalDateTime.class, new LocalDateTimeDeserializer());

        module.addSerializer(ZonedDateTime.class, new ZonedDateTimeSerializer());
        module.addSerializer(LocalDate.class, new LocalDateSerializer());
        module.addSerializer(LocalDateTime.class, new LocalDateTimeSerializer());
        MAPPER.registerModule(module);

        // Both the default and the named filter serialize every property. Classes tagged with the
        // partialSerializationFilter id, or with any unregistered id, are therefore written in
        // full instead of failing for a missing filter.
        final SimpleFilterProvider simpleFilterProvider = new SimpleFilterProvider();

        simpleFilterProvider.setDefaultFilter(SimpleBeanPropertyFilter.serializeAll());
        simpleFilterProvider.addFilter("partialSerializationFilter",
                SimpleBeanPropertyFilter.serializeAll());
        MAPPER.setFilterProvider(simpleFilterProvider);
    }

    public static JsonNode toJsonNode(final String value) {
        return Optional.ofNullable(value).map(v -> {
            try {
                return MAPPER.readTree(v);
            } catch (JsonProcessingException e) {
                throw new IllegalArgumentException("Can't convert String to JsonNode: " + value, e);
            }
        }).orElse(NullNode.getInstance());
    }

    /**
     * Deep copy made by a full round trip through bytes. It therefore uses the registered modules
     * and costs one serialize plus one parse.
     */
    public static JsonNode clone(final JsonNode value) {
        return fromBytes(toBytes(value), JsonNode.class);
    }

    public static String toString(final Object value) {
        return Optional.ofNullable(value).map(v -> {
            try {
                return MAPPER.writeValueAsString(value);
            } catch (JsonProcessingException e) {
                throw new IllegalArgumentException("Can't convert Object to String: " + value, e);
            }
        }).orElse(null);
    }

    /**
     * Takes a reflective Type so that generic targets, such as a parameterized list, keep their
     * element type. The result is cast unchecked to the caller's T, so a wrong T fails only where
     * the value is used.
     */
    public static <T> T fromBytes(final byte[] value, final Type type) {
        try {
            return MAPPER.readValue(value, MAPPER.getTypeFactory().constructType(type));
        } catch (IOException e) {
            throw new IllegalArgumentException("Can't convert byte array to Json object", e);
        }
    }

    public static byte[] toBytes(final Object value) {
        try {
            return MAPPER.writeValueAsBytes(value);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("Can't convert Json object to a byte array: " + value, e);
        }
    }
}
