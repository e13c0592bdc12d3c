/*
 * Boots the full application on a random port and checks its wiring end to end: that each project
 * controller bean is reachable through request mappings, that the RabbitMQ listener containers are
 * running, and that the captcha endpoint answers over HTTP while storing its code in Redis.
 */
package com.tormeria;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;

import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.aop.support.AopUtils;
import org.springframework.amqp.rabbit.listener.RabbitListenerEndpointRegistry;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.context.ApplicationContext;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.util.ClassUtils;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

/**
 * The whole program against the real services of scripts/services.sh.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ServiceCirculationServerApplicationTest {

    @Autowired
    ApplicationContext context;
    @Autowired
    @Qualifier("requestMappingHandlerMapping")
    RequestMappingHandlerMapping handlerMapping;
    @Autowired
    RabbitListenerEndpointRegistry listenerRegistry;
    @Autowired
    TestRestTemplate rest;
    @Autowired
    StringRedisTemplate redis;

    @Test
    void everyControllerIsMappedAndEveryListenerConsumes() {
        // getUserClass strips CGLIB subclasses from handler bean types and getTargetClass unwraps
        // AOP proxies, so both sets hold the declared classes and can be compared; the package
        // filter leaves out framework controllers.
        Set<Class<?>> mapped = handlerMapping.getHandlerMethods().values().stream()
                .map(HandlerMethod::getBeanType).map(ClassUtils::getUserClass).collect(Collectors.toSet());
        Set<Class<?>> controllers = context.getBeansWithAnnotation(RestController.class).values().stream()
                .map(AopUtils::getTargetClass).filter(c -> c.getName().startsWith("com.tormeria")).collect(Collectors.toSet());
        // At least 30 controllers must be found, which fails a scan that finds few or none, and
        // exactly 6 listener containers must all be running.
        assertThat(controllers).hasSizeGreaterThanOrEqualTo(30);
        assertThat(mapped).containsAll(controllers);
        assertThat(listenerRegistry.getListenerContainers()).hasSize(6)
                .allSatisfy(container -> assertThat(container.isRunning()).isTrue());
    }

    @Test
    void captchaIsServedOverHttpAndKeptInRedis() {
        // The endpoint takes the image size as query parameters and no body.
        JSONObject body = JSONObject.parseObject(rest.postForObject("/api/account/operation/manage/v1/vercode?width=120&height=40", null, String.class));
        assertThat(body.getString("code")).isEqualTo("1");
        JSONObject data = body.getJSONObject("data");
        // The image comes back as a data URI whose base64 has no line breaks; its key must hold a
        // value in Redis with a TTL between 1 and 600 seconds, which rules out keys with no expiry
        // (-1) or missing ones (-2).
        assertThat(data.getString("vercodeBase64")).startsWith("data:image/jpeg;base64,").doesNotContain("\n");
        assertThat(redis.opsForValue().get(data.getString("vercodeKey"))).isNotBlank();
        assertThat(redis.getExpire(data.getString("vercodeKey"))).isBetween(1L, 600L);
    }
}
