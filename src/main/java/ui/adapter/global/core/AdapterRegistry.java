package ui.adapter.global.core;

import loading.status.base.core.AdapterHost;

/**
 * The app-wide default loading-status adapter, set once the SDK has started.
 */
public class AdapterRegistry {

    private static AdapterHost.ViewAdapter adapter;

    public static void setAdapter(AdapterHost.ViewAdapter viewAdapter) {
        adapter = viewAdapter;
    }
}
