/*
 * Translates a tenant description into its AppCodeEnum value and returns any other input,
 * including null or empty, unchanged.
 */
package com.tormeria.circulation.utils.medicalcloud;

import com.tormeria.circulation.common.enums.AppCodeEnum;

import org.apache.commons.lang.StringUtils;

public class AppCodeUtil {

    public static String tranCode(String tenant) {
        if (StringUtils.isNotEmpty(tenant)) {
            // These are separate ifs, not else-if, so each later test sees the already translated
            // value; a value equal to a later description is translated again.
            if (tenant.equals(AppCodeEnum.SRCITYYS.getDesc())) {
                tenant = AppCodeEnum.SRCITYYS.getValue();
            }
            if (tenant.equals(AppCodeEnum.LYCITYYS.getDesc())) {
                tenant = AppCodeEnum.LYCITYYS.getValue();
            }
            if (tenant.equals(AppCodeEnum.NCEFY.getDesc())) {
                tenant = AppCodeEnum.NCEFY.getValue();
            }
            if (tenant.equals(AppCodeEnum.HYT.getDesc())) {
                tenant = AppCodeEnum.HYT.getValue();
            }
            if (tenant.equals(AppCodeEnum.BYH.getDesc())) {
                tenant = AppCodeEnum.BYH.getValue();
            }
            if (tenant.equals(AppCodeEnum.ZRYH.getDesc())) {
                tenant = AppCodeEnum.ZRYH.getValue();
            }
            if(tenant.equals(AppCodeEnum.CHDU.getDesc())){
                tenant = AppCodeEnum.CHDU.getValue();
            }
        }

        return tenant;
    }


    /**
     * Demo run that prints the translation of one sample.
     */
    public static void main(String[] args) {
        System.out.println(tranCode("SRJD"));
    }

}
