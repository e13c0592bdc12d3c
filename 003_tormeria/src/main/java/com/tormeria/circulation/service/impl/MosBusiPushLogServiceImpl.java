/*
 * Serves the business push log: it can resend a stored push and it lists logged pushes page by
 * page. A resend loads the log row for a main id and hands its saved URL, request parameters and
 * main id to ThreeManage, which performs the ERP sync for a cash order. The list query relies on
 * PageHelper, so the page setup must directly precede the mapper call.
 */
package com.tormeria.circulation.service.impl;

import com.tormeria.circulation.manage.ThreeManage;
import com.tormeria.circulation.mapper.MosBusiPushLogMapper;
import com.tormeria.circulation.pojo.entity.MosBusiPushLogEntity;
import com.tormeria.circulation.pojo.vo.log.BusiPushLogListReqVO;
import com.tormeria.circulation.pojo.vo.log.BusiPushLogListResVO;
import com.tormeria.circulation.service.MosBusiPushLogService;
import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MosBusiPushLogServiceImpl implements MosBusiPushLogService {

    private static final Logger log = LoggerFactory.getLogger(MosBusiPushLogServiceImpl.class);
    @Autowired
    private MosBusiPushLogMapper mosBusiPushLogMapper;
    @Autowired
    private ThreeManage threeManage;

    /**
     * 同步ERP现金购订单入库
     * @param mainId
     */
    @Override
    public BaseResponse<String> threeErpPushMain(String mainId) {
        // A missing row yields the error response below instead of an exception.
        MosBusiPushLogEntity mosBusiPushLogEntity = mosBusiPushLogMapper.selectByMainId(mainId);
        if(Objects.nonNull(mosBusiPushLogEntity)){
            // The ThreeManage response is returned unchanged, so its success or error status
            // reaches the caller as is.
            return threeManage.syncCashOrderSendToErp(mosBusiPushLogEntity.getUrl(), mosBusiPushLogEntity.getRequestParams(), mosBusiPushLogEntity.getMainId());
        }
        return BaseResponse.error("未查到需要同步的ERP订单信息");
    }

    /**
     * 查询列表
     * @param busiPushLogListReqVO
     * @return
     */
    @Override
    public BaseResponse<PageResult<BusiPushLogListResVO>>  list(PageRequest<BusiPushLogListReqVO> busiPushLogListReqVO) {
        BusiPushLogListReqVO vo = busiPushLogListReqVO.getQuery();
        // PageHelper pages only the next query on this thread, so no other mapper call may come
        // between this line and mosBusiPushLogMapper.list.
        PageHelper.startPage(busiPushLogListReqVO.getPageNum(), busiPushLogListReqVO.getPageSize());
        Page<BusiPushLogListResVO> list = mosBusiPushLogMapper.list(vo);
        PageResult<BusiPushLogListResVO> pageResult = new PageResult<>();
        // The Page total from PageHelper is a long and is narrowed to int for PageResult.
        pageResult.setTotal(Long.valueOf(list.getTotal()).intValue());
        pageResult.setContent(list.getResult());
        return BaseResponse.success(pageResult);
    }
}
