/*
 * Carries an authorization type code and a list of drug store entities, with Lombok-generated
 * accessors.
 */
package com.tormeria.circulation.common.presBuyVo;

import com.tormeria.circulation.pojo.entity.DrugStoreEntity;
import lombok.Data;

import java.util.List;

@Data
public class GetUserAuthInfoVo {

    /** 授权类型 */
    private Integer authType;

    /** 药店列表 */
    private List<DrugStoreEntity> stores;

}
