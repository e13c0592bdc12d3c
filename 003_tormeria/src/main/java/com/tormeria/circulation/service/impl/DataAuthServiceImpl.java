/*
 * Reads and rewrites per-user data permissions. A user's scope is a level from AccountDataAuthEnum
 * plus rows in the user data auths table that name hospitals, pharmaceutical companies or stores.
 * getDataAuthBaseList builds the list an operator may grant and pre-checks what the edited user
 * already holds. insertOrUpdateUserDataAuth disables that user's rows, writes new ones expanded
 * down to hospital IDs and records the new level on the account; both methods first pass the
 * operator through checkDataAuthType. The removal methods run in transactions, update rows for a
 * store or company, reset affected accounts and clear their login caches on the shared executor.
 */
package com.tormeria.circulation.service.impl;

import com.tormeria.circulation.common.enums.AccountDataAuthEnum;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.mapper.AccountInfoMapper;
import com.tormeria.circulation.mapper.MosHospitalStoreRegMapper;
import com.tormeria.circulation.mapper.PharmaceuticalCompanyHospitalRegMapper;
import com.tormeria.circulation.mapper.UserDataAuthsMapper;
import com.tormeria.circulation.pojo.bo.DataAuthListBO;
import com.tormeria.circulation.pojo.dto.auth.DataAuthBaseListDto;
import com.tormeria.circulation.pojo.entity.AccountInfoEntity;
import com.tormeria.circulation.pojo.entity.UserDataAuthsEntity;
import com.tormeria.circulation.pojo.qo.UserDataAuthsQO;
import com.tormeria.circulation.pojo.vo.auth.GetDataAuthBaseListRequestVO;
import com.tormeria.circulation.pojo.vo.auth.InsertOrUpdateDataAuthVO;
import com.tormeria.circulation.pojo.vo.company.HosptialDataVO;
import com.tormeria.circulation.service.AccountService;
import com.tormeria.circulation.service.IDataAuthService;
import com.tormeria.circulation.utils.DateUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * 装载数据权限类型service
 */
@Service("iDataAuthService")
public class DataAuthServiceImpl implements IDataAuthService {
    private static final Logger log = LoggerFactory.getLogger(DataAuthServiceImpl.class);

    @Autowired
    private AccountInfoMapper accountInfoMapper;
    @Autowired
    private UserDataAuthsMapper userDataAuthsMapper;
    @Autowired
    MosHospitalStoreRegMapper mosHospitalStoreRegMapper;
    @Autowired
    PharmaceuticalCompanyHospitalRegMapper companyHospitalRegMapper;
    /**
     * Used only to call deleteLoginCache for users whose permissions were reset by a store or
     * company removal.
     */
    @Autowired
    private AccountService accountService;
    /**
     * Runs login-cache eviction off the calling thread in the store and company removal methods.
     */
    @Autowired
    private ThreadPoolTaskExecutor threadPoolTaskExecutor;
    @Override
    public List<DataAuthBaseListDto> getDataAuthBaseList(GetDataAuthBaseListRequestVO requestVO) {
        // authLevel and userId are required; pharmacyId and updateUserId are optional.
        if (Objects.isNull(requestVO)||Objects.isNull(requestVO.getAuthLevel())||Objects.isNull(requestVO.getUserId())){
            throw new BusinessException("参数错误");
        }
        AccountDataAuthEnum updateLevelEnum = AccountDataAuthEnum.getEnumByValue(requestVO.getAuthLevel());
        if (Objects.isNull(updateLevelEnum)){
            throw new BusinessException("权限类型错误");
        }
        AccountInfoEntity accountInfoEntity = accountInfoMapper.selectByPrimaryKey(requestVO.getUserId());
        if (Objects.isNull(accountInfoEntity)){
            throw new BusinessException("用户不存在！");
        }
        // Fails unless the operator's own level may grant this level; for DATA_STORE it also
        // requires pharmacyId.
        checkDataAuthType(accountInfoEntity, updateLevelEnum,requestVO.getPharmacyId());
        List<String>checkedIds=null;
        AccountInfoEntity updateInfoEntity =null;
        Map<String,String>dataAuthsNameMap=null;
        boolean isCompare =false;
        // With no updateUserId, isCompare stays false and checkedIds stays null. Every isCheck
        // expression tests isCompare first, so the null list is never read.
        if (StringUtils.isNotBlank(requestVO.getUpdateUserId())){
            updateInfoEntity = accountInfoMapper.selectByPrimaryKey(requestVO.getUpdateUserId());
            // Status 1 is the only status accepted for the edited user; any other value, or a
            // missing row, is rejected.
            if (Objects.isNull(updateInfoEntity)||!Integer.valueOf(1).equals(updateInfoEntity.getStatus())){
                throw new BusinessException("被修改的用户不存在！");
            }
            // Pre-checking applies only when the edited user's stored level equals the requested
            // one, or when the user holds DATA_STORE and the request is DATA_PHARMACEUTICAL. A
            // user at another level, for example, gets no ticks.
            isCompare=(Objects.nonNull(updateInfoEntity.getAuthType())&&(updateLevelEnum.getValue().equals(updateInfoEntity.getAuthType())||
                    (AccountDataAuthEnum.DATA_STORE.getValue().equals(updateInfoEntity.getAuthType())&&AccountDataAuthEnum.DATA_PHARMACEUTICAL.getValue().equals(updateLevelEnum.getValue()))));
            if (isCompare){
                // IDs are taken from the column that matches the requested level, with blank
                // values dropped, and each ID is mapped to its display name.
                List<DataAuthListBO> updateListBOS = userDataAuthsMapper.getUserDataAuthsByUserId(requestVO.getUpdateUserId());
                switch (updateLevelEnum){
                    case DATA_STORE:
                        checkedIds=updateListBOS.stream().map(UserDataAuthsEntity::getStoreId).filter(StringUtils::isNotBlank).collect(Collectors.toList());
                        // Several rows can repeat the same store ID, and toMap would throw on a
                        // duplicate key. The merge function keeps the first name instead.
                        dataAuthsNameMap= updateListBOS.stream().collect(Collectors
                                .toMap(UserDataAuthsEntity::getStoreId,DataAuthListBO::getStoreName,(entity1, entity2) -> entity1));
                        break;
                    case DATA_PHARMACEUTICAL:
                        checkedIds=updateListBOS.stream().map(UserDataAuthsEntity::getPharmacyId).filter(StringUtils::isNotBlank).collect(Collectors.toList());
                        dataAuthsNameMap= updateListBOS.stream().collect(Collectors
                                .toMap(UserDataAuthsEntity::getPharmacyId,DataAuthListBO::getPharmaceuticalCompanyName,(entity1, entity2) -> entity1));
                        break;
                    case DATA_HOSPITAL:
                        checkedIds=updateListBOS.stream().map(UserDataAuthsEntity::getHospitalId).filter(StringUtils::isNotBlank).collect(Collectors.toList());
                        dataAuthsNameMap= updateListBOS.stream().collect(Collectors
                                .toMap(UserDataAuthsEntity::getHospitalId,DataAuthListBO::getHospitalName,(entity1, entity2) -> entity1));
                        break;
                    // DATA_ALL lands here; it lists nothing, so empty collections are enough.
                    default:
                        checkedIds=new ArrayList<>();
                        dataAuthsNameMap= new HashMap<>();
                }
            }
        }
        List<DataAuthBaseListDto> baseListDtos= new ArrayList<>();
        if(!AccountDataAuthEnum.DATA_ALL.equals(updateLevelEnum)){
            // The candidate query is keyed on the operator's ID, the requested level and the
            // optional pharmacyId.
            UserDataAuthsQO userDataAuthsQO = new UserDataAuthsQO();
            userDataAuthsQO.setUserId(accountInfoEntity.getId());
            //获取站点和下面的其它权限
            userDataAuthsQO.setAuthLevel(updateLevelEnum.getValue());
            userDataAuthsQO.setPharmacyId(requestVO.getPharmacyId());
            List<DataAuthListBO> dataAuthListBOS = userDataAuthsMapper.getBaseUserDataAuthsByUser(userDataAuthsQO);
            // Hospital and company levels turn each row into one flat entry with an empty
            // childList, taking the ID and name from the matching columns.
            if (AccountDataAuthEnum.DATA_HOSPITAL.getValue().equals(updateLevelEnum.getValue())){
                for (DataAuthListBO dataAuthListBO : dataAuthListBOS) {
                    DataAuthBaseListDto baseListDto = new DataAuthBaseListDto();
                    baseListDto.setAuthId(dataAuthListBO.getHospitalId());
                    baseListDto.setAuthName(dataAuthListBO.getHospitalName());
                    baseListDto.setChildList(new ArrayList<>());
                    baseListDto.setIsCheck(isCompare&&checkedIds.contains(dataAuthListBO.getHospitalId()));
                    baseListDtos.add(baseListDto);
                }
            }else if (AccountDataAuthEnum.DATA_PHARMACEUTICAL.getValue().equals(updateLevelEnum.getValue())){
                for (DataAuthListBO dataAuthListBO : dataAuthListBOS) {
                    DataAuthBaseListDto baseListDto = new DataAuthBaseListDto();
                    baseListDto.setAuthId(dataAuthListBO.getPharmacyId());
                    baseListDto.setAuthName(dataAuthListBO.getPharmaceuticalCompanyName());
                    baseListDto.setChildList(new ArrayList<>());
                    baseListDto.setIsCheck(isCompare&&checkedIds.contains(dataAuthListBO.getPharmacyId()));
                    baseListDtos.add(baseListDto);
                }
            }else if (AccountDataAuthEnum.DATA_STORE.getValue().equals(updateLevelEnum.getValue())){
                // Rows are grouped by pharmacyId, blank store IDs are dropped, and each remaining
                // row becomes a flat store entry. Groups come out in HashMap order, and childList
                // is not set for these entries.
                Map<String, List<DataAuthListBO>> mapMap = dataAuthListBOS.stream().collect(Collectors.groupingBy(UserDataAuthsEntity::getPharmacyId));
                for (String s : mapMap.keySet()){
                    List<DataAuthListBO> child = mapMap.get(s).parallelStream().filter(item -> StringUtils.isNotBlank(item.getStoreId())).collect(Collectors.toList());
                    for (DataAuthListBO authListBO : child) {
                        DataAuthBaseListDto baseStoreListDto = new DataAuthBaseListDto();
                        baseStoreListDto.setAuthId(authListBO.getStoreId());
                        baseStoreListDto.setAuthName(authListBO.getStoreName());
                        baseStoreListDto.setIsCheck(isCompare&&checkedIds.contains(authListBO.getStoreId()));
                        baseListDtos.add(baseStoreListDto);
                    }
                }
            }
            //如果修改权限的人已存在权限，并且原权限不被被选中的权限包含，则需要添加原权限到返回给前端的列表中并设置为禁用状态
            if (isCompare&&!AccountDataAuthEnum.DATA_ALL.getValue().equals(accountInfoEntity.getAuthType())){
                // Collects the IDs already listed so that held IDs missing from the candidates can
                // be appended as checked, disabled entries, with names looked up in
                // dataAuthsNameMap.
                List<String> baseListString = baseListDtos.stream().map(DataAuthBaseListDto::getAuthId).collect(Collectors.toList());
                for (String checkedId : checkedIds) {
                    if (!baseListString.contains(checkedId)){
                        DataAuthBaseListDto baseStoreListDto = new DataAuthBaseListDto();
                        baseStoreListDto.setAuthId(checkedId);
                        baseStoreListDto.setAuthName(dataAuthsNameMap.get(checkedId));
                        //修改查询，所有已选中的权限都需要被勾选
                        baseStoreListDto.setIsCheck(true);
                        //已选中的权限，但是本次查询权限不可管理，则该权限置灰不可取消
                        baseStoreListDto.setIsDisable(true);
                        baseListDtos.add(baseStoreListDto);
                    }
                }
            }
            // Boolean orders false before true, so reversing puts checked entries first. The sort
            // is stable, so each group keeps its build order; for example [A unchecked, B checked,
            // C checked] becomes [B, C, A].
            baseListDtos = baseListDtos.stream().sorted(Comparator.comparing(DataAuthBaseListDto::getIsCheck).reversed()).collect(Collectors.toList());
        }
        return baseListDtos;
    }
    @Transactional(rollbackFor = Exception.class)
    @Override
    public int insertOrUpdateUserDataAuth(InsertOrUpdateDataAuthVO insertOrUpdateDataAuthVO) {
        if (Objects.isNull(insertOrUpdateDataAuthVO)){
            throw new BusinessException("请输入数据权限参数");
        }
        AccountDataAuthEnum updateLevelEnum = AccountDataAuthEnum.getEnumByValue(insertOrUpdateDataAuthVO.getDataAuthType());
        if (Objects.isNull(updateLevelEnum)){
            throw new BusinessException("权限类型错误");
        }
        // Every level except DATA_ALL needs at least one authId. DATA_STORE also needs parentId,
        // the company that owns the chosen stores.
        if (!AccountDataAuthEnum.DATA_ALL.getValue().equals(updateLevelEnum.getValue())&&CollectionUtils.isEmpty(insertOrUpdateDataAuthVO.getAuthIds())){
            throw new BusinessException("请选择数据权限");
        }
        if (AccountDataAuthEnum.DATA_STORE.getValue().equals(updateLevelEnum.getValue())&&StringUtils.isBlank(insertOrUpdateDataAuthVO.getParentId())){
            throw new BusinessException("请选择药商数据权限");
        }
        AccountInfoEntity optionAccount = accountInfoMapper.selectByPrimaryKey(insertOrUpdateDataAuthVO.getOptionUserId());
        // Only an existing operator with status 1 enters this block; otherwise control falls
        // through to the final throw.
        if (Objects.nonNull(optionAccount)&&Integer.valueOf(1).equals(optionAccount.getStatus())){
            checkDataAuthType(optionAccount,updateLevelEnum, insertOrUpdateDataAuthVO.getParentId());
            // The caller may pass the edited account directly. Only when it is absent is it loaded
            // by updateUserId, and then it must have status 1.
            AccountInfoEntity updateAccountInfo = insertOrUpdateDataAuthVO.getUpdateAccountInfo();
            if(Objects.isNull(updateAccountInfo)&&StringUtils.isBlank(insertOrUpdateDataAuthVO.getUpdateUserId())){
                throw new BusinessException("请选择被修改的用户");
            }else if(Objects.isNull(updateAccountInfo)&&StringUtils.isNotBlank(insertOrUpdateDataAuthVO.getUpdateUserId())){
                updateAccountInfo = accountInfoMapper.selectByPrimaryKey(insertOrUpdateDataAuthVO.getUpdateUserId());
                if (Objects.isNull(updateAccountInfo)||!Integer.valueOf(1).equals(updateAccountInfo.getStatus())){
                    throw new BusinessException("被修改的用户已禁用！");
                }
            }else if (Objects.isNull(updateAccountInfo)){
                throw new BusinessException("出现错误");
            }
            // The user's existing rows are disabled before the new ones are built, so the new set
            // replaces the old rather than adding to it.
            userDataAuthsMapper.updateUserDataAuthToDisable(updateAccountInfo.getId());
            List<UserDataAuthsEntity> userDataAuthsEntities=new ArrayList<>();
            // DATA_ALL carries no chosen IDs, so a single placeholder ID makes the loop below run
            // once and write one row with no hospital, company or store set.
            if (AccountDataAuthEnum.DATA_ALL.getValue().equals(updateLevelEnum.getValue())){
                List<String> auths= new ArrayList<>();
                auths.add("0");
                insertOrUpdateDataAuthVO.setAuthIds(auths);
            }
            // One timestamp is shared as create and update time by every row written in this call.
            Date date = new Date();
            for (String authId : insertOrUpdateDataAuthVO.getAuthIds()) {
                // This template holds the fields common to all rows. The store and company cases
                // copy it once per hospital with BeanUtils.copyProperties; the hospital and all
                // cases add it directly.
                UserDataAuthsEntity userDataAuthsEntity= new UserDataAuthsEntity();
                userDataAuthsEntity.setUserId(updateAccountInfo.getId());
                userDataAuthsEntity.setAuthType(updateLevelEnum.getValue());
                userDataAuthsEntity.setCreateBy(optionAccount.getId());
                userDataAuthsEntity.setStatus(1);
                userDataAuthsEntity.setCreateTime(date);
                userDataAuthsEntity.setUpdateTime(date);
                switch (updateLevelEnum){
                    case DATA_STORE:
                        // A store expands to one row per hospital registered to it, each tagged
                        // with the store and its parent company, so a store with no hospitals
                        // yields no rows. Example: store S linked to hospitals H1 and H2 gives
                        // rows (H1, S, parent) and (H2, S, parent).
                        List<String> hospitalList = mosHospitalStoreRegMapper.selectHospitalByStore(authId);
                        for (String hosId : hospitalList) {
                            UserDataAuthsEntity storeDataAuth = new UserDataAuthsEntity();
                            BeanUtils.copyProperties(userDataAuthsEntity,storeDataAuth);
                            storeDataAuth.setHospitalId(hosId);
                            storeDataAuth.setStoreId(authId);
                            storeDataAuth.setPharmacyId(insertOrUpdateDataAuthVO.getParentId());
                            userDataAuthsEntities.add(storeDataAuth);
                        }
                        break;
                    case DATA_PHARMACEUTICAL:
                        // A company expands to one row per registered hospital, using that
                        // hospital's organId as the hospital ID.
                        List<HosptialDataVO> hospitals = companyHospitalRegMapper.selectByPharmaceuticalCompanyId(authId);
                        for (HosptialDataVO hosptialDataVO : hospitals) {
                            UserDataAuthsEntity pharDataAuth = new UserDataAuthsEntity();
                            BeanUtils.copyProperties(userDataAuthsEntity,pharDataAuth);
                            pharDataAuth.setHospitalId(hosptialDataVO.getOrganId());
                            pharDataAuth.setPharmacyId(authId);
                            userDataAuthsEntities.add(pharDataAuth);
                        }
                        break;
                    case DATA_HOSPITAL:
                        userDataAuthsEntity.setHospitalId(authId);
                        userDataAuthsEntities.add(userDataAuthsEntity);
                        break;
                    case DATA_ALL:
                        userDataAuthsEntities.add(userDataAuthsEntity);
                    default:
                }
            }
            userDataAuthsMapper.batchInsertUserDataAuth(userDataAuthsEntities);
            // Only authType, updateTime and id are set, so the selective update leaves the
            // account's other columns unchanged.
            AccountInfoEntity updateInfoNew = new AccountInfoEntity();
            updateInfoNew.setAuthType(updateLevelEnum.getValue());
            updateInfoNew.setUpdateTime(new Date());
            updateInfoNew.setId(updateAccountInfo.getId());
            accountInfoMapper.updateByPrimaryKeySelective(updateInfoNew);
            return 1;
        }
        throw new BusinessException("您的账户已禁用，不能修改！");
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int updateUserDataAuthByStore(String pharmaceuticalCompanyId,String storeCode) {
        // Empty strings are rejected as well as nulls.
        if (StringUtils.isEmpty(pharmaceuticalCompanyId)||StringUtils.isEmpty(storeCode)){
            throw new BusinessException("请传入对应药房药商参数");
        }
        return userDataAuthsMapper.updateUserDataAuthByStore(DateUtils.getDateTime(), pharmaceuticalCompanyId, storeCode);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int deleteUserDataAuthByStore(String storeCode) {
        if (StringUtils.isEmpty(storeCode)) {
            throw new BusinessException("请传入对应药房参数");
        }
        int count = 0;
        List<String> userIds = userDataAuthsMapper.selectUserIdBystoreId(storeCode);
        // With no affected users the account update is skipped, but the row update and the cache
        // step still run, the cache step over an empty list.
        if (userIds.size() > 0) {
            log.info("需要记空删除药房:{}，没有权限的用户:{}", storeCode, userIds.toArray());
            count = accountInfoMapper.updateAuthTypeByUsersIds(userIds);
            log.info("权限记空数:{}", count);
        }
        // Eviction waits until the transaction commits and is then handed to the executor, so it
        // runs only once the reset is durable and never runs on rollback. Registering needs active
        // transaction synchronization, which @Transactional supplies here.
        TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
            @Override
            public void afterCommit() {
                threadPoolTaskExecutor.execute(() -> {
                    userIds.forEach(s ->{
                        accountService.deleteLoginCache(s);
                    });
                });
            }
        });
        count = userDataAuthsMapper.updateUserDataAuthByStoreByStoreCod(DateUtils.getDateTime(),  storeCode);
        return count;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int deleteUserDataAuthByPharmacyId(String pharmacyId) {
        if (StringUtils.isEmpty(pharmacyId)) {
            throw new BusinessException("请传入对应药商参数");
        }
        int count = 0;
        List<String> userIds = userDataAuthsMapper.selectUserIdByPharmacyId(pharmacyId);
        if (userIds.size() > 0) {
            log.info("需要记空删除药商:{}，没有权限的用户:{}", pharmacyId, userIds.toArray());
            count = accountInfoMapper.updateAuthTypeByUsersIds(userIds);
            log.info("权限记空数:{}", count);
        }
        // Unlike the store removal, eviction is submitted to the executor straight away rather
        // than after commit, so it can run while the transaction is still open.
        threadPoolTaskExecutor.execute(() -> {
            userIds.forEach(s ->{
                accountService.deleteLoginCache(s);
            });
        });
        // The returned count is the number of permission rows updated for the company, not the
        // number of accounts reset.
        count = userDataAuthsMapper.updateUserDataAuthByStoreByPharmacyId(DateUtils.getDateTime(),  pharmacyId);
        return count;
    }
    /**
     * 检测操作者的数据权限级别是否满足选中的权限类型
     * @param optionAccount 操作者
     */
    private void checkDataAuthType(AccountInfoEntity optionAccount, AccountDataAuthEnum updateLevelEnum,String pharmaceId){
        //操作者的数据权限级别不低于选中的权限类型则可继续，否则报错。
        if(!Objects.isNull(optionAccount.getAuthType())&&(optionAccount.getAuthType().intValue() <= updateLevelEnum.getValue()||(AccountDataAuthEnum.DATA_STORE.getValue().equals(optionAccount.getAuthType())&&updateLevelEnum.getValue().equals(AccountDataAuthEnum.DATA_PHARMACEUTICAL.getValue())))){
            // Granting at store level also needs the parent company ID, which the two callers pass
            // as pharmacyId or parentId.
            if (AccountDataAuthEnum.DATA_STORE.getValue().equals(updateLevelEnum.getValue())&&StringUtils.isBlank(pharmaceId)){
                throw new BusinessException("请选择一家药商！");
            }
        }else {
            // Reached when the operator's auth type is null, or when its value is greater than the
            // requested level's without the DATA_STORE to DATA_PHARMACEUTICAL exception. For
            // example, with values 1 and 2, an operator at 1 may grant 2, but one at 2 fails here
            // when granting 1.
            throw new BusinessException("抱歉，您的数据权限级别低于选中的权限！");
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int deleteUserDataAuthByStoreAndPharmacyId(String pharmacyId, String storeCode) {
        // Validates both IDs and hands them to the mapper with DateUtils.getDateTime(). Unlike the
        // store-only and company-only removals, no account is reset and no cache is cleared.
        if (StringUtils.isEmpty(pharmacyId)||StringUtils.isEmpty(storeCode)){
            throw new BusinessException("请传入对应药房药商参数");
        }
        return userDataAuthsMapper.updateUserDataAuthByStoreAndPharmacyId(DateUtils.getDateTime(), pharmacyId, storeCode);
    }
}
