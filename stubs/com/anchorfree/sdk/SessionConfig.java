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
        this.reason = builder.d;
        this.country = builder.e;
        this.transport = builder.h;
        this.transports = new ArrayList<>(builder.n);
        this.bypassRules = new ArrayList<>(builder.b);
    }

    public static final class Builder {
        public final List<BypassRules.DomainRule> b = new ArrayList<>();
        /** Reason. */
        public String d;
        /** Country code of the server. */
        public String e;
        /** Preferred transport. */
        public String h;
        public final List<String> n = new ArrayList<>();

        public SessionConfig build() {
            return new SessionConfig(this);
        }
    }
}
