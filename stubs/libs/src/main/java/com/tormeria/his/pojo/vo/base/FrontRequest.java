// Stand-in for the maker's library of package com.tormeria.his.pojo.vo.base, written from this project's callers.
package com.tormeria.his.pojo.vo.base;

/**
 * Request to the HIS front-end, typed by its body; no member is used by this project.
 */
public class FrontRequest<T> {
}
