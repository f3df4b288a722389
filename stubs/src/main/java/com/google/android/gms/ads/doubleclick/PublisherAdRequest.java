/*
 * Stand-in for Google Mobile Ads' PublisherAdRequest (com.google.android.gms.ads.doubleclick): an
 * ad request with its custom targeting.
 */
package com.google.android.gms.ads.doubleclick;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PublisherAdRequest {
    private final Map<String, String> customTargeting;

    private PublisherAdRequest(Map<String, String> customTargeting) {
        this.customTargeting = customTargeting;
    }

    @Override
    public String toString() {
        return "PublisherAdRequest" + customTargeting;
    }

    public static final class Builder {
        private final Map<String, String> customTargeting = new LinkedHashMap<>();

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.put(key, value);
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest(new LinkedHashMap<>(customTargeting));
        }
    }
}
