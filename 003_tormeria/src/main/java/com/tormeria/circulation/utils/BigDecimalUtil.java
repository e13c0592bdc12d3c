/*
 * Number helpers for money values held as BigDecimal or strings. Null or empty input maps to zero,
 * and text that cannot be parsed raises BusinessException. Scaled output always rounds toward
 * negative infinity.
 */
package com.tormeria.circulation.utils;

import com.tormeria.circulation.exception.BusinessException;

import java.math.BigDecimal;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class BigDecimalUtil {

    /**
     * BigDecimal 以String表示，且不用科学计数法，去掉末尾多余的0
     * @param value BigDecimal
     * @return BigDecimal String 表示
     * */
    public static String getNoZeros(BigDecimal value){
        // A null value reads as "0" instead of failing.
        if(value == null) {
            return BigDecimal.ZERO.toString();
        }
        // Example: 50.0230 strips to 50.023. The value 100.00 strips to 1E+2, which toPlainString
        // prints as "100" without an exponent.
        BigDecimal noZeros = value.stripTrailingZeros();
        String result = noZeros.toPlainString();
        return result;
    }

    public static String getNoZerosByString(String value){
        return getNoZeros(getPriceByString(value));
    }

    public static String getPriceStringByBig(BigDecimal bigDecimal){
        if(bigDecimal==null){
            return "0";
        }
        // This uses plain toString, so a value with a negative scale such as 1E+2 prints in
        // exponent form.
        return bigDecimal.toString();
    }

    public static BigDecimal getPriceByString(String price) {

        BigDecimal bigDecimal = new BigDecimal("0");
        // Null and "" both give zero; text like "abc" is wrapped as a BusinessException.
        if (StringUtils.isEmpty(price)) {
            return bigDecimal;
        }else{
            try{
                bigDecimal = new BigDecimal(price);
            }catch (Exception e){
                throw new BusinessException("金额设置错误");
            }
        }
        return bigDecimal;
    }

    public static String getPriceByString(String price,int scale) {

        BigDecimal bigDecimal = new BigDecimal("0");
        if (StringUtils.isEmpty(price)) {
            // Empty input returns "0.00" whatever scale was asked for.
            return "0.00";
        }else{
            try{
                bigDecimal = new BigDecimal(price);
            }catch (Exception e){
                throw new BusinessException("金额设置错误");
            }
        }

        // ROUND_FLOOR rounds toward negative infinity. For example, "12.345" at scale 2 gives
        // "12.34", and "-12.345" gives "-12.35".
        return bigDecimal.setScale(scale,BigDecimal.ROUND_FLOOR).toString();
    }

    public static String getPriceByDecimal(BigDecimal price,int scale) {

        if (Objects.isNull(price)) {
            // Null input returns "0.00" whatever the scale, as in the string version above.
            return "0.00";
        }

        return price.setScale(scale,BigDecimal.ROUND_FLOOR).toString();
    }



    public static void main(String[] args) {
        System.out.println(BigDecimalUtil.getNoZeros(new BigDecimal("50.0230")));
    }
}
