/*
 * Image selection modes; only multiple selection is defined.
 */
package com.tormelor.taocang.util.image;

/**
 * 图片选择模式
 */
public enum SelectModel {
    MULTI
}
