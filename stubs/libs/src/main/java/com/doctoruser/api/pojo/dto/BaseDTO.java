// Stand-in for the maker's library of package com.doctoruser.api.pojo.dto, written from this project's callers.
package com.doctoruser.api.pojo.dto;

import lombok.Data;

@Data
public class BaseDTO {
    private Integer id;
}
