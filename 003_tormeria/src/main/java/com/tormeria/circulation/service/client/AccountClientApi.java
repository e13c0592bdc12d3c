/*
 * Feign client whose calls, declared in AccountFeignClient, go to the URL in authurl.
 */
package com.tormeria.circulation.service.client;

import com.tormeria.client.feignclient.AccountFeignClient;

import org.springframework.cloud.openfeign.FeignClient;

@FeignClient(name = "byh-auth-service", url = "${authurl}")
public interface AccountClientApi extends AccountFeignClient {
}
