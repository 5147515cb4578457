/*
 * Shared int codes and sizes: pageSizeSmall and pageSizeDefault are both 0x32 (50), pageSizeLarge
 * is 0x64 (100) and maxLength is 0xc8 (200).
 */
package com.tormelor.taocang.common;

public class Constants {
    public static int defaultValue = 0x00;

    public static int typeOne = 0x01;

    public static int typeTwo = 0x02;

    public static int typeEight = 0x08;

    public static int pageSizeSmall = 0x32;

    public static int pageSizeLarge = 0x64;

    public static int pageSizeDefault = 0x32;

    public static int maxLength  = 0xc8;
}
