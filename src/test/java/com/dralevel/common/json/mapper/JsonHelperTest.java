/*
 * Pins how JsonHelper's shared mapper writes dates, converts between objects, bytes, text and tree
 * nodes, handles null and malformed input, and treats classes marked with a JsonFilter id.
 */
package com.dralevel.common.json.mapper;

import com.fasterxml.jackson.annotation.JsonFilter;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class JsonHelperTest {

    /**
     * Has one component per date type, so a single value exercises all three project serializers.
     */
    record Event(LocalDate day, LocalDateTime at, ZonedDateTime when) {
    }

    @JsonFilter("partialSerializationFilter")
    record Partial(int id, String name) {
    }

    @JsonFilter("otherFilter")
    record Other(int id, String name) {
    }

    private static final Event EVENT = new Event(LocalDate.of(2024, 2, 29), LocalDateTime.of(2024, 2, 29, 13, 5, 7),
            ZonedDateTime.parse("2024-03-01T08:30:00+01:00"));

    @Test
    void toStringWritesDatesWithTheProjectSerializers() {
        // Properties follow record component order, and the zoned value keeps only its +01:00
        // offset.
        assertEquals("{\"day\":\"2024-02-29\",\"at\":\"2024-02-29T13:05:07\",\"when\":\"2024-03-01T08:30:00+01:00\"}",
                JsonHelper.toString(EVENT));
        // A null object gives null, not the text "null".
        assertNull(JsonHelper.toString(null));
    }

    @Test
    void bytesRoundTripIntoClassesAndGenericTypes() {
        assertEquals(EVENT, JsonHelper.fromBytes(JsonHelper.toBytes(EVENT), Event.class));
        final List<LocalDate> days = List.of(LocalDate.of(2024, 1, 31), LocalDate.of(2024, 2, 29));
        // Passing the TypeReference's reflected Type keeps the generic LocalDate element type for
        // reading.
        assertEquals(days, JsonHelper.fromBytes(JsonHelper.toBytes(days), new TypeReference<List<LocalDate>>() {
        }.getType()));
        // Malformed bytes and malformed text both surface as IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> JsonHelper.fromBytes("not json".getBytes(StandardCharsets.UTF_8), Event.class));
    }

    @Test
    void toJsonNodeParsesTextAndMapsNullToNullNode() {
        assertEquals(2, JsonHelper.toJsonNode("{\"a\":[1,2]}").get("a").get(1).asInt());
        // Null text maps to the NullNode singleton instead of null.
        assertEquals(NullNode.getInstance(), JsonHelper.toJsonNode(null));
        assertThrows(IllegalArgumentException.class, () -> JsonHelper.toJsonNode("{\"a\":"));
    }

    @Test
    void cloneIsADeepCopy() {
        final JsonNode original = JsonHelper.toJsonNode("{\"a\":{\"b\":1}}");
        final JsonNode copy = JsonHelper.clone(original);
        assertEquals(original, copy);
        ((ObjectNode) copy.get("a")).put("b", 2);
        assertEquals(1, original.get("a").get("b").asInt());
    }

    @Test
    void filteredClassesWriteEveryField() {
        // Jackson fails on a JsonFilter id it cannot resolve unless configured otherwise, so the
        // mapper must resolve both ids here, or let unknown ids through, with every property kept.
        assertEquals("{\"id\":1,\"name\":\"x\"}", JsonHelper.toString(new Partial(1, "x")));
        assertEquals("{\"id\":2,\"name\":\"y\"}", JsonHelper.toString(new Other(2, "y")));
    }
}
