/*
 * Replaces a DTO's numeric status code, held as a string, with a display label for export. The
 * code is parsed and compared to each DrugMainStatusEnum value in turn. The first match sets a
 * fixed label, and unmatched codes take the enum's own description.
 */
package com.tormeria.circulation.utils.drugutil;

import com.tormeria.circulation.common.enums.DrugMainStatusEnum;
import com.tormeria.circulation.pojo.dto.load.MainExcelInfoDTO;

//自定义文件导出的订单状态
public class StatusUtil {
    /**
     * Mutates the DTO in place. A second call would parse the label and throw
     * NumberFormatException, as a null or non-numeric status does.
     */
    public static void customState(MainExcelInfoDTO mainExcelInfoDTO) {
        if (DrugMainStatusEnum.USELESS.getValue().equals(Integer.valueOf(mainExcelInfoDTO.getItemStatus()))) {
            mainExcelInfoDTO.setItemStatus("已失效");
        } else if (DrugMainStatusEnum.UNPAID_TIME_OUT.getValue().equals(Integer.valueOf(mainExcelInfoDTO.getItemStatus()))) {
            mainExcelInfoDTO.setItemStatus("超时未支付");
        } else if (DrugMainStatusEnum.DEPLOY_BACK.getValue().equals(Integer.valueOf(mainExcelInfoDTO.getItemStatus()))) {
            mainExcelInfoDTO.setItemStatus("已退款");
        } else if (DrugMainStatusEnum.ZRYH_UNPAID.getValue().equals(Integer.valueOf(mainExcelInfoDTO.getItemStatus()))) {
            mainExcelInfoDTO.setItemStatus("待支付");
        } else if (DrugMainStatusEnum.OFFLINE_CONFIRM.getValue().equals(Integer.valueOf(mainExcelInfoDTO.getItemStatus()))) {
            mainExcelInfoDTO.setItemStatus("待到店支付");
        } else if (DrugMainStatusEnum.DEPLOYING.getValue().equals(Integer.valueOf(mainExcelInfoDTO.getItemStatus()))) {
            mainExcelInfoDTO.setItemStatus("调配中");
        } else if (DrugMainStatusEnum.TO_TAKE.getValue().equals(Integer.valueOf(mainExcelInfoDTO.getItemStatus()))) {
            mainExcelInfoDTO.setItemStatus("待取药");
        } else if (DrugMainStatusEnum.TO_SEND.getValue().equals(Integer.valueOf(mainExcelInfoDTO.getItemStatus()))) {
            mainExcelInfoDTO.setItemStatus("待发货");
        } else if (DrugMainStatusEnum.FINISH.getValue().equals(Integer.valueOf(mainExcelInfoDTO.getItemStatus()))) {
            mainExcelInfoDTO.setItemStatus("已完成");
        } else if (DrugMainStatusEnum.ZRYH_CONFIRM.getValue().equals(Integer.valueOf(mainExcelInfoDTO.getItemStatus()))) {
            // ZRYH_CONFIRM and SENT share this label.
            mainExcelInfoDTO.setItemStatus("待签收");
        } else if (DrugMainStatusEnum.SENT.getValue().equals(Integer.valueOf(mainExcelInfoDTO.getItemStatus()))) {
            mainExcelInfoDTO.setItemStatus("待签收");
        } else {
            // Fallback: getDesc supplies the label for any other code.
            mainExcelInfoDTO.setItemStatus(DrugMainStatusEnum.getDesc(Integer.valueOf(mainExcelInfoDTO.getItemStatus())));
        }
    }
}
