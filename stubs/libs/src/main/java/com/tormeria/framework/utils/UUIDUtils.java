// Stand-in for the maker's library of package com.tormeria.framework.utils, written from this project's callers.
package com.tormeria.framework.utils;

import java.util.UUID;

public class UUIDUtils {

    private UUIDUtils() {
    }

    /** Random UUID as 32 hex characters, without dashes. */
    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
