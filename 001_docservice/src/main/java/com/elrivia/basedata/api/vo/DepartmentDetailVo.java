// Stand-in for the maker's library of package com.elrivia.basedata.api.vo, written from this project's callers.
package com.elrivia.basedata.api.vo;

import lombok.Data;

@Data
public class DepartmentDetailVo {
    private String stdFirstDeptName;

    private String stdSecondDeptName;
}
