package com.tormeria.circulation.common.presBuyVo;

import lombok.Data;

/**
 * @ClassName PresCountVo
 */
@Data
public class PresCountVo {
    /**处方单id*/
    private String id;

    /**处方购买条数*/
    private Integer cn;
}
