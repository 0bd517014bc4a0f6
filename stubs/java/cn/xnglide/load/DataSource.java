package cn.xnglide.load;

/**
 * Stand-in for the relocated Glide: where a loaded image came from (same names as Glide's).
 */
public enum DataSource {
    LOCAL, REMOTE, DATA_DISK_CACHE, RESOURCE_DISK_CACHE, MEMORY_CACHE
}
