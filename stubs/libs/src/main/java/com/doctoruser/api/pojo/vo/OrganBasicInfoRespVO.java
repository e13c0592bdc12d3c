// Stand-in for the maker's library of package com.doctoruser.api.pojo.vo, written from this project's callers.
package com.doctoruser.api.pojo.vo;

import lombok.Data;

@Data
public class OrganBasicInfoRespVO {
    private String logo;
}
