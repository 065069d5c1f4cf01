/*
 * Reads a JSON scalar as a ZonedDateTime by trying seven parsers in order and returning the first
 * result. Inputs with an offset or region are kept as written. The last two fallbacks attach the
 * system default zone, so the same text can map to different instants on hosts with different zone
 * settings. When nothing matches, a DeserializationException with the generic zoned-format message
 * is thrown.
 */
package com.dralevel.common.json.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.dralevel.common.exception.DeserializationException;
import com.dralevel.common.json.enums.ErrorMessage;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

public class ZonedDateTimeDeserializer extends JsonDeserializer<ZonedDateTime> {
    @Override
    public ZonedDateTime deserialize(JsonParser jsonParser,
                                     DeserializationContext deserializationContext) throws IOException {

        final String value = jsonParser.getValueAsString();
        // The list is rebuilt on every call. The ISO layouts that carry an offset or zone come
        // before the zone-less fallbacks, so such values are matched before any default zone is
        // applied.
        List<Function<String, ZonedDateTime>> formats = Arrays.asList(
                v -> ZonedDateTime.parse(v, DateTimeFormatter.ISO_OFFSET_DATE_TIME),
                v -> ZonedDateTime.parse(v, DateTimeFormatter.ISO_ZONED_DATE_TIME),
                ZonedDateTime::parse,
                v -> ZonedDateTime.parse(v, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss zzz")),
                v -> ZonedDateTime.parse(v, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS zzz")),
                // date and time without a zone, taken in the system default zone
                v -> ZonedDateTime.parse(v, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault())),
                // date only, start of day in the system default zone
                v -> ZonedDateTime.of(
                        LocalDate.parse(v, DateTimeFormatter.ofPattern("yyyy-MM-dd")),
                        LocalTime.MIN,
                        ZoneId.systemDefault()));
        // Any exception from an attempt becomes null and is dropped, including the one raised when
        // the value is missing and null is passed in. findFirst stops at the first success.
        return formats.stream()
                .map(f -> {
                    try {
                        return f.apply(value);
                    } catch (Exception e) {
                        return null;
                    }
                })
                .filter(Objects::nonNull)
                .findFirst()
                .orElseThrow(() -> new DeserializationException(ErrorMessage.WRONG_ZONED_DATETIME_FORMAT.apply()));
    }
}
