/*
 * Shapes one prescribed drug into a goods line for an outgoing push, and turns a whole list of
 * DrugDetailEntity rows into such lines. getListToDetailList walks the input in order and hands
 * each row to getVOByEntity, which copies identity, price, remark and quantity and packs spec,
 * manufacturer, dosage text and packing unit into the extendCode map. The resulting list fits the
 * goodsDetail field of MLPushMainRequestVO.
 */
package com.tormeria.ml.pojo.vo;

import com.tormeria.circulation.pojo.entity.DrugDetailEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ApiModel(value ="调用美零推送处方药品请求对象")
public class MLPushMainDrugInfoVO {

    @ApiModelProperty(value = "商品id")
    private String skuId;

    @ApiModelProperty(value = "名称")
    private String name;

    @ApiModelProperty(value = "商品原价")
    private BigDecimal totalPrice;

    @ApiModelProperty(value = "实际支付金额")
    private BigDecimal payPrice;

    @ApiModelProperty(value = "备注")
    private String remark;

    @ApiModelProperty(value = "商品图片url")
    private String imageUrl;

    @ApiModelProperty(value = "数量")
    private BigDecimal num;

    @ApiModelProperty(value = "属性 简介")
    private String nature;

    /**
     * Filled by getVOByEntity with exactly four keys: drugSpec, manufacturer, dosage and
     * amountUnit; a fresh HashMap is built on each call, so no two lines share one.
     */
    @ApiModelProperty(value = "扩展码")
    private Map<String,String> extendCode;

    public static MLPushMainDrugInfoVO getVOByEntity(DrugDetailEntity drugDetailEntity){

        // The entity is only read, never changed; a null entity throws NullPointerException at the
        // first getter call.
        MLPushMainDrugInfoVO mlPushMainDrugInfoVO = new MLPushMainDrugInfoVO();
        mlPushMainDrugInfoVO.setSkuId(drugDetailEntity.getDrugId());
        mlPushMainDrugInfoVO.setName(drugDetailEntity.getDrugName());
        mlPushMainDrugInfoVO.setTotalPrice(drugDetailEntity.getTotalPrice());
        // payPrice is taken from the same getTotalPrice value as totalPrice, so the two start
        // equal; imageUrl and nature are never set here and stay null.
        mlPushMainDrugInfoVO.setPayPrice(drugDetailEntity.getTotalPrice());
        mlPushMainDrugInfoVO.setRemark(drugDetailEntity.getDocRemark());
        mlPushMainDrugInfoVO.setNum(drugDetailEntity.getAmount());
        Map<String, String> map = new HashMap<>();
        map.put("drugSpec", drugDetailEntity.getDrugSpec());
        map.put("manufacturer", drugDetailEntity.getManufacturer());
        // String concatenation turns any null part into the text "null". Example: singleDose 2,
        // measureUnit 片, usageDesc 口服, frequencyDesc 每日三次 gives 每次2片,口服,每日三次.
        map.put("dosage", "每次" + drugDetailEntity.getSingleDose() + drugDetailEntity.getMeasureUnit() + ","
                + drugDetailEntity.getUsageDesc() + "," + drugDetailEntity.getFrequencyDesc());
        map.put("amountUnit", drugDetailEntity.getWholePackingUnit());
        mlPushMainDrugInfoVO.setExtendCode(map);
        return mlPushMainDrugInfoVO;
    }

    /**
     * Returns a new list with one element per entity, in input order; an empty input yields an
     * empty list, and a null input throws NullPointerException at the loop.
     */
    public static List<MLPushMainDrugInfoVO> getListToDetailList(List<DrugDetailEntity> drugDetailEntityList){
        List<MLPushMainDrugInfoVO> mlPushMainDrugInfoVOS = new ArrayList<>();
        for (DrugDetailEntity drugDetailEntity : drugDetailEntityList){
            mlPushMainDrugInfoVOS.add(MLPushMainDrugInfoVO.getVOByEntity(drugDetailEntity));
        }
        return mlPushMainDrugInfoVOS;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public BigDecimal getPayPrice() {
        return payPrice;
    }

    public String getRemark() {
        return remark;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public BigDecimal getNum() {
        return num;
    }

    public String getNature() {
        return nature;
    }

    public Map<String, String> getExtendCode() {
        return extendCode;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setPayPrice(BigDecimal payPrice) {
        this.payPrice = payPrice;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setNum(BigDecimal num) {
        this.num = num;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public void setExtendCode(Map<String, String> extendCode) {
        this.extendCode = extendCode;
    }
}
