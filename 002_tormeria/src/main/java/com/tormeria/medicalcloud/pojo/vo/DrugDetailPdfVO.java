package com.tormeria.medicalcloud.pojo.vo;

import com.tormeria.circulation.pojo.dto.load.DrugDetailPdfInfoDTO;

/**
 * 处方笺PDF中的药品数据
 */
public class DrugDetailPdfVO extends DrugDetailPdfInfoDTO {
}
