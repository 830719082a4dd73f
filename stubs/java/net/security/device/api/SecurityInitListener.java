// Stand-in for the device-risk SDK (net.security.device.api.SecurityInitListener), not served by
// Maven. Told when SecurityDevice.init is done; 10000 is success.
package net.security.device.api;

public interface SecurityInitListener {
    void onInitFinish(int code);
}
