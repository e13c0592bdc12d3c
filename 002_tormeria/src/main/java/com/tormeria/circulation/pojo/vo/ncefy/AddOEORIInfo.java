package com.tormeria.circulation.pojo.vo.ncefy;

import lombok.Data;

/**
 * 医嘱信息
 */
@Data
public class AddOEORIInfo {
}
