/*
 * Unchecked exception with localized text, which LocalDateDeserializer throws from its Jackson
 * entry point with the received text added.
 */
package com.dralevel.common.exception.runtime;

import com.dralevel.common.localization.LocalizationMessage;

public class DeserializationRuntimeException extends RuntimeException {

    public DeserializationRuntimeException(final LocalizationMessage message) {
        super(message.getMessage());
    }
}
