// A stand-in replacing SmartRefreshLayout 1.1 for this project.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
