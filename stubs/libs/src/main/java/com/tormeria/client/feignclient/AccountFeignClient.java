// Stand-in for the maker's library of package com.tormeria.client.feignclient, written from this project's callers.
package com.tormeria.client.feignclient;

import com.tormeria.common.pojo.AccountEntity;
import com.tormeria.common.pojo.AccountEntityVo;
import com.tormeria.common.vo.QueryAccountByPhoneReqVo;
import com.tormeria.common.vo.SetPassswordVo;
import com.tormeria.framework.response.BaseResponse;

import java.util.List;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Calls of the account centre; a @FeignClient interface extends it.
 */
public interface AccountFeignClient {

    @PostMapping("/api/account/queryAccount")
    BaseResponse<AccountEntity> queryAccount(@RequestBody QueryAccountByPhoneReqVo reqVo);

    @PostMapping("/api/account/insert")
    BaseResponse insert(@RequestBody List<AccountEntityVo> accounts);

    @PostMapping("/api/account/setPassword")
    BaseResponse setPasswoed(@RequestBody SetPassswordVo setPassswordVo);
}
