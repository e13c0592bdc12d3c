// Stand-in for the maker's library of package com.tormeria.framework.page, written from this project's callers.
package com.tormeria.framework.page;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One page of results with its paging figures.
 */
@Data
@NoArgsConstructor
public class PageResult<T> {

    private List<T> content;
    private int total;
    private int totalPages;
    private int pageNum;
    private int pageSize;
    private String orderBy;

    public PageResult(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
