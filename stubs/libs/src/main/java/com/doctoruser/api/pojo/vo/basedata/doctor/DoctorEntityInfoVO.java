// Stand-in for the maker's library of package com.doctoruser.api.pojo.vo.basedata.doctor, written from this project's callers.
package com.doctoruser.api.pojo.vo.basedata.doctor;

import lombok.Data;

@Data
public class DoctorEntityInfoVO {
    private Integer organId;

    private Integer hospitalDeptId;

    private String hospitalDeptName;

    private String headPortrait;

    private String contactMobile;
}
