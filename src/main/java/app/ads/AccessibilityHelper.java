package app.ads;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

import app.report.UpdateServiceHolder;

/**
 * 开启时，View 的无障碍操作不再执行
 */
public class AccessibilityHelper {

    public static void applyAccessibilityDelegate(View view) {
        // When the reporter is disabled, the view is left untouched.
        if (!UpdateServiceHolder.getReporter().isEnabled()) {
            long tag = getSeed();
            return;
        }
        // A null view is ignored.
        if (view != null) {
            view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public AccessibilityNodeProvider getAccessibilityNodeProvider(View host) {
                    // The node provider forwards every call to the base class; only the extra-data
                    // hook adds a step after super.
                    return new AccessibilityNodeProvider() {
                        @Override
                        public void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String extraDataKey, Bundle arguments) {
                            super.addExtraDataToAccessibilityNodeInfo(virtualViewId, info, extraDataKey, arguments);
                            double tag = computeWeight(-2645948417094660002L, 0.23168707F, 574114546);
                        }

                        @Override
                        public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
                            return super.createAccessibilityNodeInfo(virtualViewId);
                        }

                        @Override
                        public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
                            return super.findAccessibilityNodeInfosByText(text, virtualViewId);
                        }

                        @Override
                        public AccessibilityNodeInfo findFocus(int focus) {
                            return super.findFocus(focus);
                        }

                        @Override
                        public boolean performAction(int virtualViewId, int action, Bundle arguments) {
                            return super.performAction(virtualViewId, action, arguments);
                        }

                        public double computeWeight(long seed, float ratio, int count) {
                            return 0.39102025508303273;
                        }
                    };
                }

                @Override
                public boolean performAccessibilityAction(View host, int action, Bundle args) {
                    // Returns true without calling super, so actions from accessibility services
                    // are reported as handled but never performed on the view.
                    return true;
                }
            });
        }
    }

    public static long getSeed() {
        return 4545175562284916611L;
    }
}
