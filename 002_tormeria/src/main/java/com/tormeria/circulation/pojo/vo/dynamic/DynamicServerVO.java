/*
 * Bundles a dynamic server configuration with up to three related drug records (main, order,
 * store) so they can travel together as one value. Each constructor fills a chosen subset of the
 * four fields and leaves the rest null, and the plain setters can fill or replace any of them
 * afterwards. Callers reading the getters must therefore handle null for any entity their
 * constructor did not supply.
 */
package com.tormeria.circulation.pojo.vo.dynamic;

import com.tormeria.circulation.pojo.entity.DrugMainEntity;
import com.tormeria.circulation.pojo.entity.DrugOrderEntity;
import com.tormeria.circulation.pojo.entity.DrugStoreEntity;
import com.tormeria.circulation.pojo.entity.DynamicServerConfigEntity;

/**
 * Holds references only: the stored entities are the caller's own objects, so changes made through
 * them are seen here too.
 */
public class DynamicServerVO {

    private DynamicServerConfigEntity configEntity;
    private DrugMainEntity drugMainEntity;
    private DrugOrderEntity drugOrderEntity;
    private DrugStoreEntity drugStoreEntity;



    /**
     * Leaves all four fields null; the setters are then the only way to fill them.
     */
    public DynamicServerVO(){

    }

    /**
     * Sets the config only; the three drug entities stay null.
     */
    public DynamicServerVO(DynamicServerConfigEntity dynamicServerConfigEntity){
        this.configEntity = dynamicServerConfigEntity;
    }

    public DynamicServerVO(DynamicServerConfigEntity dynamicServerConfigEntity,DrugMainEntity drugMainEntity){
        this.configEntity = dynamicServerConfigEntity;
        this.drugMainEntity = drugMainEntity;
    }
    public DynamicServerVO(DynamicServerConfigEntity dynamicServerConfigEntity,
                           DrugMainEntity drugMainEntity,DrugOrderEntity drugOrderEntity){
        this.configEntity = dynamicServerConfigEntity;
        this.drugMainEntity = drugMainEntity;
        this.drugOrderEntity = drugOrderEntity;
    }
    public DynamicServerVO(DynamicServerConfigEntity dynamicServerConfigEntity,
                           DrugMainEntity drugMainEntity,DrugStoreEntity drugStoreEntity){
        this.configEntity = dynamicServerConfigEntity;
        this.drugMainEntity = drugMainEntity;
        this.drugStoreEntity = drugStoreEntity;
    }
    /**
     * Takes no main drug record, so getDrugMainEntity returns null for objects built here.
     */
    public DynamicServerVO(DynamicServerConfigEntity dynamicServerConfigEntity,
                           DrugStoreEntity drugStoreEntity,DrugOrderEntity drugOrderEntity){
        this.configEntity = dynamicServerConfigEntity;
        this.drugStoreEntity = drugStoreEntity;
        this.drugOrderEntity = drugOrderEntity;
    }
    /**
     * Parameters run main, store, order, while the four-argument constructor further down takes
     * main, order, store. Because the last two types differ, Java picks the overload from the
     * argument order, and both set all four fields.
     */
    public DynamicServerVO(DynamicServerConfigEntity dynamicServerConfigEntity,
                           DrugMainEntity drugMainEntity,DrugStoreEntity drugStoreEntity,
                           DrugOrderEntity drugOrderEntity){
        this.configEntity = dynamicServerConfigEntity;
        this.drugMainEntity = drugMainEntity;
        this.drugStoreEntity = drugStoreEntity;
        this.drugOrderEntity = drugOrderEntity;
    }
    public DynamicServerConfigEntity getConfigEntity() {
        return configEntity;
    }

    public DrugMainEntity getDrugMainEntity() {
        return drugMainEntity;
    }

    public DrugOrderEntity getDrugOrderEntity() {
        return drugOrderEntity;
    }

    public DrugStoreEntity getDrugStoreEntity() {
        return drugStoreEntity;
    }

    public void setConfigEntity(DynamicServerConfigEntity configEntity) {
        this.configEntity = configEntity;
    }

    public void setDrugMainEntity(DrugMainEntity drugMainEntity) {
        this.drugMainEntity = drugMainEntity;
    }

    public void setDrugOrderEntity(DrugOrderEntity drugOrderEntity) {
        this.drugOrderEntity = drugOrderEntity;
    }

    public void setDrugStoreEntity(DrugStoreEntity drugStoreEntity) {
        this.drugStoreEntity = drugStoreEntity;
    }

    /**
     * Gives the same result as the other four-argument constructor, just with the order entity
     * before the store entity.
     */
    public DynamicServerVO(DynamicServerConfigEntity configEntity,
                           DrugMainEntity drugMainEntity,
                           DrugOrderEntity drugOrderEntity,
                           DrugStoreEntity drugStoreEntity) {
        this.configEntity = configEntity;
        this.drugMainEntity = drugMainEntity;
        this.drugOrderEntity = drugOrderEntity;
        this.drugStoreEntity = drugStoreEntity;
    }
}
