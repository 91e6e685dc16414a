package app.config;

import club.gallator.zhubao.R;

/**
 * Styleable arrays of the app's custom views (res/values/attrs_views.xml). The views read them by
 * raw index, so the attr names there are chosen to sort in that index order.
 */
public final class AttrRes {

    public static final class Styleable {
        public static final int[] TitleBarNormal = R.styleable.TitleBarNormal;
        public static final int[] TitleBarNormal2 = R.styleable.TitleBarNormal2;
        public static final int[] SearchBarNormal = R.styleable.SearchBarNormal;
        public static final int[] DiscusItemView = R.styleable.DiscusItemView;
        public static final int[] GoodsItemChatView = R.styleable.GoodsItemChatView;
    }
}
