/*
 * Builds a status sync message for a prescription: access token, organization, recipe id, close
 * type, logistics data, a signature and a list of shipped drug lines. Each field is bound by
 * fastjson @JSONField to an exact key such as Org_ID, so the JSON keys match these names rather
 * than names derived from getters. Org_ID starts as "62" and Lg_Typeid as "1" unless a setter
 * replaces them.
 */
package com.tormeria.medicalcloud.pojo.vo.pay;

import com.alibaba.fastjson.annotation.JSONField;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

/**
 * Only accessors are generated, with no equals, hashCode or toString. Lombok names them after each
 * field as written, for example getAccess_Token and setRecipe_ID.
 */
@Getter
@Setter
public class GnSyncOrderStatusReqVo {

    /**
     * 鉴权码
     */
    @JSONField(name = "Access_Token")
    private String Access_Token;

    /**
     * 医疗机构编号，默认62
     */
    @JSONField(name = "Org_ID")
    private String Org_ID = "62";


    /**
     * 处方单号
     */
    @JSONField(name = "Recipe_ID")
    private String Recipe_ID;


    /**
     * 业务类型
     */
    @JSONField(name = "Close_Type")
    private Integer Close_Type;



    /**
     * 物流类型，默认1
     */
    @JSONField(name = "Lg_Typeid")
    private String Lg_Typeid = "1";


    /**
     * 物流单号
     */
    @JSONField(name = "Lg_Bill_No")
    private String Lg_Bill_No;


    /**
     * 验签
     */
    @JSONField(name = "Sign")
    private String Sign;


    /**
     * 药品列表
     */
    @JSONField(name = "Art_List")
    private List<Art> Art_List;





    /**
     * Art is a non-static inner class, so each instance needs an enclosing GnSyncOrderStatusReqVo
     * and is created as outer.new Art(). Pack and cell quantities, prices and Amount are stored as
     * given, and nothing here checks them against each other.
     */
    @Data
    public class Art{

        /**
         * 行号
         */
        @JSONField(name = "Line_No")
        private Integer Line_No;


        /**
         * 发货商品编码
         */
        @JSONField(name = "Art_ID")
        private String Art_ID;


        /**
         * 批次号
         */
        @JSONField(name = "Batch_No")
        private String Batch_No;


        /**
         * 包装单位
         */
        @JSONField(name = "Pack_Unit")
        private String Pack_Unit;


        /**
         * 包装数量
         */
        @JSONField(name = "Total_Packs")
        private Integer Total_Packs;


        /**
         * 包装价格
         */
        @JSONField(name = "Pack_Price")
        private BigDecimal Pack_Price;


        /**
         * 发货最小单位-剂量单位
         */
        @JSONField(name = "Cell_Unit")
        private String Cell_Unit;


        /**
         * 发货总最小计量单位数量
         */
        @JSONField(name = "Total_Cells")
        private Integer Total_Cells;


        /**
         * 发货最小计量单位价格
         */
        @JSONField(name = "Cell_Price")
        private BigDecimal Cell_Price;



        /**
         * 金额
         */
        @JSONField(name = "Amount")
        private BigDecimal Amount;


        /**
         * 备注
         */
        @JSONField(name = "Notes")
        private String Notes;


    }





}
