// Stand-in for the maker's library of package com.tormeria.client.feignclient, written from this project's callers.
package com.tormeria.client.feignclient;

import com.tormeria.framework.response.BaseResponse;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Calls of the auth service; a @FeignClient interface extends it.
 */
public interface AuthFeignClient {

    /** Checks a login token; data is the token body. */
    @GetMapping("/api/auth/validTokennew")
    BaseResponse validTokennew(@RequestParam("token") String token);

    /** Ends the login sessions of an account. */
    @PostMapping("/api/auth/tokenout")
    BaseResponse tokenout(@RequestParam("accountId") String accountId);
}
