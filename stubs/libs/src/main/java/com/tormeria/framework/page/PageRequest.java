// Stand-in for the maker's library of package com.tormeria.framework.page, written from this project's callers.
package com.tormeria.framework.page;

import lombok.Data;

import javax.validation.Valid;

/**
 * Paged query: page number from 1, page size, the query object and an optional sort column.
 */
@Data
public class PageRequest<T> {

    private int pageNum = 1;
    private int pageSize = 10;
    @Valid
    private T query;
    private String orderBy;
    private boolean asc;
}
