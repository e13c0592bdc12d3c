/*
 * Feign client whose calls, declared in AuthFeignClient, go to the URL in authurl.
 */
package com.tormeria.circulation.service.client;

import com.tormeria.client.feignclient.AuthFeignClient;

import org.springframework.cloud.openfeign.FeignClient;

/**
 * Uses the same service name and URL property as AccountClientApi.
 */
@FeignClient(name = "byh-auth-service", url = "${authurl}")
public interface AuthClientApi extends AuthFeignClient {
}
