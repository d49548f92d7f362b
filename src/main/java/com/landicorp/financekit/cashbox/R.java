package com.landicorp.financekit.cashbox;

public final class R {

    public static final class color {
        public static final int colorAccent=                              0x7f060048;
        public static final int colorPrimary=                           0x7f060049;
        public static final int colorPrimaryDark=                       0x7f06004a;

        private color() {}
    }

    public static final class string {
        public static final int app_name=                               0x7f0e0024;

        private string() {}
    }

    public static final class drawable {
        public static final int ic_launcher_background=                 0x7f080092;
        public static final int ic_launcher_foreground=                 0x7f080093;

        private drawable() {}
    }

    public static final class mipmap {
        public static final int ic_launcher=                               0x7f0c002b;
        public static final int ic_launcher_round=                         0x7f0c002c;

        private mipmap() {}
    }
 }
