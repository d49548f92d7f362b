package cn.jaltevex.wtandroidjar;

public final class R {
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class id {
        public static final int LinearLayout1=0x7f060000;
        public static final int Button01=0x7f060004;
        public static final int Button02=0x7f060005;
        public static final int Button03=0x7f060007;
        public static final int Button04=0x7f060009;
        public static final int editText1=0x7f060002;
        public static final int button1=0x7f060003;
        public static final int button4=0x7f060006;
        public static final int button2=0x7f060008;
        public static final int button5=0x7f06000a;
        public static final int button3=0x7f060001;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
    }
    public static final class string {
        public static final int hello_world=0x7f040001;
        public static final int menu_settings=0x7f040002;
        public static final int title_activity_main=0x7f040003;
        public static final int app_name=0x7f040000;
    }
    public static final class style {
        public static final int AppTheme=0x7f050001;
        public static final int AppBaseTheme=0x7f050000;
    }
}
