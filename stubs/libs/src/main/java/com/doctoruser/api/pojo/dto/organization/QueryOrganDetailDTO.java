// Stand-in for the maker's library of package com.doctoruser.api.pojo.dto.organization, written from this project's callers.
package com.doctoruser.api.pojo.dto.organization;

import lombok.Data;

@Data
public class QueryOrganDetailDTO {
    private Integer organId;
}
