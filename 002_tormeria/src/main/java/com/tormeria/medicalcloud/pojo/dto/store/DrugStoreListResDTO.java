/*
 * Holds one drug store's data for list queries and results: store details, linked hospital and
 * pharmacist lists, requested drug codes and count, the user's coordinates with a distance text,
 * and paging. Lombok's @Data generates the accessors, equals, hashCode and toString; xId is the
 * exception, with hand-written accessors.
 */
package com.tormeria.medicalcloud.pojo.dto.store;

import com.tormeria.medicalcloud.pojo.vo.drugstore.detail.StoreDoctorResData;
import com.tormeria.medicalcloud.pojo.vo.drugstore.detail.StoreHospitalResData;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

@Data
public class DrugStoreListResDTO {

    private String userId;

    @ApiModelProperty(value = "药房ID")
    private String xId;

    @ApiModelProperty(value = "药房名称")
    private String storeName;

    @ApiModelProperty(value = "药房编号")
    private String storeCode;

    @ApiModelProperty(value = "药房地址")
    private String storeAddress;

    @ApiModelProperty(value = "联系电话")
    private String storeTelephone;

    @ApiModelProperty(value = "营业日期")
    private String businessDay;

    @ApiModelProperty(value = "营业时间")
    private String businessTime;

    @ApiModelProperty(value = "是否上线")
    private Integer onlineStatus;

    @ApiModelProperty(value = "配送费")
    private String expressFee;

    /**
     * Service fee is an exact BigDecimal, while the delivery fee above is kept as free text.
     */
    @ApiModelProperty(value = "服务费")
    private BigDecimal serviceFee;

    //是否支持配送
    @ApiModelProperty(value = "是否支持配送")
    private Integer distributionStatus;

    @ApiModelProperty(value = "状态")
    private Integer status;

    @ApiModelProperty(value = "医院信息")
    private List<StoreHospitalResData> hospitalList;

    @ApiModelProperty(value = "药师信息")
    private List<StoreDoctorResData> doctorList;

    @ApiModelProperty(value = "处方Id")
    private String mainId;

    @ApiModelProperty(value = "库存状态")
    private String stockStatus;

    @ApiModelProperty(value = "营业状态")
    private String businessStatus;

    @ApiModelProperty(value = "医院id")
    private String organId;

    @ApiModelProperty(value = "药商id")
    private String pharmaceuticalCompanyId;

    @ApiModelProperty(value = "药商名称")
    private String pharmaceuticalCompanyName;

    /**
     * The coordinates are boxed Doubles, so they can be null when the user gives no location.
     */
    @ApiModelProperty(value = "用户经度")
    private Double userLongitude;

    @ApiModelProperty(value = "用户纬度")
    private Double userLatitude;

    @ApiModelProperty(value = "距离")
    private String distance;

    /**
     * Lombok checks for existing methods without regard to case, so it generates no getXId or
     * setXId, and these two methods are the only accessors for xId.
     */
    public String getxId() {
        return xId;
    }

    public void setxId(String xId) {
        this.xId = xId;
    }

    //药品信息
    private List<Map<String,Object>> drugDetailEntities;

    //药品编码
    private List<String> drugCodes;
    //药品数量
    private Integer drugCount;

    /**
     * A new instance asks for page 1 with 10 records unless the setters override these defaults.
     */
    @ApiModelProperty(value = "页数【必填】")
    private Integer pageNum = 1;

    @ApiModelProperty(value = "记录数【必填】")
    private Integer pageSize = 10;

    @ApiModelProperty(value = "药品价格")
    private String price;

    @ApiModelProperty(value = "药房药品关联id")
    private String drugStoreId;

    //平台编码
    private String appCode;
}
