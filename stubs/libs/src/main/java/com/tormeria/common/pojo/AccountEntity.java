// Stand-in for the maker's library of package com.tormeria.common.pojo, written from this project's callers.
package com.tormeria.common.pojo;

import lombok.Data;

@Data
public class AccountEntity {
    private String accountId;

    private String mobilePhone;

    private String password;

    private String salt;
}
