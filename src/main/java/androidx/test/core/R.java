package androidx.test.core;

public final class R {

    public static final class id {
        private id() {
        }

        public static int view_tree_lifecycle_owner = 2131363391;
    }

    public static final class style {
        private style() {
        }

        public static int WhiteBackgroundDialogTheme = 2132017879;
        public static int WhiteBackgroundTheme = 2132017880;
    }

    private R() {
    }
}
