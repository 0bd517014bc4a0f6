/*
 * Tags each trail upload with one of two kinds.
 */
package cn.lorrolor.trailcollector;

/**
 * Why a trail is uploaded: a plain trail, or the report of a push.
 */
public enum TrailType {
    none, push
}
