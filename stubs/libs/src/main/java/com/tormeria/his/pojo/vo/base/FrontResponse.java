// Stand-in for the maker's library of package com.tormeria.his.pojo.vo.base, written from this project's callers.
package com.tormeria.his.pojo.vo.base;

import lombok.Data;

@Data
public class FrontResponse {
    private String code;

    private String message;

    private Object body;
}
