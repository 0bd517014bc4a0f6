package cn.lorrolor.utils.imageutil;

/**
 * The folder of cached pictures; the loading itself is cached by Glide.
 */
class ImageCache {
}
