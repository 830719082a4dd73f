// Stand-in for Umeng push (com.umeng.message.entity.UMessage): the push SDK is not served by
// Maven. One pushed message, with the fields the app's handlers read.
package com.umeng.message.entity;

public class UMessage {
    public String title;
    public String text;
    public int builder_id;
    public boolean play_lights;
    public boolean play_vibrate;
}
