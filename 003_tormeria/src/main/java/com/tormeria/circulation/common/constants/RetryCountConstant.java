/*
 * Holds a rising ladder of Integer constants, from 0 up to 36,000,000. Each one multiplies its
 * labelled seconds, minutes or hours by 1000, so they read as millisecond counts.
 */
package com.tormeria.circulation.common.constants;

/**
 * Each product is computed as an int before boxing. The largest, 10 * 60 * 60 * 1000 = 36,000,000,
 * stays well inside int range.
 */
public class RetryCountConstant {

    /**
     * 0 次
     */
    public static final Integer ZERO_TIMES = 0;

    /**
     * 15 秒
     */
    public static final Integer ONE_TIMES = 15 * 1000 ;

    /**
     * 30 秒
     */
    public static final Integer TWO_TIMES = 30* 1000;

    /**
     * 5分钟
     */
    public static final Integer THREE_TIMES = 5 * 60 * 1000;

    /**
     * 30分钟
     */
    public static final Integer FOUR_TIMES = 30 * 60 * 1000;

    /**
     * 1小时
     */
    public static final Integer FIVE_TIMES = 60 * 60 * 1000;

    /**
     * 3小时
     */
    public static final Integer SIX_TIMES = 3 * 60 * 60 * 1000;

    /**
     * 5小时
     */
    public static final Integer SEVEN_TIMES = 5 * 60 * 60 * 1000;

    /**
     * 10小时
     */
    public static final Integer EIGHT_TIMES = 10 * 60 * 60 * 1000;



}
