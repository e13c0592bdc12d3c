/*
 * Contract for sending one alarm text and reporting the result as a boolean.
 */
package com.tormeria.circulation.logback.fs;

public interface FsAlarmService {

    boolean alarm( String messageText);
}
