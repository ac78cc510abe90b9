package org.zenvarel.component.infra.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the translations of an entity ({@code _tls}): each field gets the same text in every
 * language.
 */
public class TlsBuilder {

    private static final String[] LANGUAGES = {"zh_CN", "en_US"};

    private final Map<String, Map<String, String>> tls = new HashMap<>();

    public static TlsBuilder builder() {
        return new TlsBuilder();
    }

    public TlsBuilder addTl(String field, String value) {
        Map<String, String> texts = new HashMap<>();
        for (String language : LANGUAGES) {
            texts.put(language, value);
        }
        tls.put(field, texts);
        return this;
    }

    public TlsBuilder build() {
        return this;
    }

    public Map<String, Map<String, String>> getTls() {
        return tls;
    }
}
