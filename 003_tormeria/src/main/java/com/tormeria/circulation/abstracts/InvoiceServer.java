/*
 * Handles the electronic-invoice step for a prescription. The parameter must be the prescription
 * main id as a String. The order found by that id must be paid online and must not come from the
 * e-commerce source. Only then is the prescription loaded and passed, with the order, to the
 * injected IDynamicServerService. A missing order or prescription throws BusinessException, while
 * the two order checks just return.
 */
package com.tormeria.circulation.abstracts;

import com.alibaba.fastjson.JSON;
import com.tormeria.circulation.annotation.PresRoamProcessCode;
import com.tormeria.circulation.common.enums.OrderSourceEnum;
import com.tormeria.circulation.common.enums.PayTypeEnum;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.mapper.MosDrugMainMapper;
import com.tormeria.circulation.mapper.MosDrugOrderMapper;
import com.tormeria.circulation.pojo.entity.DrugMainEntity;
import com.tormeria.circulation.pojo.entity.DrugOrderEntity;
import com.tormeria.circulation.pojo.entity.DynamicServerConfigEntity;
import com.tormeria.circulation.pojo.vo.dynamic.DynamicServerVO;

import java.util.Objects;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 类名称: InvoiceServer
 * 类描述: 对接电子发票服务
 *
 */
@Slf4j
@Component
@PresRoamProcessCode(value = "DOCKING_ELECTRONICS_INVOICE")
public class InvoiceServer extends AbstractDynamicServer {

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;

    public static final String SERVER_NAME = "CFLZ";

    @Override
    protected <T> void execute(DynamicServerConfigEntity dynamicServerConfigEntity, T t) {
        log.info("开始执行发票服务总方法，参数为: {}", JSON.toJSONString(t));

        //获取方法参数
        String mainId = (String) t;
        //查询订单信息
        DrugOrderEntity drugOrderEntity = mosDrugOrderMapper.queryByMainId(mainId);
        // Because t is cast to String above, any other parameter type fails with
        // ClassCastException before this query.
        if (Objects.isNull(drugOrderEntity)) {
            throw new BusinessException("当前订单找不到了");
        }
        //判断是否线上支付 电商订单 不执行推送
        if (!PayTypeEnum.WECHAT_PAY.getValue().equalsIgnoreCase(drugOrderEntity.getPayMethod()) && !PayTypeEnum.ALI_PAY.getValue().equalsIgnoreCase(drugOrderEntity.getPayMethod())) {
            log.info("当前为到店支付订单，不执行发票方法!");
            return;
        }
        if(OrderSourceEnum.COURIER_ORDER.getValue().equals(drugOrderEntity.getOrderSource())){
            log.info("电商订单不执行方法!");
            return;
        }
        DrugMainEntity drugMainEntity = mosDrugMainMapper.selectByPrimaryKey(mainId);
        if (Objects.isNull(drugMainEntity)) {
            throw new BusinessException("当前处方找不到了");
        }
        // The raw id string, not a VO, is forwarded as the service parameter.
        this.iDynamicServerService.invoke(new DynamicServerVO(dynamicServerConfigEntity, drugMainEntity, drugOrderEntity), t);
        log.info("请求发票接口结束！");

    }

}
