/*
 * Writes a ZonedDateTime as an ISO string that carries its offset.
 */
package com.dralevel.common.json.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Writes a ZonedDateTime as a JSON string in the form that ZonedDateTimeDeserializer tries first.
 */
public class ZonedDateTimeSerializer extends JsonSerializer<ZonedDateTime> {

    @Override
    public void serialize(final ZonedDateTime value, final JsonGenerator jsonGenerator,
                          final SerializerProvider serializerProvider) throws IOException {
        // The offset form drops any region id, so 08:30 on 2024-03-01 in Europe/Paris becomes
        // "2024-03-01T08:30:00+01:00", and reading it back yields a fixed-offset zone rather than
        // the region.
        jsonGenerator.writeString(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value));
    }
}
