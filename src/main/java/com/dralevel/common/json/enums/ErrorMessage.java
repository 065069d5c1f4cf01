/*
 * Enumerates the JSON date and time error messages. Each constant pairs a localization key with a
 * fallback English text and, through the Function interface, turns its arguments into a
 * LocalizationMessage.
 */
package com.dralevel.common.json.enums;

import com.dralevel.common.localization.FixedLocalizationMessage;
import com.dralevel.common.localization.Localization;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.common.localization.StandardLocalization;

import java.util.function.Function;

public enum ErrorMessage implements Function<Object[], LocalizationMessage> {

    WRONG_LOCAL_DATETIME_FORMAT("wrong.local.datetime.format", "Wrong datetime format. Should be yyyy-MM-dd HH:mm:ss"),
    WRONG_ZONED_DATETIME_FORMAT("wrong.zoned.datetime.format", "Wrong datetime format. Should be yyyy-MM-ddTHH:mm:ss+hh:mm"),
    WRONG_LOCAL_DATE_FORMAT("wrong.local.date.format", "Wrong date format. Should be yyyy-MM-dd"),
    WRONG_LOCAL_DATE_FORMAT_DETAILED("wrong.local.date.format.detailed", "Wrong date format. Should be yyyy-MM-dd, received: {0}"),
    WRONG_LOCAL_DATETIME_FORMAT_DETAILED("wrong.local.datetime.format.detailed", "Wrong datetime format. Should be yyyy-MM-dd HH:mm:ss, received: {0}");

    /**
     * Shared by all constants and created once when the enum class loads, bound to
     * ErrorMessage.class.
     */
    private static final Localization L10N = new StandardLocalization(ErrorMessage.class);
    private final String key;
    private final String defaultMessage;

    ErrorMessage(final String key, final String defaultMessage) {
        this.key = key;
        this.defaultMessage = defaultMessage;
    }

    @Override
    public final LocalizationMessage apply(final Object... args) {
        // The arguments go into the fallback text and also, unchanged, into the message, so a
        // lookup by key can use them. A call with no arguments passes an empty array.
        return new FixedLocalizationMessage(L10N, key, String.format(defaultMessage, args), args);
    }
}
