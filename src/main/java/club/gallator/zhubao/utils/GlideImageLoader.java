package club.gallator.zhubao.utils;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The picture engine the screens hand to Matisse's picker (imageEngine). The picker asks nothing
 * of it: it shows the system's own chooser.
 */
public class GlideImageLoader implements ImageEngine {
}
