/*
 * Stand-in for the Helpshift SDK's screen configuration, which no package registry serves.
 * Written from the app's own calls: it carries the Contact Us setting set on its Builder.
 */
package com.helpshift.support;

public class ApiConfig {

    final Support.EnableContactUs enableContactUs;

    private ApiConfig(Support.EnableContactUs enableContactUs) {
        this.enableContactUs = enableContactUs;
    }

    public static class Builder {

        private Support.EnableContactUs enableContactUs;

        public Builder setEnableContactUs(Support.EnableContactUs value) {
            this.enableContactUs = value;
            return this;
        }

        public ApiConfig build() {
            return new ApiConfig(enableContactUs);
        }
    }
}
