/*
 * Unchecked exception whose message is the text resolved from a LocalizationMessage when it is
 * constructed.
 */
package com.dralevel.common.exception;

import com.dralevel.common.localization.LocalizationMessage;

public class DeserializationException extends RuntimeException {

    public DeserializationException(final LocalizationMessage message) {
        super(message.getMessage());
    }
}
