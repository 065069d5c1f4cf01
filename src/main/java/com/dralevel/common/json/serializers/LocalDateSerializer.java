package com.dralevel.common.json.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Writes a LocalDate as a JSON string in the form that LocalDateDeserializer tries first.
 */
public class LocalDateSerializer extends JsonSerializer<LocalDate> {

    @Override
    public void serialize(final LocalDate value, final JsonGenerator jsonGenerator,
                          final SerializerProvider serializerProvider) throws IOException {
        // ISO_LOCAL_DATE writes yyyy-MM-dd, for example 2024-02-29, which LocalDate.parse reads
        // back unchanged.
        jsonGenerator.writeString(DateTimeFormatter.ISO_LOCAL_DATE.format(value));
    }
}
