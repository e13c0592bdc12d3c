/*
 * Carries a logged-in account: it inherits every account field from AccountInfoEntity and adds the
 * user's list of authority records, which are set and read through plain accessors.
 */
package com.tormeria.circulation.common.vo;

import com.tormeria.circulation.pojo.entity.AccountInfoEntity;
import com.tormeria.circulation.pojo.entity.AuthInfoEntity;

import java.util.List;

public class LoginUser extends AccountInfoEntity {

  /**
   * 用户的权限信息集合
   */
  private List<AuthInfoEntity> authInfoEntityList;

  public List<AuthInfoEntity> getAuthInfoEntityList() {
    return authInfoEntityList;
  }

  public void setAuthInfoEntityList(List<AuthInfoEntity> authInfoEntityList) {
    this.authInfoEntityList = authInfoEntityList;
  }

}
