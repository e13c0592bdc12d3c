/*
 * Builds four static lookup maps once at startup, each keyed by the PresRoamProcessCode annotation
 * value and holding Spring beans of one service type, and exposes static getters over them. Spring
 * injects the ApplicationContext before the CommandLineRunner callback, so run can query beans
 * when it fills the maps. Because the maps are static but are written by this bean, a getter
 * called before run has finished finds a null map and throws NullPointerException. An unknown code
 * returns null. Beans without the annotation are left out. When two beans share a value, the one
 * met later in the iteration replaces the earlier one.
 */
package com.tormeria.circulation.factory;

import com.tormeria.circulation.abstracts.AbstractDynamicServer;
import com.tormeria.circulation.annotation.PresRoamProcessCode;
import com.tormeria.circulation.service.IDynamicServerService;
import com.tormeria.circulation.service.IMLUpdateMainOrderStatusService;
import com.tormeria.circulation.service.PresRoamProcessService;

import java.util.Collection;
import java.util.HashMap;

import org.springframework.beans.BeansException;
import org.springframework.boot.CommandLineRunner;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class PresRoamProcessStrategyFactory implements CommandLineRunner, ApplicationContextAware {

    /**
     * Stored by Spring through ApplicationContextAware and used only by the init methods to list
     * beans by type.
     */
    private ApplicationContext applicationContext;
    /**
     * PresRoamProcessCode注解值与对应实现类的Map
     */
    private static HashMap<String, PresRoamProcessService> presRoamProcessCodeMap;
    /**
     * The same annotation is used for every map, so a class that implements several of these types
     * is registered in each matching map.
     */
    private static HashMap<String, AbstractDynamicServer> abstractDynamicServerHashMap;
    private static HashMap<String, IDynamicServerService> dynamicServerServiceHashMap;
    private static HashMap<String, IMLUpdateMainOrderStatusService> imlUpdateMainOrderStatusServiceHashMap;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    /**
     * Each init method builds its own map, so their order here does not matter. Each replaces its
     * map with a freshly built one.
     */
    @Override
    public void run(String... args) {
        initUserTypeStrategyMap();
        initAbstractTypeStrategyMap();
        initDynamicServiceTypeStrategyMap();
        initMLProcessStrategyMap();
    }


    /**
     * 按PresRoamProcessCode注解值将实现类放入Map，方便后期根据编码获取对应实现
     */
    private void initUserTypeStrategyMap() {
        //获取所有PresRoamProcessService接口的实现类
        Collection<PresRoamProcessService> requestMethodList = applicationContext.getBeansOfType(PresRoamProcessService.class).values();
        //开始组装对应的实现类至Map中
        presRoamProcessCodeMap = new HashMap<>(requestMethodList.size());

        // Walks every bean of the type and keeps only those whose runtime class carries the
        // annotation.
        for (PresRoamProcessService logisticsStrategyService : requestMethodList) {
            // getClass returns the runtime class, so for a subclass-based proxy the annotation is
            // found only when PresRoamProcessCode is declared @Inherited.
            Class<? extends PresRoamProcessService> aClass = logisticsStrategyService.getClass();
            PresRoamProcessCode annotation = aClass.getAnnotation(PresRoamProcessCode.class);
            if (annotation != null) {
                // A duplicate value overwrites the bean already stored under it.
                presRoamProcessCodeMap.put(annotation.value(), logisticsStrategyService);
            }

        }
    }

    /**
     * Builds the map for AbstractDynamicServer beans with the same annotation rules as the map
     * above.
     */
    private void initAbstractTypeStrategyMap() {
        //获取所有AbstractDynamicServer的实现类
        Collection<AbstractDynamicServer> requestMethodList = applicationContext.getBeansOfType(AbstractDynamicServer.class).values();
        //开始组装对应的实现类至Map中
        abstractDynamicServerHashMap = new HashMap<>(requestMethodList.size());

        for (AbstractDynamicServer logisticsStrategyService : requestMethodList) {
            Class<? extends AbstractDynamicServer> aClass = logisticsStrategyService.getClass();
            PresRoamProcessCode annotation = aClass.getAnnotation(PresRoamProcessCode.class);
            if (annotation != null) {
                abstractDynamicServerHashMap.put(annotation.value(), logisticsStrategyService);
            }

        }
    }


    /**
     * Builds the map for IDynamicServerService beans in the same way.
     */
    private void initDynamicServiceTypeStrategyMap() {
        //获取所有IDynamicServerService接口的实现类
        Collection<IDynamicServerService> requestMethodList = applicationContext.getBeansOfType(IDynamicServerService.class).values();
        //开始组装对应的实现类至Map中
        dynamicServerServiceHashMap = new HashMap<>(requestMethodList.size());

        for (IDynamicServerService logisticsStrategyService : requestMethodList) {
            Class<? extends IDynamicServerService> aClass = logisticsStrategyService.getClass();
            PresRoamProcessCode annotation = aClass.getAnnotation(PresRoamProcessCode.class);
            if (annotation != null) {
                dynamicServerServiceHashMap.put(annotation.value(), logisticsStrategyService);
            }

        }
    }

    /**
     * Returns null for an unregistered code.
     */
    public static IDynamicServerService getDynamicServer(String presRoamProcessCode) {
        return dynamicServerServiceHashMap.get(presRoamProcessCode);
    }

    public static AbstractDynamicServer getAbstractDynamicServer(String presRoamProcessCode) {
        return abstractDynamicServerHashMap.get(presRoamProcessCode);
    }


    /**
     * Builds the map for IMLUpdateMainOrderStatusService beans in the same way.
     */
    private void initMLProcessStrategyMap() {
        //获取所有IMLUpdateMainOrderStatusService接口的实现类
        Collection<IMLUpdateMainOrderStatusService> requestMethodList = applicationContext.getBeansOfType(IMLUpdateMainOrderStatusService.class).values();
        //开始组装对应的实现类至Map中
        imlUpdateMainOrderStatusServiceHashMap = new HashMap<>(requestMethodList.size());

        for (IMLUpdateMainOrderStatusService logisticsStrategyService : requestMethodList) {
            Class<? extends IMLUpdateMainOrderStatusService> aClass = logisticsStrategyService.getClass();
            PresRoamProcessCode annotation = aClass.getAnnotation(PresRoamProcessCode.class);
            if (annotation != null) {
                imlUpdateMainOrderStatusServiceHashMap.put(annotation.value(), logisticsStrategyService);
            }

        }
    }

    /**
     * Returns null for an unregistered code.
     */
    public static IMLUpdateMainOrderStatusService getMLUpdateOrderStatusProcessStrategy(String presRoamProcessCode) {
        return imlUpdateMainOrderStatusServiceHashMap.get(presRoamProcessCode);
    }


    /**
     * Returns null for an unregistered code.
     */
    public static PresRoamProcessService getPresRoamProcessStrategy(String presRoamProcessCode) {
        return presRoamProcessCodeMap.get(presRoamProcessCode);
    }


}
