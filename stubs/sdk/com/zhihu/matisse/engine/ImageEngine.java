// Stand-in for Matisse's image loader contract (com.zhihu.matisse.engine.ImageEngine), not served.
// The stand-in picks through the system's ACTION_GET_CONTENT screen, which draws its own
// thumbnails, so nothing is asked of the engine.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
