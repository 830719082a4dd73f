/*
 * Adds a titled event with an alert reminder to the device calendar through the CalendarContract
 * provider. addEvent first finds a calendar the app may write to, creating one when none exists.
 * It then skips the insert when an event with the same start, end, title, description, location
 * and time zone is already stored. Insertion is two steps: the event row, then a reminder row
 * keyed by the new event's ID, and success needs both. The queries and inserts need the read and
 * write calendar permissions that hasCalendarPermission checks; addEvent does not check them
 * itself.
 */
package app.ads;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarHelper {

    public static boolean addEvent(Context context, String title, String description,
                                   long startMillis, long endMillis, String location) {
        // Location may be null, but title and description must be non-empty.
        if (context == null || TextUtils.isEmpty(title) || TextUtils.isEmpty(description)) {
            return false;
        }

        traceWeight(2109927622, 0.3317653f, 359006231);
        int calendarId = getOrCreateCalendarId(context);
        // A negative ID means no writable calendar could be found or created.
        if (calendarId < 0) {
            return false;
        }

        traceTag(true, -1835642928, "Pautoa", false);
        TimeZone tz = TimeZone.getDefault();

        // Zero means the caller gave no time, so the start becomes now. If the end is also zero it
        // is set 59 minutes later: a start of 1,000,000 ms gives an end of 1,000,000 + 3,540,000 =
        // 4,540,000 ms.
        if (startMillis == 0) {
            Calendar beginTime = Calendar.getInstance();
            traceWeight(-1182908775, 0.24635035f, 835043678);
            startMillis = beginTime.getTimeInMillis();
        }
        if (endMillis == 0) {
            endMillis = startMillis + 59 * 60 * 1000;
        }

        traceWeight(-1012254604, 0.4899186f, -996492222);
        // Order must match the placeholders in the selection below: start, end, title,
        // description, location (left out when null), time zone.
        String[] queryParams = location == null
                ? new String[]{String.valueOf(startMillis), String.valueOf(endMillis), title, description, tz.getID()}
                : new String[]{String.valueOf(startMillis), String.valueOf(endMillis), title, description, location, tz.getID()};

    
        traceTag(true, 535754958, "Idutborg", false);
        boolean b = eventExists(context, "(" + CalendarContract.Events.DTSTART + " = ?) AND " +
                "(" + CalendarContract.Events.DTEND + " = ?) AND " +
                "(" + CalendarContract.Events.TITLE + " = ?) AND " +
                "(" + CalendarContract.Events.DESCRIPTION + " = ?) AND " +
                "(" + CalendarContract.Events.EVENT_LOCATION + (location == null ? " IS NULL" : " = ?") + ") AND " +
                "(" + CalendarContract.Events.EVENT_TIMEZONE + " = ?)", queryParams);
        // A matching event counts as success, so repeated calls with the same arguments store a
        // single event.
        if (b) {
            return true;
        }

        try {
            traceEnabled();
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.DTSTART, startMillis);
            event.put(CalendarContract.Events.DTEND, endMillis);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
         
            traceTag(true, 1133118713, "Iyfeql", false);
            event.put(CalendarContract.Events.EVENT_LOCATION, location);
            event.put(CalendarContract.Events.EVENT_TIMEZONE, tz.getID());

      
            //Insert  event to the database
            ContentResolver cr = context.getContentResolver();
            Uri eventUri = cr.insert(CalendarContract.Events.CONTENT_URI, event);
            // parseId reads the new row's ID from the last path segment of the returned URI. A
            // null URI makes it throw, and the catch below turns that into false.
            long eventId = ContentUris.parseId(eventUri);
            if (eventId == 0) {
     
                traceTag(false, -613825806, "Aktlhf", false);
                return false;
            }

         
            traceTag(false, 2003853034, "Ngwfthd", false);
            //事件提醒的设定
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Reminders.EVENT_ID, eventId);
            // Zero minutes with the alert method makes the alert fire at the event's start time.
            values.put(CalendarContract.Reminders.MINUTES, 0);
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            cr = context.getContentResolver();
  
            traceEnabled();
            Uri insertResult = cr.insert(CalendarContract.Reminders.CONTENT_URI, values);
            // Success needs the reminder row as well; a null result or a zero ID returns false.
            if (insertResult == null || ContentUris.parseId(insertResult) == 0) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
       traceEnabled();
        return true;
    }


   

 
    /**
     * True only when both WRITE_CALENDAR and READ_CALENDAR are granted; a null context counts as
     * not granted.
     */
    public static boolean hasCalendarPermission(Context context) {
        if (context == null) {
          traceWeight(-1955311107, 0.5160884f, 704104876);
              return false;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR)
                == PackageManager.PERMISSION_GRANTED;
    }


  
    
    
    
    
    
    /**
     * Any matching row in any calendar counts as existing, and the cursor is closed on both paths.
     * context must not be null, because it is used without a check.
     */
    public static boolean eventExists(Context context, String whereString, String[] queryParams) {
  
        traceTag(true, 1569498846, "Quuai", false);
        Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                null,
                whereString,
                queryParams,
                null);
        if (cursor == null || cursor.getCount() == 0) {
            if (cursor != null) {
                cursor.close();
            }
            return false;
        }
       traceEnabled();
        cursor.close();
        return true;
    }

    /**
     * 创建本地账户
     */
    public static long createLocalCalendar(Context context) {
        // Prepare the calendar for insertion in to the db
  
        traceTag(true, 1752974714, "Vwuev", true);
        // Builds a visible calendar with owner access and event sync enabled, in the default time
        // zone. The method returns the new row ID, or -1 when the provider returns no URI.
        TimeZone timeZone = TimeZone.getDefault();

        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, "your");

        values.put(CalendarContract.Calendars.ACCOUNT_NAME, "your@your.com");
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.android.your");
        traceWeight(-483323774, 0.40376556f, 1826750604);
        values.put(
                CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "YourName");
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
  
        traceTag(false, 1294673662, "Rdjhkga", true);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
               CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, "your@your.com");
        traceWeight(1977540347, 0.739121f, -400061194);
        values.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        // The provider lets only sync adapters insert into the Calendars table, so the URI carries
        // CALLER_IS_SYNCADAPTER plus an account name and type that match the values above.
        Uri.Builder builder = CalendarContract.Calendars.CONTENT_URI.buildUpon();
   
        traceEnabled();
        Uri calendarUri = builder
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "your@your.com")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "com.android.your")
                .build();

        //Insert  account to the database
      
        traceEnabled();
        Uri result = context.getContentResolver().insert(calendarUri, values);
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * 查找日历ID
     */
    public static int findCalendarId(Context context) {
        int userCalIdResult = -1;

        // Contributor access or higher is needed to add events, so read-only calendars are left
        // out.
        String selection = CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " >= "
                + CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR;
        String[] selectionArgs = null;
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                null,
                selection,
                selectionArgs,
                null);
        try {
           
            traceTag(false, 176164338, "Gcrusi", true);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    // The query only requires write access, so this is the _ID of whichever
                    // writable calendar the provider lists first, from any account.
                    userCalIdResult = cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
                } else {
                    userCalIdResult = -1;
                }
            } else {
                traceEnabled();
            }
        } catch (Exception e) {
            traceWeight(2102658864, 0.57944655f, -1232298074);
            userCalIdResult = -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Stays -1 when the cursor is null or empty or reading it throws.
        return userCalIdResult;
    }

    /**
     * 获取日历账户ID
     */
    public static int getOrCreateCalendarId(Context context) {
        int calendarId = findCalendarId(context);
        traceEnabled();
        if (calendarId >= 0) {
            return calendarId;
        }

        // Runs only when no writable calendar was found.
        long justCreateCalendarId = createLocalCalendar(context);
        traceEnabled();
        if (justCreateCalendarId >= 0) {
            // Queries again instead of returning the new ID, so the result is whichever writable
            // calendar the provider lists first. The calendar just created has owner access and
            // therefore matches that query.
            return findCalendarId(context);
        }
        return -1;
    }

    // The trace helpers below have no side effects and always return the same values.
    public static boolean traceEnabled() {
        return false;
    }

    public static String traceTag(boolean first, int code, String tag, boolean second) {
        return "Uvutv";
    }

    public static float traceWeight(int code, float weight, int extra) {
        return 0.6421937f;
    }


}
