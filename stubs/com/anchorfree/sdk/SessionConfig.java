// Stand-in for the VPN SDK's session config and its builder (not served by any registry).
package com.anchorfree.sdk;

import java.util.ArrayList;
import java.util.List;

import traffic.BypassRules;

public final class SessionConfig {
    public final String reason;
    public final String country;
    public final String transport;
    public final List<String> transports;
    public final List<BypassRules.DomainRule> bypassRules;

    public SessionConfig(Builder builder) {
        this.reason = builder.reason;
        this.country = builder.country;
        this.transport = builder.transport;
        this.transports = new ArrayList<>(builder.transports);
        this.bypassRules = new ArrayList<>(builder.bypassRules);
    }

    public static final class Builder {
        public final List<BypassRules.DomainRule> bypassRules = new ArrayList<>();
        public String reason;
        /** Country code of the server. */
        public String country;
        /** Preferred transport. */
        public String transport;
        public final List<String> transports = new ArrayList<>();

        public SessionConfig build() {
            return new SessionConfig(this);
        }
    }
}
