// Stand-in for the maker's library of package com.tormeria.framework.utils, written from this project's callers.
package com.tormeria.framework.utils;

public class StringUtil {

    private StringUtil() {
    }

    public static boolean isNotBlank(String str) {
        return str != null && !str.isBlank();
    }
}
