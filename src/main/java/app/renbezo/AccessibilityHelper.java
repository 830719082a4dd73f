/*
 * Blocks accessibility actions on the given view, but only when the platform report from the
 * service locator is enabled. The delegate it installs hands out a node provider whose overrides
 * all defer to the base AccessibilityNodeProvider. Its performAccessibilityAction reports every
 * action as handled without passing it on to the view.
 */
package app.renbezo;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

import app.tracking.ServiceLocator;

public class AccessibilityHelper
{

    /**
     * Calling this again replaces any delegate set earlier. A later change to the report flag does
     * not remove a delegate that is already installed.
     */
    public static void installAccessibilityDelegate(View viewDecor)
    {


        // When the report is disabled, the view keeps whatever delegate it already had, and a null
        // view is ignored.
        if (!ServiceLocator.getPlatformReport().isEnabled())
            return;


        if (viewDecor != null)
        {
            viewDecor.setAccessibilityDelegate(new View.AccessibilityDelegate()
            {
                @Override
                public AccessibilityNodeProvider getAccessibilityNodeProvider(View host)
                {

                    // Each query builds a new provider. Every override calls super, so node
                    // lookups, text searches, focus searches and actions all get the base class's
                    // default results.
                    return new AccessibilityNodeProvider()
                    {
                        @Override
                        public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId)
                        {
                            return super.createAccessibilityNodeInfo(virtualViewId);
                        }

                        @Override
                        public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text, int virtualViewId)
                        {
                            return super.findAccessibilityNodeInfosByText(text, virtualViewId);
                        }

                        @Override
                        public boolean performAction(int virtualViewId, int action, Bundle arguments)
                        {
                            return super.performAction(virtualViewId, action, arguments);
                        }

                        @Override
                        public AccessibilityNodeInfo findFocus(int focus)
                        {
                            return super.findFocus(focus);
                        }

                        @Override
                        public void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String extraDataKey, Bundle arguments)
                        {
                            super.addExtraDataToAccessibilityNodeInfo(virtualViewId, info, extraDataKey, arguments);

                        }
                    };
                }

                // Swallows every accessibility action on the view
                @Override
                public boolean performAccessibilityAction(View host, int action, Bundle args)
                {
                    // Returning true without calling super tells the caller the action succeeded.
                    // Clicks, scrolls and focus requests from accessibility services therefore
                    // never reach the view's own handling.
                    return true;
                }
            });
        }

    }
}
