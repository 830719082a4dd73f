// Stand-in for RePlugin's host library (com.qihoo360.replugin.model.PluginInfo): what
// RePlugin.install returns for an installed plugin file.
package com.qihoo360.replugin.model;

public class PluginInfo {
    private final String path;

    public PluginInfo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
