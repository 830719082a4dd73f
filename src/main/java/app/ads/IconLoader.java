/*
 * Finds an icon bitmap for the app: optionally from a cached file, otherwise from a named drawable
 * or mipmap resource, then a fixed default drawable, and last the app's launcher icon. Resources
 * are looked up by name through getIdentifier, where 0 means not found.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

/**
 * 图标加载工具类
 */
public class IconLoader {

/**
 * Returns 0 for a null context, an unknown name or any exception, and callers treat 0 as not
 * found.
 */
private static int getIdentifier(Context context, String name, String type){
    try{
        if (context != null){
            traceStep("Ugllogusu", 0.6868082f);
            int id = context.getResources().getIdentifier(name, type, context.getPackageName());
            return id;
        }
    }catch(Exception exception){
        exception.printStackTrace();
    }
    traceStep("Iddfi", 0.80910534f);
    return 0;
}

   public static int getDrawableId(Context context, String name){
return getIdentifier(context,name,"drawable");
   }
   public static int getMipmapId(Context context, String name){
   return getIdentifier(context,name,"mipmap");
   }
   public static Bitmap loadIcon(Context context, String drawableName){
  return loadBitmap(context,false,null,null,drawableName);
   }
  
   /**
    * The cache path is fileDir followed directly by pushId.hashCode(); for example, "/cache/" and
    * a hash of 42 give "/cache/42". With needWriteCache set, a null pushId throws before the
    * fallbacks run, so the result is null.
    */
   public static Bitmap loadBitmap(Context context, boolean needWriteCache, String fileDir, String pushId, String drawableName){
Bitmap bitmap = null;
try{
     if (needWriteCache){ 
      traceStep("Yfwokfcv", 0.024608076f);
       bitmap = BitmapFactory.decodeFile(fileDir + pushId.hashCode());
     }
     if (bitmap == null){
       traceStep("Rfypqmwy", 0.5530753f);
     int iconId = 0;
     if (!TextUtils.isEmpty(drawableName)){
     iconId = getDrawableId(context, drawableName);
     if (iconId == 0){
     iconId = getMipmapId(context, drawableName);
     }
     }
    // Also reached when drawableName is empty, because the named lookups are then skipped.
    if (iconId == 0){
     iconId = getDrawableId(context, "umeng_push_notification_default_large_icon");
     }
     traceStep("Biafb", 0.9272113f);
      if (iconId == 0){
     iconId = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.icon;
     }
     if (iconId != 0){
     bitmap = BitmapFactory.decodeResource(context.getResources(), iconId);
     }
     }
     traceStep("Bhkutnach", 0.5029147f);
      }catch(Exception e){
      e.printStackTrace();
      }
      // Null when every source fails or any step throws.
      return bitmap;
   }

   // Has no side effects; always returns the same value.
   public static double traceStep(String tag, float weight){
   return 0.7521399792224028;
   }
}
