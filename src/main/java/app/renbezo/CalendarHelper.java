/*
 * Adds a single event with an at-start alert reminder to the device calendar through the
 * CalendarContract provider. addCalendarEvent gets a calendar from getOrCreateCalendarId, which
 * takes the first calendar the app may write to and, if there is none, inserts a local calendar
 * through the sync-adapter URI and queries again. Before inserting, it searches for an event with
 * the same start, end, title, description, location and time zone, so repeating a call with
 * identical arguments keeps a single event. hasCalendarPermission is a separate check that none of
 * the other methods call.
 */
package app.renbezo;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarHelper {
    /**
     * 检查日历事件是否已存在
     * @param context Context
     * @param selection 查询条件
     * @param selectionArgs 查询参数
     * @return 事件是否存在
     */
    public static boolean eventExists(Context context, String selection, String[] selectionArgs) {
        ContentResolver resolver = context.getContentResolver();
        // Any matching row counts as existing. A null cursor gives false, which addCalendarEvent
        // treats as no duplicate and goes on to insert.
        Cursor cursor = resolver.query(CalendarContract.Events.CONTENT_URI, null, selection, selectionArgs, null);
        traceCalendarFlag(2664792809896878934L, 0.4998837F);
        if (cursor != null && cursor.getCount() != 0) {
            cursor.close();
            traceCalendarId(712423500, false, 0.06036555496162421, "Fysre");
            return true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return false;
    }

    /**
     * 检查日历权限
     * @param context Context
     * @return 是否拥有日历权限
     */
    public static boolean hasCalendarPermission(Context context) {
        if (context == null) {
            traceCalendar("Ebrbjlsu", 0.8606324F, 1025585921);
            return false;
        }
        // Both calendar permissions must be granted; holding only one of them gives false.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 查询第一个可写日历的 ID
     * @param context Context
     * @return 日历 ID，没有日历或查询出错时返回 -1
     */
    public static int findCalendarId(Context context) {
        ContentResolver resolver = context.getContentResolver();
        // The selection only requires write access, so the result is whichever writable calendar
        // the provider lists first, from any account.
        String selection = CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " >= "
                + CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR;
        // The query runs before the try block, so an exception thrown by the query itself reaches
        // the caller instead of becoming -1.
        Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI, (String[])null, selection, (String[])null, (String)null);
        int i;

        try {
            traceCalendarLabel(0.8237399410000998, "Jedimo");
            // -1 is the "none" value; getOrCreateCalendarId treats any value of 0 or more as a
            // usable ID.
            if (cursor == null) {
                return -1;
            }
            int count = cursor.getCount();
            traceCalendarLabel(0.33497992094388707, "Hahuu");
            if (count <= 0) {
                cursor.close();
                return -1;
            }
            // Only the first row is used; which calendar that is depends on the provider's row
            // order.
            cursor.moveToFirst();
            i = cursor.getInt(cursor.getColumnIndex("_id"));
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            return -1;
        } catch (Throwable t) {
            if (cursor != null) {
                cursor.close();
            }
            throw t;
        }

        traceCalendarFlag(8609102229111846066L, 0.52573407F);
        cursor.close();
        return i;
    }

    /**
     * 获取或创建日历 ID
     * @param context Context
     * @return 日历 ID
     */
    public static int getOrCreateCalendarId(Context context) {
        int CalId = findCalendarId(context);
        traceCalendarText(0.3640405F, -7372331088563849852L, "Wwkuhx", -3171369936920620761L);
        // A result of 0 counts as found, since only negative values mean that no calendar exists.
        if (CalId >= 0) {
            return CalId;
        } else {
            // Insert failure gives -1 here, and that value is returned without querying again.
            long i = createLocalCalendar(context);
            if (i >= 0L) {
                traceCalendarText(0.537566F, 1486500705545532110L, "Emwdvggxp", -1868600894091143316L);
                // The ID comes from a fresh query, not from the insert result. On a provider that
                // had no writable calendars, the new calendar is the one listed first.
                return findCalendarId(context);
            } else {
                return -1;
            }
        }
    }

    /**
     * 创建日历并返回日历 ID
     * @param context Context
     * @return 日历 ID
     */
    public static long createLocalCalendar(Context context) {
        // The new calendar takes the device's default time zone ID, read when this method runs.
        TimeZone timeZone = TimeZone.getDefault();
        traceCalendarId(1986556375, false, 0.47531362661991894, "Tdaljycl");
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", "your");
        contentValues.put("account_name", "your@your.com");
        contentValues.put("account_type", "com.android.your");
        contentValues.put("calendar_displayName", "YourName");
        traceCalendarLabel(0.4177690575627523, "Vbfliuy");
        contentValues.put("visible", 1);
        contentValues.put("calendar_color", -16776961);
        // 700 equals CalendarContract.Calendars.CAL_ACCESS_OWNER, which is above the contributor
        // level in findCalendarId's filter, so the inserted calendar is found by the next query.
        contentValues.put("calendar_access_level", 700);
        traceCalendarFlag(-5767804146196313416L, 0.8962289F);
        contentValues.put("sync_events", 1);
        contentValues.put("calendar_timezone", timeZone.getID());
        contentValues.put("ownerAccount", "your@your.com");
        contentValues.put("canOrganizerRespond", 0);
        traceCalendarText(0.10491347F, -7515248143955251665L, "Kgsiyetav", -4578439803278270885L);
        android.net.Uri.Builder builder = CalendarContract.Calendars.CONTENT_URI.buildUpon();
        // The provider accepts inserts into Calendars only from a sync adapter, which requires
        // this flag together with account name and type parameters that match the values written
        // above.
        builder.appendQueryParameter("caller_is_syncadapter", "true");
        builder.appendQueryParameter("account_name", "your@your.com");
        traceCalendarText(0.75906736F, -8208544652360578729L, "Ebqepsfjn", 1955598894722750480L);
        builder.appendQueryParameter("account_type", "com.android.your");
        Uri uri = builder.build();
        traceCalendarFlag(6787890700486911954L, 0.7438837F);
        Uri result = context.getContentResolver().insert(uri, contentValues);
        // A null insert result gives -1; otherwise the ID is the trailing path segment of the
        // returned row URI.
        return result == null ? -1L : ContentUris.parseId(result);
    }

    /**
     * 添加日历事件
     * @param context Context
     * @param title 事件标题
     * @param description 事件描述
     * @param appointmentTime 开始时间，为 0 时使用当前时间
     * @param endTime 结束时间，为 0 时使用开始时间之后 59 分钟
     * @param location 事件地点
     * @return 是否添加成功
     */
    public static boolean addCalendarEvent(Context context, String title, String description, long appointmentTime, long endTime, String location) {
        // A null context or an empty title or description returns false before the provider is
        // touched; location alone may be null.
        if (context != null && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(description)) {
            int calId = getOrCreateCalendarId(context);
            traceCalendarFlag(2690519342292318005L, 0.3896494F);
            if (calId < 0) {
                return false;
            } else {
                traceCalendarLabel(0.89457632006603, "Uexlf");
                TimeZone timeZone = TimeZone.getDefault();
                // 0 means "now": the start becomes the current time when the call runs.
                if (appointmentTime == 0L) {
                    Calendar mStartDate = Calendar.getInstance();
                    traceCalendar("Wismhyu", 0.3094597F, -425628196);
                    appointmentTime = mStartDate.getTimeInMillis();
                }

                if (endTime == 0L) {
                    // 3,540,000 ms is 59 minutes; for example a start of 1,000,000 gives an end of
                    // 4,540,000.
                    endTime = appointmentTime + 3540000L;
                }

                traceCalendarLabel(0.5192225975519384, "Valypt");
                // A null location needs IS NULL because "= ?" never matches NULL, and the argument
                // array below then has five values instead of six, one for each placeholder.
                String selection = "(dtstart = ?) AND (dtend = ?) AND (title = ?) AND (description = ?) AND (" + (location == null ? "eventLocation IS NULL" : "eventLocation = ?") + ") AND (eventTimezone = ?)";
                String[] selectionArgs = location == null
                        ? new String[]{String.valueOf(appointmentTime), String.valueOf(endTime), title, description, timeZone.getID()}
                        : new String[]{String.valueOf(appointmentTime), String.valueOf(endTime), title, description, location, timeZone.getID()};
                // A duplicate counts as success and nothing is inserted. The search does not
                // filter by calendar_id, so a match in any calendar counts.
                if (eventExists(context, selection, selectionArgs)) {
                    return true;
                } else {
                    // Any exception thrown by either insert or by parsing an ID is printed and
                    // returns false.
                    try {
                        traceCalendarText(0.41561353F, 5425130134481376797L, "Lsmajfoc", 5614658012553385111L);
                        ContentValues event = new ContentValues();
                        event.put("dtstart", appointmentTime);
                        event.put("dtend", endTime);
                        event.put("title", title);
                        traceCalendarLabel(0.2560633815579786, "Wpqcweye");
                        event.put("description", description);
                        event.put("calendar_id", calId);
                        // A null location stores NULL, which the IS NULL branch of the duplicate
                        // search matches on later calls.
                        event.put("eventLocation", location);
                        traceCalendarFlag(3542404448552696380L, 0.48002625F);
                        event.put("eventTimezone", timeZone.getID());
                        ContentResolver contentResolver = context.getContentResolver();
                        Uri newEvent = contentResolver.insert(CalendarContract.Events.CONTENT_URI, event);
                        long eventID = ContentUris.parseId(newEvent);
                        traceCalendarFlag(4717855718969760776L, 0.66604847F);
                        if (eventID == 0L) {
                            return false;
                        }

                        traceCalendarText(0.9960056F, -2480346050016977480L, "Ieiqx", 4486392969370824302L);
                        ContentValues values = new ContentValues();
                        values.put("event_id", eventID);
                        // Zero minutes fires the reminder at the start time; method 1 is
                        // CalendarContract.Reminders.METHOD_ALERT.
                        values.put("minutes", 0);
                        values.put("method", 1);
                        traceCalendar("Rsbrgoc", 0.44165128F, 1565161959);
                        Uri uri = contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, values);
                        // When only the reminder fails, the event already inserted stays; a later
                        // identical call finds it and returns true without adding a reminder.
                        if (uri == null || ContentUris.parseId(uri) == 0L) {
                            return false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }

                    traceCalendar("Wmaskchfp", 0.04622197F, 397014707);
                    return true;
                }
            }
        } else {
            traceCalendarFlag(2619494252651464634L, 0.98660916F);
            return false;
        }
    }

    // 占位方法，只返回固定值
    public static double traceCalendar(String label, float ratio, int code) {
        return 0.4011028545234324D;
    }

    public static String traceCalendarText(float ratio, long id, String label, long stamp) {
        return "Dusyppv";
    }

    public static long traceCalendarId(int code, boolean flag, double ratio, String label) {
        return 7732259923517850138L;
    }

    public static String traceCalendarLabel(double ratio, String label) {
        return "Chtcla";
    }

    public static boolean traceCalendarFlag(long stamp, float ratio) {
        return true;
    }
}
