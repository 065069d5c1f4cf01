/*
 * Writes a LocalDateTime as an ISO string with a T between date and time.
 */
package com.dralevel.common.json.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Writes a LocalDateTime as a JSON string in the form that LocalDateTimeDeserializer tries first.
 */
public class LocalDateTimeSerializer extends JsonSerializer<LocalDateTime> {

    @Override
    public void serialize(final LocalDateTime value, final JsonGenerator jsonGenerator,
                          final SerializerProvider serializerProvider) throws IOException {
        // The fraction appears only for non-zero nanos: 2024-02-29 13:05:07 gives
        // "2024-02-29T13:05:07", and with 123 ms added it gives "2024-02-29T13:05:07.123".
        jsonGenerator.writeString(DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(value));
    }
}
