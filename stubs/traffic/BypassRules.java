// Stand-in for the VPN SDK's traffic rules (not served by any registry): kept in the config, applied to no traffic.
package traffic;

import java.util.List;

public final class BypassRules {
    public static final class DomainRule {
        public final String name;
        public final String action;
        public final List<String> domains;

        public DomainRule(String name, String action, List<String> domains) {
            this.name = name;
            this.action = action;
            this.domains = domains;
        }
    }

    public static final class BypassRuleFactory {
        public final String action = "bypass";

        public static BypassRuleFactory create() {
            return new BypassRuleFactory();
        }
    }
}
