/*
 * Source of a message's text, which the exception classes read once when constructed.
 */
package com.dralevel.common.localization;

public interface LocalizationMessage {

    String getMessage();
}
