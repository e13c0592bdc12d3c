// Stand-in for the maker's library of package com.tormeria.common.pojo, written from this project's callers.
package com.tormeria.common.pojo;

import lombok.Data;

@Data
public class AccountEntityVo {
    private String accountId;

    private String loginName;

    private String mobilePhone;

    private String password;

    private String salt;

    private String appCode;

    private Integer userType;

    private Integer status;

    private Integer delFlag;
}
