/*
 * Turns a text value into a LocalDateTime by trying three layouts in a fixed order and keeping the
 * first that parses. The static method does the parsing without needing a JSON parser. The Jackson
 * entry point reads the token text, delegates to it, and rewraps any failure in a runtime
 * exception whose message includes the rejected text.
 */
package com.dralevel.common.json.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.dralevel.common.exception.DeserializationException;
import com.dralevel.common.exception.runtime.DeserializationRuntimeException;
import com.dralevel.common.json.enums.ErrorMessage;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

public class LocalDateTimeDeserializer extends JsonDeserializer<LocalDateTime> {

    public static LocalDateTime deserialize(String date) {

        // Order matters: first the ISO local form, then a space separator, then millis followed by
        // a literal Z. The Z is matched as plain text, so no offset is applied.
        List<Function<String, LocalDateTime>> formats = Arrays.asList(
                t -> DateTimeFormatter.ISO_LOCAL_DATE_TIME.parse(t, LocalDateTime::from),
                t -> DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").parse(t, LocalDateTime::from),
                t -> DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(t, LocalDateTime::from));

        // Each failed parse becomes null and is dropped. The lazy stream stops at the first
        // success, and only when all three fail is the message without the input thrown.
        return formats.stream()
                .map(f -> {
                    try {
                        return f.apply(date);
                    } catch (Exception e) {
                        return null;
                    }
                })
                .filter(Objects::nonNull)
                .findFirst()
                .orElseThrow(() -> new DeserializationException(ErrorMessage.WRONG_LOCAL_DATETIME_FORMAT.apply()));
    }

    @Override
    public LocalDateTime deserialize(JsonParser jsonParser,
                                     DeserializationContext deserializationContext) throws DeserializationRuntimeException, IOException {
        String text = jsonParser.getText();
        try {
            return deserialize(text);
        } catch (Exception e) {
            throw new DeserializationRuntimeException(ErrorMessage.WRONG_LOCAL_DATETIME_FORMAT_DETAILED.apply(text));
        }
    }
}
