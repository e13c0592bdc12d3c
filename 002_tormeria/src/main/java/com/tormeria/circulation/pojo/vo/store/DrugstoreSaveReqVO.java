/*
 * Holds the fields of a request to save a drugstore: its identity, contact details, address
 * (province, city and district names and codes), business days and hours, coordinates, fees,
 * status flags, and lists of linked account and hospital IDs. It has no logic of its own. Lombok
 * generates its accessors, and Swagger annotations describe each field in the API documentation.
 */
package com.tormeria.circulation.pojo.vo.store;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field. No field has a
 * validation annotation, so any field may arrive null. The coded integers (insurance type 1–3,
 * online and delivery flags 0/1, service mode 1–3) and the id that edits need are described only
 * and not checked here. Fees use BigDecimal to keep exact decimal amounts. Longitude and latitude
 * are plain strings, so whoever uses them must parse them.
 */
@Data
public class DrugstoreSaveReqVO {
    /**
     * 入驻平台
     */
    @ApiModelProperty("入驻平台")
    private String appCode;

    /**
     * 药房编码
     */
    @ApiModelProperty("药房编码")
    private String threeMlCode;

    /**
     * 药房ID【编辑药房必填】
     */
    @ApiModelProperty("药房ID【编辑药房必填】")
    private String id;

    /**
     * 药房名称
     */
    @ApiModelProperty("药房名称")
    private String storeName;

    /**
     * 药房logo
     */
    @ApiModelProperty("药房logo")
    private String storeLogo;

    /**
     * 联系电话
     */
    @ApiModelProperty("联系电话")
    private String storeTelephone;


    /**
     * 药商ID
     */
    @ApiModelProperty("药商ID")
    private String pharmaceuticalCompanyId;


    /**
     * 医保类型 1 大病医保 2 普通医保 3无医保
     */
    @ApiModelProperty("医保类型 1 大病医保 2 普通医保 3无医保")
    private Integer insuranceMedical;

    /**
     * 药房地址
     */
    @ApiModelProperty("药房地址")
    private String storeAddress;
    /**
     * 药房详细地址
     */
    @ApiModelProperty("药房详细地址")
    private String detailAddress;
    /**
     * 省
     */
    @ApiModelProperty("省")
    private String province;
    /**
     * 市
     */
    @ApiModelProperty("市")
    private String city;
    /**
     * 区
     */
    @ApiModelProperty("区")
    private String district;
    /**
     * 区域code
     */
    @ApiModelProperty("区域code")
    private String districtCode;
    /**
     * 省级code
     */
    @ApiModelProperty("省级code")
    private String provinceCode;
    /**
     * 市级code
     */
    @ApiModelProperty("市级code")
    private String cityCode;
    /**
     * 营业日期
     */
    @ApiModelProperty("营业日期")
    private String businessDay;
    /**
     * 营业时间
     */
    @ApiModelProperty("营业时间")
    private String businessTime;
    /**
     * 是否上线【0-下线 1-上线】
     */
    @ApiModelProperty("是否上线【0-下线 1-上线】")
    private Integer onlineStatus;
    /**
     * 经度
     */
    @ApiModelProperty("经度")
    private String longitude;
    /**
     * 纬度
     */
    @ApiModelProperty("纬度")
    private String latitude;

    /**
     * 配送费
     */
    @ApiModelProperty("配送费")
    private BigDecimal expressFee;

    /**
     * 服务费
     */
    @ApiModelProperty("服务费")
    private BigDecimal serviceFee;
    /**
     * 是否支持配送 【0-否 1-是】
     */
    @ApiModelProperty("是否支持配送 【0-否 1-是】")
    private Integer distributionStatus;


    /**
     * 医生账号id
     */
    @ApiModelProperty("医生账号id")
    private List<String> accountIds;

    /**
     * 医院ids
     */
    @ApiModelProperty("医院ids")
    private List<String> hospitalIds;

    /**
     * 创建人
     */
    @ApiModelProperty("创建人")
    private String createBy;

    /**
     * 1便民，2处方流转，3流转+便民
     */
    @ApiModelProperty("1便民，2处方流转，3流转+便民")
    private Integer isBm;

}
