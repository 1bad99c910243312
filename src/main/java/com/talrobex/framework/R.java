package com.talrobex.framework;

public final class R{
    public static final class string{
        public static final int app_name = 0x7f060031;
        public static final int copy_text = 0x7f060061;
        public static final int day_format = 0x7f060062;
        public static final int full_time_format = 0x7f060065;
        public static final int hour_format = 0x7f060066;
        public static final int minute_format = 0x7f060067;
        public static final int seconds_format = 0x7f06006a;
    }
    public static final class style{
        public static final int AppBaseTheme = 0x7f08008f;
        public static final int AppTheme = 0x7f080090;
    }
    public static final class styleable{
        public static final int[] CircularImageView = { 0x7f0100a2, 0x7f0100a3 };
        public static final int CircularImageView_fillColor = 1;
        public static final int CircularImageView_radius = 0;
    }
    public static final class attr{
        public static final int fillColor = 0x7f0100a3;
        public static final int radius = 0x7f0100a2;
    }
}
