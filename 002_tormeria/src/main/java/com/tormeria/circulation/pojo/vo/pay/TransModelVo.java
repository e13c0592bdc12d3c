/*
 * Holds three identifier strings; Lombok @Data generates the getters and setters.
 */
package com.tormeria.circulation.pojo.vo.pay;

import lombok.Data;

@Data
public class TransModelVo {
    private String transNO;
    private String bankTransNO;
    private String machineNO;
}
