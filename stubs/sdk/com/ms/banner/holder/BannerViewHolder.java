// Stand-in for the ms.banner page factory (com.ms.banner.holder.BannerViewHolder), not served.
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder<T> {
    View createView(Context context, int position, T data);
}
