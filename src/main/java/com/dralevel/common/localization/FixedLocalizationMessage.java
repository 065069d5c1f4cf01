/*
 * Binds a Localization to a key, fallback text and arguments, and looks the text up anew on each
 * getMessage call rather than once at construction. The exception constructors call it once, so
 * their message stays fixed from then on.
 */
package com.dralevel.common.localization;

public class FixedLocalizationMessage implements LocalizationMessage {

    private final Localization localization;
    private final String key;
    private final String defaultMessage;
    private final Object[] args;

    public FixedLocalizationMessage(final Localization localization, final String key,
                                    final String defaultMessage, final Object... args) {
        this.localization = localization;
        this.key = key;
        this.defaultMessage = defaultMessage;
        this.args = args;
    }

    @Override
    public String getMessage() {
        return localization.getMessage(key, defaultMessage, args);
    }
}
