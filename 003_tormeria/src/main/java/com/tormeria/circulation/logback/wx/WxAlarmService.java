/*
 * Contract for sending one alarm text and returning a boolean result.
 */
package com.tormeria.circulation.logback.wx;

public interface WxAlarmService {

    boolean alarm( String messageText);
}
