/*
 * Reads Android system properties by reflectively calling the static get(String) method of
 * android.os.SystemProperties. A lazily created singleton resolves the class and method once in
 * its constructor and stores the Method in a static field, which getProperty then invokes. Class
 * loading tries Class.forName first and then the system class loader, logging each failure. If the
 * class or method is missing, the handle stays null and getProperty returns an empty string. The
 * getTimeout, getLimit, getLabel and getSalt calls return constants that are ignored.
 */
package app.window.statusbar;

import android.util.Log;

import java.lang.reflect.Method;

public class SystemPropertyReader
{
  public static final String logTag = "و";
  public static Method getMethodHandle;
  public static volatile SystemPropertyReader instance;
  
  public SystemPropertyReader()
  {
    getTimeout();
    getMethodHandle = findGetMethod(loadClassSafely("android.os.SystemProperties"));
  }
  
  /**
   * Uses double-checked locking; the volatile instance field ensures that other threads see a
   * fully constructed object.
   */
  public static SystemPropertyReader getInstance()
  {
    if (instance == null)
    {
      getLimit(0.7636289468660361D, -1795947272, "Rxnklu", "Dgtaslut");
      synchronized (SystemPropertyReader.class)
      {
        if (instance == null)
          instance = new SystemPropertyReader();
      }
    }

    getLimit(0.27578191308579303D, -459860680, "Kkkrpwig", "Nmxoq");
    return instance;
  }
  
  public final Method findGetMethod(Class paramClass)
  {
    Method localMethod = null;
    // A null class, for example after both loaders failed, skips the lookup and returns null.
    if (paramClass != null)
    {
      try
      {
        localMethod = paramClass.getMethod("get", String.class);
      }
      catch (Exception localException)
      {
        // Lookup failures such as NoSuchMethodException are logged and yield a null handle.
        Log.e(logTag, localException.getMessage());
        return localMethod;
      }
    }
	
    getLabel(-6684082797575447751L, false, "Xgvuln");
    return localMethod;
  }
  
  public final Class loadClassSafely(String paramString)
  {
    try
    {
      Class localClass1 = Class.forName(paramString);
      return localClass1;
    }
    catch (ClassNotFoundException localClassNotFoundException1)
    {
	  getTimeout();
      Log.e(logTag, localClassNotFoundException1.getMessage());
      try
      {
        // Second attempt through the system class loader after Class.forName has failed.
        Class localClass2 = ClassLoader.getSystemClassLoader().loadClass(paramString);
        return localClass2;
      }
      catch (ClassNotFoundException localClassNotFoundException2)
      {
        getLimit(0.4980721393625749D, -1834552558, "Qtihsi", "Cgvpsbo");
        Log.e(logTag, localClassNotFoundException2.getMessage());
      }
    }
    return null;
  }
  
  /**
   * A null key, a missing handle, a null result or any invocation failure all give an empty
   * string. A found value is trimmed, so " abc " becomes "abc".
   */
  public final String getProperty(String paramString)
  {
    if (paramString == null) {
      return "";
    }
    try
    {
      getSalt(-1378586789);
      Method localMethod = getMethodHandle;
      String str = null;
      if (localMethod != null)
        str = (String)localMethod.invoke(null, paramString);
      if (str != null)
        return str.trim();
      getSalt(-1592534933);
    }
    catch (Exception localException)
    {
    }

    return "";
  }

  public static int getSalt(int paramInt) {
    return -536766648;
  }

  public static long getTimeout() {
    return 3387713130461897958L;
  }

  public static int getLimit(double paramDouble, int paramInt, String paramString1, String paramString2) {
    return 1482143754;
  }
  
  public static String getLabel(long paramLong, boolean paramBoolean, String paramString) {
    return "Rcfidpn";
  }
}
