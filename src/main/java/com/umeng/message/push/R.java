package com.umeng.message.push;

public final class R {
    public static final class id {
        public static final int u_push_notification_banner_image = 0x7f0806bb;
        public static final int u_push_notification_content = 0x7f0806bc;
        public static final int u_push_notification_icon = 0x7f0806bd;
        public static final int u_push_notification_title = 0x7f0806be;
        
        public static final int u_push_notification_top = 0x7f0806bf;
        public static final int notification_bar_image = 0x7f0804ea;
        
        private id() { }
    }
    
    public static final class layout {
        public static final int upush_bar_image_notification = 0x7f0b080a;
        
        public static final int upush_notification_banner = 0x7f0b080b;
        
        private layout() { }
    }
    
    public static final class string {
        public static final int app_name = 0x7f0f0044;
        
        private string() { }
    }
    
    private R() { }
}
