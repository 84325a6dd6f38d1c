package com.zallelix.pzfy;

/**
  Automatically generated file. DO NOT MODIFY
 */
public final class R {
    private R() {}

    public static final class color {
        public static int app_theme_color = 0x7f05001d;

        private color() {}
    }

    public static final class drawable {
        public static int launch_background = 0x7f0700a6;

        private drawable() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0d0000;

        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 0x7f10001d;

        private string() {}
    }

    public static final class style {
        public static int AppTheme = 0x7f11000c;
        public static int LaunchTheme = 0x7f110133;
        public static int NormalTheme = 0x7f11014f;

        private style() {}
    }

    public static final class xml {
        public static int file_paths = 0x7f130000;

        private xml() {}
    }
}
