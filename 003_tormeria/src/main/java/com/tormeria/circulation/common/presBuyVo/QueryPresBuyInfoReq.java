/*
 * Query filter by user id and pharmaceutical company id. Neither field is validated here.
 */
package com.tormeria.circulation.common.presBuyVo;

import lombok.Data;

/**
 * @ClassName QueryPresBuyInfoReq
 */
@Data
public class QueryPresBuyInfoReq {

    private String userId;

    private String pharmaceuticalCompanyId;
}
