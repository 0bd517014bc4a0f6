// A stand-in replacing BaseRecyclerViewAdapterHelper 2.9 (MultiItemEntity) for this project.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
