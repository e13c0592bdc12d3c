/*
 * Logback appender base that turns ERROR events into alarm text and passes it to the subclass's
 * monitor, but only for events that carry a throwable and whose context property ACTIVE is "prod".
 * Exceptions from the project's business-exception classes and MethodArgumentTypeMismatchException
 * are logged at info and dropped. The text combines the service name, the context properties
 * without FILE_PATTERN, the level, the current time, and a truncated exception and stack trace.
 * Any failure while building or sending the alarm is reported through Logback's addError and never
 * reaches the logging caller.
 */
package com.tormeria.circulation.logback;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.spi.IThrowableProxy;
import ch.qos.logback.classic.spi.LoggerContextVO;
import ch.qos.logback.classic.spi.LoggingEvent;
import ch.qos.logback.classic.spi.ThrowableProxy;
import ch.qos.logback.core.AppenderBase;

import com.tormeria.circulation.utils.SpringContextUtil;
import com.tormeria.framework.utils.DateTimeUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractAlarmAppender extends AppenderBase<LoggingEvent> {
    private static final Logger log = LoggerFactory.getLogger(AbstractAlarmAppender.class);

    /**
     * Six %s placeholders, filled in order: name, environment properties, level, time, exception
     * description, stack trace.
     */
    private static final String template_offline="服务名: %s \n当前环境: %s \n日志等级: %s \n异常时间: %s \n异常描述: %s \n异常详细信息: %s";


    @Override
    protected void append(LoggingEvent eventObject) {
        try {

            Level level = eventObject.getLevel();
            // Events at any level other than ERROR are ignored.
            if (Level.ERROR != level) {
                return;
            }

            LoggerContextVO loggerContextVO = eventObject.getLoggerContextVO();
            IThrowableProxy proxy = eventObject.getThrowableProxy();

            Map<String, String> propertyMap = loggerContextVO.getPropertyMap();
            String active = propertyMap.get("ACTIVE");
            // A missing ACTIVE property, or any value other than exactly "prod", stops the alarm.
            if (StringUtils.isEmpty(active) || !active.equals("prod")) {
                return;
            }
            if (null == proxy) {
                return;
            }
            // The proxy is cast to ThrowableProxy to recover the original Throwable; another
            // implementation would throw ClassCastException, which the catch below reports.
            Throwable t = ((ThrowableProxy) proxy).getThrowable();
            // Only the first 1000 characters are searched for the business-exception class names.
            String exceptionDesc = t.toString().length() <= 1000 ? t.toString() : t.toString().substring(0, 1000);
            // The third test checks the full toString, so any throwable whose text contains
            // "Exceptions" is also suppressed.
            if (exceptionDesc.contains("com.tormeria.circulation.exception.BusinessException") ||
                    exceptionDesc.contains("com.tormeria.circulation.exception.ThirdBusinessException") ||
                    t.toString().contains("Exceptions")) {
                log.info("自定义异常信息：{}", Arrays.toString(t.getStackTrace()));
                return;
            }
            // Type-mismatch failures are caught by checking both the message and the toString
            // text.
            if ((t.getMessage() != null && t.getMessage().contains("org.springframework.web.method.annotation.MethodArgumentTypeMismatchException"))||
                    t.toString().contains("MethodArgumentTypeMismatchException")) {
                log.info("mvc异常信息：{}", Arrays.toString(t.getStackTrace()));
                return;
            }


            String appCode = SpringContextUtil.getEnvironmentProperty("projprops.nodeAppCode");
            log.info("appCode={}",appCode);
            String name = propertyMap.get("springAppName");
            // With a springAppName of "svc" and an appCode of "n1", the name becomes "svc-n1".
            if (StringUtils.isNotEmpty(appCode)) {
                name = name + "-" + appCode;
            }
            log.info("propertyMap过滤前={}",propertyMap);

            // Removes the FILE_PATTERN entry, ignoring case, so the rest of the properties are
            // printed as the environment.
            Map<String, String> filterMap = propertyMap.entrySet().stream()
                    .filter(map -> !"FILE_PATTERN".equalsIgnoreCase(map.getKey()))
                    .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));

            log.info("propertyMap过滤后={}",filterMap);


            // The logger context name is used when the name is blank. The description is capped at
            // 1000 characters and the stack trace at 1888; below the first cap the Throwable
            // itself is passed, and %s prints it with the same toString.
            String messageText = String.format(template_offline, StringUtils.isBlank(name) ? loggerContextVO.getName() :name,
                    filterMap,
                    eventObject.getLevel(),
                    DateTimeUtil.formatTime(new Date(),"yyyy-MM-dd HH:mm:ss"),
                    t.toString().length() <= 1000 ? t:t.toString().substring(0,1000),
                    Arrays.toString(t.getStackTrace()).length() <= 1888 ? Arrays.toString(t.getStackTrace()):Arrays.toString(t.getStackTrace()).substring(0,1888)
                    );

            log.info("发送消息={}",messageText);

            // monitor runs synchronously on the thread that logged the event.
            monitor(messageText);

        } catch (Exception e) {
            addError("日志报警异常，异常原因:{}", e);
        }

    }


    private static String subStr4Byte(String source, Integer maxLen) {
        String strRet = source;
        if (source != null) {
            byte[] by = source.getBytes();
            if (by.length > maxLen) {
                if (by[maxLen-1] < 0) {
                    strRet = new String(by, 0, maxLen-1);
                } else {
                    strRet = new String(by, 0, maxLen);
                }
            }
        }
        return strRet;
    }

    /**
     * Receives the finished alarm text once for each event that passes every filter above.
     */
    protected abstract void monitor(String messageText);
}
