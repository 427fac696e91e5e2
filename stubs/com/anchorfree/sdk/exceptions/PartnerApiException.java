// Stand-in for the VPN SDK's partner backend error (not served by any registry).
package com.anchorfree.sdk.exceptions;

public class PartnerApiException extends Exception {
    public final String content;

    public PartnerApiException(String content) {
        super(content);
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
