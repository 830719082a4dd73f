/*
 * Relays string keys to one registered OnBottomTabClick through a single shared instance. observer
 * stores a listener only when none is held. putValue forwards each non-empty key to that listener
 * on the caller's thread. removeObserver clears the slot so another listener can register.
 */
package vip.qqf.common.bottom_tab;

import android.text.TextUtils;

public class BottomTabManager
{
    private OnBottomTabClick listen;
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final BottomTabManager instance = new BottomTabManager();

    private BottomTabManager()
    {
    }

    public static BottomTabManager getInstance()
    {
        return instance;
    }

    public void observer(OnBottomTabClick listen)
    {
        // The first registration wins, and later calls are ignored until removeObserver runs.
        if (this.listen == null)
        {
            this.listen = listen;
        }
    }

    public void putValue(String key)
    {
        // Null or "" keys are dropped without reaching the listener.
        if (!TextUtils.isEmpty(key))
        {
            // The field is read once into a local so the null check and the call use the same
            // reference.
            OnBottomTabClick listen = this.listen;
            if (listen != null)
            {
                listen.onClick(key);
            }
        }
    }

    public void removeObserver()
    {
        listen = null;
    }
}
