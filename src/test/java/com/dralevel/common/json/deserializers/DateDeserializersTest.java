/*
 * Checks, through the shared MAPPER and the static parse methods, which date texts the LocalDate,
 * LocalDateTime and ZonedDateTime deserializers accept and which exact localized messages they
 * give on bad input.
 */
package com.dralevel.common.json.deserializers;

import com.dralevel.common.exception.DeserializationException;
import com.dralevel.common.exception.runtime.DeserializationRuntimeException;
import org.junit.jupiter.api.Test;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

import static com.dralevel.common.json.mapper.JsonHelper.MAPPER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class DateDeserializersTest {

    /**
     * Wraps the raw text in quotes so that MAPPER sees a JSON string token, whose text the
     * deserializers then read.
     */
    private static <T> T read(final String value, final Class<T> type) throws Exception {
        return MAPPER.readValue("\"" + value + "\"", type);
    }

    @Test
    void localDateTimeIsReadInEachForm() throws Exception {
        final LocalDateTime expected = LocalDateTime.of(2024, 2, 29, 13, 5, 7);
        assertEquals(expected, read("2024-02-29T13:05:07", LocalDateTime.class));
        assertEquals(expected, read("2024-02-29 13:05:07", LocalDateTime.class));
        // A trailing Z and a fraction are accepted: .123 becomes 123_000_000 nanos, and the Z is
        // dropped rather than applied, since the hour stays 13.
        assertEquals(expected.withNano(123_000_000), read("2024-02-29T13:05:07.123Z", LocalDateTime.class));
    }

    @Test
    void badLocalDateTimeGivesLocalizedMessages() {
        // A date alone is not a datetime; the static call gives the short message, while the
        // mapper path adds the received text.
        assertEquals("Wrong datetime format. Should be yyyy-MM-dd HH:mm:ss", assertThrows(DeserializationException.class,
                () -> LocalDateTimeDeserializer.deserialize("2024-02-29")).getMessage());
        assertEquals("Wrong datetime format. Should be yyyy-MM-dd HH:mm:ss, received: 2024-02-29",
                assertThrows(DeserializationRuntimeException.class,
                        () -> read("2024-02-29", LocalDateTime.class)).getMessage());
    }

    @Test
    void zonedDateTimeIsReadInEachForm() throws Exception {
        // Inputs without a zone take the system default zone, so the last two expectations follow
        // the machine that runs the test.
        final ZoneId zone = ZoneId.systemDefault();
        assertEquals(ZonedDateTime.of(2024, 3, 1, 8, 30, 0, 0, ZoneOffset.ofHours(1)),
                read("2024-03-01T08:30:00+01:00", ZonedDateTime.class));
        assertEquals(ZonedDateTime.of(2024, 3, 1, 8, 30, 0, 0, ZoneId.of("Europe/Paris")),
                read("2024-03-01T08:30:00+01:00[Europe/Paris]", ZonedDateTime.class));
        // The trailing UTC word yields the region id UTC, which ZonedDateTime equality tells apart
        // from ZoneOffset.UTC.
        assertEquals(ZonedDateTime.of(2024, 3, 1, 8, 30, 0, 0, ZoneId.of("UTC")),
                read("2024-03-01 08:30:00 UTC", ZonedDateTime.class));
        assertEquals(ZonedDateTime.of(2024, 3, 1, 8, 30, 0, 250_000_000, ZoneId.of("UTC")),
                read("2024-03-01 08:30:00.250 UTC", ZonedDateTime.class));
        assertEquals(ZonedDateTime.of(2024, 3, 1, 8, 30, 0, 0, zone), read("2024-03-01 08:30:00", ZonedDateTime.class));
        assertEquals(ZonedDateTime.of(2024, 3, 1, 0, 0, 0, 0, zone), read("2024-03-01", ZonedDateTime.class));
        // Unlike the other two types, a bad ZonedDateTime reaches the caller as
        // DeserializationException with the short message, even through the mapper.
        assertEquals("Wrong datetime format. Should be yyyy-MM-ddTHH:mm:ss+hh:mm",
                assertThrows(DeserializationException.class, () -> read("01.03.2024", ZonedDateTime.class)).getMessage());
    }

    @Test
    void localDateIsReadAndBadOnesGiveTheDetailedMessage() throws Exception {
        assertEquals(LocalDate.of(2024, 2, 29), read("2024-02-29", LocalDate.class));
        // The empty string is rejected too, and its message ends in "received: " with nothing
        // after it.
        for (String bad : new String[]{"29.02.2024", ""}) {
            assertEquals("Wrong date format. Should be yyyy-MM-dd, received: " + bad,
                    assertThrows(DeserializationRuntimeException.class, () -> read(bad, LocalDate.class)).getMessage());
        }
    }
}
