package com.tormeria.circulation.pojo.vo.account;

import io.swagger.annotations.ApiModel;
import lombok.Data;

/**
 * 用户分页列表返回对象
 */
@ApiModel("用户分页列表返回对象")
@Data
public class AccountPagingListRespVO {
}
