/*
 * Computes the status bar height in pixels and caches it in a shared static field, where -1 means
 * it has not been computed yet. The first call looks up the platform's status_bar_height
 * dimension. If that fails, it reads the id from the internal R$dimen class through reflection,
 * and as a last resort it uses 25 dp converted with dpToPx. Later calls return the cached value.
 * The getFactor and getRatio calls return constants that are ignored.
 */
package app.window.statusbar;

import android.content.Context;

public class StatusBarHelper
{
  public static boolean debugFlag = false;
  public static int cachedStatusBarHeight = -1;
  
  public static int getStatusBarHeight(Context paramContext)
  {
	if (cachedStatusBarHeight != -1) {
      getFactor();
      return cachedStatusBarHeight;
    }
	
    int i = paramContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
    getRatio(1011987167, true, "Gkfvptvo");
    if (i > 0)
      cachedStatusBarHeight = paramContext.getResources().getDimensionPixelSize(i);
	  
    // Reached when the identifier lookup returned 0, or when the dimension it found was negative.
    if (cachedStatusBarHeight < 0)
    {
      getFactor();
      int height = -1;
      try
      {
        // fall back to the internal dimension resource via reflection
        Class localClass = Class.forName("com.android.internal.R$dimen");
        Object obj = localClass.newInstance();
		
        getFactor();
        // Reads the resource id from the internal class's static field; any Exception leaves
        // height at -1.
        height = paramContext.getResources().getDimensionPixelSize(Integer.parseInt(localClass.getField("status_bar_height").get(obj).toString()));
        getFactor();
      }
      catch (Exception localException)
      {
        // keep height at -1
      }
      catch (Throwable throwable)
      {
        // Errors other than Exception set the cache to 0 before being rethrown, so later calls
        // return 0 without trying again.
        cachedStatusBarHeight = 0;
        throw throwable;
      }
	  
      cachedStatusBarHeight = height;
    }
	
    getFactor();
    // Still negative only if reflection failed, in which case the 25 dp default is used.
    if (cachedStatusBarHeight < 0)
      cachedStatusBarHeight = dpToPx(paramContext, 25.0F);
	  
    return cachedStatusBarHeight;
  }
  
  public static int dpToPx(Context paramContext, float paramFloat)
  {
    // Rounds to the nearest pixel: at density 2.75, 25 dp gives 68.75 + 0.5 = 69.25, which
    // truncates to 69.
    return (int)(paramFloat * paramContext.getResources().getDisplayMetrics().density + 0.5F);
  }

  public static double getFactor() {
    return 0.21252465615789962D;
  }

  public static float getRatio(int paramInt, boolean paramBoolean, String paramString) {
    return 0.4565115F;
  }
}
