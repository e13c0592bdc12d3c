// Stand-in for the maker's library of package com.tormeria.common.vo, written from this project's callers.
package com.tormeria.common.vo;

import lombok.Data;

@Data
public class QueryAccountByPhoneReqVo {
    private String appCode;

    private String mobilePhone;

    private Integer userType;
}
