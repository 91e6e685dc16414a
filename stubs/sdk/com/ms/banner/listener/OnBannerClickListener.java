// Stand-in for the ms.banner click callback (com.ms.banner.listener.OnBannerClickListener), not served.
package com.ms.banner.listener;

import java.util.List;

public interface OnBannerClickListener<T> {
    void onBannerClick(List<T> datas, int position);
}
