/*
 * Declares role management operations: a paged list, an unpaged list, delete, detail and save,
 * each result wrapped in BaseResponse.
 */
package com.tormeria.circulation.service;

import com.tormeria.circulation.pojo.vo.role.RoleDeleteReqVO;
import com.tormeria.circulation.pojo.vo.role.RoleDetailReqVO;
import com.tormeria.circulation.pojo.vo.role.RoleDetailRespVO;
import com.tormeria.circulation.pojo.vo.role.RolePagingListReqVO;
import com.tormeria.circulation.pojo.vo.role.RolePagingListRespVO;
import com.tormeria.circulation.pojo.vo.role.RoleSaveReqVO;
import com.tormeria.circulation.pojo.vo.role.RoleSaveRespVO;
import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;

import java.util.List;

/**
 * pagingList takes its filter inside a PageRequest and returns a PageResult, while roleBySelf
 * takes the same filter type bare and returns a plain List; delete carries an untyped Object
 * payload.
 */
public interface RoleService {
    /**
     * 角色列表
     * @param req
     * @return
     */
    BaseResponse<PageResult<RolePagingListRespVO>> pagingList(PageRequest<RolePagingListReqVO> req);
    /**
     * 角色列表
     * @param req
     * @return
     */
    BaseResponse<List<RolePagingListRespVO>> roleBySelf(RolePagingListReqVO req);
    /**
     * 删除
     * @param req
     * @return
     */
    BaseResponse<Object> delete(RoleDeleteReqVO req);

    /**
     * 详情
     * @param req
     * @return
     */
    BaseResponse<RoleDetailRespVO> detail(RoleDetailReqVO req);

    /**
     * 保存
     * @param req
     * @return
     */
    BaseResponse<RoleSaveRespVO> save(RoleSaveReqVO req);

}
