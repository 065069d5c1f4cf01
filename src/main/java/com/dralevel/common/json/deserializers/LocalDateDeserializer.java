/*
 * Parses ISO yyyy-MM-dd text into a LocalDate along two paths: a static parse for direct callers
 * that raises DeserializationException with the short localized message, and Jackson's
 * deserialize, which reads the token text, delegates to that parse and reports failures with a
 * message that also names the text.
 */
package com.dralevel.common.json.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.dralevel.common.exception.DeserializationException;
import com.dralevel.common.exception.runtime.DeserializationRuntimeException;
import com.dralevel.common.json.enums.ErrorMessage;

import java.io.IOException;
import java.time.LocalDate;

/**
 * Parses a JSON string in the form yyyy-MM-dd into a LocalDate.
 */
public class LocalDateDeserializer extends JsonDeserializer<LocalDate> {

    public static LocalDate deserialize(String date) {
        try {
            // A null date fails here too and is reported as the same format error.
            return LocalDate.parse(date);
        } catch (Exception e) {
            throw new DeserializationException(ErrorMessage.WRONG_LOCAL_DATE_FORMAT.apply());
        }
    }

    @Override
    public LocalDate deserialize(JsonParser jsonParser,
                                 DeserializationContext deserializationContext) throws DeserializationRuntimeException, IOException {
        String text = jsonParser.getText();
        try {
            return deserialize(text);
        } catch (Exception e) {
            // Catching Exception also catches the short DeserializationException, so a parse
            // failure reaches Jackson callers only with the detailed message, for example one
            // ending "received: 29.02.2024".
            throw new DeserializationRuntimeException(ErrorMessage.WRONG_LOCAL_DATE_FORMAT_DETAILED.apply(text));
        }
    }
}
