package com.dralevel.common.localization;

/**
 * Implementations choose where texts come from; callers always supply the fallback.
 */
public interface Localization {

    /**
     * Text for the key with its args filled in, or the default message where there is none for the key.
     */
    String getMessage(String key, String defaultMessage, Object... args);
}
