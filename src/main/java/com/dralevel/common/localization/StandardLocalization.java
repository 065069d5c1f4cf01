/*
 * Looks keys up in one bundle, loaded at construction for the default locale, and fills
 * placeholders with MessageFormat.
 */
package com.dralevel.common.localization;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Texts from the ResourceBundle named after the given class.
 */
public class StandardLocalization implements Localization {

    private final ResourceBundle bundle;

    public StandardLocalization(final Class<?> type) {
        this.bundle = ResourceBundle.getBundle(type.getName());
    }

    @Override
    public String getMessage(final String key, final String defaultMessage, final Object... args) {
        // Only found patterns are formatted: the pattern "received: {0}" with "x" gives "received:
        // x", while a missing key returns defaultMessage with its args unused.
        return bundle.containsKey(key) ? MessageFormat.format(bundle.getString(key), args) : defaultMessage;
    }
}
