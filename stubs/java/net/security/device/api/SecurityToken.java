// Stand-in for the device-risk SDK (net.security.device.api.SecurityToken), not served by Maven.
// The device token that the app sends to its server for a risk check.
package net.security.device.api;

public class SecurityToken {
    public String token;

    public SecurityToken(String token) {
        this.token = token;
    }
}
