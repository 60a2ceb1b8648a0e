package androidx.compose.foundation;

public final class R {
    private R() {}

    public static final class id {
        public static int compose_prefetch_scheduler = 2131230799;

        private id() {}
    }

    public static final class string {
        public static int autofill = 2131558450;
        public static int tooltip_description = 2131558701;
        public static int tooltip_label = 2131558702;

        private string() {}
    }
}
