package com.gg.uni.sdk.jiuyou.aligames;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}
        public static final int bg_loading_view = 2131099734;
        public static final int sdk_init_loading = 2131099757;
    }

    public static final class id {
        private id() {}
        public static final int iv_icon = 2131165277;
        public static final int ll_content = 2131165282;
        public static final int tv_text = 2131165345;
    }

    public static final class layout {
        private layout() {}
        public static final int loading_view = 2131361821;
    }

    public static final class string {
        private string() {}
        public static final int app_name = 2131492897;
    }

    public static final class xml {
        private xml() {}
        public static final int sdk_file_paths = 2131689473;
    }
}
