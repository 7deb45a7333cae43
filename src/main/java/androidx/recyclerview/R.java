package androidx.recyclerview;

public final class R {
    private R(){}
    public static final class attr {
    private attr(){}

        public static final int fastScrollEnabled = 0x7f040189;
        public static final int fastScrollHorizontalThumbDrawable = 0x7f04018a;
        public static final int fastScrollHorizontalTrackDrawable = 0x7f04018b;
        public static final int fastScrollVerticalThumbDrawable = 0x7f04018c;
        public static final int fastScrollVerticalTrackDrawable = 0x7f04018d;
        public static final int layoutManager = 0x7f040253;
        public static final int recyclerViewStyle = 0x7f040369;
        public static final int reverseLayout = 0x7f040378;
        public static final int spanCount = 0x7f0403d2;
        public static final int stackFromEnd = 0x7f0403d8;
    }

    public static final class dimen {
        private dimen(){}
        public static final int fastscroll_default_thickness = 0x7f0700b4;
        public static final int fastscroll_margin = 0x7f0700b5;
        public static final int fastscroll_minimum_range = 0x7f0700b6;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0700be;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0700bf;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f0700c0;
    }

    public static final class id {
        private id(){}

        public static final int item_touch_helper_previous_elevation = 0x7f0b02f4;
    }

    public static final class styleable {
        private styleable(){}
        public static final int[] RecyclerView = {
                0x010100c4, 0x010100eb, 0x010100f1, 0x7f040189,
                0x7f04018a, 0x7f04018b, 0x7f04018c, 0x7f04018d,
                0x7f040253, 0x7f040378, 0x7f0403d2, 0x7f0403d8
        };

        public static final int RecyclerView_android_clipToPadding = 1;
        public static final int RecyclerView_android_descendantFocusability = 2;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 3;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static final int RecyclerView_layoutManager = 8;
        public static final int RecyclerView_reverseLayout = 9;
        public static final int RecyclerView_spanCount = 10;
        public static final int RecyclerView_stackFromEnd = 11;
    }
}
