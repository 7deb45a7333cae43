package androidx.cardview;

public final class R {
    private  R(){}
    public static final class attr {
        private attr() {
        }

        public static final int cardBackgroundColor = 0x7f040097;
        public static final int cardCornerRadius = 0x7f040098;
        public static final int cardElevation = 0x7f040099;
        public static final int cardMaxElevation = 0x7f04009c;
        public static final int cardPreventCornerOverlap = 0x7f04009d;
        public static final int cardUseCompatPadding = 0x7f04009f;

        public static final int cardViewStyle = 0x7f0400a0;

        public static final int contentPadding = 0x7f0400fc;
        public static final int contentPaddingBottom = 0x7f0400fd;
        public static final int contentPaddingLeft = 0x7f0400ff;
        public static final int contentPaddingRight = 0x7f040100;
        public static final int contentPaddingTop = 0x7f040102;
    }

    public static final class color {

        public static final int cardview_dark_background = 0x7f060033;
        public static final int cardview_light_background = 0x7f060034;
        public static final int cardview_shadow_end_color = 0x7f060035;
        public static final int cardview_shadow_start_color = 0x7f060036;

        private color() {
        }
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int cardview_compat_inset_shadow = 0x7f070054;
        public static final int cardview_default_elevation = 0x7f070055;
        public static final int cardview_default_radius = 0x7f070056;
    }

    public static final class style {
        private style() {
        }

        public static final int Base_CardView = 0x7f13000d;
        public static final int CardView = 0x7f1300e4;
        public static final int CardView_Dark = 0x7f1300e5;
        public static final int CardView_Light = 0x7f1300e6;
    }

    public static final class styleable {

        private styleable() {
        }

        public static final int[] CardView = {
                /*
                android:minHeight
                */
                16843071,
                /*
                android:minWidth
                */
                16843072,
                /*
                 card_view:cardBackgroundColor
                 */
                0x7f040097,
                /*
                 card_view:cardCornerRadius
                 */
                0x7f040098,
                /*
                card_view:cardElevation
                 */
                0x7f040099,
                /*
                 card_view:cardMaxElevation
                  */
                0x7f04009c,
                /*
                 card_view:cardPreventCornerOverlap
                  */
                0x7f04009d,
                /*
                card_view:cardUseCompatPadding
                 */
                0x7f04009f,
                /*
                card_view:contentPadding
                 */
                0x7f0400fc,
                /*
                card_view:contentPaddingBottom
                 */
                0x7f0400fd,
                /*
                card_view:contentPaddingLeft
                 */
                0x7f0400ff,
                /*
                card_view:contentPaddingRight
                 */
                0x7f040100,
                /*
                card_view:contentPaddingTop
                 */
                0x7f040102
        };

        public static final int CardView_android_minHeight = 1;

        public static final int CardView_android_minWidth = 0;

        public static final int CardView_cardBackgroundColor = 2;

        public static final int CardView_cardCornerRadius = 3;

        public static final int CardView_cardElevation = 4;

        public static final int CardView_cardMaxElevation = 5;

        public static final int CardView_cardPreventCornerOverlap = 6;

        public static final int CardView_cardUseCompatPadding = 7;

        public static final int CardView_contentPadding = 8;

        public static final int CardView_contentPaddingBottom = 9;
        public static final int CardView_contentPaddingLeft = 10;
        public static final int CardView_contentPaddingRight = 11;
        public static final int CardView_contentPaddingTop = 12;
    }
}
