// Stand-in for the maker's library of package com.doctoruser.api.pojo.vo.basedata.organization, written from this project's callers.
package com.doctoruser.api.pojo.vo.basedata.organization;

import lombok.Data;

@Data
public class QueryOrganDetailVO {
    private String organName;

    private String logo;
}
