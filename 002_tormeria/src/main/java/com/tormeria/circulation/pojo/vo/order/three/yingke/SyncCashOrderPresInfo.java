/*
 * Groups the prescription header of an uploaded order, which SyncCashOrderSendInfo nests as
 * presinfo; every field is a plain String with @Data-generated accessors.
 */
package com.tormeria.circulation.pojo.vo.order.three.yingke;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description:       上传订单  处方总单部分
 */
@Data
public class SyncCashOrderPresInfo {

    @ApiModelProperty("医疗机构")
    private String medicalorganis;
    @ApiModelProperty("处方签号")
    private String prescriptionnumber;
    /**
     * The date stays a yyyy-MM-dd String, so nothing here parses or checks it.
     */
    @ApiModelProperty("处方日期 yyyy-MM-dd")
    private String credate;
    @ApiModelProperty("患者姓名")
    private String patient;
    @ApiModelProperty("性别")
    private String sex;
    @ApiModelProperty("电话")
    private String phone;
    @ApiModelProperty("地址")
    private String adress;
    @ApiModelProperty("医生姓名")
    private String doctor;
    @ApiModelProperty("身份证号")
    private String idcode;
    @ApiModelProperty("科室")
    private String department;
    @ApiModelProperty("疾病种类")
    private String jbzl;
    @ApiModelProperty("是否允许使用职工统筹")
    private String zgtc;
}
