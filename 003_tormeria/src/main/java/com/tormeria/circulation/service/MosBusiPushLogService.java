package com.tormeria.circulation.service;

import com.tormeria.circulation.pojo.vo.log.BusiPushLogListReqVO;
import com.tormeria.circulation.pojo.vo.log.BusiPushLogListResVO;
import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;

/**
 * 方法名称:MosBusiPushLogService
 * 方法描述: 业务推送信息记录
 */
public interface MosBusiPushLogService {
    /**
     * 同步ERP现金购订单入库
     * @param mainId
     */
    BaseResponse<String> threeErpPushMain(String mainId);

    /**
     * 查询列表
     * @param busiPushLogListReqVO
     * @return
     */
    BaseResponse<PageResult<BusiPushLogListResVO>> list(PageRequest<BusiPushLogListReqVO> busiPushLogListReqVO);
}
