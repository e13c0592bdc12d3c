/*
 * Handles the logistics-warehouse step for an order. The parameter is mapped to a
 * DockingLogisticsRequestVO, and the order must be a delivery order that does not come from the
 * e-commerce source. The store named in the request must have delivery enabled with the
 * warehouse-express type. Only then is the prescription loaded, and config, prescription, store
 * and order all go to the injected IDynamicServerService. Missing order, store or prescription
 * records throw BusinessException; every other failed check only logs and returns.
 */
package com.tormeria.circulation.abstracts;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.annotation.PresRoamProcessCode;
import com.tormeria.circulation.common.enums.OrderSourceEnum;
import com.tormeria.circulation.common.enums.OrderTypeEnum;
import com.tormeria.circulation.common.enums.StoreDistributionTypeEnum;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.mapper.MosDrugMainMapper;
import com.tormeria.circulation.mapper.MosDrugOrderMapper;
import com.tormeria.circulation.mapper.MosDrugStoreMapper;
import com.tormeria.circulation.pojo.entity.DrugMainEntity;
import com.tormeria.circulation.pojo.entity.DrugOrderEntity;
import com.tormeria.circulation.pojo.entity.DrugStoreEntity;
import com.tormeria.circulation.pojo.entity.DynamicServerConfigEntity;
import com.tormeria.circulation.pojo.vo.dynamic.DynamicServerVO;
import com.tormeria.three.zkhouse.pojo.vo.DockingLogisticsRequestVO;

import java.util.Objects;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @Description：对接物流货仓服务
 */
@Slf4j
@Component
@PresRoamProcessCode(value = "DOCKING_LOGISTICS_WARE_HOUSE")
public class LogisticsWareHouseServer extends AbstractDynamicServer {
    @Autowired
    private MosDrugStoreMapper mosDrugStoreMapper;

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;

    @Override
    protected <T> void execute(DynamicServerConfigEntity dynamicServerConfigEntity, T t) {
        log.info("开始执行货仓服务总方法，参数为: {}", JSON.toJSONString(t));
        // The JSON round trip lets any parameter object with orderId and storeId fields be used.
        DockingLogisticsRequestVO dockingLogisticsRequestVO = JSONObject.parseObject(JSONObject.toJSONString(t), DockingLogisticsRequestVO.class);
        //强耦合 查询配送订单
        log.info("查看是否为配送订单");
        DrugOrderEntity drugOrderEntity = mosDrugOrderMapper.selectByPrimaryKey(dockingLogisticsRequestVO.getOrderId());
        if (Objects.isNull(drugOrderEntity)) {
            throw new BusinessException("当前处方订单找不到了");
        }
        // The order type must equal OrderTypeEnum's courier value. The next check separately drops
        // orders whose orderSource equals OrderSourceEnum's courier value.
        if (!OrderTypeEnum.COURIER_ORDER.getValue().equals(drugOrderEntity.getOrderType())) {
            log.info("当前订单不为配送订单，不执行方法，退出！");
            return;
        }
        //电商订单不执行推送
        if(OrderSourceEnum.COURIER_ORDER.getValue().equals(drugOrderEntity.getOrderSource())){
            log.info("电商订单不执行方法!");
            return;
        }

        log.info("查看当前药房是否开启对接货仓");
        // The store comes from the request's storeId rather than from the order, so the caller
        // decides which store's settings are checked.
        DrugStoreEntity storeEntity = mosDrugStoreMapper.queryById(dockingLogisticsRequestVO.getStoreId());
        if (Objects.isNull(storeEntity)) {
            throw new BusinessException("当前药房找不到了");
        }
        //药房开启配送且配送方式为货仓快递时才对接货仓
        if (Integer.valueOf(1).equals(storeEntity.getDistributionStatus()) && StoreDistributionTypeEnum.WARE_HOUSE_EXPRESS.getValue().equals(storeEntity.getDistributionType())) {
            // Reached only when distributionStatus is exactly 1 and distributionType equals the
            // warehouse-express value; if either fails, control goes to the else branch.
            DrugMainEntity drugMainEntity = mosDrugMainMapper.selectByPrimaryKey(drugOrderEntity.getMainId());
            if (Objects.isNull(drugMainEntity)) {
                throw new BusinessException("当前处方找不到了");
            }
            // The service receives the original parameter t, not the mapped request VO.
            this.iDynamicServerService.invoke(new DynamicServerVO(dynamicServerConfigEntity, drugMainEntity, storeEntity, drugOrderEntity), t);
            log.info("请求货仓接口结束！");
        } else {
            log.info("{},该处方选择的药房不对接货仓。", dockingLogisticsRequestVO.getOrderId());
        }

    }
}
