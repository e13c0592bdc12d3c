/*
 * Asks the ZK warehouse to cancel an order. invoke ignores param and builds a
 * ZKRequestCancelMainVO from the drug order id in the dynamic server context plus a fixed org
 * code. It sends the request through NCZKPushMainManage to the request URL held in the config
 * entity.
 */
package com.tormeria.circulation.service.impl;

import com.tormeria.circulation.annotation.PresRoamProcessCode;
import com.tormeria.circulation.manage.NCZKPushMainManage;
import com.tormeria.circulation.pojo.vo.dynamic.DynamicServerVO;
import com.tormeria.circulation.service.IDynamicServerService;
import com.tormeria.three.zkhouse.pojo.vo.ZKRequestCancelMainVO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@PresRoamProcessCode("LOGISTICS_ZK_CANCEL_MAIN")
@Service("zKLogisticsWareHouseCancelMainServiceImpl")
public class ZKLogisticsWareHouseCancelMainServiceImpl implements IDynamicServerService {
    private static final Logger log = LoggerFactory.getLogger(ZKLogisticsWareHouseCancelMainServiceImpl.class);
    @Autowired
    private NCZKPushMainManage nczkPushMainManage;

    @Override
    public <T> void invoke(DynamicServerVO dynamicServerVO, T param) {
        log.info("开始执行众康撤销处方订单操作");
        ZKRequestCancelMainVO zkRequestCancelMainVO = new ZKRequestCancelMainVO();
        // The order number sent is the drug order's xId, so the context must carry a drug order
        // entity.
        zkRequestCancelMainVO.setOrderNo(dynamicServerVO.getDrugOrderEntity().getxId());
        zkRequestCancelMainVO.setOrgCode("40001");
        nczkPushMainManage.cancelMainOrder(dynamicServerVO.getConfigEntity().getRequestUrl(), zkRequestCancelMainVO);
    }
}
