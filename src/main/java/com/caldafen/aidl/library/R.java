package com.caldafen.aidl.library;

public final class R {

        public static final class string {
            public static final int app_name=                               0x7f0e0024;

            private string() {}
        }
}
