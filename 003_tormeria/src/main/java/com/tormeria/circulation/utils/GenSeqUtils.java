/*
 * Builds reference numbers as strings by concatenation. Each one is a fixed type prefix, an
 * optional caller sequence, a short random string and time text from DateUtils.getDate. Some
 * formats, like genDealSeq and genOrderSeq, also add SnowflakeIdWorker.nextId. Every generator
 * draws its random part from one shared SecureRandom through genRandomSeq. getUniqueNo is
 * genDealSeq with an empty caller sequence.
 */
package com.tormeria.circulation.utils;

import java.security.SecureRandom;

/**
 * 流水号生成工具
 */
public class GenSeqUtils {

    /**
     * 交易流水前缀
     */
    public static final String PREFIX_DEAL = "01";
    /**
     * 账单前缀
     */
    public static final String PREFIX_BILL = "02";
    /**
     * 订单前缀
     */
    public static final String PREFIX_ORDER = "03";
    /**
     * 缴费明细前缀
     */
    public static final String PREFIX_PAYLIST = "04";
    /**
     * 客户前缀
     */
    public static final String PREFIX_CUSTOMER = "05";
    /**
     * 器械订单前缀
     */
    public static final String PREFIX_BANKCARD_ACCREDIT = "06";
    /**
     * 建行授权订单前缀
     */
    public static final String PREFIX_AUTHID = "a";
    /**
     * 建行付款查询流水前缀
     */
    public static final String PREFIX_CCBPAY_QUERY = "cq";
    /**
     * 付款流水前缀
     */
    public static final String PREFIX_PAYMENT = "pm";

    /**
     * 默认长度
     */
    public static final int DEFAULT_LEN = 4;

    /**
     * A single static SecureRandom is shared by all generators in this class.
     */
    private static final SecureRandom random = new SecureRandom();


    /**
     * 生成随机数字串
     */
    public static String genRandomSeq(int length) {
        // Any length below 1 falls back to DEFAULT_LEN, 4.
        int len = length < 1 ? DEFAULT_LEN : length;
        // Forms 1 plus ten times a random int in int arithmetic, then scales the result by 10 to
        // the power len as a double.
        double dd = (1 + random.nextInt() * 10) * Math.pow(10, len);
        // The result is characters 3 to len of the double's text. For the default length 4 this is
        // substring(3, 5), which is two characters.
        return String.valueOf(dd).substring(3, len+1);
    }

    /**
     * Same steps as genRandomSeq(int) with the length fixed at DEFAULT_LEN.
     */
    public static String genRandomSeq() {
        double dd = (1 + random.nextInt() * 10) * Math.pow(10, DEFAULT_LEN);
        return String.valueOf(dd).substring(3, DEFAULT_LEN+1);
    }

    /**
     * 功能描述:
     *
     * 参数规则 cq--付款查询流水前缀
     *          前缀+随机数+时间（年月日+时分秒+毫秒）
     * @Param: []
     * @Return: java.lang.String
     */
    public static String genCcbPayQuery(){
        // Layout: "cq", then the random string, then the current time in the pattern
        // "yyMMddhhmmssSSS".
        String randomSeq = genRandomSeq(DEFAULT_LEN);
        String time = DateUtils.getDate("yyMMddhhmmssSSS");
        return PREFIX_CCBPAY_QUERY + randomSeq + time ;
    }

    /**
     * 功能描述:
     *
     * 参数规则 05--客户前缀
     *          前缀+订单编号+随机数+时间（年月日+时分秒+毫秒）
     * @Param: [bizSysOrderSeq] 业务系统处方号
     * @Return: java.lang.String
     */
    public static String genCustomerSeq(String bizSysOrderSeq){
        String randomSeq = genRandomSeq(DEFAULT_LEN);
        String time = DateUtils.getDate("yyyyMMddhhmmssSSS");
        // The caller's sequence goes between the prefix and the random string. A null argument is
        // concatenated as the text "null".
        return PREFIX_CUSTOMER + bizSysOrderSeq + randomSeq + time ;
    }

    /**
     * 功能描述:
     *
     * 参数规则 04--缴费流水前缀
     *          前缀+订单编号+随机数+时间（年月日+时分秒+毫秒）
     * @Param: [bizSysOrderSeq]
     * @Return: java.lang.String
     */
    public static String genPaylistSeq(String bizSysOrderSeq){
        String randomSeq = genRandomSeq(DEFAULT_LEN);
        String time = DateUtils.getDate("yyyyMMddhhmmssSSS");
        return PREFIX_PAYLIST + bizSysOrderSeq + randomSeq + time ;
    }

    /**
     * 功能描述:
     *
     * 参数规则 01--交易流水前缀
     *          前缀+订单编号+雪花ID+时间（年月日+时）+随机数
     * @Param: [bizSysOrderSeq]
     * @Return: java.lang.String
     */
    public static String genDealSeq(String bizSysOrderSeq){
        String time = DateUtils.getDate("yyMMddhh");
        // The time and random parts both follow the Snowflake id, unlike the payment-style
        // formats, which end with time.
        return PREFIX_DEAL + bizSysOrderSeq + SnowflakeIdWorker.nextId() + time + genRandomSeq(DEFAULT_LEN);
    }

    /**
     * 功能描述:
     *
     * 参数规则 02--账单流水前缀
     *          前缀+订单编号+随机数+时间（年月日+时分秒+毫秒）
     * @Param: [bizSysOrderSeq]
     * @Return: java.lang.String
     */
    public static String genBillSeq(String bizSysOrderSeq){
        String randomSeq = genRandomSeq(DEFAULT_LEN);
        String time = DateUtils.getDate("yyyyMMddhhmmssSSS");
        return PREFIX_BILL + bizSysOrderSeq + randomSeq + time ;
    }

    /**
     * 功能描述:
     *
     * 参数规则 03--订单前缀
     *          前缀+订单编号+雪花ID+时间（月日+时）+随机数
     * @Param: [bizSysOrderSeq]
     * @Return: java.lang.String
     */
    public static String genOrderSeq(String bizSysOrderSeq){
        String time = DateUtils.getDate("MMddhh");
        // Same layout as genDealSeq, but with prefix "03" and a shorter "MMddhh" time pattern.
        return PREFIX_ORDER + bizSysOrderSeq + SnowflakeIdWorker.nextId() + time + genRandomSeq(DEFAULT_LEN);
    }

    /**
     * 功能描述:
     *
     * 参数规则 06--器械（银行卡）授权流水前缀
     *          前缀+订单编号+随机数+时间（年月日+时分秒+毫秒）
     * @Param: [bizSysOrderSeq]
     * @Return: java.lang.String
     */
    public static String genAccreditSeq(String bizSysOrderSeq){
        String randomSeq = genRandomSeq(DEFAULT_LEN);
        String time = DateUtils.getDate("yyyyMMddhhmmssSSS");
        return PREFIX_BANKCARD_ACCREDIT + bizSysOrderSeq + randomSeq + time ;
    }

    /**
     * 功能描述:
     *
     * 参数规则 a--建行授权订单
     *          a+随机数+时间（年月日+时分秒+毫秒）
     * @Param: [bizSysSeq]
     * @Return: java.lang.String
     */
    public static String genAuthId(String bizSysSeq){
        String randomSeq = genRandomSeq(DEFAULT_LEN);
        String time = DateUtils.getDate("yyMMddhhmmssSSS");
        // The bizSysSeq argument is not part of the result; only the "a" prefix, the random string
        // and the time are used.
        return PREFIX_AUTHID + randomSeq + time ;
    }

    public static String genPaymentSeq(String merchantSeq){
        String randomSeq = genRandomSeq(DEFAULT_LEN);
        String time = DateUtils.getDate("yyMMddhhmmssSSS");
        // Layout: "pm", then the merchant sequence, then the random string, then the time in
        // "yyMMddhhmmssSSS".
        return PREFIX_PAYMENT + merchantSeq + randomSeq + time ;
    }

    public static String getUniqueNo(){
        // With an empty sequence, the id is "01" followed directly by the Snowflake id, hour text
        // and random string.
        return GenSeqUtils.genDealSeq("");
    }



}
