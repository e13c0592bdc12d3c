package com.tormeria.circulation.pojo.vo.ncefy;

import lombok.Data;

/**
 * 患者证件信息
 */
@Data
public class PATIdentity {
}
