/*
 * Spring calls setApplicationContext when it creates this bean, and the context is stored in a
 * static field that static code then reads.
 */
package com.tormeria.circulation.utils;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Static access to the Spring context; before the context is set, lookups give null.
 */
@Component
public class SpringContextUtil implements ApplicationContextAware {

    /**
     * volatile, so a context set on the startup thread is seen by other threads.
     */
    private static volatile ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext context) {
        applicationContext = context;
    }

    public static String getEnvironmentProperty(String key) {
        ApplicationContext context = applicationContext;
        // The field is copied to a local first, so the null check and the lookup use the same
        // context. A key that is not set also gives null.
        return context == null ? null : context.getEnvironment().getProperty(key);
    }
}
